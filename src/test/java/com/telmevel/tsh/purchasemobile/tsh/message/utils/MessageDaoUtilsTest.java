/*
 * Checks the two greenDAO-backed message utilities through their public calls. Each test inserts
 * batches, reads them back by the number the insert was given, and then checks the newest-date
 * queries. Notices and information are told apart by channel (1 and 2 here), and logistics and
 * transactions by a negative message type (-1 and -2). In both cases that number comes from the
 * insert call, not from the beans. The shared manager's connection is closed around every test,
 * and each test begins with nothing stored.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.GreenDaoManager;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The message list keeps what the server sent in the local greenDAO database: a batch is stored
 * under its channel / message type and marked read, each kind is read back on its own, newest
 * first, and the newest stored date is what the next fetch starts from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageDaoUtilsTest {

    /**
     * GreenDaoManager is reached through getInstance, so its connection can outlive a single test;
     * closing it before and after keeps a test from reusing one that another test opened.
     */
    @Before
    @After
    public void closeDatabase() {
        GreenDaoManager.getInstance().closeConnection();
    }

    @Test
    public void noticesAndInformationAreKeptPerChannelNewestFirst() {
        NoticeAndInfoDaoUtils utils = new NoticeAndInfoDaoUtils();
        // With nothing stored there is no newest notice date, and the utility answers an empty
        // string rather than null.
        assertEquals("", utils.queryMaxNoticeDate());

        // The two notices go in older first, so the newest-first order read back below comes from
        // the query and not from insertion order.
        List<NotiAndInfoBean> notices = Arrays.asList(
                new NotiAndInfoBean(2, "older notice", "2019-03-01 10:00:00", "<p>a</p>", null, 11, 0, 0),
                new NotiAndInfoBean(2, "newer notice", "2019-03-02 09:00:00", "<p>b</p>", "http://127.0.0.1/n.png", 12, 0, 0));
        assertTrue(utils.insertMultNoticeAndInfoBean(notices, 1));
        assertTrue(utils.insertMultNoticeAndInfoBean(Collections.singletonList(
                new NotiAndInfoBean(1, "information", "2019-04-01 08:00:00", "c", null, 21, 0, 0)), 2));

        // Reads by channel: 1 holds the two notices, 2 holds the single information item and 3
        // holds nothing.
        List<NotiAndInfoBean> stored = utils.queryAllLogTransBean(1);
        assertEquals(2, stored.size());
        NotiAndInfoBean newest = stored.get(0);
        assertEquals("newer notice", newest.getNoticeTitle());
        assertEquals(12, newest.getId());
        assertEquals("<p>b</p>", newest.getNoticeContent());
        assertEquals("http://127.0.0.1/n.png", newest.getPictures());
        // The stored channel is the 1 that was passed to the insert.
        assertEquals(1, newest.getPubChanel());
        // The beans were built with zeros in their trailing fields, yet they come back with isRead
        // 1, so storing a batch marks it read.
        assertEquals(1, newest.getIsRead());
        assertEquals("older notice", stored.get(1).getNoticeTitle());
        assertEquals(1, utils.queryAllLogTransBean(2).size());
        // An unused channel gives an empty list, not null.
        assertTrue(utils.queryAllLogTransBean(3).isEmpty());

        // Each maximum is taken within its own channel, so the information item's later date does
        // not reach the notice maximum.
        assertEquals("2019-03-02 09:00:00", utils.queryMaxNoticeDate());
        assertEquals("2019-04-01 08:00:00", utils.queryMaxInfoDate());
    }

    @Test
    public void logisticsAndTransactionMessagesAreKeptPerTypeNewestFirst() {
        LogAndTransDaoUtils utils = new LogAndTransDaoUtils();
        assertEquals("", utils.queryLogMaxData());

        // message() copies pushDate into createDate, so the order and maxima below follow these
        // values: 3000 for signed beats 1000 for shipped.
        LogiAndTransBean shipped = message(1, "shipped", 4, 1000L, "{\"orderNo\":\"A1\",\"logisticNo\":\"W1\"}");
        LogiAndTransBean signed = message(2, "signed", 5, 3000L, "{\"orderNo\":\"A1\",\"logisticNo\":\"W1\"}");
        LogiAndTransBean paid = message(3, "paid", 1, 2000L, "{\"orderNo\":\"B7\"}");
        // -1 holds logistics and -2 holds transactions; message() never sets a type, so this call
        // stamps it on each bean.
        assertTrue(utils.insertMultLogTransBean(Arrays.asList(shipped, signed), -1));
        assertTrue(utils.insertMultLogTransBean(Collections.singletonList(paid), -2));

        List<LogiAndTransBean> logistics = utils.queryAllLogTransBean(-1);
        assertEquals(2, logistics.size());
        LogiAndTransBean newest = logistics.get(0);
        assertEquals("signed", newest.getTitle());
        assertEquals(5, newest.getPushType());
        assertEquals(Long.valueOf(3000L), newest.getPushDate());
        assertEquals("{\"orderNo\":\"A1\",\"logisticNo\":\"W1\"}", newest.getExtras());
        // The type read back is the one the insert stamped.
        assertEquals(-1, newest.getMessageType());
        assertEquals(1, newest.getIsRead());
        assertEquals("shipped", logistics.get(1).getTitle());

        List<LogiAndTransBean> transactions = utils.queryAllLogTransBean(-2);
        assertEquals(1, transactions.size());
        assertEquals("paid", transactions.get(0).getTitle());
        // Unlike the notice utility, this one gives null rather than an empty list for a type it
        // does not file under.
        assertNull(utils.queryAllLogTransBean(0));

        // The maximum is the newest pushDate of the type, turned into text by TimeUtils.getTime,
        // so the expected value is built the same way. That gives 3000 for logistics, and 2000 for
        // transactions even though 3000 is newer overall.
        assertEquals(TimeUtils.getTime(Long.valueOf(3000L)), utils.queryLogMaxData());
        assertEquals(TimeUtils.getTime(Long.valueOf(2000L)), utils.queryTransMaxData());
    }

    /**
     * Fills only the fields the assertions read back and leaves messageType and isRead for the
     * insert to set.
     */
    private static LogiAndTransBean message(int id, String title, int pushType, long pushDate, String extras) {
        LogiAndTransBean bean = new LogiAndTransBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setPushType(pushType);
        bean.setPushDate(pushDate);
        bean.setCreateDate(pushDate);
        bean.setExtras(extras);
        bean.setShopName("shop");
        return bean;
    }
}
