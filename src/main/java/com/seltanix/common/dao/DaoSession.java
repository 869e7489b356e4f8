/*
 * Builds the one CollectGoodsDao for a database and registers it for CollectGoods, so
 * session-level operations on that entity reach this DAO. Its config is cloned from the shared
 * map, so the identity scope belongs to this session alone, and clear empties that cache.
 */
package com.seltanix.common.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final CollectGoodsDao collectGoodsDao;

    private final DaoConfig collectGoodsDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must have an entry for CollectGoodsDao.class; otherwise get returns null
        // and clone throws NullPointerException.
        collectGoodsDaoConfig = daoConfigMap.get(CollectGoodsDao.class).clone();
        collectGoodsDaoConfig.initIdentityScope(type);

        collectGoodsDao = new CollectGoodsDao(collectGoodsDaoConfig, this);

        // Registration ties the entity class to this DAO, so the session's generic methods can
        // find it by the entity's class.
        registerDao(CollectGoods.class, collectGoodsDao);
    }

    public void clear() {
        collectGoodsDaoConfig.clearIdentityScope();
    }

    public CollectGoodsDao getCollectGoodsDao() {
        return collectGoodsDao;
    }

}
