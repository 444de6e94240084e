package com.pelvivel.lw.module.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.database.data.PraiseBean;
import com.pelvivel.lw.util.SharedPrefUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The local store as LwVideoApp opens it on start (DataBaseManager.INSTANCE.init).
 */
public class DataBaseManagerTest extends AppTestCase {
    /**
     * This is the shared singleton that the application initialised. Rows added by one test stay
     * unless the test deletes them.
     */
    private final DataBaseManager db = DataBaseManager.INSTANCE;

    /**
     * A null id lets the store assign one. The content is a small JSON carrying the video id.
     */
    private static CollectionBean collection(String user, String video) {
        return new CollectionBean(null, user, video, "{\"id\":\"" + video + "\"}");
    }

    @Test
    public void collectionsAreAddedFoundUpdatedAndDeleted() {
        // Four rows under two users, with v1 stored by both.
        db.add(collection("uuid-1", "v1"));
        db.add(collection("42", "v1"));
        db.add(collection("42", "v2"));
        db.add(collection("42", "v3"));
        assertTrue(db.isCollectionVideoInDB("v1"));
        assertFalse(db.isCollectionVideoInDB("v9"));
        // An empty id matches no row.
        assertFalse(db.isCollectionVideoInDB(""));
        List<CollectionBean> all = db.queryAll(CollectionBean.class);
        assertEquals(4, all.size());
        // queryAll returns rows in insertion order, which the index checks below rely on.
        assertEquals("uuid-1", all.get(0).getUserId());

        // Index 1 is the "42"/"v1" row. Only its content changes, so exactly one row matches.
        CollectionBean row = all.get(1);
        row.setContent("{\"id\":\"changed\"}");
        db.update(row);
        assertEquals(1, db.getQueryBuilder(CollectionBean.class)
                .where(com.pelvivel.lw.module.database.data.CollectionBeanDao.Properties.Content.eq("{\"id\":\"changed\"}"))
                .list().size());

        // deleting by a bean removes every row of its video, whoever stored it
        db.delete(collection("someone", "v1"));
        assertFalse(db.isCollectionVideoInDB("v1"));
        // Both v1 rows are gone, leaving 4 - 2 = 2.
        assertEquals(2, db.queryAll(CollectionBean.class).size());

        // Ids that were never stored, like v8, are ignored.
        db.deleteCollectionList(Arrays.asList("v2", "v8"));
        assertFalse(db.isCollectionVideoInDB("v2"));
        assertTrue(db.isCollectionVideoInDB("v3"));
        db.deleteAll(CollectionBean.class);
        assertTrue(db.queryAll(CollectionBean.class).isEmpty());
    }

    @Test
    public void praiseAndHistoryCountOnlyRowsWithAUser() {
        // A row with an empty user id is stored but not reported as present.
        db.add(new PraiseBean(null, "", "p1", "{}"));
        db.add(new PraiseBean(null, "uuid-1", "p2", "{}"));
        assertFalse(db.isPraiseInDB("p1"));
        assertTrue(db.isPraiseInDB("p2"));
        // The delete matches this row even though its content is null.
        db.delete(new PraiseBean(null, "uuid-1", "p2", null));
        assertFalse(db.isPraiseInDB("p2"));

        db.add(new HistoricalRecordBean(null, "", "h1", "{}"));
        db.add(new HistoricalRecordBean(null, "42", "h2", "{\"id\":\"h2\"}"));
        assertFalse(db.isHistoryRecordInDB("h1"));
        assertNull(db.getHistoryRecord("h1"));
        assertTrue(db.isHistoryRecordInDB("h2"));
        assertEquals("{\"id\":\"h2\"}", db.getHistoryRecord("h2").getContent());
        // A null user id still deletes the h2 row.
        db.delete(new HistoricalRecordBean(null, null, "h2", null));
        assertFalse(db.isHistoryRecordInDB("h2"));
        db.deleteAll(HistoricalRecordBean.class);
        assertTrue(db.queryAll(HistoricalRecordBean.class).isEmpty());
    }

    @Test
    public void creativeVideosAreFoundByFileAndDeletedByUuid() {
        db.add(new MyCreativeVideoEntity(null, "u-1", "42", "/sdcard/a.mp4", "/sdcard/a.jpg", "A", 0));
        db.add(new MyCreativeVideoEntity(null, "u-2", "42", "/sdcard/b.mp4", "/sdcard/b.jpg", "B", 1));
        assertTrue(db.isExistVideo("/sdcard/a.mp4"));
        assertFalse(db.isExistVideo("/sdcard/c.mp4"));
        // Deleting by uuid removes only that entity. An unknown uuid below leaves the count at 1.
        db.deleteVideoByUUID(Collections.singletonList("u-1"));
        assertFalse(db.isExistVideo("/sdcard/a.mp4"));
        List<MyCreativeVideoEntity> left = db.queryAll(MyCreativeVideoEntity.class);
        assertEquals(1, left.size());
        assertEquals("B", left.get(0).getTitle());
        assertEquals(1, left.get(0).getStatus());
        db.deleteVideoByUUID(Collections.singletonList("none"));
        assertEquals(1, db.queryAll(MyCreativeVideoEntity.class).size());
    }

    @Test
    public void reopeningKeepsRowsForAWeekThenClearsThem() {
        db.add(collection("42", "v1"));
        // init writes initDbTime when the app starts, so it lies within the last minute.
        long opened = (Long) SharedPrefUtils.getValue("initDbTime", 0L);
        assertTrue(System.currentTimeMillis() - opened < 60000);

        // Six days back is 518,400,000 ms, under a week, so init keeps the rows.
        SharedPrefUtils.putValue("initDbTime", System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
        db.init(LwVideoApp.getInstance());
        assertTrue(db.isCollectionVideoInDB("v1"));

        // A week plus one second is 604,801,000 ms back. init clears the rows and resets
        // initDbTime to now.
        SharedPrefUtils.putValue("initDbTime", System.currentTimeMillis() - 7L * 24 * 3600 * 1000 - 1000);
        db.init(LwVideoApp.getInstance());
        assertFalse(db.isCollectionVideoInDB("v1"));
        assertTrue(System.currentTimeMillis() - (Long) SharedPrefUtils.getValue("initDbTime", 0L) < 60000);
    }
}
