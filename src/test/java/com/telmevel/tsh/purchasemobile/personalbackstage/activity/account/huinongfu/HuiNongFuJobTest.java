/*
 * Covers the 银企E联 account in three tests run against AppDriver, with an SmsConsole capturing
 * verification codes. For the shop002 login, the opening and card-binding flows run as far as the
 * provider and stop at 'service unavailable' toasts. Along the way the test still checks the
 * form's own input checks, the pickers, the supported-bank list, and that the bind request was
 * sent. For the one-argument Wallet.open, an opened account holding 800.00 withdraws 300.00 and
 * its records are read back. A top-up screen is also started the way the cashier bridge starts it
 * and is followed to the accepted result.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.answer;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.next;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.SmsConsole;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.NewBalanceCashActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.WithDrawalsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.WithDrawalsExplainActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail.RechargeDetailActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail.TiXianDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ucsmy (银企E联) account: opening and binding end at the provider; an opened one withdraws, tops up, lists records. */
@RunWith(RobolectricTestRunner.class)
public class HuiNongFuJobTest {

    private AppDriver app;
    /**
     * Opened before the driver in start and closed after it in stop, so codes sent at any point of
     * a test are captured.
     */
    private SmsConsole sms;

    @Before
    public void start() throws Exception {
        sms = SmsConsole.listen();
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        sms.close();
    }

