/*
 * Holds one DAO per entity table for a database session, each with its own copy of the DAO
 * settings and an identity scope of the requested type. The constructor clones each DAO's config
 * from the map, so the identity caches belong to this session alone. It then registers each DAO
 * under its entity class. clear empties those caches.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.dao;

import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig logiAndTransBeanDaoConfig;
    private final DaoConfig notiAndInfoBeanDaoConfig;

    private final LogiAndTransBeanDao logiAndTransBeanDao;
    private final NotiAndInfoBeanDao notiAndInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for both DAO classes. A missing entry makes get return null,
        // and the clone call then throws.
        logiAndTransBeanDaoConfig = daoConfigMap.get(LogiAndTransBeanDao.class).clone();
        logiAndTransBeanDaoConfig.initIdentityScope(type);

        notiAndInfoBeanDaoConfig = daoConfigMap.get(NotiAndInfoBeanDao.class).clone();
        notiAndInfoBeanDaoConfig.initIdentityScope(type);

        logiAndTransBeanDao = new LogiAndTransBeanDao(logiAndTransBeanDaoConfig, this);
        notiAndInfoBeanDao = new NotiAndInfoBeanDao(notiAndInfoBeanDaoConfig, this);

        registerDao(LogiAndTransBean.class, logiAndTransBeanDao);
        registerDao(NotiAndInfoBean.class, notiAndInfoBeanDao);
    }
    
    /**
     * Empties the cached entities of both identity scopes; rows in the database are untouched.
     */
    public void clear() {
        logiAndTransBeanDaoConfig.clearIdentityScope();
        notiAndInfoBeanDaoConfig.clearIdentityScope();
    }

    public LogiAndTransBeanDao getLogiAndTransBeanDao() {
        return logiAndTransBeanDao;
    }

    public NotiAndInfoBeanDao getNotiAndInfoBeanDao() {
        return notiAndInfoBeanDao;
    }

}
