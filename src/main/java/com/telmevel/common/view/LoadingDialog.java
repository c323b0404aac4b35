/*
 * A modal loading indicator built on an AlertDialog, showing an inflated layout whose image spins
 * without end. The constructor inflates the layout and creates both the dialog and the rotation.
 * show() installs the layout and starts the spin, and dismiss() stops the spin and closes the
 * dialog, so the two calls are meant to be paired.
 */
package com.telmevel.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.telmevel.common.R;

/**
 * 加载中弹出框
 *
 */
public class LoadingDialog {

    private Activity ctx;
    private Dialog dialog;
    private View view;

    private ImageView iv_route;
    private Animation mRotateAnimation;

    public LoadingDialog(Activity context) {
        ctx = context;
        view = LayoutInflater.from(ctx).inflate(R.layout.progress_view1, null);
        dialog = new AlertDialog.Builder(ctx,
                R.style.LoadingDialogStyle).create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        iv_route = (ImageView) view.findViewById(R.id.loading);
        // Rotates about the image's centre. 720 degrees over 1200 ms is one turn every 600 ms at
        // constant speed. Because 720 ends where 0 starts, each RESTART repeat runs on without a
        // visible jump.
        mRotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }


    /**
     * 对话框是否打开
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }


    /**
     * 对话框打开
     */
    public void show() {
        dialog.show();
        // The content is set after show() because an AlertDialog builds its own layout when first
        // shown, and setting the view afterwards replaces it.
        dialog.setContentView(view);
        //开始动画
        iv_route.startAnimation(mRotateAnimation);
    }


    /**
     * 对话框销毁
     */
    public void dismiss() {
        // Clearing the animation first stops the endless rotation from running on after the dialog
        // closes.
        iv_route.clearAnimation();
        dialog.dismiss();
    }
}
