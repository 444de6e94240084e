/*
 * Keeps one process-wide greenDAO session over the local video database and sends each call to the
 * right DAO. It picks the DAO from the argument's runtime type or class, covering collection,
 * history, praise and creative-video entities. init must run first: it opens the database through
 * LwOpenHelper, builds the session, and empties every table when a week or more has passed since
 * the wipe time saved in shared preferences. Both fields are shared by all methods, and a type not
 * named in a method's branches is silently ignored.
 */
package com.pelvivel.lw.module.database;

import android.app.Application;
import android.text.TextUtils;

import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.database.data.CollectionBeanDao;
import com.pelvivel.lw.module.database.data.DaoMaster;
import com.pelvivel.lw.module.database.data.DaoSession;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.database.data.HistoricalRecordBeanDao;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntityDao;
import com.pelvivel.lw.module.database.data.PraiseBean;
import com.pelvivel.lw.module.database.data.PraiseBeanDao;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Single shared instance. Every public method does nothing, or returns null or false, until init
 * has set the session.
 */
public enum DataBaseManager {

    INSTANCE;

    /**
     * Writable handle opened in init; releaseDatabase closes it and sets it to null before a
     * re-init.
     */
    private Database database;
    /**
     * Session built on database; all DAO access goes through it, so it must be set before any
     * query runs.
     */
    private DaoSession daoSession;

    private DataBaseManager() {
    }

    private DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Clears and drops the session before closing the database; both fields end null, so init can
     * open fresh ones.
     */
    private void releaseDatabase() {
        if (null != daoSession) {
            daoSession.clear();
            daoSession = null;
        }
        if (null != database || (null != database && database.isDbLockedByCurrentThread())) {
            LogUtils2.logDebug("DataBaseManager", "-----close database-----");
            database.close();
            database = null;
        }
    }

    /**
     * insertOrReplace overwrites any existing row with the same primary key instead of failing on
     * a duplicate; an object of any other type, or null, is ignored.
     */
    public void add(Object objects) {
        if (getDaoSession() == null) {
            return;
        }

        if (objects instanceof CollectionBean) {
            getDaoSession().getCollectionBeanDao().insertOrReplace((CollectionBean) objects);
        } else if (objects instanceof HistoricalRecordBean) {
            getDaoSession().getHistoricalRecordBeanDao().insertOrReplace((HistoricalRecordBean) objects);
        } else if (objects instanceof PraiseBean) {
            getDaoSession().getPraiseBeanDao().insertOrReplace((PraiseBean) objects);
        } else if (objects instanceof MyCreativeVideoEntity) {
            getDaoSession().getMyCreativeVideoEntityDao().insertOrReplace((MyCreativeVideoEntity) objects);
        }
    }

