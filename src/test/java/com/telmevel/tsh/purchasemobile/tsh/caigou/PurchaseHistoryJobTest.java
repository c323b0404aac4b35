/*
 * Drives quick purchase from the main page through the app driver. It checks the history list, its
 * out-of-stock marker and the toast for submitting with nothing chosen. It then removes one goods
 * line in each of three ways and reopens the screen to see that only the untouched line is left. A
 * fresh driver is started and stopped around each test. The helpers open the screen, bind a row,
 * and fake a leftward finger drag on a row.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.SwipeMenuLayout;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Quick purchase (purchase history) from the main page: the goods the shop ordered, by supplier, taken off
 * the history by a row's delete button, by swiping a row, and in edit mode. (Buying again: CouponJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryJobTest {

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
    public void goodsTakenOffTheHistoryStayOff() throws Exception {
        MainPageActivity main = app.mainPage();
        CaiGouActivity history = open(main);
        View page = AppDriver.fragment(history, LiShiCaiGouFragment.class).getView();
        ListView lines = (ListView) page.findViewById(R.id.shoppintcart_parent_listview);
        // Sunrise Foods: biscuits, cola; River Dairy: milk, orange juice (out of stock)
        assertEquals(6, lines.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(lines, 5).findViewById(R.id.tv_shixiao).getVisibility());

        // Submitting with no line checked gives a toast.
        page.findViewById(R.id.btn_shoppingcart_submit).performClick();
        assertEquals("请选择商品", latestToast());

        // Row 4 is the milk: its delete button and the dialog's OK drop that line, leaving five.
        row(lines, 4).findViewById(R.id.delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        settle(30);
        assertEquals(5, lines.getAdapter().getCount());

        // The rows are now the Sunrise header, biscuits, cola, the River Dairy header and orange
        // juice. The swipe opens cola's menu, whose first item removes it and leaves four. The
        // list's children start at position 0, so child 2 is row 2.
        swipeOpen(lines, 2);
        ((SwipeMenuLayout) lines.getChildAt(2)).getMenuView().getChildAt(0).performClick();
        settle(30);
        assertEquals(4, lines.getAdapter().getCount());

        ((TopView) history.findViewById(R.id.top_view)).getRightView().performClick();
        // The top bar's right button switches to edit mode, where row 1 (the biscuits) is checked
        // and then deleted with the bulk button after its dialog.
        row(lines, 1).findViewById(R.id.cb_cart_child_item).performClick();
        page.findViewById(R.id.btn_shoppingcart_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        settle(30);

        ListView left = (ListView) AppDriver.fragment(open(main), LiShiCaiGouFragment.class).getView()
                .findViewById(R.id.shoppintcart_parent_listview);
        // Only River Dairy's header and the orange juice remain, since the emptied Sunrise Foods
        // group loses its header too.
        assertEquals(2, left.getAdapter().getCount());
        assertEquals("Orange juice 1L", ((TextView) row(left, 1).findViewById(R.id.tv_cart_child_item_goodName)).getText().toString());
    }

    private CaiGouActivity open(MainPageActivity main) throws Exception {
        main.findViewById(R.id.ll_yjbh).performClick();
        CaiGouActivity history = app.open(CaiGouActivity.class, shadowOf(main).getNextStartedActivity());
        settle(30);
        return history;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Drags the row at position to the left, as a finger does, until its menu has opened. */
    private static void swipeOpen(ListView list, int position) {
        // Measuring 1080 wide with unbounded height and laying out gives the rows real positions,
        // so the row's top is known and the touches land on it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        float y = list.getChildAt(position).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // The press starts at x 900, five pixels below the row's top. Twelve moves go left in
        // steps of 50 from 850 to 300, then the finger lifts at 300, a 600-pixel drag in all.
        // Every event shares one timestamp.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        for (int x = 850; x >= 300; x -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, y, 0));
        // Runs the main-looper tasks due within one second so the menu can finish opening.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
