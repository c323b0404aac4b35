/*
 * Provides a digit keypad in a PopupWindow that edits a bound TextView directly. Digit keys
 * append, delete drops the last character, clear empties the text and sure closes the popup.
 * setTextView binds the view and makes a tap on it store its current text in the view's tag, empty
 * it and open the keypad below it. show() needs a bound view, so with the one-argument constructor
 * setTextView must be called before showing.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class NumPopuWindow implements View.OnClickListener {

    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    public PopupWindow popupWindow;

    private Button one, two, three, four, five, six, seven, eight, nine, zero, delete, clear, sure;
    private TextView tv;

    public NumPopuWindow(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mView = mInflater.inflate(R.layout.pwd_window, null);
        // Measuring with 0 for both axes is MeasureSpec UNSPECIFIED, which yields the layout's
        // natural size. That size is used both for the popup's dimensions and for centering it in
        // show().
        mView.measure(0, 0);
        popupWindow = new PopupWindow(mView, mView.getMeasuredWidth(), mView.getMeasuredHeight(), true);
        // A background drawable is set together with outside-touchable, because PopupWindow relies
        // on a background to dismiss on outside touches on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        initView();
        addListener();
    }

    public NumPopuWindow(Context context, TextView et) {
        this(context);
        setTextView(et);
    }

    public void show() {
        // The x offset centers the popup under tv. For example, a view 600 px wide and a popup 400
        // px wide give (600 − 400) / 2 = 100 px to the right. A popup wider than the view gets a
        // negative offset. The y offset leaves a dip_8 gap below the view.
        popupWindow.showAsDropDown(tv, (tv.getWidth() - mView.getMeasuredWidth()) / 2, mContext.getResources().getDimensionPixelSize(R.dimen.dip_8));
    }

    private void initView() {
        one = (Button) mView.findViewById(R.id.one);
        two = (Button) mView.findViewById(R.id.two);
        three = (Button) mView.findViewById(R.id.three);
        four = (Button) mView.findViewById(R.id.four);
        five = (Button) mView.findViewById(R.id.five);
        six = (Button) mView.findViewById(R.id.six);
        seven = (Button) mView.findViewById(R.id.seven);
        eight = (Button) mView.findViewById(R.id.eight);
        nine = (Button) mView.findViewById(R.id.nine);
        zero = (Button) mView.findViewById(R.id.zero);
        sure = (Button) mView.findViewById(R.id.sure);
        delete = (Button) mView.findViewById(R.id.delete);
        clear = (Button) mView.findViewById(R.id.clear);
    }

    private void addListener() {
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        zero.setOnClickListener(this);
        sure.setOnClickListener(this);
        delete.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String num;
        switch (v.getId()) {
            case R.id.one:
                mSetTextViewNum("1");
                break;
            case R.id.two:
                mSetTextViewNum("2");
                break;
            case R.id.three:
                mSetTextViewNum("3");
                break;
            case R.id.four:
                mSetTextViewNum("4");
                break;
            case R.id.five:
                mSetTextViewNum("5");
                break;
            case R.id.six:
                mSetTextViewNum("6");
                break;
            case R.id.seven:
                mSetTextViewNum("7");
                break;
            case R.id.eight:
                mSetTextViewNum("8");
                break;
            case R.id.nine:
                mSetTextViewNum("9");
                break;
            case R.id.zero:
                mSetTextViewNum("0");
                break;
            case R.id.delete:
                // Removes one character from the end, so "123" becomes "12". Empty text is left
                // unchanged, which avoids substring(0, -1) throwing.
                num = tv.getText().toString();
                if (!TextUtils.isEmpty(num)) {
                    num = num.substring(0, num.length() - 1);
                    tv.setText(num);
                }
                break;
            case R.id.clear:
                // An empty string is the signal for mSetTextViewNum to replace the text instead of
                // appending.
                mSetTextViewNum("");
                break;
            case R.id.sure:
                // Only closes the popup, because each key press has already written to the
                // TextView.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * An empty num clears the view. A digit on empty text replaces it, and a digit on existing
     * text appends it, so "12" followed by "3" gives "123".
     */
    private void mSetTextViewNum(String num) {
        if ("".equals(num)) {
            tv.setText(num);
        } else if ("".equals(tv.getText().toString())) {
            tv.setText(num);
        } else {
            tv.append(num);
        }
    }

    public void setTextView(TextView et) {
        this.tv = et;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous text is kept only in the tag before the field is emptied, so entry
                // always starts from blank and whoever reads the tag can still get the old value.
                tv.setTag(tv.getText().toString());
                tv.setText("");
                show();
            }
        });
    }

    /**
     * Called when the popup closes for any reason: the sure key, an outside touch or back.
     */
    public void setDismiss(PopupWindow.OnDismissListener dismiss) {
        popupWindow.setOnDismissListener(dismiss);
    }

}
