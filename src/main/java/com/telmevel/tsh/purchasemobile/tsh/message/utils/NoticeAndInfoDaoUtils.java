/*
 * Wraps greenDAO access to stored notices and news items, which share one table and are told apart
 * by the pubChanel code: 1 for notices and 2 for news. The single shared instance takes its
 * session and DAO from GreenDaoManager when it is built. The batch insert stamps each bean's
 * channel and read flag inside one transaction. The queries filter on one channel and sort by
 * publish date, newest first, with the max-date methods returning just the first row's date.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.utils;

import com.telmevel.tsh.purchasemobile.tsh.message.dao.DaoSession;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.GreenDaoManager;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.NotiAndInfoBeanDao;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NoticeAndInfoDaoUtils {
    /**
     * Built on the first getInstance call and reused after that.
     */
    private static NoticeAndInfoDaoUtils instance;
    private final DaoSession daoSession;
    private final NotiAndInfoBeanDao notiAndInfoBeanDao;
    /**
     * Double-checked locking, so concurrent first calls build only one instance.
     */
    public static NoticeAndInfoDaoUtils getInstance() {
        if (instance == null) {
            synchronized (NoticeAndInfoDaoUtils.class) {
                if (instance == null) {
                    instance = new NoticeAndInfoDaoUtils();
                }
            }
        }
        return instance;
    }
    public NoticeAndInfoDaoUtils() {

        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        this.notiAndInfoBeanDao = daoSession.getNotiAndInfoBeanDao();

    }

    /**
     * 插入一条记录，表里面要没有与这条记录主键值相同的记录，否则会插入失败
     * @param notiAndInfoBean
     */
    public void insertNoticeAndInfoBean(NotiAndInfoBean notiAndInfoBean){
        // Does not set pubChanel or isRead, so the channel-filtered queries only find the row if
        // the caller filled them.
        notiAndInfoBeanDao.insert(notiAndInfoBean);
    }

    /**
     * 事务批量插入公告和资讯实体类
     * @param notiAndInfoBeans
     * @param pushType
     * @return
     */
    public boolean insertMultNoticeAndInfoBean(final List<NotiAndInfoBean> notiAndInfoBeans, final int pushType) {
        boolean flag = false;
        try {
            // One transaction for the whole list: if any insert throws, none of the rows are kept
            // and the method returns false.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (NotiAndInfoBean notiAndInfoBean:notiAndInfoBeans) {
                        // Overwrites the caller's objects in place; e.g. pushType 2 turns every
                        // item in the list into a news item marked read.
                        notiAndInfoBean.setPubChanel(pushType);
                        notiAndInfoBean.setIsRead(1);
                        // Replaces any row with the same key, so items that are already stored are
                        // updated rather than failing the batch.
                        daoSession.insertOrReplace(notiAndInfoBean);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询某发布渠道的全部数据，且不支持分页
     * @return
     */
    public List<NotiAndInfoBean> queryAllLogTransBean(int pushType){
        // Accepts any channel value; an unknown one yields an empty list. Rows are sorted on the
        // textual publish date, newest first.
        QueryBuilder<NotiAndInfoBean> qb = notiAndInfoBeanDao.queryBuilder().where(NotiAndInfoBeanDao.Properties.PubChanel.eq(pushType)).orderDesc(NotiAndInfoBeanDao.Properties.PubDate);
        List<NotiAndInfoBean> notiAndInfoBeans = qb.list();
        return notiAndInfoBeans;
    }
    /**
     * 关闭数据库连接
     */
    public void closeConnection(){
        GreenDaoManager.getInstance().closeConnection();
    }

    /***
     * 查询资讯的最大时期
     * @return
     */
    public String queryMaxInfoDate() {
        // Stays empty when no news rows exist.
        String time = "";
        QueryBuilder<NotiAndInfoBean> qb = notiAndInfoBeanDao.queryBuilder();
        qb.where(NotiAndInfoBeanDao.Properties.PubChanel.eq(2));
        // The latest date is chosen by textual order of the stored strings.
        qb.orderDesc(NotiAndInfoBeanDao.Properties.PubDate);
        List<NotiAndInfoBean> list = qb.list();
        if (list.size()>0){
            // Returned raw as stored, whereas the logistics version formats its date through
            // TimeUtils.
            time = list.get(0).getPubDate();
        }
        return time;
    }

    /***
     * 查询公告的最大时期
     * @return
     */
    public String queryMaxNoticeDate() {
        String time = "";
        QueryBuilder<NotiAndInfoBean> qb = notiAndInfoBeanDao.queryBuilder();
        // Channel 1 selects notices, as stamped by the batch insert with pushType 1.
        qb.where(NotiAndInfoBeanDao.Properties.PubChanel.eq(1));
        qb.orderDesc(NotiAndInfoBeanDao.Properties.PubDate);
        List<NotiAndInfoBean> list = qb.list();
        if (list.size()>0){
            time = list.get(0).getPubDate();
        }
        return time;
    }

}
