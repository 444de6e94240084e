package com.pelvivel.lw.module.database.data;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionBeanDaoConfig;
    private final DaoConfig historicalRecordBeanDaoConfig;
    private final DaoConfig myCreativeVideoEntityDaoConfig;
    private final DaoConfig praiseBeanDaoConfig;

    private final CollectionBeanDao collectionBeanDao;
    private final HistoricalRecordBeanDao historicalRecordBeanDao;
    private final MyCreativeVideoEntityDao myCreativeVideoEntityDao;
    private final PraiseBeanDao praiseBeanDao;

    /**
     * Each config is cloned from the shared map so this session gets its own identity scope. The
     * map must hold an entry for all four DAO classes, or get returns null and clone throws
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        collectionBeanDaoConfig = daoConfigMap.get(CollectionBeanDao.class).clone();
        collectionBeanDaoConfig.initIdentityScope(type);

        historicalRecordBeanDaoConfig = daoConfigMap.get(HistoricalRecordBeanDao.class).clone();
        historicalRecordBeanDaoConfig.initIdentityScope(type);

        myCreativeVideoEntityDaoConfig = daoConfigMap.get(MyCreativeVideoEntityDao.class).clone();
        myCreativeVideoEntityDaoConfig.initIdentityScope(type);

        praiseBeanDaoConfig = daoConfigMap.get(PraiseBeanDao.class).clone();
        praiseBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO takes
        // its config at construction.
        collectionBeanDao = new CollectionBeanDao(collectionBeanDaoConfig, this);
        historicalRecordBeanDao = new HistoricalRecordBeanDao(historicalRecordBeanDaoConfig, this);
        myCreativeVideoEntityDao = new MyCreativeVideoEntityDao(myCreativeVideoEntityDaoConfig, this);
        praiseBeanDao = new PraiseBeanDao(praiseBeanDaoConfig, this);

        // The key is the entity class, not the DAO class, so session-level calls that take an
        // entity find its DAO here.
        registerDao(CollectionBean.class, collectionBeanDao);
        registerDao(HistoricalRecordBean.class, historicalRecordBeanDao);
        registerDao(MyCreativeVideoEntity.class, myCreativeVideoEntityDao);
        registerDao(PraiseBean.class, praiseBeanDao);
    }
    
    /**
     * Empties only the identity scopes (the cached entities); database rows stay. Later loads
     * build fresh instances instead of returning earlier ones.
     */
    public void clear() {
        collectionBeanDaoConfig.clearIdentityScope();
        historicalRecordBeanDaoConfig.clearIdentityScope();
        myCreativeVideoEntityDaoConfig.clearIdentityScope();
        praiseBeanDaoConfig.clearIdentityScope();
    }

    public CollectionBeanDao getCollectionBeanDao() {
        return collectionBeanDao;
    }

    public HistoricalRecordBeanDao getHistoricalRecordBeanDao() {
        return historicalRecordBeanDao;
    }

    public MyCreativeVideoEntityDao getMyCreativeVideoEntityDao() {
        return myCreativeVideoEntityDao;
    }

    public PraiseBeanDao getPraiseBeanDao() {
        return praiseBeanDao;
    }

}
