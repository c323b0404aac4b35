package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Number pad shown at the bottom of the activity in place of the system keyboard. Digits go into
 * the EditText given by setEditText at its cursor (its input filters, such as a maximum length,
 * still apply); delete removes the character before the cursor or the selection, clear empties
 * the field, and sure closes the pad. setEditText must run before a key is pressed.
 */
public class NumKeyBoardPopuWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private View mView;
    private EditText mEditText;

    private Button one, two, three, four, five, six, seven, eight, nine, zero, delete, clear;
    /** The close key; callers may put their own listener on it. */
    public Button sure;
    private Button[] digits;

    public NumKeyBoardPopuWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.pwd_window, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the field keeps its cursor while the pad is up. A background is needed
        // for touches outside to close it.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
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
        delete = (Button) mView.findViewById(R.id.delete);
        clear = (Button) mView.findViewById(R.id.clear);
        sure = (Button) mView.findViewById(R.id.sure);
        // Index in this array is the digit the key types.
        digits = new Button[]{zero, one, two, three, four, five, six, seven, eight, nine};
        Button[] keys = {one, two, three, four, five, six, seven, eight, nine, zero, delete, clear, sure};
        for (Button key : keys) {
            key.setOnClickListener(this);
        }
    }

    /** The field the pad types into; the cursor is put at its end. */
    public void setEditText(EditText editText) {
        this.mEditText = editText;
        if (editText != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /** Shows the pad along the bottom of the activity's window. */
    public void show() {
        if (mActivity.isFinishing() || isShowing()) {
            return;
        }
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sure) {
            dismiss();
            return;
        }
        if (mEditText == null) {
            return;
        }
        if (id == R.id.delete) {
            deleteOne();
        } else if (id == R.id.clear) {
            mEditText.setText("");
        } else {
            for (int i = 0; i < digits.length; i++) {
                if (digits[i] == v) {
                    insert(String.valueOf(i));
                    break;
                }
            }
        }
    }

    private void insert(String digit) {
        Editable text = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), digit);
    }

    private void deleteOne() {
        Editable text = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }
}
