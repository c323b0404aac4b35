/*
 * A cancel-order dialog that offers four reasons as radio buttons, plus confirm and cancel views.
 * The trimmed text of the selected reason is kept in the public reasonMessage, which starts as the
 * first button's text once the views are built. Cancel dismisses the dialog. Confirm is left for
 * the caller to wire through the public are_tv_sure, and the caller reads reasonMessage there.
 * Touch listeners change both buttons' colours while they are pressed.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class CancleOrderDiaglog extends Dialog {
    public TextView are_tv_cancel, are_tv_sure;
    /**
     * Null until onCreate runs, then always holds a trimmed reason label.
     */
    public String reasonMessage = null;
    public RadioGroup rb;
    private RadioButton rb_reason_one, rb_reason_two, rb_reason_three, rb_reason_four;

    private Context mContext;

    public CancleOrderDiaglog(Context context) {
        super(context, R.style.DialogNormleRight);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancle_order);
        initView();
        initClick();
    }

    /**
     * 初始化view
     */
    private void initView() {
        are_tv_sure = (TextView) findViewById(R.id.cancle_order_tv_sure);
        are_tv_cancel = (TextView) findViewById(R.id.cancle_order_tv_cancel);
        rb = (RadioGroup) findViewById(R.id.rg_group);
        rb_reason_one = (RadioButton) findViewById(R.id.rb_reason_one);
        rb_reason_two = (RadioButton) findViewById(R.id.rb_reason_two);
        rb_reason_three = (RadioButton) findViewById(R.id.rb_reason_three);
        rb_reason_four = (RadioButton) findViewById(R.id.rb_reason_four);

        // The first button is checked before initClick sets the group listener, so the listener
        // does not fire, and reasonMessage is set by hand on the next line.
        rb_reason_one.setChecked(true);
        reasonMessage = rb_reason_one.getText().toString().trim();

        // On press down the text turns white on a new_color background, and on release it goes
        // back.
        are_tv_cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    are_tv_cancel.setTextColor(mContext.getResources().getColor(R.color.white));
                    are_tv_cancel.setBackgroundResource(R.color.new_color);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    are_tv_cancel.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    are_tv_cancel.setBackgroundResource(R.color.white);
                }
                // Returning false leaves the event unconsumed, so the click listener still runs.
                return false;
            }
        });
        are_tv_sure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    are_tv_sure.setTextColor(mContext.getResources().getColor(R.color.white));
                    are_tv_sure.setBackgroundResource(R.color.new_color);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Confirm returns to new_color text on release, while cancel returns to
                    // text_gray.
                    are_tv_sure.setTextColor(mContext.getResources().getColor(R.color.new_color));
                    are_tv_sure.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });

    }

    private void initClick() {
        are_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group, which matches checkedId here. Calling
                // setChecked on a button that is already checked changes nothing, and any other id
                // leaves reasonMessage as it was.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_reason_one:
                        rb_reason_one.setChecked(true);
                        reasonMessage = rb_reason_one.getText().toString().trim();
                        break;
                    case R.id.rb_reason_two:
                        rb_reason_two.setChecked(true);
                        reasonMessage = rb_reason_two.getText().toString().trim();
                        break;
                    case R.id.rb_reason_three:
                        rb_reason_three.setChecked(true);
                        reasonMessage = rb_reason_three.getText().toString().trim();
                        break;
                    case R.id.rb_reason_four:
                        rb_reason_four.setChecked(true);
                        reasonMessage = rb_reason_four.getText().toString().trim();
                        break;
                }
            }
        });
    }
}
