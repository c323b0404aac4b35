/*
 * Collects a phone number and an SMS code for a draw activity and reports the outcome through
 * OnCheckPhoneListener. show() first asks the server for the activity status; a status of 4 or 5
 * produces a toast instead of the dialog. Typing a valid mobile number looks up member info into
 * memberVo and sets whether the buttons are clickable. The send-code button starts a 120 s
 * countdown, and OK validates both fields before verifying the code on the server. checkCount
 * turns the draw counts in a response into a success or failure callback, or into a code request.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.NumKeyBoardPopuWindow;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.EggHttp;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.HitGoldEggActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.MemberVo;

import okhttp3.Call;

public class InputPhoneDialog {

    private Dialog dialog;
    private HitGoldEggActivity ctx;

    private View view;
    private EditText edt_phone;
    private EditText edt_code;

    /**
     * Drives the send-code button label while a code request is pending; cancelled on dismiss.
     */
    private TimeCount time;
    private Button btn_send_code;

    private TextView btn_ok;
    private TextView btn_cancel;

    private OnCheckPhoneListener listener;

    /**
     * Holds maxCount minus today's drawTimes, as computed in checkCount.
     */
    private int count;//可抽奖次数
    private int maxCount; //每日最大抽奖次数

    private String activityId;//活动id
    /**
     * Stays null until a member lookup parses successfully, and is reset to null when parsing
     * fails; the error path leaves it unchanged.
     */
    private MemberVo memberVo = null;//会员信息

    public InputPhoneDialog(HitGoldEggActivity context, String activityId) {
        ctx = context;
        this.activityId = activityId;
        view = LayoutInflater.from(ctx).inflate(
                R.layout.ui_input_phone_dialog_b2b, null);

        // Unlike CheckPhoneDialog, touching outside this dialog cancels it.
        dialog = new Dialog(ctx, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // 120000 ms in 1000 ms ticks, so the button counts down in whole seconds from about 120.
        time = new TimeCount(120000, 1000);

        initView();
        addListener();
    }

    private void initView() {
        edt_phone = (EditText) view.findViewById(R.id.edt_phone);
        edt_code = (EditText) view.findViewById(R.id.edt_code);
        btn_send_code = (Button) view.findViewById(R.id.btn_send_code);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancle);

        /************
         * 以下用于弹出自定义数字键盘
         **************************/
        final NumKeyBoardPopuWindow pop = new NumKeyBoardPopuWindow(ctx);

        edt_phone.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN the system keyboard is hidden and the number popup is shown.
                // Returning false still lets the EditText handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) ctx
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edt_phone.getWindowToken(), 0);
                    // 弹出自定义数字键盘

                    if (pop != null && !pop.isShowing()) {
                        pop.setEditText(edt_phone);
                        pop.show();
                    }
                }

                return false;
            }
        });
        edt_code.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) ctx
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edt_code.getWindowToken(), 0);
                    // 弹出自定义数字键盘
                    if (pop != null && !pop.isShowing()) {
                        pop.setEditText(edt_code);
                        pop.show();

                    }
                }

                return false;
            }
        });

    }

    private void addListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkValidcode();
            }
        });
        btn_send_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkPhoneCount();
            }
        });
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit that leaves a non-empty, valid mobile number starts a new member lookup.
            @Override
            public void afterTextChanged(Editable s) {
                String phone = getPhone();
                boolean b = !TextUtils.isEmpty(phone);
                if(b){
                    b = new MobileNoUtil().isMobilePhoneNumber(phone);
                    if(b){
                        getMemberInfoForApp(phone);
                    }

                }
            }
        });
        // Dismissal stops the countdown and restores the send-code button's colour, label and
        // clickability, so the next opening starts fresh.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                time.cancel();
                btn_send_code.setTextColor(ctx.getResources().getColor(R.color.bg_cheng));
                btn_send_code.setText("获取验证码");
                btn_send_code.setClickable(true);
            }
        });
    }

    public String getPhone() {
        return edt_phone.getText().toString().trim();
    }

    public String getVCode() {
        return edt_code.getText().toString().trim();
    }

    public InputPhoneDialog setCancelBtnText(String text) {
        btn_cancel.setText(text);
        return this;
    }

    public InputPhoneDialog setOkBtnText(String text) {
        btn_ok.setText(text);
        return this;
    }

    public InputPhoneDialog setCancelListener(View.OnClickListener l) {
        if (l != null) {
            btn_cancel.setOnClickListener(null);
            btn_cancel.setOnClickListener(l);
        }
        return this;
    }

    /**
     * The dialog opens only after the status response arrives, and never on error.
     */
    public void show() {
        getActivityStatus();
    }

    private void showDialog() {
        // Guards against a double show. The fields are cleared on each opening; clearing the phone
        // field fires the watcher with an empty string, which does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentView(view);
            edt_code.setText("");
            edt_phone.setText("");
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * An invalid number only shows a toast. Otherwise the countdown starts before the request, so
     * the button is disabled from the first tick.
     */
    private void checkPhoneCount() {
        String phone = getPhone();

        boolean phoneBoolean = new MobileNoUtil().isMobilePhoneNumber(phone);

        if (!phoneBoolean) {
            MyToast.showToast(ctx, "请输入有效手机号码");
        } else {
            time.start();
            drawuser(phone, false);
        }
    }

    /**
     * Checks run in order: an empty phone, then an empty code, then the phone format. For example,
     * phone "123" with code "4567" gets the third toast and no server call.
     */
    private void checkValidcode() {
        String phone = getPhone();
        String code = getVCode();

        if (TextUtils.isEmpty(phone)) {
            MyToast.showToast(ctx, "请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            MyToast.showToast(ctx, "请输入验证码");
        } else if (!new MobileNoUtil().isMobilePhoneNumber(phone)) {

            MyToast.showToast(ctx, "请输入正确的手机号码");
        } else {
            checkValidcode(phone, code);
        }
    }


    private void getActivityStatus() {

        ctx.showLoading();

        new EggHttp(ctx).getActivityStatus(activityId, new ReturnCallback(ctx, "getActivityStatus") {
            @Override
            public void onResponse(ReturnVo rv) {
                ctx.dismissLoading();
                JSONObject json = JSONObject.parseObject(rv.getData());
                int activityStatus = json.getInteger("activityStatus");

                if (activityStatus == 4) {
                    MyToast.showLongToast(ctx, "活动已结束");
                } else if (activityStatus == 5) {
                    MyToast.showLongToast(ctx, "活动已作废");

                } else {
                    showDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // When the error message is "Canceled" or "Socket closed", the loading indicator
                // stays up; any other error hides it.
                if (!("Canceled".equals(e.getMessage())) && !("Socket closed".equals(e.getMessage()))) {
                    ctx.dismissLoading();
                }
            }
        });

    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getValidcode(final String phone) {

        new EggHttp(ctx).getValidcode(phone, new ReturnCallback(ctx, "getValidcode") {

            @Override
            public void onResponse(ReturnVo rv) {
                MyToast.showToast(ctx, "验证码发送成功");
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param phone
     * @param code
     */
    private void checkValidcode(final String phone, String code) {

        // On successful verification drawuser is called with true, the flag that checkCount treats
        // as the verification path, as opposed to the send-code path.
        new EggHttp(ctx).checkValidcode(phone, code, new ReturnCallback(ctx, "checkValidcode") {

            @Override
            public void onResponse(ReturnVo rv) {
                drawuser(phone, true);
            }
        });
    }

    private void drawuser(final String phone, final boolean isShow) {

    }

    /**
     * 查询会员是否还有抽奖次数
     *
     * @param data
     */
    private void checkCount(String phone, String data, boolean isShow) {

        // Example: limitDrawTimes 3 and drawTimes 1 give count 2. If memberVo is set, true calls
        // onCheckSuccess(memberVo, 2, 3) and false requests a code. drawTimes 3 gives count 0 and
        // a failure callback. A parse error or a missing key only shows a long toast, with no
        // callback.
        try {
            JSONObject json = JSONObject.parseObject(data);

            int drawTimes = json.getInteger("drawTimes");
            maxCount = json.getInteger("limitDrawTimes");

            count = maxCount - drawTimes;

            if (count > 0) {
                // Draws remaining but no member info yields a failure callback, whichever flag is
                // passed.
                if (memberVo == null) {
                    if(listener!=null){
                        listener.onCheckFailed("会员信息获取失败");
                    }
                } else {
                    if (isShow) {
                        if (listener != null) {
                            listener.onCheckSuccess(memberVo, count, maxCount);
                        }
                    } else {
                        getValidcode(phone);
                    }
                }
            } else {

                if (listener != null) {
                    listener.onCheckFailed("当前手机号今日在此活动中已无抽奖机会了！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showLongToast(ctx, "手机号码验证失败");
        }

    }

    public void getMemberInfoForApp(String tel) {

        ctx.showLoading();
        new ShopInfoHttp(ctx).getMemberInfoForApp(tel, tel, new ReturnCallback(ctx, "getMemberInfoForApp") {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    //会员信息
                    ctx.dismissLoading();
                    // The buttons are re-enabled before parsing, so they stay clickable even if
                    // the parse below fails and memberVo becomes null.
                    btn_send_code.setClickable(true);
                    btn_ok.setClickable(true);
                    memberVo = JSON.parseObject(rv.getData(), MemberVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    memberVo = null;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ctx.dismissLoading();
                // A failed lookup disables both buttons; a countdown's onFinish or a dismissal
                // makes send-code clickable again.
                btn_send_code.setClickable(false);
                btn_ok.setClickable(false);
            }
        });
    }

    /**
     * Inner class so that its callbacks can update the outer dialog's send-code button.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_send_code
                    .setTextColor(ctx.getResources().getColor(R.color.bg_cheng));
            btn_send_code.setText("重新验证");
            btn_send_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_code.setTextColor(Color.GRAY);
            btn_send_code.setClickable(false);
            // For example, 119000 ms remaining displays "119" followed by the seconds suffix.
            btn_send_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Only one listener is kept. Without one, checkCount's outcomes are dropped except for its
     * parse-failure toast.
     */
    public void setOnCheckPhoneListener(OnCheckPhoneListener listener) {
        this.listener = listener;
    }

    public interface OnCheckPhoneListener {
        void onCheckSuccess(MemberVo memberVo, int count, int max);

        void onCheckFailed(String msg);
    }

}
