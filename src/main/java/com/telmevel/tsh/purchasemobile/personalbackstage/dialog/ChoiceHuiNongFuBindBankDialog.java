/*
 * Bottom-docked list dialog showing bank options from a list of ComboboxVO. Only the list
 * constructor sets data and an item listener; the other constructors leave an empty list and no
 * listener. Item taps go straight to the caller's OnItemClickListener, which in this code does not
 * dismiss the dialog. show() widens the window to the screen width after it is displayed.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.ChoiceHuiNongBindBankAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ScreenUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ComboboxVO;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongFuBindBankDialog extends Dialog {
    /**
     * Public so callers can reach the adapter, for example to read or change its rows.
     */
    public ChoiceHuiNongBindBankAdapter adapter;
    /**
     * Starts empty and keeps that empty list when a null or empty list is passed in.
     */
    private List<ComboboxVO> mData = new ArrayList<>();
    private Context mContext;
    private ListView mListView;
    private AdapterView.OnItemClickListener itemListener;

    public ChoiceHuiNongFuBindBankDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * A null or empty list leaves the default empty list, so the dialog shows no rows.
     */
    public ChoiceHuiNongFuBindBankDialog(Context context, List<ComboboxVO> list,
            AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.AddressDialogStyle);
        mContext = context;
        this.itemListener = itemClickListener;
        if (!ListUtils.isEmpty(list)) {
            mData = list;
        }
    }

    public ChoiceHuiNongFuBindBankDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_bank_card);
        mListView = (ListView) findViewById(R.id.listview);
        // Built over mData on first creation; otherwise the existing adapter is only notified.
        if (adapter == null) {
            adapter = new ChoiceHuiNongBindBankAdapter(mContext, mData);
        } else {
            adapter.notifyDataSetChanged();
        }
        mListView.setAdapter(adapter);
        // Taps are handled entirely by the listener from the constructor; with the other
        // constructors it is null and taps do nothing here.
        mListView.setOnItemClickListener(itemListener);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.iv_choice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window attributes are applied after super.show(), when the window exists, using the full
        // screen width.
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
