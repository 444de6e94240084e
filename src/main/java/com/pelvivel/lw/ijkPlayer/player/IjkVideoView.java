package com.pelvivel.lw.ijkPlayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelvivel.lw.ijkPlayer.controller.BaseVideoController;

/**
 * The video view: the surface and the controller in one container, which moves to the activity's
 * content view in fullscreen; a playing engine can be taken over from another view.
 */
public class IjkVideoView extends BaseIjkVideoView {
    private final FrameLayout mPlayerContainer;
    private RenderTextureView mRenderView;
    private int mScreenScale = RenderTextureView.SCREEN_SCALE_DEFAULT;

    public IjkVideoView(@NonNull Context context) {
        this(context, null);
    }

    public IjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPlayerContainer = new FrameLayout(context);
        // The container holds the render view and the controller; it is what moves to the content
        // view in fullscreen.
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoController(@Nullable BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // A new controller is brought up to the current play and player states.
            controller.setPlayState(mCurrentPlayState);
            controller.setPlayerState(mCurrentPlayerState);
        }
    }

    /** Ends the end-of-video ad the controller shows. */
    public void clearAdInfo() {
        if (mVideoController != null) {
            mVideoController.clearAdInfo();
        }
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        if (mRenderView != null) {
            mRenderView.setScreenScale(screenScale);
        }
    }

    @Override
    protected void addRenderView() {
        // Only one render view exists at a time.
        removeRenderView();
        mRenderView = new RenderTextureView(getContext());
        mRenderView.setScreenScale(mScreenScale);
        mRenderView.attachToPlayer(mMediaPlayer);
        // Index 0 keeps the video below the controller.
        mPlayerContainer.addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    protected void removeRenderView() {
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
            mRenderView = null;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (mRenderView != null) {
            mRenderView.setVideoSize(width, height);
        }
    }

    /**
     * Takes the engine another view plays (see addDisplay); that view lets it go.
     */
    public void setmMediaPlayer(IjkPlayer player) {
        BaseIjkVideoView owner = VideoViewManager.instance().getCurrentVideoPlayer();
        // Hands over only when the manager's current view holds this exact engine. That view then
        // goes idle without releasing it.
        if (owner != null && owner != this && owner.getMediaPlayer() == player) {
            owner.handOverMediaPlayer();
        }
        mMediaPlayer = player;
        // From here on the engine's events reach this view.
        player.setPlayerEventListener(this);
    }

    /**
     * Shows the taken-over engine on this view's surface and goes on playing without restarting.
     */
    public void addDisplay() {
        if (mMediaPlayer == null) {
            return;
        }
        oncePlayId = java.util.UUID.randomUUID().toString();
        addRenderView();
        setMute(VideoViewManager.instance().isMute());
        // No prepare or seek is needed since the engine is already playing. The state goes to
        // PREPARED, then PLAYING.
        setPlayState(STATE_PREPARED);
        // The time played is counted anew for this view.
        clearTotalTime();
        beginPlaySegment();
    }

    @Override
    public void startFullScreen() {
        Activity activity = scanForActivity(getContext());
        // Without an activity in the context chain, fullscreen is not possible and nothing
        // changes.
        if (activity == null || isFullScreen()) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The container is removed from this view first, because addView throws for a view that
        // still has a parent.
        removeView(mPlayerContainer);
        // Black in fullscreen; stopFullScreen clears it, and the view's own black background shows
        // again.
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null || !isFullScreen()) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.removeView(mPlayerContainer);
        // Cleared so the view's own background shows through in normal mode.
        mPlayerContainer.setBackground(null);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Walks through context wrappers until it finds an activity; returns null if there is
            // none.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
