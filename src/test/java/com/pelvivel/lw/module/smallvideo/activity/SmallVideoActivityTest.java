package com.pelvivel.lw.module.smallvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import stubs.server.LocalServer;

public class SmallVideoActivityTest extends SmallVideoTestCase {

    /**
     * Play-finish reports the server has for one video id.
     */
    private static long finishes(String videoId) {
        return LocalServer.getPlayFinishes().stream().filter(o -> videoId.equals(o.get("videoId").getAsString())).count();
    }

    /** A swipe up: one page on, as the pager snaps a fling. */
    private static void swipe(SmallVideoActivity a) {
        ((RecyclerView) a.findViewById(R.id.small_video_vertical_list)).fling(0, 4000);
        // 8 × 100 ms = 800 ms of main-looper time for the fling and its snap to settle on one
        // page.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void coverOpensPagerThatSwipesPlaysOnAndLoadsMore() {
        RecyclerView grid = openGrid();
        String title = text(grid.getChildAt(1), R.id.small_video_item_title);
        SmallVideoActivity a = openCover(grid, 1);
        // Cover 1 in the grid is index 1 in the recommend list.
        assertEquals(SmallVideoManager.INSTANCE.getRecommendIdAt(1), a.smallShowVideo.getId());
        assertEquals(title, text(page(a), R.id.small_video_details_title));
        assertTrue(a.mIjkVideoView.isPlaying());

        // A swipe up plays the next video.
        swipe(a);
        // One swipe from index 1 lands on 2.
        assertEquals(2, SmallVideoManager.INSTANCE.getDetailIndex());
        waitUntil(() -> SmallVideoManager.INSTANCE.getVideoIdAt(2).equals(a.smallShowVideo.getId()));
        settle();
        assertTrue(a.mIjkVideoView.isPlaying());
        String played = a.smallShowVideo.getId();
        // The statistics event with play_type "play_10" must name the video now playing.
        assertTrue(NiuDataAPI.getEvents().stream().anyMatch(e -> e.properties != null
                && "play_10".equals(e.properties.optString("play_type")) && played.equals(e.properties.optString("video_id"))));

        // At its end the video is reported once and the pager moves on.
        long before = finishes(played);
        // 5000 ms is the full length set for every small video in setup, so this lets it end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        waitUntil(() -> SmallVideoManager.INSTANCE.getVideoIdAt(3).equals(a.smallShowVideo.getId()));
        assertEquals(before + 1, finishes(played));

        // Reaching the last page asks for more.
        int size = SmallVideoManager.INSTANCE.getDisplaySize();
        ((RecyclerView) a.findViewById(R.id.small_video_vertical_list)).smoothScrollToPosition(size - 1);
        waitUntil(() -> SmallVideoManager.INSTANCE.getDisplaySize() > size);
    }

    @Test
    public void singleVideoLoopsAndGuideShowsOnce() {
        SmallVideoActivity a = openPager(singleIntent("s203"));
        View guide = a.findViewById(R.id.video_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        long before = finishes("s203");
        // Two rounds are 10 s, two full plays of the 5 s video. It must stay on s203 yet report
        // its end only once.
        for (int loop = 0; loop < 2; loop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            settle();
        }
        // Loops on the same video, reporting its end once.
        assertEquals("s203", a.smallShowVideo.getId());
        assertTrue(a.mIjkVideoView.isPlaying());
        assertEquals(before + 1, finishes("s203"));

        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // The guide's dismissal carries over to a new pager.
        SmallVideoActivity again = openPager(singleIntent("s204"));
        assertEquals(View.GONE, again.findViewById(R.id.video_guide).getVisibility());
    }

    @Test
    public void drawAdTakesItsPageInThePager() {
        SharedPrefUtils.putValue("llsp_small_vedio_detail_feeds_ad_show", "true");
        // Position 4 comes out as index 3 with display type 1, as checked below.
        SharedPrefUtils.putValue("llsp_small_vedio_detail_feeds_ad_position", "4,13");
        SharedPrefUtils.putValue("llsp_small_vedio_detail_feeds_page1_showads", "true");
        RecyclerView grid = openGrid();
        assertEquals(1, SmallVideoManager.INSTANCE.getDisplayTypeAt(3));
        SmallVideoActivity a = openCover(grid, 0);
        // Three swipes from index 0 reach index 3, the ad page.
        for (int i = 1; i <= 3; i++) {
            swipe(a);
            // A user sees each video come up before swiping on.
            waitUntil(() -> SmallVideoManager.INSTANCE.getDetailIndex() == 3
                    || a.smallShowVideo.getId().equals(SmallVideoManager.INSTANCE.getCurrentDetailId()));
        }
        settle();
        assertEquals(3, SmallVideoManager.INSTANCE.getDetailIndex());
        View ad = ((RecyclerView) a.findViewById(R.id.small_video_vertical_list)).findViewHolderForAdapterPosition(3).itemView;
        assertEquals("广告", text(ad, R.id.small_video_details_nickname));
        // The ad page does not host the shared video view, nothing plays and the menu is hidden.
        assertFalse(((FrameLayout) ad.findViewById(R.id.small_video_details_container)).getChildAt(0) == a.mIjkVideoView);
        assertFalse(a.mIjkVideoView.isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.small_video_setting).getVisibility());
    }

    @Test
    public void noNetworkViewAndTryAgain() {
        SmallVideoActivity a = openPager(singleIntent("s205"));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network. Pausing and resuming the pager, the first controller this test
        // opened, makes it check again.
        shadowOf(cm).setActiveNetworkInfo(null);
        opened.get(0).pause().resume();
        View noNetwork = a.findViewById(R.id.small_video_no_network);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        a.findViewById(R.id.tv_try_again).performClick();
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals("网络不可用，请检查网络", toast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Cleared so the wait below proves try again loaded s205 anew.
        a.smallShowVideo = null;
        a.findViewById(R.id.tv_try_again).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.small_video_vertical_list).getVisibility());
        waitUntil(() -> a.smallShowVideo != null);
        assertEquals("s205", a.smallShowVideo.getId());
    }
}
