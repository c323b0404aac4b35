/*
 * Covers the personal tab's order list and the screens reached from it. myOrders signs in, finds
 * the personal fragment, taps its all-orders row and opens IndicatorActivity. allOrdersList picks
 * the tab fragment whose status argument is "4". row binds a fresh view holder each time, so a
 * read always reflects the adapter's current data. The tests cancel an unpaid order through two
 * levels of details, check each status's buttons, confirm receipt with the pay password, and check
 * a refused order id. A new AppDriver per test means every test starts from the same seeded
 * orders.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CancleOrderDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** My orders, from the personal tab: the seeded orders of shop 101, their details, cancel and receipt. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void cancellingAnUnpaidOrderFromItsDetailsShowsItClosedInMyOrders() throws Exception {
        IndicatorActivity orders = myOrders();
        RecyclerView list = allOrdersList(orders);
        // Four seeded orders, in the order unpaid, to ship, delivered and done, as the second test
        // also asserts.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("待付款", row(list, 0).getStatus());

        // Clicking the bound holder's itemView fires the adapter's click handler even though the
        // holder is not attached to the list.
        row(list, 0).holder.itemView.performClick();
        // Under Robolectric a started activity is only recorded as an intent. app.open builds the
        // activity from that intent, and settle lets it load its data.
        NewOrderDetailsActivity total = app.open(NewOrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity());
        settle(20);
        assertTrue(text(total, R.id.tv_new_order_detial__number).contains("T4001"));
        ListView suppliers = (ListView) total.findViewById(R.id.rv_new_order_detial__list);
        View supplier = suppliers.getAdapter().getView(0, null, suppliers);
        ListView packages = (ListView) supplier.findViewById(R.id.orders_details_goods_listview);
        // The first goods row of the first supplier opens the details of that single order.
        packages.getAdapter().getView(0, null, packages).performClick();

        OrderDetailsActivity detail = app.open(OrderDetailsActivity.class, shadowOf(total).getNextStartedActivity());
        settle(20);
        assertEquals("待付款", text(detail, R.id.tv_order_type));
        assertEquals("取消订单", text(detail, R.id.tv_cancle));
        detail.findViewById(R.id.tv_cancle).performClick();

        CancleOrderActivity cancel = app.open(CancleOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        settle(20);
        cancel.findViewById(R.id.tv_submit).performClick();
        // shown returns the cancel dialog that is on screen, and are_tv_sure confirms the
        // cancellation.
        shown(CancleOrderDiaglog.class).are_tv_sure.performClick();
        settle(20);
        // The cancel screen finishes only after the server accepts the cancellation.
        assertTrue(cancel.isFinishing());

        // row binds again from the same adapter, so the closed state shows without reopening the
        // list. A closed order loses its whole button strip.
        assertEquals("交易关闭", row(list, 0).getStatus());
        assertEquals(View.GONE, row(list, 0).holder.itemView.findViewById(R.id.rl_order_sumbit).getVisibility());
    }

    @Test
    public void eachStatusOffersItsOwnActionsInTheList() throws Exception {
        RecyclerView list = allOrdersList(myOrders());
        // Each row is bound separately by position, 0 to 3, from the all-orders list.
        Row unpaid = row(list, 0), toShip = row(list, 1), delivered = row(list, 2), done = row(list, 3);
        assertEquals("待付款", unpaid.getStatus());
        assertEquals("取消订单", unpaid.text(R.id.tv_order_comfirm));
        assertEquals("付款", unpaid.text(R.id.tv_order_fukuang));
        assertEquals("待发货", toShip.getStatus());
        // To-ship and completed orders hide the whole button strip, while a delivered order hides
        // only the left button and keeps 确认收货.
        assertEquals(View.GONE, toShip.holder.itemView.findViewById(R.id.rl_order_sumbit).getVisibility());
        assertEquals("待收货", delivered.getStatus());
        assertEquals(View.GONE, delivered.holder.itemView.findViewById(R.id.tv_order_comfirm).getVisibility());
        assertEquals("确认收货", delivered.text(R.id.tv_order_fukuang));
        assertEquals("交易完成", done.getStatus());
        assertEquals(View.GONE, done.holder.itemView.findViewById(R.id.rl_order_sumbit).getVisibility());
    }

    @Test
    public void receiptNeedsTheRightPayPasswordAndCompletesTheOrder() throws Exception {
        app.mainPage();
        // mainPage signs in first, and then the details screen is opened directly from an orderid
        // extra.
        OrderDetailsActivity detail = app.open(OrderDetailsActivity.class, new Intent().putExtra("orderid", 5003L));
        settle(20);
        assertEquals("确认收货", text(detail, R.id.tv_comfirm));

        detail.findViewById(R.id.tv_comfirm).performClick();
        ShouHuoDiaglog dialog = shown(ShouHuoDiaglog.class);
        // The wrong password only brings a toast and leaves the order at 已发货. The same dialog
        // instance is used again afterwards, so it stays open after a failure.
        dialog.et_input_pwd.setText("654321");
        dialog.are_tv_sure.performClick();
        settle(20);
        assertEquals("支付密码错误", latestToast());
        assertEquals("已发货", text(detail, R.id.tv_order_type));

        dialog.et_input_pwd.setText("123456");
        dialog.are_tv_sure.performClick();
        settle(20);
        // A correct password completes the order, and the same button then offers 删除订单.
        assertEquals("交易完成", text(detail, R.id.tv_order_type));
        assertEquals("删除订单", text(detail, R.id.tv_comfirm));
    }

    @Test
    public void anotherShopsOrderIsNotFound() throws Exception {
        app.mainPage();
        // The server rejects this id, and the only visible result is the 订单不存在 toast.
        app.open(OrderDetailsActivity.class, new Intent().putExtra("orderid", 5005L));
        settle(20);
        assertEquals("订单不存在", latestToast());
    }

    // ---- driving helpers -----------------------------------------------------------------------------------

    /** Signs in, opens the personal tab's "all orders" row and the order screen it starts. */
    private IndicatorActivity myOrders() throws Exception {
        MainPageActivity main = app.mainPage();
        NewPersonFramgent person = null;
        // The loop keeps the last NewPersonFramgent among the fragments. If there is none, person
        // stays null and the assertNotNull below fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            person = f instanceof NewPersonFramgent ? (NewPersonFramgent) f : person;
        }
        assertNotNull(person);
        person.getView().findViewById(R.id.ll_new_check_all_order).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started intent is checked to target IndicatorActivity before an activity is built
        // from it.
        assertEquals(IndicatorActivity.class.getName(), next.getComponent().getClassName());
        IndicatorActivity orders = app.open(IndicatorActivity.class, next);
        settle(20);
        return orders;
    }

    /** The list of the "全部" tab. */
    private static RecyclerView allOrdersList(IndicatorActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Among the tab fragments, the one whose "status" argument is "4" is the all-orders
            // tab.
            if (f instanceof AllOrderFragment && "4".equals(f.getArguments().getString("status"))) {
                return (RecyclerView) f.getView().findViewById(R.id.fragmnet_all_orders_listview);
            }
        }
        // Fails the test when no fragment matches.
        throw new AssertionError("no all-orders tab");
    }

    /** One row of an order list, bound as the list binds it. */
    private static Row row(RecyclerView list, int position) {
        // getAdapter returns a wildcard-typed adapter, so the cast is needed to pass a plain
        // ViewHolder to bindViewHolder.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creating and binding a detached holder gives a filled row for any position, whether or
        // not the RecyclerView has been measured or laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return new Row(holder);
    }

    /**
     * Wraps one bound holder; getStatus reads the row's tv_type label, and text reads any TextView
     * in the row.
     */
    private static final class Row {
        final RecyclerView.ViewHolder holder;

        Row(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        String getStatus() {
            return text(R.id.tv_type);
        }

        String text(int id) {
            return ((TextView) holder.itemView.findViewById(id)).getText().toString();
        }
    }

    /**
     * Reads the current text of a TextView on a screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
