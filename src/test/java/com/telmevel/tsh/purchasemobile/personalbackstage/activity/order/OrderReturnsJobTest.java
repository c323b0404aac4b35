/*
 * Covers refunds and returns from an order's after-sale label under Robolectric. The refund form's
 * proof photo comes from Photos, a content provider registered under the "media" authority that
 * points at a temp file the test writes. refusedApplication opens the refund details of a refused
 * application, and the tests then withdraw it, escalate it to customer service, change it, or add
 * a message to it. Screens that do not refresh are reopened with their original intent after each
 * change, and the last test reads the cash account from the main page's fund centre.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.afterSale;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.shown;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.applyreturn.BeforeDelivergoodsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.OfferProofDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.PhotoPopWindow;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.NoScrollGridView;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Returns and refunds of shop016's orders: apply with a photo, and what follows an application. */
@RunWith(RobolectricTestRunner.class)
public class OrderReturnsJobTest {

    /**
     * Driver for one test run, released in stop.
     */
    private AppDriver app;
    private OrderScreens screens;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
        screens = new OrderScreens(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The device's photo library: one picture, at the path the test wrote it to. */
    public static class Photos extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded and ready to serve queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void refundOfAnUnshippedOrderIsAppliedForWithAPhotoFromTheAlbum() throws Exception {
        OrderDetailsActivity detail = screens.details(screens.orders(R.id.ll_new_check_daifahuo_order), "5", 0);
        assertEquals("待发货", text(detail, R.id.tv_order_type));
        afterSale(detail, 0).performClick();
        BeforeDelivergoodsActivity apply = screens.next(detail, BeforeDelivergoodsActivity.class);
        // The form shows the most that can be refunded for this line, 56.0.
        assertEquals("最多可退56.0元", text(apply, R.id.apply_tv_sum_money));

        File photo = File.createTempFile("proof", ".png");
        // The embedded picture is written to a real temp file, because the app reads the image
        // from the file path that the provider returns.
        Files.write(photo.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        Photos.path = photo.getPath();
        Robolectric.setupContentProvider(Photos.class, "media");
        NoScrollGridView grid = (NoScrollGridView) apply.findViewById(R.id.refund_seller_gv);
        // Tapping the first grid cell opens the proof-source dialog.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ListView choices = (ListView) shown(OfferProofDialog.class).findViewById(R.id.offer_proof_listview);
        // Item 1 of the dialog is the album choice, and it starts an ACTION_PICK intent.
        choices.performItemClick(null, 1, 1);
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI is handed back as the pick result, and the app resolves it through Photos
        // to the temp file. The grid then holds two cells.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(2, grid.getAdapter().getCount());

        apply.findViewById(R.id.apply_btn_submit).performClick();
        // An empty amount is rejected before the refund reason is checked.
        assertEquals("退款金额不能为空", latestToast());

        ((EditText) apply.findViewById(R.id.apply_et_refund_money)).setText("30");
        apply.findViewById(R.id.ll_apply_refund_reason).performClick();
        PhotoPopWindow reasons = (PhotoPopWindow) shadowOf(apply.getApplication()).getLatestPopupWindow();
        // Position 2 in the reason popup is 缺货. The short settle lets the choice reach the reason
        // label.
        reasons.pop_listview.performItemClick(null, 2, 2);
        settle(5);
        assertEquals("缺货", text(apply, R.id.tv_apply_refund_reason));
        apply.findViewById(R.id.apply_btn_submit).performClick();
        settle(20);
        assertTrue(apply.isFinishing());

        // The details screen is reopened with its original intent so that it reloads and shows the
        // line as 退款中.
        detail = app.open(OrderDetailsActivity.class, detail.getIntent());
        settle(20);
        assertEquals("退款中", afterSale(detail, 0).getText().toString());
    }

    @Test
    public void aRefusedApplicationIsWithdrawnAfterConfirming() throws Exception {
        OrderDetailsActivity detail = screens.details(screens.orders(R.id.ll_new_check_daishouhuo_order), "2", 1);
        RefundDetailsActivity refund = refusedApplication(detail);
        refund.findViewById(R.id.btn_chexiao_tuikuang).performClick();
        // Cancelling the confirm dialog leaves the refund screen open, and nothing is withdrawn.
        shown(ShouHuoDiaglog.class).are_tv_cancel.performClick();
        settle(5);
        assertFalse(refund.isFinishing());

        refund.findViewById(R.id.btn_chexiao_tuikuang).performClick();
        ShouHuoDiaglog confirm = shown(ShouHuoDiaglog.class);
        assertEquals("撤销确认", confirm.are_tv_title.getText().toString());
        confirm.are_tv_sure.performClick();
        settle(20);
        assertTrue(refund.isFinishing());
        detail = app.open(OrderDetailsActivity.class, detail.getIntent());
        settle(20);
        // Once withdrawn, the line offers a new 退款/退货 application.
        assertEquals("退款/退货", afterSale(detail, 0).getText().toString());
    }

    @Test
    public void customerServiceTakesOverARefusedApplication() throws Exception {
        RefundDetailsActivity refund = refusedApplication(
                screens.details(screens.orders(R.id.ll_new_check_daishouhuo_order), "2", 1));
        refund.findViewById(R.id.btn_service_tuikuang).performClick();
        shown(ShouHuoDiaglog.class).are_tv_sure.performClick();
        settle(20);
        assertEquals("申请客服介入成功！", latestToast());
        assertEquals("客服将尽快处理您的退款申请，请耐心等待。", text(refund, R.id.tv_backPolicy));
    }

    @Test
    public void aRefusedApplicationIsChangedAndWaitsForTheSellerAgain() throws Exception {
        OrderDetailsActivity detail = screens.details(screens.orders(R.id.ll_new_check_daishouhuo_order), "2", 1);
        RefundDetailsActivity refund = refusedApplication(detail);
        refund.findViewById(R.id.btn_modify_tuikuang).performClick();
        // Changing the application closes the refund screen and opens the application form filled
        // with the former reason.
        assertTrue(refund.isFinishing());
        BeforeDelivergoodsActivity change = screens.next(refund, BeforeDelivergoodsActivity.class);
        assertEquals("收到商品破损", text(change, R.id.tv_apply_refund_reason));
        EditText money = (EditText) change.findViewById(R.id.apply_et_refund_money);
        // Clearing the amount shows that the empty-amount rule also applies when editing.
        money.setText("");
        change.findViewById(R.id.apply_btn_submit).performClick();
        assertEquals("退款金额不能为空", latestToast());

        money.setText("40");
        change.findViewById(R.id.apply_btn_submit).performClick();
        settle(20);
        assertTrue(change.isFinishing());
        // The reopened refund details show the changed application waiting for the seller, with
        // the new amount of 40.0元.
        refund = app.open(RefundDetailsActivity.class, refund.getIntent());
        settle(20);
        assertEquals("等待卖家处理退款申请", text(refund, R.id.tv_maijia_title));
        assertEquals("40.0元", text(refund, R.id.tv_refund_money));
    }

    @Test
    public void theBuyersMessageJoinsTheSellersInTheNegotiation() throws Exception {
        RefundDetailsActivity refund = refusedApplication(
                screens.details(screens.orders(R.id.ll_new_check_daishouhuo_order), "2", 1));
        refund.findViewById(R.id.refund_ll_negotiation_details).performClick();
        NegotiationDetailsActivity talk = screens.next(refund, NegotiationDetailsActivity.class);
        ListView list = (ListView) talk.findViewById(R.id.negotiation_listview);
        // A single seller message is seeded.
        assertEquals(1, list.getAdapter().getCount());
        talk.findViewById(R.id.negotiation_et_queding).performClick();
        settle(20);
        assertEquals("留言内容不能为空", latestToast());

        ((EditText) talk.findViewById(R.id.negotiation_et_info)).setText("包装盒压坏了，附照片");
        talk.findViewById(R.id.negotiation_et_queding).performClick();
        settle(20);
        // The list is looked up again after the reply, and it now holds the buyer's message next
        // to the seller's.
        list = (ListView) talk.findViewById(R.id.negotiation_listview);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        // The newest message comes first and is attributed to the buyer's shop name.
        assertEquals("Hilltop Store", text(newest, R.id.negotiation_tv_liuyan));
        assertEquals("包装盒压坏了，附照片", text(newest, R.id.negotiation_tv_content));
    }

    @Test
    public void aRefundTheSellerLeftUnansweredPastItsDeadlineIsPaidToTheCashAccount() throws Exception {
        OrderDetailsActivity detail = screens.details(screens.orders(R.id.ll_new_check_tuikuang_order), "3", 2);
        assertEquals("交易关闭", text(detail, R.id.tv_order_type));
        // The first record group of the order list is inflated with a null parent, and the refund
        // records live in its nested list.
        ListView records = (ListView) ((ListView) detail.findViewById(R.id.orders_details_listview)).getAdapter()
                .getView(0, null, null).findViewById(R.id.tuikuang_listview);
        records.getAdapter().getView(0, null, records).performClick();
        RefundDetailsActivity refund = screens.next(detail, RefundDetailsActivity.class);
        assertEquals("退款成功,卖家同意退款", text(refund, R.id.tv_maijia_tuikuang));

        MainPageActivity main = screens.main();
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        main.findViewById(R.id.ll_fund_centre).performClick();
        // The cash account shows 225.00 after the refund is paid into it.
        assertEquals("225.00", text(screens.next(main, AccountCenterActivity.class), R.id.tv_account_centre_cash));
    }

    /** Taps the after-sale label of the refused application's goods line (B1615) and opens its details. */
    private RefundDetailsActivity refusedApplication(OrderDetailsActivity detail) throws Exception {
        assertEquals("退款中", afterSale(detail, 0).getText().toString());
        afterSale(detail, 0).performClick();
        RefundDetailsActivity refund = screens.next(detail, RefundDetailsActivity.class);
        assertEquals("B1615", text(refund, R.id.tv_refund_order_code));
        return refund;
    }

    /** A 4 x 4 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM446IERwzEcQD8IxMhFS44aAAAAABJRU5ErkJggg==";
}
