package com.telmevel.tsh.purchasemobile.tsh.message;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.NewOrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MessageHttp;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre against the backend stand-in. No view of the first commit starts it, so the
 * signed-in app opens it the way its code expects (MessageListActivity with a "messageType").
 */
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
    }

    @Test
    public void theNoticesListMarksThemReadAndANoticeOpensWithItsText() throws Exception {
        MainPageActivity main = app.mainPage();
        assertEquals(0, notice(main, "502").getIsRead());

        MessageListActivity list = app.open(MessageListActivity.class,
                new Intent(main, MessageListActivity.class).putExtra("messageType", 4));
        settle(40);
        ListView rows = (ListView) list.findViewById(R.id.lv_message_list);
        assertEquals(2, rows.getAdapter().getCount());
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("New payment password rules", ((TextView) newest.findViewById(R.id.item_message_info_title)).getText().toString());
        rows.performItemClick(newest, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull(open);
        InfoAndNoticeDetailActivity detail = app.open(InfoAndNoticeDetailActivity.class, open);
        settle(20);

        WebView page = (WebView) ((LinearLayout) detail.findViewById(R.id.rootview)).getChildAt(0);
        assertEquals("<p>Payment passwords now need six digits.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals(1, notice(detail, "502").getIsRead());
    }

    @Test
    public void aLogisticsMessageOpensItsOrder() throws Exception {
        MainPageActivity main = app.mainPage();
        MessageListActivity list = app.open(MessageListActivity.class,
                new Intent(main, MessageListActivity.class).putExtra("messageType", 1));
        settle(40);
        ListView rows = (ListView) list.findViewById(R.id.lv_message_list);
        assertEquals(1, rows.getAdapter().getCount());

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8001L, open.getLongExtra("orderid", -1));
    }

    /** The notice as the server answers the app's detail request now. */
    private static NotiAndInfoBean notice(Activity screen, String id) throws InterruptedException {
        final ReturnVo[] answer = new ReturnVo[1];
        new MessageHttp(screen).getNoticeDetail(id, new ReturnCallback("getNoticeById") {
            @Override
            public void onResponse(ReturnVo rv) {
                answer[0] = rv;
            }
        });
        for (int i = 0; i < 40 && answer[0] == null; i++) {
            settle(1);
        }
        assertNotNull("no answer to getNoticeById", answer[0]);
        return JSON.parseObject(answer[0].getData(), NotiAndInfoBean.class);
    }
}
