/*
 * Drives the wallet's credit screens end to end under Robolectric. A new AppDriver is started
 * before each test and stopped after it. Each test opens the wallet, walks from screen to screen
 * with tap and next, and asserts on the text and list counts each screen shows. The first two
 * tests use the shop002 login, whose credit is not yet activated, to check that the agreement
 * checkbox gates activation. The third uses the one-argument Wallet.open, repays one bill, and
 * follows the changed available credit into the payment, refund and balance records.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.answer;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.next;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.budget.CheckBalanceRecordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.RefundCreditActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail.CreditPaymentDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The credit account from the wallet: activation and its agreement, limits, repaying a bill from the cash account, the records. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobTest {

    /**
     * A new driver is made in start before each test and stopped in stop after it.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Casts without checking, so an id that is missing or is not a ListView fails at its first
     * use, with a null or cast error.
     */
    private static ListView list(android.app.Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    @Test
    public void activationOpensTheSuppliersCredit() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app, "shop002", "pass5678");
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_credit_activate).getVisibility());
        CreditActivationActivity activation = tap(app, wallet, R.id.tv_credit_activate, CreditActivationActivity.class);
        // The first click is made with the box unticked, and the expected toast asks to tick the
        // credit payment agreement first.
        activation.findViewById(R.id.btn_activation_creadit).performClick();
        assertEquals("请先勾选惠选信用支付协议", AppDriver.latestToast());
        ((CheckBox) activation.findViewById(R.id.credit_activation_checkbox)).setChecked(true);
        activation.findViewById(R.id.btn_activation_creadit).performClick();
        settle(20);
        // answer(wallet, activation) must run between the two settle calls before the wallet's
        // credit is read. The 800.00 then shows up again as the limit and as a single entry in the
        // limit list.
        answer(wallet, activation);
        settle(20);
        assertEquals("800.00", text(wallet, R.id.tv_account_centre_credit));

        OverdraftAmountActivity credit = tap(app, wallet, R.id.ll_account_centre_credit, OverdraftAmountActivity.class);
        assertEquals("800.00", text(credit, R.id.tv_credit_my_limit));
        MyLimitActivity limits = tap(app, credit, R.id.ll_credit_my_limit, MyLimitActivity.class);
        assertEquals(1, list(limits, R.id.my_limit_listview).getAdapter().getCount());
    }

    @Test
    public void theAgreementRowOpensTheCreditPaymentAgreement() throws Exception {
        CreditActivationActivity activation = tap(app, Wallet.open(app, "shop002", "pass5678"), R.id.tv_credit_activate, CreditActivationActivity.class);
        activation.findViewById(R.id.btn_activation_creadit).performClick();
        assertEquals("请先勾选惠选信用支付协议", AppDriver.latestToast());
        // The agreement row still opens while the box is unticked, so the agreement can be read
        // before agreeing to it.
        CreaditPaymentServiceActivity agreement = tap(app, activation, R.id.ll_activcation_service, CreaditPaymentServiceActivity.class);
        AppDriver.showsAgreement((WebView) agreement.findViewById(R.id.credit_service_webview), "CreditPaymentService.html", "信用支付协议");
    }

    @Test
    public void aBillRepaidFromCashGivesTheCreditBackAndShowsInTheRecords() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        OverdraftAmountActivity credit = tap(app, wallet, R.id.ll_account_centre_credit, OverdraftAmountActivity.class);
        // Worked numbers for this account: the limit is 2000.00 and 1914.30 is available, so 85.70
        // is in use. Repaying the 56.00 bill below lifts the available amount to 1914.30 + 56.00 =
        // 1970.30.
        assertEquals("2000.00", text(credit, R.id.tv_credit_my_limit));
        assertEquals("1914.30", text(credit, R.id.tv_cash_overdraftAmount_money));
        MyBillActivity bills = tap(app, credit, R.id.ll_credit_my_bill, MyBillActivity.class);
        ListView months = list(bills, R.id.my_bill_listview);
        // Bills are grouped. Each outer row carries its own inner list, so the first bill is
        // reached through the first month's row, which getView builds with no view to recycle.
        ListView month = (ListView) months.getAdapter().getView(0, null, months).findViewById(R.id.lv_bill_message);
        View bill = month.getAdapter().getView(0, null, month);
        assertEquals("River Dairy", ((TextView) bill.findViewById(R.id.tv_bill_supply_name)).getText().toString());
        // The repayment button sits inside the row built above, and next picks up the payment
        // screen it starts once settle has run.
        bill.findViewById(R.id.tv_bill_repayment).performClick();
        settle(20);
        CreditPaymentActivity pay = next(app, bills, CreditPaymentActivity.class);
        assertEquals("56.00", text(pay, R.id.tv_payment_bill_money));
        pay.findViewById(R.id.tv_pay_money_next).performClick();
        // Paying without a password must stop at the prompt for one. The 123456 password typed
        // next lets the repayment through.
        assertEquals("请输入支付密码", AppDriver.latestToast());
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        pay.findViewById(R.id.tv_pay_money_next).performClick();
        settle(30);
        assertEquals("还款成功", AppDriver.latestToast());
        RepaymentSuccessOrFaileActivity done = next(app, pay, RepaymentSuccessOrFaileActivity.class);
        // The result screen reuses the activation button id for the way back, and the credit
        // screen it returns is read again for the raised available amount.
        credit = tap(app, done, R.id.btn_activation_creadit, OverdraftAmountActivity.class);
        assertEquals("1970.30", text(credit, R.id.tv_cash_overdraftAmount_money));

        PaymentRecordActivity repaid = tap(app, credit, R.id.top_view_right, PaymentRecordActivity.class);
        ListView paid = list(repaid, R.id.payment_record_listview);
        // Two payment records are expected, and the detail of the first row holds one line.
        assertEquals(2, paid.getAdapter().getCount());
        paid.getAdapter().getView(0, null, paid).performClick();
        CreditAccountsDetailsActivity items = next(app, repaid, CreditAccountsDetailsActivity.class);
        assertEquals(1, list(items, R.id.credit_account_listview).getAdapter().getCount());
        // Started directly with an Intent whose context is the wallet, then settled before its
        // rows are counted.
        RefundCreditActivity older = app.open(RefundCreditActivity.class, new Intent(wallet, RefundCreditActivity.class));
        settle(20);
        assertEquals(2, list(older, R.id.lv_content).getAdapter().getCount());

        wallet.findViewById(R.id.top_view_right).performClick();
        CheckBalanceRecordActivity records = next(app, wallet, CheckBalanceRecordActivity.class);
        ListView rows = list(records, R.id.check_balance_listview);
        // The loop does not stop at the first match, so every row typed as the credit account is
        // clicked. next then returns the payment detail, which must show the 56.00 repayment to
        // the same supplier as the bill.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("(信用账户)".equals(((TextView) row.findViewById(R.id.check_balance_type)).getText().toString())) {
                rows.performItemClick(row, i, i);
            }
        }
        CreditPaymentDetailsActivity detail = next(app, records, CreditPaymentDetailsActivity.class);
        assertEquals("¥56.00", text(detail, R.id.tv_repayment_money));
        assertEquals("River Dairy", text(detail, R.id.tv_supplier));
    }
}
