/*
 * Opens the message lists from the main page's message entry and checks them against the seeded
 * messages. Entry 0 lists logistics, 1 transactions, 2 information and 3 notices, and one test
 * also delivers a JPush message. list clicks an item in the alert that the message button shows
 * and opens the list screen from the queued intent. notice asks the backend directly through
 * MessageHttp, so a test can read a notice's read flag before and after the app opens it. One test
 * restarts the driver with extra seeded notices, and stop deletes the notices stored on the
 * device.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import static com.telmevel.tsh.purchasemobile.AppDriver.text;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.NewOrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MessageHttp;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.GreenDaoManager;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

/** The message lists from the home page's messages entry (its four messageTypes) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        GreenDaoManager.getInstance().getDaoSession().getNotiAndInfoBeanDao().deleteAll();   // the stored notices outlive a test
    }

    @Test
    public void theNoticesListMarksThemReadAndANoticeOpensWithItsText() throws Exception {
        MainPageActivity main = app.mainPage();
        // The read flag is 0 before any list is opened, which makes it the baseline for the check
        // at the end.
        assertEquals(0, notice(main, "502").getIsRead());

        MessageListActivity list = list(main, 3);
        // Entry 3 is the notices list, recognised by the text of its title bar.
        assertEquals("系统小助手", ((TopView) list.findViewById(R.id.message_list_topview)).getMidView().getText().toString());
        ListView rows = (ListView) list.findViewById(R.id.lv_message_list);
        // The two seeded notices are listed, newest first.
        assertEquals(2, rows.getAdapter().getCount());
        // The row is built with getView rather than taken from the list's children, so no layout
        // is needed.
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("New payment password rules", ((TextView) newest.findViewById(R.id.item_message_info_title)).getText().toString());
        // performItemClick calls the list's item click listener for position 0, which queues the
        // detail intent.
        rows.performItemClick(newest, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull(open);
        InfoAndNoticeDetailActivity detail = app.open(InfoAndNoticeDetailActivity.class, open);
        settle(20);

        // The detail screen puts its WebView first in rootview; the notice content is loaded as
        // data with a base URL, so the last such load is compared.
        WebView page = (WebView) ((LinearLayout) detail.findViewById(R.id.rootview)).getChildAt(0);
        assertEquals("<p>Payment passwords now need six digits.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // Once the detail screen has settled, the server answers with the notice marked read.
        assertEquals(1, notice(detail, "502").getIsRead());
    }

    @Test
    public void moreNewNoticesThanOnePageAreAllListed() throws Exception {
        // The driver from start is replaced by one whose seed holds 25 more notices.
        app.stop();
        // The seed callback edits the JSON the backend starts from, adding to its notices array
        // before the app starts.
        app = AppDriver.start(AppDriver.seed(seed -> {
            // i runs from 10 to 34, so ids run from 710 to 734 and every seconds field in pubDate
            // has two digits.
            for (int i = 10; i < 35; i++) {
                JSONObject notice = new JSONObject();
                notice.put("id", 700 + i);
                notice.put("noticeType", 1);
                notice.put("noticeTitle", "Delivery note " + i);
                notice.put("pubDate", "2024-03-01 10:00:" + i);
                notice.put("noticeContent", "<p>Note " + i + "</p>");
                notice.put("shopIds", new JSONArray());
                notice.put("readShops", new JSONArray());
                seed.getJSONArray("notices").add(notice);
            }
        }));

        ListView rows = (ListView) list(app.mainPage(), 3).findViewById(R.id.lv_message_list);
        assertEquals(27, rows.getAdapter().getCount());   // 25 new (a page holds 20) and the 2 seeded
    }

    @Test
    public void aLogisticsMessageOpensItsOrder() throws Exception {
        MainPageActivity main = app.mainPage();
        // Entry 0 is the logistics list, which holds one shipped order.
        MessageListActivity list = list(main, 0);
        ListView rows = (ListView) list.findViewById(R.id.lv_message_list);
        assertEquals(1, rows.getAdapter().getCount());
        View shipped = rows.getAdapter().getView(0, null, rows);
        assertEquals("订单已发货", text(shipped, R.id.item_message_logistics_status));
        assertEquals("SF1000001", text(shipped, R.id.item_message_logistics_waybill_id));

        rows.performItemClick(shipped, 0, 0);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The order id travels as a long extra; -1 would mean it is missing, so 4003 shows that
        // the message carried its order.
        assertEquals(4003L, open.getLongExtra("orderid", -1));
    }

    @Test
    public void aRefundShowsItsAmountAndAPushReachesTheMainPage() throws Exception {
        MainPageActivity main = app.mainPage();
        // Entry 1 lists transactions; its first row is the refund, with its order number and
        // amount shown as text.
        ListView rows = (ListView) list(main, 1).findViewById(R.id.lv_message_list);
        View refund = rows.getAdapter().getView(0, null, rows);
        assertEquals("退款完成", text(refund, R.id.item_message_transaction_refund_status));
        assertEquals("D5003", text(refund, R.id.item_message_transaction_orderid));
        assertEquals("48", text(refund, R.id.item_message_transaction_money));
        ListView information = (ListView) list(main, 2).findViewById(R.id.lv_message_list);
        assertEquals(1, information.getAdapter().getCount());

        KLog.init(true);   // the receiver only logs what arrives; the sign-in screen turned logging off
        // The push carries an order number as its extra JSON; settle(1) lets the receiver run
        // before the logs are scanned.
        JPushInterface.deliverMessage(main, "Order D5004 has been delivered", "{\"orderNo\":\"D5004\"}");
        settle(1);
        boolean logged = false;
        // Any log line containing the message passes, since ShadowLog keeps every log line of the
        // test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.msg.contains("message : Order D5004 has been delivered");
        }
        assertTrue(logged);
    }

    /** Opens the message list the home page offers at row which of its messages entry. */
    private MessageListActivity list(MainPageActivity main, int which) throws InterruptedException {
        // The message button opens an alert; clicking item which through its shadow queues the
        // intent for the list screen.
        main.findViewById(R.id.tv_message).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        MessageListActivity list = app.open(MessageListActivity.class, shadowOf(main).getNextStartedActivity());
        // 40 rounds let the list's replies arrive before its rows are counted.
        settle(40);
        return list;
    }


    /** The notice as the server answers the app's detail request now. */
    private static NotiAndInfoBean notice(Activity screen, String id) throws InterruptedException {
        // A one-slot array lets the anonymous callback hand its reply back to this method.
        final ReturnVo[] answer = new ReturnVo[1];
        new MessageHttp(screen).getNoticeDetail(id, new ReturnCallback("getNoticeById") {
            @Override
            public void onResponse(ReturnVo rv) {
                answer[0] = rv;
            }
        });
        // Waits at most 40 rounds for the callback and then fails with a message rather than
        // returning a null reply.
        for (int i = 0; i < 40 && answer[0] == null; i++) {
            settle(1);
        }
        assertNotNull("no answer to getNoticeById", answer[0]);
        // The reply's data string is parsed into the notice bean, whose isRead the tests compare.
        return JSON.parseObject(answer[0].getData(), NotiAndInfoBean.class);
    }
}
