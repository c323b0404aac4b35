/*
 * Builds a notice dialog with an optional image banner, a message and an OK button. Chained
 * setters configure it, each returning the same instance, before show is called. OK and the close
 * icon both dismiss by default; a non-null listener passed to setOKListener or
 * setCancleBtnListener replaces that default, so the new listener must dismiss the dialog itself.
 * It takes any Context rather than an Activity because nothing here finishes the host or sets a
 * result.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.utils.BannerShowView;

import java.util.ArrayList;

public class PriceChangeDialog {
    private Context ctx;
    private View view;
    private Dialog dialog;

    private BannerShowView img;
    private ImageView img_close;
    private TextView tv_msg;
    private TextView btn_ok;

    public PriceChangeDialog(Context context) {
        this.ctx = context;
        view = LayoutInflater.from(ctx).inflate(R.layout.ui_my_dialog, null);
        // As an AlertDialog it installs its own layout on the first show, so show() sets the
        // custom view afterwards.
        dialog = new AlertDialog.Builder(ctx, R.style.MyDialogStyle).create();
        dialog.setCanceledOnTouchOutside(false);
        initView();
        addListener();
    }

    private void initView() {
        img = (BannerShowView) view.findViewById(R.id.img);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
    }

    private void addListener() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden banner takes no space and the message moves up.
     */
    public PriceChangeDialog setImgVisibility(boolean visibility) {
        if (visibility) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null or empty list skips initShow and leaves the banner as it was; whether the banner
     * appears is decided separately by setImgVisibility.
     */
    public PriceChangeDialog showImageList(ArrayList<String> list) {
        if (list != null && list.size() != 0){
            img.initShow(list);
        }
        return this;
    }

    public PriceChangeDialog setText(CharSequence text) {
        tv_msg.setText(text);
        return this;
    }

    public PriceChangeDialog setOkBtnText(String text) {
        btn_ok.setText(text);
        return this;
    }

    /**
     * A null listener is ignored, and the current handler, by default dismiss, stays in place.
     */
    public PriceChangeDialog setOKListener(View.OnClickListener listener) {
        if (listener != null) {
            btn_ok.setOnClickListener(null);
            btn_ok.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Like setOKListener, but for the close icon; a null listener keeps the default dismiss.
     */
    public PriceChangeDialog setCancleBtnListener(View.OnClickListener listener) {
        if (listener != null) {
            img_close.setOnClickListener(null);
            img_close.setOnClickListener(listener);
        }
        return this;
    }

    public void show() {
        dialog.show();
        dialog.setContentView(view);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
