/*
 * From the personal tab, lists the owner's bank cards and walks the add-card flow. That flow runs
 * through the add-way dialog, the supported-bank list, the bank choice screen and the agreement
 * screen. After a card number and name are submitted, it checks that the bind request reached the
 * server while the list still shows only the two bound cards. It then unbinds the first card and
 * sees one left. Screens are opened with Wallet.tap and Wallet.next. The results of the choice and
 * agreement screens are passed back with Wallet.answer.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.answer;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.next;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The bank cards from the personal tab: adding one runs up to the bank's check (UnionPay stand-in), unbinding. */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobTest {

    /**
     * Created before each test and stopped after it.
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
     * A list whose adapter is not set yet counts as 0 cards.
     */
    private static int count(BankCardActivity cards) {
        ListView list = (ListView) cards.findViewById(R.id.bank_card_listview);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void aNewCardWaitsForTheBankAndTheBoundOneCanBeUnbound() throws Exception {
        MainPageActivity main = Wallet.personalTab(app);
        BankCardActivity cards = tap(app, main, R.id.ll_withdraw_bankcard, BankCardActivity.class);
        // The seeded owner starts with two bound cards.
        assertEquals(2, count(cards));

        // The top bar's right view opens the dialog read on the next line.
        cards.findViewById(R.id.top_view_right).performClick();
        Dialog way = ShadowDialog.getLatestDialog();
        way.findViewById(R.id.tv_payway_tonglian_support_bank).performClick();
        BankListActivity supported = next(app, cards, BankListActivity.class);
        // The supported-bank list must hold 24 entries.
        assertEquals(24, ((ListView) supported.findViewById(R.id.banklist_listview)).getAdapter().getCount());
        // The same dialog is used again, and its next button starts the add form.
        way.findViewById(R.id.tv_add_new_payway_next).performClick();
        AddBankCardActivity add = next(app, cards, AddBankCardActivity.class);

        // Submitting with no bank chosen is rejected before the other fields are checked.
        add.findViewById(R.id.tv_add_new_BankCard_next).performClick();
        assertEquals("绑定的银行不能为空", AppDriver.latestToast());

        ChoiceBankCardActivity bank = tap(app, add, R.id.ll_add_new_BankCard_group, ChoiceBankCardActivity.class);
        ListView banks = (ListView) bank.findViewById(R.id.bank_card_listview);
        // Row 1 is clicked with position 1 and id 1, and the choice screen puts that bank into its
        // result.
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        // The add form only shows the chosen bank after this result is delivered to it.
        answer(add, bank);
        assertEquals("中国农业银行", Wallet.text(add, R.id.tv_add_new_BankCard_name));
        BankAgreementActivity agreement = tap(app, add, R.id.add_new_bank_tv_agreement, BankAgreementActivity.class);
        ((CheckBox) agreement.findViewById(R.id.service_agreement_ck)).setChecked(true);
        // Confirming with the box ticked finishes the agreement screen with a result, and answer
        // hands it back to tick cb_bank.
        agreement.findViewById(R.id.service_agreement_btn).performClick();
        answer(add, agreement);
        assertTrue(((CheckBox) add.findViewById(R.id.cb_bank)).isChecked());
        ((EditText) add.findViewById(R.id.tv_add_new_BankCard_number)).setText("6228480012345678901");
        ((EditText) add.findViewById(R.id.tv_add_new_BankCard_my_name)).setText("Li Ming");
        add.findViewById(R.id.tv_add_new_BankCard_next).performClick();
        settle(30);
        // The request log shows that the bind call was made.
        assertTrue(app.server.requests.contains("/acc/bank/bindBankCard.do"));

        // the bank never confirmed the new card: only the bound ones are listed
        cards = tap(app, main, R.id.ll_withdraw_bankcard, BankCardActivity.class);
        // The count stays at 2, because only confirmed cards are listed.
        assertEquals(2, count(cards));
        ListView list = (ListView) cards.findViewById(R.id.bank_card_listview);
        // The unbind button is on a row built straight from the adapter, and it is confirmed
        // through the dialog that it opens.
        list.getAdapter().getView(0, null, list).findViewById(R.id.huinongfu_tv_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.are_tv_sure).performClick();
        settle(30);
        // After the unbind request completes, the same screen's list holds one card.
        assertEquals(1, count(cards));
    }
}