    /**
     * Deletes by video id, not by primary key: every stored row whose VideoId equals the
     * argument's is removed, so two collection rows for one video both go. MyCreativeVideoEntity
     * and other types are ignored.
     */
    public void delete(Object objects) {
        if (getDaoSession() == null) {
            return;
        }

        if (objects instanceof CollectionBean) {
            QueryBuilder<CollectionBean> queryBuilder = getDaoSession().getCollectionBeanDao().queryBuilder();
            if (queryBuilder == null) {
                return;
            }
            queryBuilder.where(CollectionBeanDao.Properties.VideoId.eq(((CollectionBean) objects).getVideoId()));
            // Matching rows are loaded first, then deleted one at a time.
            List list = queryBuilder.list();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object object = it.next();
                if (object instanceof CollectionBean) {
                    getDaoSession().getCollectionBeanDao().delete((CollectionBean) object);
                }
            }
        } else if (objects instanceof HistoricalRecordBean) {
            QueryBuilder<HistoricalRecordBean> queryBuilder = getDaoSession().getHistoricalRecordBeanDao().queryBuilder();
            if (queryBuilder == null) {
                return;
            }
            queryBuilder.where(HistoricalRecordBeanDao.Properties.VideoId.eq(((HistoricalRecordBean) objects).getVideoId()));
            List list = queryBuilder.list();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object object = it.next();
                if (object instanceof HistoricalRecordBean) {
                    getDaoSession().getHistoricalRecordBeanDao().delete((HistoricalRecordBean) object);
                }
            }
        } else if (objects instanceof PraiseBean) {
            QueryBuilder<PraiseBean> queryBuilder = getDaoSession().getPraiseBeanDao().queryBuilder();
            if (queryBuilder == null) {
                return;
            }
            queryBuilder.where(PraiseBeanDao.Properties.VideoId.eq(((PraiseBean) objects).getVideoId()));
            List list = queryBuilder.list();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object object = it.next();
                if (object instanceof PraiseBean) {
                    getDaoSession().getPraiseBeanDao().delete((PraiseBean) object);
                }
            }
        }
    }

    /**
     * Only the collection and history tables can be emptied here; any other class does nothing.
     */
    public <T> void deleteAll(Class<T> cls) {
        if (getDaoSession() == null) {
            return;
        }
        if (cls == CollectionBean.class) {
            getDaoSession().getCollectionBeanDao().deleteAll();
        } else if (cls == HistoricalRecordBean.class) {
            getDaoSession().getHistoricalRecordBeanDao().deleteAll();
        }
    }

    /**
     * Removes every collection row whose VideoId is in the list, e.g. [a, b] removes all rows for
     * videos a and b; ids with no row are simply skipped.
     */
    public void deleteCollectionList(List<String> list) {
        if (getDaoSession() == null) {
            return;
        }
        QueryBuilder<CollectionBean> queryBuilder = getDaoSession().getCollectionBeanDao().queryBuilder();
        if (queryBuilder == null) {
            return;
        }
        queryBuilder.where(CollectionBeanDao.Properties.VideoId.in(list));
        List listBean = queryBuilder.list();
        Iterator it = listBean.iterator();
        while (it.hasNext()) {
            Object object = it.next();
            if (object instanceof CollectionBean) {
                getDaoSession().getCollectionBeanDao().delete((CollectionBean) object);
            }
        }
    }

    /**
     * Finds creative videos by uuid and removes them in one transaction; an empty result skips the
     * delete.
     */
    public void deleteVideoByUUID(List<String> uuidList){
        if (getDaoSession() == null) {
            return;
        }
        List<MyCreativeVideoEntity> videos = getDaoSession()
                .getMyCreativeVideoEntityDao()
                .queryBuilder()
                .where(MyCreativeVideoEntityDao.Properties.Uuid.in(uuidList))
                .list();
        if (CommonUtils.isNotEmpty(videos)){
            getDaoSession().getMyCreativeVideoEntityDao().deleteInTx(videos);
        }
    }

    /**
     * Returns the first history row for the id that has a non-empty userId; rows with an empty
     * userId are skipped. Null therefore means a blank id, no session, or no such row.
     */
    public HistoricalRecordBean getHistoryRecord(String videoId) {
        if (getDaoSession() == null) {
            return null;
        }
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }

        QueryBuilder<HistoricalRecordBean> queryBuilder = getDaoSession().getHistoricalRecordBeanDao().queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(HistoricalRecordBeanDao.Properties.VideoId.eq(videoId));

        // These are static greenDAO flags, so setting them turns on SQL and value logging for
        // every later query in the process, not just this one.
        QueryBuilder.LOG_SQL = true; // 打印sql
        QueryBuilder.LOG_VALUES = true; // 打印values

        List<HistoricalRecordBean> list = queryBuilder.list();
        if (CollectionUtils.isNullOrEmpty(list)) {
            return null;
        }

        for (HistoricalRecordBean bb : list) {
            if (!TextUtils.isEmpty(bb.getUserId())) {
                return bb;
            }
        }
        return null;
    }

    /**
     * Gives callers an unbuilt builder for collection, history or praise; any other class,
     * MyCreativeVideoEntity included, yields null, so callers must check.
     */
    public <T> QueryBuilder<T> getQueryBuilder(Class<T> cls) {
        QueryBuilder queryBuilder = null;
        if (getDaoSession() == null) {
            return null;
        }
        if (cls == CollectionBean.class) {
            queryBuilder = getDaoSession().getCollectionBeanDao().queryBuilder();
        } else if (cls == HistoricalRecordBean.class) {
            queryBuilder = getDaoSession().getHistoricalRecordBeanDao().queryBuilder();
        } else if (cls == PraiseBean.class) {
            queryBuilder = getDaoSession().getPraiseBeanDao().queryBuilder();
        }
        return queryBuilder;
    }

    /**
     * A second init releases the current handle and session first, so the two fields never mix an
     * old and a new connection.
     */
    public void init(Application application) {
        if (null != database || null != daoSession) {
            releaseDatabase();
        }
        try {
            LogUtils2.logDebug("DataBaseManager", "-----init database-----");
            // getWritableDb may create or upgrade the file through LwOpenHelper's callbacks.
            database = new LwOpenHelper(application).getWritableDb();
            daoSession = new DaoMaster(database).newSession();
            // 初始化数据库的 逻辑
            long initDbTime = (long) SharedPrefUtils.getValue("initDbTime", 0l);
            // 当前天天 一周 内 清空一次
            long currentTime = System.currentTimeMillis();
            // One week in milliseconds: 7*24*60*60*1000 = 604,800,000, computed as a long because
            // of the l suffix.
            long a = 7 * 24 * 60 * 60 * 1000l;
            // With no stored time the default 0 makes the gap the whole epoch time, so the first
            // launch always wipes. Afterwards, e.g. stored 1,000,000 and now 605,800,000 gives
            // exactly one week and wipes again.
            if (currentTime - initDbTime >= a) {
                LogUtils2.logInfo("DataBaseManager", "-------time is long del old data------------");
                // Dropping and recreating empties every table in the schema, losing collections,
                // history, praises and creative videos alike.
                DaoMaster.dropAllTables(database, true);
                DaoMaster.createAllTables(database, true);
                // 刷新 更新下时间
                SharedPrefUtils.putValue("initDbTime", System.currentTimeMillis());
            }
        } catch (Exception e) {
            // A failure is only printed. If it happens before the session is built, the session
            // stays null and the other methods return early; a failure during the wipe leaves the
            // session set.
            e.printStackTrace();
        }
    }

    /************************************* 对外提供的接口 *******************************************/
    public boolean isCollectionVideoInDB(String videoId) {
        if (getDaoSession() == null) {
            return false;
        }
        if (TextUtils.isEmpty(videoId)) {
            return false;
        }
        QueryBuilder<CollectionBean> queryBuilder = getDaoSession().getCollectionBeanDao().queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        queryBuilder.where(CollectionBeanDao.Properties.VideoId.eq(videoId));

        QueryBuilder.LOG_SQL = true; // 打印sql
        QueryBuilder.LOG_VALUES = true; // 打印values

        // A non-empty result means at least one collection row exists for the id.
        return null != queryBuilder.list() && queryBuilder.list().size() > 0;
    }

    /**
     * Matches on LocalUrl; unique() returns null when no row matches and throws greenDAO's
     * DaoException when more than one does.
     */
    public boolean isExistVideo(String url){
        if (getDaoSession() == null) {
            return false;
        }
        MyCreativeVideoEntity entity = getDaoSession()
                .getMyCreativeVideoEntityDao()
                .queryBuilder()
                .where(MyCreativeVideoEntityDao.Properties.LocalUrl.eq(url))
                .unique();
        return entity!=null;
    }

    /**
     * Same filter as getHistoryRecord: true only if a matching row has a non-empty userId.
     */
    public boolean isHistoryRecordInDB(String videoId) {
        if (getDaoSession() == null) {
            return false;
        }
        if (TextUtils.isEmpty(videoId)) {
            return false;
        }

        QueryBuilder<HistoricalRecordBean> queryBuilder = getDaoSession().getHistoricalRecordBeanDao().queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        queryBuilder.where(HistoricalRecordBeanDao.Properties.VideoId.eq(videoId));

        QueryBuilder.LOG_SQL = true; // 打印sql
        QueryBuilder.LOG_VALUES = true; // 打印values

        List<HistoricalRecordBean> list = queryBuilder.list();
        if (CollectionUtils.isNullOrEmpty(list)) {
            return false;
        }

        for (HistoricalRecordBean bb : list) {
            if (!TextUtils.isEmpty(bb.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A praise counts only when one of the rows for the id carries a non-empty userId.
     */
    public boolean isPraiseInDB(String videoId) {
        if (getDaoSession() == null) {
            return false;
        }
        if (TextUtils.isEmpty(videoId)) {
            return false;
        }
        QueryBuilder<PraiseBean> queryBuilder = getDaoSession().getPraiseBeanDao().queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        queryBuilder.where(PraiseBeanDao.Properties.VideoId.eq(videoId));

        QueryBuilder.LOG_SQL = true; // 打印sql
        QueryBuilder.LOG_VALUES = true; // 打印values

        List<PraiseBean> list = queryBuilder.list();
        if (CollectionUtils.isNullOrEmpty(list)) {
            return false;
        }

        for (PraiseBean bb : list) {
            if (!TextUtils.isEmpty(bb.getUserId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Loads every row of the given entity sorted by UserId descending; returns null, not an empty
     * list, for an unhandled class or when there is no session.
     */
    public <T> List<T> queryAll(Class<T> cls) {
        if (getDaoSession() == null) {
            return null;
        }
        Query query = null;
        if (cls == CollectionBean.class) {
            query = getDaoSession().getCollectionBeanDao()
                    .queryBuilder()
                    .orderDesc(CollectionBeanDao.Properties.UserId) // 添加降序排序。
                    .build();
        } else if (cls == HistoricalRecordBean.class) {
            query = getDaoSession().getHistoricalRecordBeanDao()
                    .queryBuilder()
                    .orderDesc(HistoricalRecordBeanDao.Properties.UserId) // 添加降序排序。
                    .build();
        } else if (cls == PraiseBean.class) {
            query = getDaoSession().getPraiseBeanDao()
                    .queryBuilder()
                    .orderDesc(PraiseBeanDao.Properties.UserId) // 添加降序排序。
                    .build();
        } else if (cls == MyCreativeVideoEntity.class) {
            query = getDaoSession().getMyCreativeVideoEntityDao()
                    .queryBuilder()
                    .orderDesc(MyCreativeVideoEntityDao.Properties.UserId) // 添加降序排序。
                    .build();
        }
        if (query != null) {
            return query.list();
        }

        return null;
    }

    /**
     * update writes by primary key, so the entity must already carry one; MyCreativeVideoEntity
     * and other types are ignored.
     */
    public void update(Object objects) {
        if (getDaoSession() == null) {
            return;
        }

        if (objects instanceof CollectionBean) {
            getDaoSession().getCollectionBeanDao().update((CollectionBean) objects);
        } else if (objects instanceof HistoricalRecordBean) {
            getDaoSession().getHistoricalRecordBeanDao().update((HistoricalRecordBean) objects);
        } else if (objects instanceof PraiseBean) {
            getDaoSession().getPraiseBeanDao().update((PraiseBean) objects);
        }
    }

}
