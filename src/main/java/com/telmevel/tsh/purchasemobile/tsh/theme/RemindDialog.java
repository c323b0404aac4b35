/*
 * Full-screen dialog that collects a mobile number to set a reminder for one goods item in a
 * theme, tied to startTime. A text watcher copies the field into phone and warns when exactly 11
 * characters fail the mobile check. The confirm button logs an event and calls save. save
 * validates the number, then addRemind posts it through ThemeHttp. On success it shows a toast and
 * closes the dialog. The close icon dismisses the dialog without sending anything.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeModelVo;

public class RemindDialog extends Dialog {
    /**
     * The Activity is kept because ThemeHttp and the event logger need it rather than the dialog's
     * own context.
     */
    private Activity context;
    private ImageView iv_close;
    private TextView et_phone, tv_sure;
    /**
     * Set only by the text watcher, so it stays null until the user types.
     */
    private String phone;
    private GoodsInfoAppVo goods;
    private MobileNoUtil mu = new MobileNoUtil();
    /**
     * Passed unchanged to addRemind together with the theme id and goods.
     */
    private long startTime;
    private ThemeModelVo themeModelVo;

    public RemindDialog(Activity context, ThemeModelVo themeModelVo, GoodsInfoAppVo goods, long startTime) {
        super(context, R.style.DialogStyleRight);
        this.context = context;
        this.themeModelVo = themeModelVo;
        this.goods = goods;
        this.startTime = startTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = RemindDialog.this.getWindow(); // 得到对话框
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        this.setContentView(R.layout.jijiang_remind);

        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        et_phone = (TextView) this.findViewById(R.id.et_phone);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);

        /**
         * 关闭
         */
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /**
         * 电话
         */
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_phone.getSelectionStart();
                phone = s.toString();

                // Warns only at exactly 11 characters. For example, 10 characters gives no toast,
                // and 12 characters passes the outer check but skips the warning; save still
                // rejects both.
                if (phone.length() >= 11) {
                    if (phone.length() == 11) {
                        if (!mu.isMobilePhoneNumber(phone)) {
                            MyToast.showToast(getContext(), "请输入正确的手机号码");
                        }
                    }
                }
            }
        });
        /**
         * 确定
         */
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event is logged before validation, so rejected taps are counted too.
                Const.getInstance().onEvent(context, "btn_remind");
                save();
            }
        });
    }

    private boolean hideSoftInput() {
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    private void save() {
        // Checks the field itself rather than phone, which is still null if nothing was ever
        // typed; an empty field stops here.
        if (et_phone.getText().length() < 1) {
            MyToast.showToast(getContext(), "请输入手机号码");
            return;
        } else if (!mu.isMobilePhoneNumber(phone)) {
            MyToast.showToast(getContext(), "请输入正确格式的手机号码");
            return;
        } else {
            addRemind();
        }
    }

    private void addRemind() {
        // Dismisses only in onResponse, so after a failed request the dialog stays open with the
        // number still entered.
        new ThemeHttp(context).addRemind(themeModelVo.getThemeId(), goods, phone, startTime, new ReturnCallback(getContext(), "addRemind") {

            @Override
            public void onResponse(ReturnVo rv) {
                MyToast.showToast(RemindDialog.this.getContext(), "设置成功");
                RemindDialog.this.dismiss();

            }
        });
    }
}
