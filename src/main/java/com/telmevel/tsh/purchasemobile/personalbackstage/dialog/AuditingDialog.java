/*
 * A notice dialog pinned to the top of the screen that shows a message and one action button. The
 * button's label decides what it does. With the label "退出" it works as a double-tap exit: the
 * first tap shows a toast, and a second tap within two seconds clears all SharedPreferences,
 * closes the dialog and broadcasts the "finish" action. Any other label closes the dialog and
 * opens SubmitRegisterInfoActivity with "isLogin" set to "true". Touches outside the dialog are
 * ignored, and the back key is kept from cancelling it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.SubmitRegisterInfoActivity;

/**
 * 审核提示.
 */
public class AuditingDialog extends Dialog {
        public TextView tv_dialog_sumbit, tv_dialog;
        String msg = "";
    String showMsg = "";
        public AuditingDialog(Context context, String msg ,String showMsg) {
            super(context, R.style.AddressDialogStyle);
            this.msg = msg;
            this.showMsg = showMsg;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The no-title feature must be requested before the content view is set, or the
            // framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_auditing);
            setCanceledOnTouchOutside(false);
            // Makes the window full width with wrapped height and attaches it to the top of the
            // screen.
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            this.getWindow().setAttributes(params);

            initView();
        }

        private void initView() {
            tv_dialog_sumbit = (TextView) findViewById(R.id.tv_dialog_sumbit);
            tv_dialog = (TextView) findViewById(R.id.auditing_tv_dialog);
            tv_dialog.setText(msg);
            tv_dialog_sumbit.setText(showMsg);

            tv_dialog_sumbit .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if("退出".equals(showMsg)) {
                            // exitTime starts at 0, so the first tap always passes this check. A
                            // second tap 1500 ms later goes to the else branch, while one 2500 ms
                            // later shows the toast again.
                            if(System.currentTimeMillis() - exitTime > 2000 ){
                                MyToast.showToast(getContext(),"再按一次退出程序");
                                exitTime = System.currentTimeMillis();
                            } else {
                                //清空所有的SP缓存
                                SPUtils.clear(getContext());
                                dismiss();
                                //关闭所有界面
                                Intent intent = new Intent();
                                // This is sent as a broadcast, so it reaches only receivers
                                // registered for this action string.
                                intent.setAction("finish");
                                getContext().sendBroadcast(intent);
                            }
                        } else {
                            dismiss();
                            Intent in = new Intent(getContext(), SubmitRegisterInfoActivity.class);
                            in.putExtra("isLogin", "true");
                            getContext().startActivity(in);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }
    /**
     * Time of the last tap that showed the toast, or 0 before the first tap.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // A Dialog cancels on back only when the key comes up and the dialog is still
                // cancelable. Turning cancelable off on key down therefore stops back from closing
                // it, and the dialog stays non-cancelable from then on.
                this.setCancelable(false);
        }
        return super.onKeyDown(keyCode, event);
    }
}
