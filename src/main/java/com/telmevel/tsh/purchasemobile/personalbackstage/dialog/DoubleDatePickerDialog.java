/*
 * Builds an alert dialog around one inflated layout that holds two date pickers, both set to the
 * same starting date. The dialog is its own button listener, so only the positive button reaches
 * the callback, which gets the pickers' values at the moment of the click. The update methods can
 * move either picker afterwards.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.telmevel.tsh.purchasemobile.R;

/**
 * A dialog with two date pickers, for a start and an end date; "确定" reports both (months from 0,
 * as DatePicker gives them) and "取消" just closes.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                       DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    private final DatePicker mDatePicker_start;
    private final DatePicker mDatePicker_end;
    private final OnDateSetListener mCallBack;

    /**
     * Both pickers start at year/monthOfYear/dayOfMonth. With isDayVisible false the day column is
     * hidden (month-level choice).
     */
    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                                  int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mCallBack = callBack;
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        // An icon resource of 0 asks for no icon.
        setIcon(0);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_date_picker, null);
        setView(view);
        mDatePicker_start = (DatePicker) view.findViewById(R.id.datePickerStart);
        mDatePicker_end = (DatePicker) view.findViewById(R.id.datePickerEnd);
        // No change listener is set, since values are read only when the positive button is
        // clicked.
        mDatePicker_start.init(year, monthOfYear, dayOfMonth, null);
        mDatePicker_end.init(year, monthOfYear, dayOfMonth, null);
        if (!isDayVisible) {
            hideDay(mDatePicker_start);
            hideDay(mDatePicker_end);
        }
    }

    /** Hides the day spinner of a spinner-mode picker, where the platform has one. */
    private void hideDay(DatePicker picker) {
        // The platform's spinner id "day" is looked up by name at run time; getIdentifier gives 0
        // when it does not exist. If the id is missing, or the picker has no such child, the day
        // stays visible and is still reported.
        int dayId = getContext().getResources().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View day = picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button, or a null callback, does nothing here; the dialog still closes on
        // its own.
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            // Clearing focus commits a value still being typed into a spinner, so the getters
            // below return it.
            mDatePicker_start.clearFocus();
            mDatePicker_end.clearFocus();
            mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(), mDatePicker_start.getMonth(),
                    mDatePicker_start.getDayOfMonth(), mDatePicker_end, mDatePicker_end.getYear(),
                    mDatePicker_end.getMonth(), mDatePicker_end.getDayOfMonth());
        }
    }

    public void updateStartDate(int year, int monthOfYear, int dayOfMonth) {
        mDatePicker_start.updateDate(year, monthOfYear, dayOfMonth);
    }

    public void updateEndDate(int year, int monthOfYear, int dayOfMonth) {
        mDatePicker_end.updateDate(year, monthOfYear, dayOfMonth);
    }
}
