package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Test helper: drives the order screens as a user does (main() and orders() as shop016, the seeded shop of the order-state jobs). */
public final class OrderScreens {

    private final AppDriver app;

    public OrderScreens(AppDriver app) {
        this.app = app;
    }

    /** Signs in as shop016 and opens the main page. */
    MainPageActivity main() throws Exception {
        return app.mainPage("shop016", "pass1234");
    }

    /** Signs in as shop016, taps the personal tab's order entry (a view id) and opens the order screen it starts. */
    IndicatorActivity orders(int entry) throws Exception {
        MainPageActivity main = main();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersonFramgent) {
                f.getView().findViewById(entry).performClick();
            }
        }
        return next(main, IndicatorActivity.class);
    }

    /** Opens the activity of type that from started (skipping others it started), once the backend has answered. */
    <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("did not start " + type.getSimpleName(), intent);
        T shown = app.open(type, intent);
        settle(20);
        return shown;
    }

    /** The list of the order screen's tab whose status code is status. */
    static RecyclerView list(IndicatorActivity orders, String status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllOrderFragment && status.equals(f.getArguments().getString("status"))) {
                return (RecyclerView) f.getView().findViewById(R.id.fragmnet_all_orders_listview);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** A row of an order list, bound as the list binds it. */
    static View row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the order at position of a tab's list, then its first package: that supplier order's details. */
    public OrderDetailsActivity details(IndicatorActivity orders, String status, int position) throws Exception {
        row(list(orders, status), position).performClick();
        NewOrderDetailsActivity total = next(orders, NewOrderDetailsActivity.class);
        ListView suppliers = (ListView) total.findViewById(R.id.rv_new_order_detial__list);
        ListView packages = (ListView) suppliers.getAdapter().getView(0, null, suppliers)
                .findViewById(R.id.orders_details_goods_listview);
        packages.getAdapter().getView(0, null, packages).performClick();
        return next(total, OrderDetailsActivity.class);
    }

    /** The after-sale label of a goods line of a supplier order's details, bound as the screen binds it. */
    static TextView afterSale(OrderDetailsActivity detail, int position) {
        ListView goods = (ListView) detail.findViewById(R.id.orders_details_listview);
        return (TextView) goods.getAdapter().getView(position, null, goods).findViewById(R.id.tv_goods_status_one);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The latest shown dialog of a type. */
    static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        assertTrue("no " + type.getSimpleName() + " shown", false);
        return null;
    }
}
