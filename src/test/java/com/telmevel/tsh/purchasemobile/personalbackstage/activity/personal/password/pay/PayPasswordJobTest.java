/*
 * Covers changing and resetting the pay password from the personal tab's password row. It also
 * proves a changed password is the one a balance payment accepts. buyNow finds recommended goods
 * by name and submits a buy-now. toCashier confirms the order and opens CashierB2BActivity.
 * payFromBalance types the password into the cashier's password dialog. These three are public and
 * static and take the driver, so other test classes can drive a purchase with them. Const.instance
 * is set to null before and after each test, so no test inherits it from another.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.cashierlibrary.view.CashierB2BActivity;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.SmsConsole;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.PasswordManage;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsSkuActivity1;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay password from the personal tab: changed, or reset by an SMS code; a balance payment takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobTest {

    private AppDriver app;
    private SmsConsole sms;

    @Before
    public void start() throws Exception {
        // Cleared before the driver starts, not after.
        Const.instance = null;
        sms = SmsConsole.listen();
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        sms.close();
        Const.instance = null;
    }

    private PasswordManage passwordManage(MainPageActivity main) throws InterruptedException {
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        settle(10);
        main.findViewById(R.id.ll_password).performClick();
        // The password row's started Intent opens PasswordManage.
        return app.open(PasswordManage.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aChangedPayPasswordIsTheOneAPaymentTakes() throws Exception {
        MainPageActivity main = app.mainPage();
        PasswordManage manage = passwordManage(main);
        manage.findViewById(R.id.ll_modify_zhifu_password).performClick();
        ModifyPayPasswordActivity modify = app.open(ModifyPayPasswordActivity.class, shadowOf(manage).getNextStartedActivity());
        ((EditText) modify.findViewById(R.id.pay_et_oldPass)).setText("123456");
        ((EditText) modify.findViewById(R.id.pay_et_newPass)).setText("654321");
        ((EditText) modify.findViewById(R.id.pay_et_newPass_es)).setText("654320");
        modify.findViewById(R.id.tv_submit).performClick();
        // The confirmation 654320 differs from 654321, so submit is refused before the matching
        // retry.
        assertEquals("两次密码不一致'", latestToast());

        ((EditText) modify.findViewById(R.id.pay_et_newPass_es)).setText("654321");
        modify.findViewById(R.id.tv_submit).performClick();
        // Waits for the change request before checking the toast and that the screen finished.
        settle(20);
        assertEquals("支付密码修改成功", latestToast());
        assertTrue(modify.isFinishing());

        CashierB2BActivity cashier = toCashier(app, buyNow(app, main, "Butter biscuits 500g"));
        // The old pay password 123456 is refused at the cashier, which shows that the change took
        // effect.
        payFromBalance(cashier, "123456");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        payFromBalance(cashier, "654321");
        // The right password makes the latest dialog show its success panel.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_success).getVisibility());
    }

    @Test
    public void aForgottenPayPasswordIsSetAnewWithAnSmsCode() throws Exception {
        PasswordManage manage = passwordManage(app.mainPage());
        manage.findViewById(R.id.ll_forget_zhifu_password).performClick();
        ForgetPayPassWordPhoneActivity phone = app.open(ForgetPayPassWordPhoneActivity.class, shadowOf(manage).getNextStartedActivity());
        settle(10);
        phone.findViewById(R.id.btn_send_code).performClick();
        settle(10);
        // The console is read with this prefixed key here, not with the bare phone number.
        String code = sms.codeFor("wmacc-foregetPwd13800000001");
        ((EditText) phone.findViewById(R.id.login_et_testwords)).setText(code.substring(1));
        phone.findViewById(R.id.tv_password_submit).performClick();
        assertEquals("请输入正确的验证码", latestToast());

        ((EditText) phone.findViewById(R.id.login_et_testwords)).setText(code);
        phone.findViewById(R.id.tv_password_submit).performClick();
        settle(10);
        // After the full code is accepted, the phone screen starts the setting screen.
        SettingPayPasswordActivity setting = app.open(SettingPayPasswordActivity.class, shadowOf(phone).getNextStartedActivity());
        ((EditText) setting.findViewById(R.id.pay_et_pass)).setText("246810");
        ((EditText) setting.findViewById(R.id.pay_et_again_pass)).setText("246810");
        setting.findViewById(R.id.tv_submit).performClick();
        settle(20);
        assertEquals("设置密码完成", latestToast());
        assertTrue(setting.isFinishing());
    }

    // ---- a purchase from the main page, up to the cashier (shared with ShopRegistrationJobTest) ----

    /** Opens the goods the main page recommends under goodsName and taps "buy now" with one piece: the sku screen. */
    public static GoodsSkuActivity1 buyNow(AppDriver app, MainPageActivity main, String goodsName) throws Exception {
        GridView goods = (GridView) main.findViewById(R.id.lv_recommend);
        int which = -1;
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            // Keeps the last matching index. For names A, B, A with goodsName A, which ends at 2.
            which = goodsName.equals(((GoodsInfoAppVo) goods.getAdapter().getItem(i)).getGoodsName()) ? i : which;
        }
        // The item's ripple view is what takes the click, so it is looked up inside the adapter's
        // view for that position.
        goods.getAdapter().getView(which, null, goods).findViewById(R.id.item_rip).performClick();
        GoodsDetailActivity detail = app.open(GoodsDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // Waits for the detail screen to load before tapping buy-now.
        settle(40);
        detail.findViewById(R.id.buy_now_tv1).performClick();
        GoodsSkuActivity1 sku = app.open(GoodsSkuActivity1.class, awaitNextActivity(detail));
        settle(2);
        sku.findViewById(R.id.goods_num_add).performClick();
        ShadowToast.reset();
        sku.findViewById(R.id.goods_submit_tv).performClick();
        // The caller reads the sku screen's next started activity, so the submit must settle
        // first.
        settle(40);
        return sku;
    }

    /** From a submitted buy-now: the order confirmation, confirmed, and the cashier it opens. */
    public static CashierB2BActivity toCashier(AppDriver app, Activity sku) throws Exception {
        ShadowToast.reset();
        Intent confirmIntent = awaitNextActivity(sku);
        // The failure message carries any toast the buy-now left, which explains why no
        // confirmation opened.
        assertNotNull("no order confirmation: " + latestToast(), confirmIntent);
        ConfirmOrderActivity confirm = app.open(ConfirmOrderActivity.class, confirmIntent);
        // The order confirmation is given time to load before its submit is clicked.
        settle(60);
        ShadowToast.reset();
        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = app.open(CashierB2BActivity.class, awaitNextActivity(confirm));
        settle(40);
        return cashier;
    }

    /** Pays from the balance, giving password in the cashier's password box. */
    public static void payFromBalance(CashierB2BActivity cashier, String password) throws Exception {
        ShadowToast.reset();
        // Balance is chosen first. Submit then opens the password dialog, taken as the latest
        // dialog.
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText(password);
        pwd.findViewById(R.id.ok_btn).performClick();
        // Waits for the payment reply, so the caller can read the toast or the dialog state.
        settle(40);
    }
}
