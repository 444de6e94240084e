package com.pelvivel.lw.module.home.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.module.database.DataBaseManager;
import org.robolectric.RuntimeEnvironment;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.home.HomeTestCase;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

import stubs.server.LocalServer;

public class VideoRecyclerViewAdapterTest extends HomeTestCase {

    @Before
    public void openFeedWithOneAd() {
        SharedPrefUtils.putValue("llsp_homepage_feeds_ad_position", "3");
        SharedPrefUtils.putValue("video_below_id", "945000006");
        openFeed();
    }

    @Test
    public void rowPlaysPausesFullscreenMutesShowsAdsAndReportsTheEnd() throws Exception {
        View row = list.getChildAt(0);
        HomeMedia media = firstMedia();
        int finishes = LocalServer.getPlayFinishes().size();
        row.findViewById(R.id.player_start_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseIjkVideoView player = VideoViewManager.instance().getCurrentVideoPlayer();
        assertTrue(player.isPlaying());
        assertEquals(row.findViewById(R.id.video_player), player);
        waitUntil(() -> LocalServer.getRequestLog().contains("GET /media/addHistory"));

        row.findViewById(R.id.player_iv_play).performClick();
        assertFalse(player.isPlaying());
        assertTrue(NiuDataAPI.getEvents().toString().contains("play_2"));
        row.findViewById(R.id.player_iv_play).performClick();
        assertTrue(player.isPlaying());

        row.findViewById(R.id.player_fullscreen).performClick();
        assertTrue(player.isFullScreen());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(player.isFullScreen());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        View volume = main.findViewById(R.id.volume_btn);
        volume.performClick();
        assertFalse(volume.isSelected());
        assertEquals(true, SharedPrefUtils.getValue("isVolume", false));
        volume.performClick();
        assertTrue(volume.isSelected());

        // The banner under the video comes after ten progress ticks at half the video.
        View banner = row.findViewById(R.id.video_item_ad_content);
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The end: the play-finish report and the end-of-video ad, skipped by its countdown.
        while (player.getCurrentPlayState() != BaseIjkVideoView.STATE_PLAYBACK_COMPLETED) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        waitUntil(() -> LocalServer.getPlayFinishes().size() == finishes + 1);
        assertEquals(media.getId(), LocalServer.getPlayFinishes().get(finishes).get("videoId").getAsString());
        View skip = row.findViewById(R.id.player_ad_time);
        assertTrue(skip.isShown());
        skip.performClick();
        assertEquals(null, row.findViewById(R.id.player_ad_time));
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void rowActionsReachTheRowTheDatabaseAndTheServer() {
        View row = list.getChildAt(0);
        List<Object> data = ((VideoRecyclerViewAdapter) list.getAdapter()).getData();
        HomeMedia media = (HomeMedia) data.get(0);
        String id = media.getId();
        int praises = LocalServer.getPraiseCount(id);
        int shown = Integer.parseInt(((TextView) row.findViewById(R.id.praise_num)).getText().toString());
        row.findViewById(R.id.praise_layout).performClick();
        assertEquals(String.valueOf(shown + 1), ((TextView) row.findViewById(R.id.praise_num)).getText().toString());
        assertTrue(DataBaseManager.INSTANCE.isPraiseInDB(id));
        waitUntil(() -> LocalServer.getPraiseCount(id) == praises + 1);

        // Logged out, a collect stays on the device.
        int collects = LocalServer.getCollectCount(id);
        String count = media.getHasBeenCollected();
        row.findViewById(R.id.collect_layout).performClick();
        assertEquals(String.valueOf(Integer.parseInt(count) + 1), ((TextView) row.findViewById(R.id.collect_num)).getText().toString());
        assertTrue(DataBaseManager.INSTANCE.isCollectionVideoInDB(id));
        assertEquals(collects, LocalServer.getCollectCount(id));
        row.findViewById(R.id.collect_layout).performClick();
        assertFalse(DataBaseManager.INSTANCE.isCollectionVideoInDB(id));
        // An abbreviated count stays as shown, and the collect is kept all the same.
        media.setHasBeenCollected("1.2万");
        row.findViewById(R.id.collect_layout).performClick();
        assertTrue(DataBaseManager.INSTANCE.isCollectionVideoInDB(id));
        row.findViewById(R.id.collect_layout).performClick();
        assertFalse(DataBaseManager.INSTANCE.isCollectionVideoInDB(id));
        // Logged in, it reaches the server too.
        login("13800138011");
        row.findViewById(R.id.collect_layout).performClick();
        waitUntil(() -> LocalServer.getCollectCount(id) == collects + 1);

        // Share popup: the four targets, and copy link puts the share URL on the clipboard.
        row.findViewById(R.id.share_img).performClick();
        View share = popup();
        for (int target : new int[]{R.id.wx_share, R.id.wx_pyq, R.id.qq_share, R.id.copy_link}) {
            assertTrue(share.findViewById(target).hasOnClickListeners());
        }
        share.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(H5Constants.getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // More: a complaint with a reason is recorded.
        int reports = LocalServer.getReports().size();
        row.findViewById(R.id.more).performClick();
        popup().findViewById(R.id.complains_content).performClick();
        waitUntil(() -> popup().findViewById(R.id.complains_recycler) != null
                && ((RecyclerView) popup().findViewById(R.id.complains_recycler)).getChildCount() == 6);
        RecyclerView reasons = popup().findViewById(R.id.complains_recycler);
        popup().findViewById(R.id.confirm).performClick();
        assertEquals(reports, LocalServer.getReports().size());
        ((CheckBox) reasons.getChildAt(2).findViewById(R.id.checkbox)).setChecked(true);
        popup().findViewById(R.id.confirm).performClick();
        waitUntil(() -> LocalServer.getReports().size() == reports + 1);
        assertEquals("3", LocalServer.getReports().get(reports).get("reportReasonIds").getAsString());

        // More: not interested removes the row and tells the server.
        row.findViewById(R.id.more).performClick();
        popup().findViewById(R.id.unLike_content).performClick();
        assertFalse(data.stream().anyMatch(o -> o instanceof HomeMedia && id.equals(((HomeMedia) o).getId())));
        List<String> log = LocalServer.getRequestLog();
        waitUntil(() -> log.lastIndexOf("POST /api/sorceMedia/collectionOrDislike") > log.lastIndexOf("POST /api/sorceMedia/report"));
    }
}
