package com.pelvivel.lw.ijkPlayer.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.qukan.video.R;

/**
 * The small video pager's controller: the cover until the video plays, a tap pauses or resumes,
 * and the play icon shows while paused.
 */
public class TikTokController extends BaseVideoController {
    private ImageView thumb;
    private View playButton;

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // These fields have no initializers, so the values set here survive the end of
        // construction.
        thumb = mControllerView.findViewById(R.id.tiktok_thumb);
        playButton = mControllerView.findViewById(R.id.tiktok_play_btn);
        // A tap anywhere on the controller pauses or resumes.
        setOnClickListener(v -> doPauseResume());
    }

    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void setPlayState(int playState) {
        // The base call runs first, so the status view and the progress loop are updated before
        // the cover and icon.
        super.setPlayState(playState);
        // Prepared, buffering and completed leave the cover and icon as they were.
        switch (playState) {
            case BaseIjkVideoView.STATE_IDLE:
            case BaseIjkVideoView.STATE_PREPARING:
                thumb.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case BaseIjkVideoView.STATE_PLAYING:
            case BaseIjkVideoView.STATE_BUFFERED:
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            case BaseIjkVideoView.STATE_PAUSED:
                // The cover is left as is; once playback has started it is already gone.
                playButton.setVisibility(VISIBLE);
                break;
            case BaseIjkVideoView.STATE_ERROR:
                playButton.setVisibility(GONE);
                break;
        }
    }
}
