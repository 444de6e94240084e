/*
 * Starts playback in SimpleVideoPlayerActivity once its TextureView has a surface. The
 * SurfaceTexture is saved on the activity, and initMediaPlay for the local video URL is posted to
 * the activity's handler instead of being run inside the callback.
 */
package com.pelvivel.lw.module.mine.activity;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    final SimpleVideoPlayerActivity activity;

    VideoSurfaceListener(SimpleVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        activity.mSurfaceTexture = surface;
        activity.mHandler.post(() -> activity.initMediaPlay(activity.myCreativeVideoUIData.localUrl));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, which leaves
        // the release to the code holding mSurfaceTexture.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
