package com.pelvivel.lw.ijkPlayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.home.model.PlayEvent;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.qukan.video.R;
import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

public class IjkVideoViewTest extends AppTestCase {
    private static final String URL = "http://127.0.0.1/v/1.mp4";
    private static final String BAD_URL = "http://127.0.0.1/v/bad.mp4";
    private static final String STALLING_URL = "http://127.0.0.1/v/stalling.mp4";

    private Activity activity;
    private FrameLayout root;

    private static class States implements OnVideoViewStateChangeListener {
        final List<Integer> play = new ArrayList<>();
        final List<Integer> player = new ArrayList<>();

        @Override
        public void onPlayerStateChanged(int playerState) {
            player.add(playerState);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            play.add(playState);
        }
    }

    public static class PlaySubscriber {
        final List<PlayEvent> played = new ArrayList<>();

        @Subscribe
        public void onPlay(PlayEvent event) {
            played.add(event);
        }
    }

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.MediaInfo bad = new ShadowMediaPlayer.MediaInfo(10000, 0);
        bad.scheduleErrorAtOffset(1000, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BAD_URL), bad);
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        VideoViewManager.instance().releaseVideoPlayer();
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = false;
    }

    private IjkVideoView newView(String url, States states) {
        IjkVideoView view = new IjkVideoView(activity);
        view.setUrl(url);
        view.setPlayerConfig(new PlayerConfig.Builder().addToPlayerManager().savingProgress().build());
        view.setVideoController(new StandardVideoController(activity));
        view.addOnVideoViewStateChangeListener(states);
        root.addView(view, new FrameLayout.LayoutParams(400, 300));
        return view;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playPauseFullscreenAndCompletionReachTheListener() {
        States states = new States();
        IjkVideoView view = newView(URL, states);
        view.findViewById(R.id.player_start_play).performClick();
        idle(0);
        assertTrue(view.isPlaying());
        assertEquals(BaseIjkVideoView.STATE_PLAYING, (int) states.play.get(states.play.size() - 1));
        assertSame(view, VideoViewManager.instance().getCurrentVideoPlayer());

        view.findViewById(R.id.player_iv_play).performClick();
        assertFalse(view.isPlaying());
        assertEquals(BaseIjkVideoView.STATE_PAUSED, (int) states.play.get(states.play.size() - 1));
        view.findViewById(R.id.player_iv_play).performClick();
        assertTrue(states.play.contains(BaseIjkVideoView.STATE_RESUME));
        assertTrue(view.isPlaying());

        view.findViewById(R.id.player_fullscreen).performClick();
        assertTrue(view.isFullScreen());
        assertEquals(BaseIjkVideoView.PLAYER_FULL_SCREEN, (int) states.player.get(0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content.findViewById(R.id.player_iv_play));
        assertTrue(VideoViewManager.instance().onBackPressed());
        assertFalse(view.isFullScreen());
        assertEquals(BaseIjkVideoView.PLAYER_NORMAL, (int) states.player.get(1));
        assertFalse(VideoViewManager.instance().onBackPressed());

        idle(11000);
        assertEquals(BaseIjkVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
        assertTrue(states.play.contains(BaseIjkVideoView.STATE_PLAYBACK_COMPLETED));
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_complete_container).getVisibility());
    }

    @Test
    public void handOverKeepsTheSamePlayerPlaying() {
        IjkVideoView list = newView(URL, new States());
        list.start();
        idle(3000);
        IjkPlayer engine = list.getMediaPlayer();
        long before = list.getCurrentPosition();

        States states = new States();
        IjkVideoView detail = newView(URL, states);
        detail.setmMediaPlayer(list.getMediaPlayer());
        detail.addDisplay();
        assertSame(engine, detail.getMediaPlayer());
        assertTrue(detail.isPlaying());
        assertTrue(detail.getCurrentPosition() >= before);
        assertEquals(BaseIjkVideoView.STATE_IDLE, list.getCurrentPlayState());
        assertEquals(BaseIjkVideoView.STATE_PLAYING, (int) states.play.get(states.play.size() - 1));
        // the list view letting go must not stop the engine the detail view plays
        list.release();
        assertTrue(detail.isPlaying());
    }

    @Test
    public void savedProgressResumesAndManagerPausesAndReleases() {
        IjkVideoView view = newView(URL, new States());
        view.start();
        idle(4000);
        VideoViewManager.instance().pauseVideoPlayer();
        assertFalse(view.isPlaying());
        assertEquals(BaseIjkVideoView.STATE_PAUSED, view.getCurrentPlayState());
        long paused = view.getCurrentPosition();
        assertTrue(paused > 3000);
        VideoViewManager.instance().releaseVideoPlayer();
        assertEquals(BaseIjkVideoView.STATE_IDLE, view.getCurrentPlayState());
        assertEquals(null, view.getMediaPlayer());

        view.start();
        idle(0);
        assertTrue(view.isPlaying());
        assertEquals(paused, view.getCurrentPosition());
        // the detail hand-over skips one pause
        VideoViewManager.instance().setVideoInfo(true);
        VideoViewManager.instance().pauseVideoPlayer();
        assertTrue(view.isPlaying());
        VideoViewManager.instance().pauseVideoPlayer();
        assertFalse(view.isPlaying());

        // a stop keeps the place only when asked not to reset
        view.setNeedReset(false);
        view.stopPlayback();
        view.start();
        idle(0);
        assertEquals(paused, view.getCurrentPosition());
        view.stopPlayback();
        view.start();
        idle(0);
        assertTrue(view.getCurrentPosition() < 1000);
    }

    @Test
    public void playAddsHistoryAndReportsTimePlayed_badTokenLogsOut() {
        PlaySubscriber subscriber = new PlaySubscriber();
        List<PlayEvent> played = subscriber.played;
        EventBus.getDefault().register(subscriber);
        try {
            IjkVideoView view = newView(URL, new States());
            BaseVideoBean bean = new BaseVideoBean();
            bean.setId("v101");
            view.setBaseVideoBean(bean);
            view.start();
            waitUntil(() -> played.size() == 1);
            assertEquals("v101", played.get(0).videoId);
            idle(3000);
            view.pause();
            waitUntil(() -> LocalServer.getRequestLog().stream().anyMatch(l -> l.endsWith("/mediaPlaySub")));
            assertEquals(BaseIjkVideoView.STATE_PAUSED, view.getCurrentPlayState());

            SharedPrefUtils.putValue("USER_PHONE_NUMBER", "13800000000");
            SharedPrefUtils.putValue("13800000000USERID", 5);
            SharedPrefUtils.putValue("13800000000TOKEN", "bad");
            view.release();
            view.start();
            waitUntil(() -> !UserSession.isLoggedIn());
            assertEquals(1, played.size());
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals("tab2", main.getStringExtra("tab"));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void shownPositionMovesOnAfterTheVideoBuffers() {
        ShadowMediaPlayer.MediaInfo stalling = new ShadowMediaPlayer.MediaInfo(10000, 0);
        stalling.scheduleBufferUnderrunAtOffset(1000, 1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STALLING_URL), stalling);
        States states = new States();
        IjkVideoView view = newView(STALLING_URL, states);
        TextView shown = view.findViewById(R.id.player_curr_time);
        view.start();
        idle(3000);
        assertTrue(states.play.contains(BaseIjkVideoView.STATE_BUFFERED));
        String afterTheStall = shown.getText().toString();
        idle(2000);
        assertTrue(view.isPlaying());
        assertNotEquals(afterTheStall, shown.getText().toString());
    }

    @Test
    public void engineErrorReachesTheListenerAndRetryShows() {
        States states = new States();
        IjkVideoView view = newView(BAD_URL, states);
        view.start();
        idle(2000);
        assertEquals(BaseIjkVideoView.STATE_ERROR, (int) states.play.get(states.play.size() - 1));
        TextView retry = view.findViewById(R.id.player_status_button);
        assertEquals(activity.getString(R.string.player_retry), retry.getText().toString());
    }

    @Test
    public void mobileNetworkShowsPromptUntilAllowed() {
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = false;
        IjkVideoView view = newView(URL, new States());
        view.start();
        idle(0);
        assertFalse(view.isPlaying());
        TextView button = view.findViewById(R.id.player_status_button);
        assertEquals(activity.getString(R.string.player_continue_play), button.getText().toString());
        button.performClick();
        idle(0);
        assertTrue(view.isPlaying());
        assertTrue(BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK);
    }
}