    /**
     * Picks the first row of the list inside the most recent dialog, so it must follow the click
     * that opened that dialog. The short settle lets the choice take effect before the next
     * picker.
     */
    private static void pick(int listId) throws InterruptedException {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        settle(5);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void openingAndBindingACardEndAtTheProvider() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app, "shop002", "pass5678");
        tap(app, wallet, R.id.huinongfu_iv_explain, HuiNongFuExplainActivity.class);
        // shop002 has no opened account, so activate ends in the unavailable toast and the
        // activate view stays visible.
        wallet.findViewById(R.id.tv_huilonghu_activate).performClick();
        settle(20);
        assertEquals("银企E联开户服务暂不可用，请稍后再试", AppDriver.latestToast());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_huilonghu_activate).getVisibility());

        // Binding a card starts from the personal tab's bank card screen and goes through the
        // add-payment-way dialog.
        MainPageActivity main = Wallet.personalTab(app, "shop002", "pass5678");
        BankCardActivity cards = tap(app, main, R.id.ll_withdraw_bankcard, BankCardActivity.class);
        cards.findViewById(R.id.top_view_right).performClick();
        // The dialog's root view is kept so that its other buttons can still be clicked after the
        // supported-bank screen has been started from it.
        View way = ShadowDialog.getLatestDialog().findViewById(R.id.rl_new_pay_way_yinlian).getRootView();
        way.findViewById(R.id.rl_new_pay_way_yinlian).performClick();
        way.findViewById(R.id.tv_new_pay_way_yinlian_support_bank).performClick();
        HuiNongFuBankListActivity banks = next(app, cards, HuiNongFuBankListActivity.class);
        assertEquals(2, ((ListView) banks.findViewById(R.id.banklist_listview)).getAdapter().getCount());
        way.findViewById(R.id.tv_add_new_payway_next).performClick();
        HuiNongFuAddBankCardActivity bind = next(app, cards, HuiNongFuAddBankCardActivity.class);

        // The toast left by the empty form concerns the bank name, which is why the bank is picked
        // first.
        bind.findViewById(R.id.huinongfu_sumbit_btn).performClick();
        assertEquals("银行名称格式错误", AppDriver.latestToast());
        HuiNongFuChoiceBankCardActivity bank = tap(app, bind, R.id.huinongfu_bank_name, HuiNongFuChoiceBankCardActivity.class);
        ListView bankList = (ListView) bank.findViewById(R.id.hui_bank_card_listview);
        bankList.performItemClick(bankList.getAdapter().getView(0, null, bankList), 0, 0);
        // The bank picked here decides which branches are offered later. The branch asserted below
        // belongs to that first bank.
        answer(bind, bank);
        bind.findViewById(R.id.ll_huinongfu_provice).performClick();
        pick(R.id.provice_listview);
        // Unlike the province, the city and branch taps are settled before pick, since their lists
        // are only there after settle.
        bind.findViewById(R.id.ll_open_account_city).performClick();
        settle(20);
        pick(R.id.city_listview);
        bind.findViewById(R.id.ll_open_account_subbranch).performClick();
        settle(20);
        pick(R.id.branch_bank_listview);
        assertEquals("中国工商银行杭州西湖支行", text(bind, R.id.huinongfu_tv_open_account_subbranch));
        type(bind, R.id.huinongfu_et_bank_number, "6222020200199887766");
        type(bind, R.id.huinongfu_et_name, "王芳");
        type(bind, R.id.huinongfu_et_id_number, "320508199001014564");
        type(bind, R.id.huinongfu_et_phone_number, "13800000002");
        bind.findViewById(R.id.huinongfu_btn_send_code).performClick();
        settle(20);
        // The code request also ends at the unavailable toast, so a fixed code is typed instead of
        // one read from sms.
        assertEquals("银企E联短信服务暂不可用，请稍后再试", AppDriver.latestToast());
        type(bind, R.id.huinongfu_et_send_number, "123456");
        ((CheckBox) bind.findViewById(R.id.credit_huinongfu_checkbox)).setChecked(true);
        bind.findViewById(R.id.huinongfu_sumbit_btn).performClick();
        settle(30);
        // Although the bind reports unavailable, the bind path must appear among the server's
        // requests, which shows the form passed its own checks once the box was ticked.
        assertTrue(app.server.requests.contains("/acc/ucsmyBindingCard/ucsmyBindCard.do"));
        assertEquals("银企E联绑卡服务暂不可用，请稍后再试", AppDriver.latestToast());
        // The service-terms row on the bind form opens the user service agreement page with its
        // title.
        HongNongFuPaymentServiceActivity terms = tap(app, bind, R.id.tv_huinongfu_service, HongNongFuPaymentServiceActivity.class);
        AppDriver.showsAgreement((WebView) terms.findViewById(R.id.credit_service_webview), "HuiNongFuPaymentService.html", "用户服务协议");
    }

    @Test
    public void anOpenedAccountWithdrawsToItsCardAndListsItsRecords() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        // Worked numbers: 800.00 can be withdrawn, so 900 is refused with the toast that the
        // amount is over the withdrawable total. 300 is accepted and leaves 800.00 - 300.00 =
        // 500.00, which is shown after returning.
        assertEquals("￥800.00", text(wallet, R.id.tv_account_centre_huinonghu));
        NewBalanceCashActivity account = tap(app, wallet, R.id.ll_account_centre_huinongfu, NewBalanceCashActivity.class);
        assertEquals("￥800.00", text(account, R.id.tv_new_cash_zong_money));
        WithDrawalsActivity withdraw = tap(app, account, R.id.ll_cash_tian, WithDrawalsActivity.class);
        // Only the card's last four digits are shown. They match the card number
        // 6217000012345678901 read back later from the withdrawal detail.
        assertEquals("(8901)", text(withdraw, R.id.tx_tixian_bankcard_number));
        tap(app, withdraw, R.id.tv_tixian_explain, WithDrawalsExplainActivity.class);
        type(withdraw, R.id.et_tixian_money, "900");
        withdraw.findViewById(R.id.tv_tixian_next_step).performClick();
        assertEquals("提现金额不能大于可提现总金额", AppDriver.latestToast());

        type(withdraw, R.id.et_tixian_money, "300");
        type(withdraw, R.id.et_tixian_password, "123456");
        // The code has to be sent before it can be read. After settle, sms.codeFor looks it up
        // under the withdraw key ending in the account's phone number.
        withdraw.findViewById(R.id.btn_send_code).performClick();
        settle(10);
        type(withdraw, R.id.login_et_testwords, sms.codeFor("wmacc-withdraw-getCode13800000001"));
        withdraw.findViewById(R.id.tv_tixian_next_step).performClick();
        settle(30);
        WithdrawResulitActivity result = next(app, withdraw, WithdrawResulitActivity.class);
        assertTrue(text(result, R.id.tv_huinongfu_withdraw_discribe).startsWith("您的提现申请已受理"));
        // The result screen's button leads back to the account screen, from which the withdrawal
        // form is opened again to read the reduced amount.
        account = tap(app, result, R.id.next_withdraw_btn, NewBalanceCashActivity.class);
        withdraw = tap(app, account, R.id.ll_cash_tian, WithDrawalsActivity.class);
        assertTrue(text(withdraw, R.id.tv_tixian_condition).startsWith("可提现金额 ￥500.00"));

        CheckHuiNongFuCashRecordActivity records = tap(app, account, R.id.top_view_right, CheckHuiNongFuCashRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.check_huinongfu_listview);
        // Three records: the 300.00 withdrawal first, still processing, and a 1000.00 recharge at
        // index 2.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("处理中", ((TextView) first.findViewById(R.id.tv_check_money_item_order_result)).getText().toString());
        first.performClick();
        TiXianDetailActivity fetch = next(app, records, TiXianDetailActivity.class);
        assertEquals("￥300.00", text(fetch, R.id.tv_tixian_detail_type_money));
        assertEquals("6217000012345678901", text(fetch, R.id.tv_tixian_detail_bankNumber));
        list.getAdapter().getView(2, null, list).performClick();
        RechargeDetailActivity recharge = next(app, records, RechargeDetailActivity.class);
        assertEquals("￥1000.00", text(recharge, R.id.tv_cash_racharge_detail_chongzhi_money));
    }

    /** The cashier's web page opens this screen through its script bridge (PayOrderActivity), with the session token. */
    @Test
    public void aTopUpRunsUpToTheProviderAndLeavesTheBalance() throws Exception {
        // The intent names the class as a string. It carries the token read through SPUtils under
        // "token", with "" as the fallback, and flag "1".
        MainPageActivity main = app.mainPage();
        Intent bridge = new Intent().setClassName(main, HuiNongfuRechargeActivity.class.getName())
                .putExtra("token", (String) SPUtils.get(main, "token", "")).putExtra("flag", "1");
        HuiNongfuRechargeActivity topUp = app.open(HuiNongfuRechargeActivity.class, bridge);
        settle(20);
        // The construction bank is shown before any choice is made. pick then takes the first
        // entry of the bank dialog.
        assertEquals("中国建设银行", text(topUp, R.id.huinongfu_recharge_bank_name));
        topUp.findViewById(R.id.huinongfu_ll_choice_bank).performClick();
        pick(R.id.listview);
        tap(app, topUp, R.id.tv_huinongfu_recharge_support_bank, HuiNongFuBankListActivity.class);
        HongNongFuInverstServiceActivity terms = tap(app, topUp, R.id.tv_huinongfu_recharge_agreement, HongNongFuInverstServiceActivity.class);
        AppDriver.showsAgreement((WebView) terms.findViewById(R.id.credit_service_webview), "HuiNongFuInverst.html", "投融资平台收益权转让服务协议");
        type(topUp, R.id.et_huinongfu_echarge_money, "50");
        topUp.findViewById(R.id.huinongfu_recharge_next).performClick();
        // 50 is refused with the toast that a top-up can't be under 100. 200, with the pay
        // password and the agreement box ticked, goes through.
        assertEquals("充值金额不能小于100元", AppDriver.latestToast());

        type(topUp, R.id.et_huinongfu_echarge_money, "200");
        type(topUp, R.id.huinongfu_recharge_pay_password, "123456");
        ((CheckBox) topUp.findViewById(R.id.huinongfu_recharge_checkbox)).setChecked(true);
        topUp.findViewById(R.id.huinongfu_recharge_next).performClick();
        settle(30);
        RechargeResulitActivity result = next(app, topUp, RechargeResulitActivity.class);
        assertTrue(text(result, R.id.tv_huinongfu_recharge_discribe).startsWith("您的充值申请已受理"));
        NewBalanceCashActivity account = tap(app, result, R.id.next_recharge_btn, NewBalanceCashActivity.class);
        // The accepted top-up leaves the shown total at 800.00, the same figure as before it.
        assertEquals("￥800.00", text(account, R.id.tv_new_cash_zong_money));
    }
}
