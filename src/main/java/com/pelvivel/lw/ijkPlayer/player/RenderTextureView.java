package com.pelvivel.lw.ijkPlayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * The video's surface: hands its Surface to the player once available and sizes itself to the
 * video by the screen scale (0 fit inside, 5 center crop, others fill).
 */
class RenderTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    static final int SCREEN_SCALE_DEFAULT = 0;
    static final int SCREEN_SCALE_CENTER_CROP = 5;

    private IjkPlayer mMediaPlayer;
    private Surface mSurface;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mScreenScale = SCREEN_SCALE_DEFAULT;

    RenderTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * May run before or after the surface exists; whichever comes second hands the Surface to the
     * player.
     */
    void attachToPlayer(IjkPlayer player) {
        mMediaPlayer = player;
        if (mSurface != null && player != null) {
            player.setSurface(mSurface);
        }
    }

    void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without a known video size or a bounded space, the view takes the full size it was
        // offered.
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            // Compares aspect ratios by cross-multiplying, without division: a 1920x1080 video in
            // 1080x1920 gives 1920*1920 > 1080*1080, so the video is wider.
            boolean videoWider = mVideoWidth * height > width * mVideoHeight;
            if (mScreenScale == SCREEN_SCALE_DEFAULT) {
                if (videoWider) {
                    // Fit inside: a 1920x1080 video 1080 wide gets height 1080*1080/1920 = 607.
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = height * mVideoWidth / mVideoHeight;
                }
            } else if (mScreenScale == SCREEN_SCALE_CENTER_CROP) {
                if (videoWider) {
                    // Center crop grows the other side past the space, e.g. width 1920*1920/1080 =
                    // 3413, so the video covers the whole space.
                    width = height * mVideoWidth / mVideoHeight;
                } else {
                    height = width * mVideoHeight / mVideoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * The player is detached before the Surface is released; returning true lets TextureView
     * release the SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
