/*
 * Follows the shipping side of after-sales under Robolectric. The first test opens an agreed
 * return's refund details, picks a carrier from the searchable picker screen, passes the picker's
 * result back by hand, fills in and submits the tracking form, then reloads the refund details.
 * The second test opens a shipped package's route and checks that the route query reached the test
 * server. OrderScreens opens each next screen from the intent the previous one started.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.afterSale;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.list;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.row;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics.ChoiceLogisticsCompanyActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics.FillInLogisticsInfo;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics.LogisticsDetailsActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logistics of shop016's orders: the buyer's return shipment, and an order's route from the logistics host. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticsJobTest {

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

    @Test
    public void goodsOfAnAgreedReturnAreSentBackWithACarrierPickedFromTheList() throws Exception {
        // The details come from the orders screen opened by the ll_yi_wan_cheng row, on tab "6" at
        // position 1.
        OrderDetailsActivity detail = screens.details(screens.orders(R.id.ll_yi_wan_cheng), "6", 1);
        // The first goods line's after-sale label opens that line's refund details.
        afterSale(detail, 0).performClick();
        RefundDetailsActivity refund = screens.next(detail, RefundDetailsActivity.class);
        assertEquals("Jiangsu Suzhou Wuzhong 8 Dairy Lane", text(refund, R.id.tv_tuihuo_address));
        refund.findViewById(R.id.btn_tuihuo_wuliu).performClick();
        FillInLogisticsInfo fill = screens.next(refund, FillInLogisticsInfo.class);

        fill.findViewById(R.id.ll_choice_wuliu_company).performClick();
        // peek reads the for-result request without consuming it, so screens.next can still open
        // the picker. The same intent is passed to receiveResult later so the request code
        // matches.
        Intent pick = shadowOf(fill).peekNextStartedActivityForResult().intent;
        ChoiceLogisticsCompanyActivity carriers = screens.next(fill, ChoiceLogisticsCompanyActivity.class);
        ((EditText) carriers.findViewById(R.id.logistics_search_edt)).setText("yto");
        carriers.findViewById(R.id.logistics_tv_search).performClick();
        settle(20);
        ListView list = (ListView) carriers.findViewById(R.id.choice_logistics_listview);
        assertEquals(1, list.getAdapter().getCount());
        // The search leaves one match. Clicking position 0 with a null view selects it, and the
        // picker sets its result and finishes.
        list.performItemClick(null, 0, 0);
        assertTrue(carriers.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are handed to the form explicitly.
        shadowOf(fill).receiveResult(pick, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
        assertEquals("YTO Express", text(fill, R.id.tv_choice_wuliu_company));

        ((EditText) fill.findViewById(R.id.et_wuliu_order_number)).setText("YT20241216");
        // With no phone number filled in, submit stops at the phone check and only shows a toast.
        fill.findViewById(R.id.fill_btn_submit).performClick();
        assertEquals("手机号码格式错误，请重新输入的手机号码", latestToast());
        ((EditText) fill.findViewById(R.id.et_wuliu_phone)).setText("13800000016");
        fill.findViewById(R.id.fill_btn_submit).performClick();
        settle(20);
        assertTrue(fill.isFinishing());

        // The old refund screen does not refresh, so a new one is opened with the same intent to
        // load the status that followed shipment.
        refund = app.open(RefundDetailsActivity.class, refund.getIntent());
        settle(20);
        assertTrue(text(refund, R.id.tv_dengdai_maijia_queren).contains("逾期未确认收货"));
    }

    @Test
    public void aShippedPackageShowsItsRouteFromTheLogisticsHost() throws Exception {
        IndicatorActivity orders = screens.orders(R.id.ll_new_check_daishouhuo_order);
        // Row 0 of tab "2" is the shipped order used here.
        row(list(orders, "2"), 0).performClick();
        NewOrderDetailsActivity total = screens.next(orders, NewOrderDetailsActivity.class);
        ListView suppliers = (ListView) total.findViewById(R.id.rv_new_order_detial__list);
        ListView packages = (ListView) suppliers.getAdapter().getView(0, null, suppliers)
                .findViewById(R.id.orders_details_goods_listview);
        // The first action button on the first package row opens the route screen.
        packages.getAdapter().getView(0, null, packages).findViewById(R.id.tv_order_detail_first).performClick();

        LogisticsDetailsActivity2 route = screens.next(total, LogisticsDetailsActivity2.class);
        // The test server records request paths, so this shows that the route was queried and not
        // taken from local data.
        assertTrue(app.server.requests.contains("/routeApi/queryRoute"));
        ListView steps = (ListView) route.findViewById(R.id.logistics_exlistview);
        assertEquals(2, steps.getAdapter().getCount());
        // Row 0 holds the newest route step.
        View newest = steps.getAdapter().getView(0, null, steps);
        assertEquals("快件已到达杭州西湖营业点，派送中", text(newest, R.id.tv_express_summary));
    }
}
