/*
 * Drives the home page's scan-to-buy entry through the dialog where a bar code is typed, using the
 * shared AppDriver to start the app, open screens and wait. A blank code must only raise a toast
 * and start nothing. A real code must start SearchBuyGoodsNowActivity; the test opens that screen
 * from the captured intent and expects one matching product in its list. A second test drags up on
 * the result screen's scroll view to ask for the next page, then checks that the first page's row
 * is kept.
 */
package com.telmevel.tsh.purchasemobile.tsh.zxing.activity;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scan to buy from the home page, the bar code typed in (no camera): the goods carrying it are listed. */
@RunWith(RobolectricTestRunner.class)
public class ScanToBuyTest {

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
    public void aTypedBarCodeListsItsGoods() throws Exception {
        MainPageActivity main = app.mainPage();
        // A code of only a space counts as no code: a toast asks for one and no activity is
        // started.
        typeCode(main, " ");
        assertEquals("请输入商品条码", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        typeCode(main, "6901234510048");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        // getNextStartedActivity only records the intent, so the test hands it to app.open to
        // bring up the result screen itself.
        SearchBuyGoodsNowActivity found = app.open(SearchBuyGoodsNowActivity.class, next);
        // Waits longer than after typing (20 rounds against 2), giving the goods search room to
        // finish before the list is read.
        settle(20);
        ListView list = (ListView) found.findViewById(R.id.reasch_goods_list);
        assertEquals(1, list.getCount());
        // Row 0 is built through the adapter, so its views can be read without depending on the
        // ListView having laid out children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cola 330ml x 24", ((TextView) row.findViewById(R.id.goods_title)).getText().toString());
        assertEquals("48.00", ((TextView) row.findViewById(R.id.goods_price)).getText().toString());
    }

    @Test
    public void pullingUpForTheNextPageKeepsTheGoodsListed() throws Exception {
        // Opens the result screen directly, with the bar code in the goodsCode extra, skipping the
        // home page dialog.
        SearchBuyGoodsNowActivity found = app.open(SearchBuyGoodsNowActivity.class,
                new Intent(app.mainPage(), SearchBuyGoodsNowActivity.class).putExtra("goodsCode", "6901234510048"));
        settle(20);
        View pull = found.findViewById(R.id.scrollview_reasch_goods_activity);
        // Measured and laid out at 1080 by 1920 before any touch, so that the touch points below
        // fall inside the view.
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 1500, moves up in 50-pixel steps from 1450 to 300 (24 moves)
        // and lifts at 300: a 1200-pixel upward drag.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1450; y >= 300; y -= 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 300, 0));
        settle(20);
        assertEquals(1, ((ListView) found.findViewById(R.id.reasch_goods_list)).getCount());   // page 2 is empty, page 1 stays
    }

    /**
     * Opens the scan dialog from the home page, finds the first EditText anywhere in its view
     * tree, types the code and presses the positive button. The two settle rounds let the click's
     * result land before the caller checks it.
     */
    private static void typeCode(MainPageActivity main, String code) throws InterruptedException {
        main.findViewById(R.id.tv_scan_buy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(2);
    }

    /**
     * Depth-first search for the first EditText under v, visiting children in order; returns null
     * when there is none. The loop condition also tests for ViewGroup, so a plain view ends the
     * search at once.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
