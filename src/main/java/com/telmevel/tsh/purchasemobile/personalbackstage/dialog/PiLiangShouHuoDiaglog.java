/*
 * Shows a batch-receipt confirm dialog with a title, a message, a password field and two buttons.
 * initView binds the views and adds press-colour feedback, and initClick makes cancel dismiss the
 * dialog. The confirm action, the password input and its container are left as public fields for
 * the holder. setTitle and setMessage write straight into the bound TextViews.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;

public class PiLiangShouHuoDiaglog extends Dialog {


    private Context mContext;

    /**
     * These public views stay null until onCreate has run on the first show() or create().
     * setTitle, setMessage and any outside listener need that order.
     */
    public TextView are_tv_cancel, are_tv_sure, are_tv_title, tv_describe_message;
    public ClearEditText et_input_pwd;
    public LinearLayout ll_pwdc;

    public PiLiangShouHuoDiaglog(Context context) {
        super(context, R.style.DialogStyleRight);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_piliangshouhuo);
        initView();
        initClick();
    }

    // 点击监听
    private void initClick() {

        are_tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    // 界面控件初始化
    private void initView() {
        /**
         * 确认
         */
        are_tv_sure = (TextView) findViewById(R.id.are_tv_sure);
        /**
         * 取消
         */
        are_tv_cancel = (TextView) findViewById(R.id.are_tv_cancel);

        are_tv_title = (TextView) findViewById(R.id.are_tv_title);

        tv_describe_message = (TextView) findViewById(R.id.tv_describe_message);

        et_input_pwd = (ClearEditText) findViewById(R.id.et_input_pwd);

        ll_pwdc = (LinearLayout) findViewById(R.id.ll_pwd);

        /**
         * 释放触摸事件
         */
        are_tv_cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing turns the cancel text white and releasing restores text_gray. Returning
                // false lets the event carry on, so the click listener still dismisses the dialog.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    are_tv_cancel.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    are_tv_cancel.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }

                return false;
            }
        });
        /**
         * 释放触摸事件
         */
        are_tv_sure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    are_tv_sure.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the confirm text returns to new_color. Returning false below
                    // keeps any click handling attached by the holder working.
                    are_tv_sure.setTextColor(mContext.getResources().getColor(R.color.new_color));
                }

                return false;
            }
        });
    }

    /**
     * Takes a String, so it overloads rather than replaces Dialog.setTitle(CharSequence). A call
     * with an argument typed as CharSequence goes to the framework title instead.
     */
    public void setTitle(String title) {
        are_tv_title.setText(title);
    }

    public void setMessage(String str) {
        tv_describe_message.setText(str);
    }


}
