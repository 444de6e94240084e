package com.pelvivel.lw.ijkPlayer.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.qukan.video.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * Base of the controllers laid over a video view: follows its states, shows the status view (the
 * mobile network prompt, or the error with retry), refreshes the progress each second while playing
 * and hides its controls after a while.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected View mControllerView;
    protected BaseIjkVideoView mMediaPlayer;
    protected boolean mShowing;
    protected int mDefaultTimeout = 4000;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;
    private View mStatusView;
    private TextView mStatusMessage;
    private TextView mStatusButton;

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mStatusView = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_status_view, this, false);
        mStatusMessage = mStatusView.findViewById(R.id.player_status_message);
        mStatusButton = mStatusView.findViewById(R.id.player_status_button);
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(BaseIjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
        hideStatusView();
        if (playState == BaseIjkVideoView.STATE_ERROR) {
            mStatusMessage.setText(R.string.player_error_message);
            mStatusButton.setText(R.string.player_retry);
            mStatusButton.setOnClickListener(v -> {
                hideStatusView();
                mMediaPlayer.start();
            });
            addView(mStatusView);
        }
        removeCallbacks(mShowProgress);
        if (playState == BaseIjkVideoView.STATE_PLAYING
                || (mMediaPlayer != null && mMediaPlayer.isPlaying())) {
            post(mShowProgress);
        }
    }

    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    /** The mobile network prompt; its button allows mobile data and plays. */
    public void showStatusView() {
        hideStatusView();
        mStatusMessage.setText(R.string.player_mobile_network);
        mStatusButton.setText(R.string.player_continue_play);
        mStatusButton.setOnClickListener(new NoWifiPlayClickListener(this));
        addView(mStatusView);
    }

    public void hideStatusView() {
        if (mStatusView.getParent() != null) {
            removeView(mStatusView);
        }
    }

    /** Removes an ad the controller shows; a controller without ads has none. */
    public void clearAdInfo() {
        hideStatusView();
    }

    public void show() {
        mShowing = true;
        removeCallbacks(mFadeOut);
        if (mCurrentPlayState == BaseIjkVideoView.STATE_PLAYING) {
            postDelayed(mFadeOut, mDefaultTimeout);
        }
    }

    public void hide() {
        mShowing = false;
        removeCallbacks(mFadeOut);
    }

    protected final Runnable mFadeOut = this::hide;

    protected final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            long pos = setProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                postDelayed(this, 1000 - (pos % 1000));
            }
        }
    };

    /** Shows the position; returns it (ms). */
    protected long setProgress() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    protected void doPauseResume() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    protected void doStartStopFullScreen() {
        if (mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
        } else {
            mMediaPlayer.startFullScreen();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentPlayState == BaseIjkVideoView.STATE_PLAYING) {
            post(mShowProgress);
        }
    }

    /** 00:00 or 0:00:00 */
    protected String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
