package com.pelvivel.lw.module.home.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.ijkPlayer.player.IjkPlayer;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.home.HomeTestCase;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class VideoDetailActivityTest extends HomeTestCase {

    @Test
    public void detailContinuesTheRowListsRelatedAndAdsCollectsAndUpdatesTheRow() {
        // Set before openFeed so the screens read them. With "2", the assertions below expect the
        // ad at index 2 of detail.data.
        SharedPrefUtils.putValue("llsp_001_show", "true");
        SharedPrefUtils.putValue("llsp_002_show", "true");
        SharedPrefUtils.putValue("llsp_002_ad_pos", "2");
        openFeed();
        View row = list.getChildAt(0);
        HomeMedia media = firstMedia();
        row.findViewById(R.id.player_start_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IjkPlayer engine = VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer();
        assertTrue(engine.isPlaying());

        row.findViewById(R.id.watch_num).performClick();
        Intent intent = next(main);
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing home before building the detail mirrors a screen covering it, and the engine
        // must still be playing afterwards.
        home.pause();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The same engine plays on in the detail page.
        assertSame(engine, detail.mVideoPlayer.getMediaPlayer());
        assertTrue(engine.isPlaying());

        // Rows arrive asynchronously. More than three covers the row, one related video and the
        // ad.
        waitUntil(() -> detail.data != null && detail.data.size() > 3);
        List<Object> rows = detail.data;
        assertEquals(media.getId(), ((MediaBean) rows.get(0)).getId());
        assertTrue(rows.get(2) instanceof TTNativeAd);
        assertTrue(rows.get(1) instanceof MediaBean);

        RecyclerView related = detail.findViewById(R.id.video_detail_recycler);
        TextView collect = related.getChildAt(0).findViewById(R.id.video_collect);
        String before = media.getHasBeenCollected();
        collect.performClick();
        assertTrue(DataBaseManager.INSTANCE.isCollectionVideoInDB(media.getId()));
        // The shown count is the feed row's collected count plus one.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), collect.getText().toString());

        detail.findViewById(R.id.video_detail_return).performClick();
        assertTrue(detail.isFinishing());
        // Home is resumed and idled 100 ms so the changed count reaches its first row and view.
        home.resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        HomeMedia updated = firstMedia();
        assertEquals(media.getId(), updated.getId());
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), updated.getHasBeenCollected());
        assertEquals(String.valueOf(Integer.parseInt(before) + 1),
                ((TextView) list.getChildAt(0).findViewById(R.id.collect_num)).getText().toString());
    }
}
