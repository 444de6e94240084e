package com.pelvivel.video.ijkPlayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.constants.AppConstants;
import com.pelvivel.lw.ijkPlayer.listener.OnAdAddTimerListener;
import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.PlayerConfig;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The end-of-video ad of a feed player: TTAdManagerHolder (set up by the app) loads a TT feed ad
 * into the controller's listener, which shows it with a countdown, skip and "more".
 */
public class StandardVideoControllerTest extends AppTestCase {
    private static final String URL = "http://127.0.0.1/v/end.mp4";

    /**
     * Each listener call is recorded as a string, so the order of calls can be asserted.
     */
    private final List<String> events = new ArrayList<>();
    private IjkVideoView view;
    private LinearLayout adContent;

    private final OnAdAddTimerListener rowListener = new OnAdAddTimerListener() {
        @Override
        public void clickTime(int position, TTFeedAd ad) {
            events.add("skip " + position + " " + (ad != null));
        }

        @Override
        public void showAd(int position, TTFeedAd ad) {
            events.add("show " + position + " " + (ad == null ? "gdt" : ad.getTitle()));
        }

        @Override
        public void hideAd(int position) {
            events.add("hide " + position);
        }

        @Override
        public void showAdMore(int position, TTFeedAd ad, OnAdPauseCancleListener listener) {
            events.add("more " + position);
            // Kept so the test can close "more" itself.
            more = listener;
        }
    };
    private OnAdPauseCancleListener more;

    @Before
    public void setUp() {
        // Media info is registered for the URL, so nothing is fetched. Duration is 3000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A static flag, reset in tearDown.
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        // The ad title shown at the end carries this id.
        AppConstants.PLAY_VIDEO_AD_ID = "901000001";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        view = new IjkVideoView(activity);
        view.setUrl(URL);
        view.setIsHome(true);
        // Registered with the manager so tearDown's releaseVideoPlayer releases it.
        view.setPlayerConfig(new PlayerConfig.Builder().addToPlayerManager().build());
        StandardVideoController controller = new StandardVideoController(activity);
        // Every listener call reports 7 as its position.
        controller.setOnAdTimerListener(rowListener, 7);
        view.setVideoController(controller);
        root.addView(view, new FrameLayout.LayoutParams(400, 300));
        adContent = view.findViewById(R.id.player_ad_content);
    }

    private void playToEnd() {
        view.start();
        // 3500 ms passes the 3000 ms duration, so playback completes and the end ad starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    @After
    public void tearDown() {
        // Releases the shared player so the next test starts with none.
        VideoViewManager.instance().releaseVideoPlayer();
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = false;
    }

    private TextView adTime() {
        return adContent.findViewById(R.id.player_ad_time);
    }

    @Test
    public void endAdCountsDownAndHidesOnSkip() {
        playToEnd();
        assertEquals(BaseIjkVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
        assertEquals(View.VISIBLE, adContent.getVisibility());
        assertEquals("show 7 广告 901000001 #1", events.get(0));
        assertEquals("广告 901000001 #1", ((TextView) adContent.findViewById(R.id.player_ad_title)).getText().toString());
        String first = adTime().getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The countdown text must change within 2 s.
        assertTrue(first + " then " + adTime().getText(), !first.equals(adTime().getText().toString()));
        assertTrue(adTime().getText().toString().endsWith("s | 关闭广告"));

        adTime().performClick();
        assertEquals(View.GONE, adContent.getVisibility());
        // Skipping hides the ad and also removes its views.
        assertEquals(0, adContent.getChildCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_complete_container).getVisibility());
        // The skip is reported before the hide.
        assertEquals("skip 7 true", events.get(1));
        assertEquals("hide 7", events.get(2));
    }

    @Test
    public void moreStopsTheCountdownUntilClosedThenTheAdEnds() {
        playToEnd();
        adContent.findViewById(R.id.player_ad_more).performClick();
        assertEquals("more 7", events.get(1));
        // Ten seconds with "more" open leave the ad up because the countdown is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, adContent.getVisibility());
        assertNotNull(more);
        more.cancle();
        // Seven seconds after "more" closes, the countdown has finished and the ad is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, adContent.getVisibility());
        assertEquals("hide 7", events.get(events.size() - 1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_complete_container).getVisibility());
    }

    @Test
    public void gdtEndAdShowsAndSkips() {
        SharedPrefUtils.putValue("ad_company_type", 2);
        playToEnd();
        assertEquals(View.VISIBLE, adContent.getVisibility());
        // The GDT path passes no TT ad, which the listener records as "gdt".
        assertEquals("show 7 gdt", events.get(0));
        adTime().performClick();
        assertEquals(View.GONE, adContent.getVisibility());
        // No TT ad reaches the skip callback here, so it records false.
        assertEquals("skip 7 false", events.get(1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_complete_container).getVisibility());
    }
}
