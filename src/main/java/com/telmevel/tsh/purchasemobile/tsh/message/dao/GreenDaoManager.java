package com.telmevel.tsh.purchasemobile.tsh.message.dao;

import android.content.Context;

import com.telmevel.common.base.BaseApplication;

/**
 * Opens the local message database (notices, information, logistics and transaction messages)
 * once for the whole app, on the application context, and hands out its session. After
 * closeConnection the next getDaoSession opens it again.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "tsh_message.db";

    private static volatile GreenDaoManager instance;

    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Context context = BaseApplication.getInstance();
            if (context == null) {
                throw new IllegalStateException("the application has not been created yet");
            }
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /** Closes the database and forgets the session and its cached entities. */
    public synchronized void closeConnection() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        daoMaster = null;
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
