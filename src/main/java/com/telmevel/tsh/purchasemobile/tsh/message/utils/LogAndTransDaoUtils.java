/*
 * Wraps greenDAO access to logistics and transaction messages, which share one table and are told
 * apart by messageType: -1 for logistics and -2 for transactions. The single shared instance takes
 * its session and DAO from GreenDaoManager when it is built. The batch insert stamps each bean's
 * type and read flag and writes them in one transaction. The query methods filter on one type and
 * sort by push date, newest first. The max-date methods reduce that sorted result to the first
 * row's date, formatted by TimeUtils.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.utils;

import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.DaoSession;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.GreenDaoManager;
import com.telmevel.tsh.purchasemobile.tsh.message.dao.LogiAndTransBeanDao;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LogAndTransDaoUtils {
    /**
     * Built on the first getInstance call and returned by every later call.
     */
    private static LogAndTransDaoUtils instance;
    private final DaoSession daoSession;
    private final LogiAndTransBeanDao  logiAndTransBeanDao;
    /**
     * Double-checked locking, so concurrent first calls build one instance and later calls skip
     * the lock.
     */
    public static LogAndTransDaoUtils getInstance() {
        if (instance == null) {
            synchronized (LogAndTransDaoUtils.class) {
                if (instance == null) {
                    instance = new LogAndTransDaoUtils();
                }
            }
        }
        return instance;
    }
    public LogAndTransDaoUtils() {

        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        // The DAO comes from the same session that the batch insert uses, so single inserts, batch
        // writes and queries all go through one session.
        this.logiAndTransBeanDao = daoSession.getLogiAndTransBeanDao();

    }

    /**
     * 插入一条记录，表里面要没有与这条记录主键值相同的记录，否则会插入失败
     * @param logiAndTransBean
     */
    public void insertLogTans(LogiAndTransBean logiAndTransBean){
            // Unlike the batch insert, this does not set messageType or isRead, so the caller must
            // fill them or the row will not match the -1/-2 queries.
            logiAndTransBeanDao.insert(logiAndTransBean);
    }

    /***
     * 查询物流消息的最大时期
     * @return
     */
    public String queryLogMaxData() {
        // Stays empty when no logistics rows exist.
        String time = "";
        QueryBuilder<LogiAndTransBean> qb = logiAndTransBeanDao.queryBuilder();
        qb.where(LogiAndTransBeanDao.Properties.MessageType.eq(-1));
        qb.orderDesc(LogiAndTransBeanDao.Properties.PushDate);
        // The whole sorted list is loaded, and only its first element, the latest push date, is
        // used.
        List<LogiAndTransBean> list = qb.list();
        if (list.size()>0){
            time = TimeUtils.getTime(list.get(0).getPushDate()) ;
        }
        return time;
    }
    /***
     * 查询交易消息的最大时期
     * @return
     */
    public String queryTransMaxData() {
        String time = "";
        QueryBuilder<LogiAndTransBean> qb = logiAndTransBeanDao.queryBuilder();
        // -2 selects transaction messages, matching what the batch insert stamps when called with
        // -2.
        qb.where(LogiAndTransBeanDao.Properties.MessageType.eq(-2));
        qb.orderDesc(LogiAndTransBeanDao.Properties.PushDate);
        List<LogiAndTransBean> list = qb.list();
        if (list.size()>0){
            time = TimeUtils.getTime(list.get(0).getPushDate());
        }
        return time;
    }

    /**
     * 事务批量插入物流和交易消息实体类
     * @param logiAndTransBeans
     * @param messageType
     * @return
     */
    public boolean insertMultLogTransBean(final List<LogiAndTransBean> logiAndTransBeans, final int messageType) {
        // Stays false if runInTx throws.
        boolean flag = false;
        try {
            // runInTx commits only if every insert succeeds; an exception in any insert rolls the
            // whole batch back and surfaces in the catch below.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (LogiAndTransBean logiAndTransBean:logiAndTransBeans) {
                        // Overwrites the caller's bean objects in place; e.g. a call with
                        // messageType -2 turns every bean in the list into a transaction message
                        // marked read.
                        logiAndTransBean.setMessageType(messageType);
                        logiAndTransBean.setIsRead(1);
                        // insertOrReplace overwrites a row with the same key, so a message
                        // received twice does not fail the batch.
                        daoSession.insertOrReplace(logiAndTransBean);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            flag = false;
            // The exception is only printed; the false return is the caller's only signal.
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询某类消息的全部数据，且不支持分页
     * @return
     */
    public List<LogiAndTransBean> queryAllLogTransBean(int messageType){
        // Any messageType other than -1 or -2 leaves this null, so callers get null rather than an
        // empty list.
        List<LogiAndTransBean> logiAndTransBeans=null;
        if (-1 == messageType) {
            // Newest push date first.
            QueryBuilder<LogiAndTransBean> qb = logiAndTransBeanDao.queryBuilder().where(LogiAndTransBeanDao.Properties.MessageType.eq(-1)).orderDesc(LogiAndTransBeanDao.Properties.PushDate);
            logiAndTransBeans = qb.list();
        }else if(-2 == messageType){
            QueryBuilder<LogiAndTransBean> qb = logiAndTransBeanDao.queryBuilder().where(LogiAndTransBeanDao.Properties.MessageType.eq(-2)).orderDesc(LogiAndTransBeanDao.Properties.PushDate);
            logiAndTransBeans = qb.list();
        }
        return logiAndTransBeans;
    }
    /**
     * 关闭数据库连接
     */
    public void closeConnection(){
        GreenDaoManager.getInstance().closeConnection();
    }

}
