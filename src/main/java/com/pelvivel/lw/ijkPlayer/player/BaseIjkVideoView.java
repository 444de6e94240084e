package com.pelvivel.lw.ijkPlayer.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvivel.lw.ijkPlayer.controller.BaseVideoController;
import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.util.ProgressUtil;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player's state machine: drives one IjkPlayer, tells the controller and the state listeners
 * of each change, saves and resumes progress, adds the watch history and reports the time played.
 */
public abstract class BaseIjkVideoView extends FrameLayout implements PlayerEventListener {
    /** 允许移动网络播放 (set from the SWITCH_NO_WIFI setting) */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    /** Told to the listeners only: replay, start by a click, resume after a pause. */
    public static final int STATE_REPLAY = 12;
    public static final int STATE_START_CLICK = 13;
    public static final int STATE_RESUME = 14;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected IjkPlayer mMediaPlayer;
    @Nullable
    protected BaseVideoController mVideoController;
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    protected String mCurrentUrl;
    protected String mTitle;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    /** Position to seek to once prepared (the saved progress). */
    private long mCurrentPosition;
    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();

    public BaseVideoBean baseVideoBean;
    private String recRequestId;
    public int score;
    /** Id of the current play, new at each start. */
    public String oncePlayId;
    private boolean isHome;
    /** When false, the next stopPlayback keeps the progress, so the video resumes there. */
    private boolean needReset = true;
    /** Played time (ms) not yet reported, and when the running play segment began. */
    private long totalTime;
    private long playStartTime;

    public BaseIjkVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mCurrentUrl = url;
    }

    public String getmCurrentUrl() {
        return mCurrentUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        if (mTitle == null && baseVideoBean != null) {
            return baseVideoBean.getTitle();
        }
        return mTitle;
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setBaseVideoBean(BaseVideoBean baseVideoBean) {
        this.baseVideoBean = baseVideoBean;
    }

    public void setRecRequestId(String recRequestId) {
        this.recRequestId = recRequestId;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    /** 首页列表的播放器 (these show the end-of-video ad) */
    public boolean isHome() {
        return isHome;
    }

    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    /**
     * 开始播放: from idle or error it plays the URL (after the mobile network prompt), from pause it
     * resumes.
     */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            if (!IS_PLAY_ON_MOBILE_NETWORK && isMobileNetwork()) {
                if (mVideoController != null) {
                    mVideoController.showStatusView();
                }
                return;
            }
            startPlay();
        } else if (mCurrentPlayState == STATE_PAUSED) {
            resume();
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(mCurrentUrl)) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mPlayerConfig.addToPlayerManager) {
            VideoViewManager manager = VideoViewManager.instance();
            if (manager.getCurrentVideoPlayer() != this) {
                manager.releaseVideoPlayer();
                manager.setCurrentVideoPlayer(this);
            }
        }
        oncePlayId = UUID.randomUUID().toString();
        setPlayState(STATE_START_CLICK);
        mMediaPlayer = new IjkPlayer();
        mMediaPlayer.setPlayerEventListener(this);
        addRenderView();
        mCurrentPosition = mPlayerConfig.savingProgress ? ProgressUtil.getSavedProgress(mCurrentUrl) : 0;
        setPlayState(STATE_PREPARING);
        mMediaPlayer.prepare(mCurrentUrl);
    }

    private boolean isMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            endPlaySegment();
            saveProgress();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED && mMediaPlayer != null) {
            setPlayState(STATE_RESUME);
            mMediaPlayer.start();
            beginPlaySegment();
        }
    }

    /** 重新播放 from the start after completion. */
    public void replay() {
        if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED && mMediaPlayer != null) {
            setPlayState(STATE_REPLAY);
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            beginPlaySegment();
        } else if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            start();
        }
    }

    /**
     * Stops and drops the engine; the progress is kept only after setNeedReset(false).
     */
    public void stopPlayback() {
        releasePlayer(mPlayerConfig.savingProgress && !needReset);
        needReset = true;
    }

    /**
     * Stops and drops the engine, saving the progress when the config asks, and leaves
     * VideoViewManager if this was its player.
     */
    public void release() {
        releasePlayer(mPlayerConfig.savingProgress);
        if (VideoViewManager.instance().getCurrentVideoPlayer() == this) {
            VideoViewManager.instance().setCurrentVideoPlayer(null);
        }
    }

    private void releasePlayer(boolean keepProgress) {
        if (mMediaPlayer == null) {
            return;
        }
        endPlaySegment();
        if (keepProgress) {
            saveProgress();
        } else {
            ProgressUtil.saveProgress(mCurrentUrl, 0);
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        removeRenderView();
        setPlayState(STATE_IDLE);
    }

    /**
     * Gives the engine to the view that called setmMediaPlayer: it plays on there, this view goes
     * back to idle without stopping it.
     */
    void handOverMediaPlayer() {
        endPlaySegment();
        mMediaPlayer = null;
        removeRenderView();
        setPlayState(STATE_IDLE);
    }

    private void saveProgress() {
        if (mPlayerConfig.savingProgress && mMediaPlayer != null && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            ProgressUtil.saveProgress(mCurrentUrl, mMediaPlayer.getCurrentPosition());
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPreparing() {
        return mCurrentPlayState == STATE_PREPARING;
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(pos);
        }
    }

    public IjkPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** 静音 */
    public void setMute(boolean isMute) {
        if (mMediaPlayer != null) {
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    public abstract void startFullScreen();

    public abstract void stopFullScreen();

    /** Back handled by the player (it left fullscreen). */
    public abstract boolean onBackPressed();

    protected abstract void addRenderView();

    protected abstract void removeRenderView();

    /** Starts the time played anew (called when a play begins). */
    public void clearTotalTime() {
        totalTime = 0;
        playStartTime = SystemClock.elapsedRealtime();
    }

    protected void beginPlaySegment() {
        playStartTime = SystemClock.elapsedRealtime();
        setPlayState(STATE_PLAYING);
    }

    /**
     * Ends a running play segment and reports the time played (seconds) with the video id and
     * the recommendation request id.
     */
    private void endPlaySegment() {
        if (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_BUFFERING || mCurrentPlayState == STATE_BUFFERED) {
            totalTime += SystemClock.elapsedRealtime() - playStartTime;
        }
        if (totalTime >= 1000 && baseVideoBean != null) {
            BusinessRequest.postPlayTime(String.valueOf(totalTime / 1000), baseVideoBean.getId(), recRequestId, new ResultLogCallback(this));
        }
        totalTime = 0;
    }

    protected void setPlayState(int playState) {
        if (playState != STATE_REPLAY && playState != STATE_START_CLICK && playState != STATE_RESUME) {
            mCurrentPlayState = playState;
            if (mVideoController != null) {
                mVideoController.setPlayState(playState);
            }
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    public void addOnVideoViewStateChangeListener(@NonNull OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void clearOnVideoViewStateChangeListeners() {
        mListeners.clear();
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
            mCurrentPosition = 0;
        }
        setMute(VideoViewManager.instance().isMute());
        mMediaPlayer.start();
        clearTotalTime();
        beginPlaySegment();
        if (baseVideoBean != null && !TextUtils.isEmpty(baseVideoBean.getId())) {
            BusinessRequest.addPlayHistory(baseVideoBean.getId(), new AddHistoryCallback(this, baseVideoBean.getId()));
            if (!UserSession.isLoggedIn()) {
                saveLocalHistory();
            }
        }
    }

    /**
     * A guest's history is kept in the local table, each video once, the latest played last.
     */
    private void saveLocalHistory() {
        HistoricalRecordBean earlier = DataBaseManager.INSTANCE.getHistoryRecord(baseVideoBean.getId());
        if (earlier != null) {
            DataBaseManager.INSTANCE.delete(earlier);
        }
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(null, DeviceUtils.getUuid(),
                baseVideoBean.getId(), GsonUtils.toJson(baseVideoBean)));
    }

    /**
     * Completion is one event (5); a looping config then plays the video again unless a listener
     * moved the player on.
     */
    @Override
    public void onCompletion() {
        endPlaySegment();
        ProgressUtil.saveProgress(mCurrentUrl, 0);
        setPlayState(STATE_PLAYBACK_COMPLETED);
        if (mPlayerConfig.isLooping && mCurrentPlayState == STATE_PLAYBACK_COMPLETED && mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            beginPlaySegment();
        }
    }

    @Override
    public void onError() {
        endPlaySegment();
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(STATE_BUFFERING);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        }
    }
}
