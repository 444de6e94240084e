/*
 * Hands the TextureView's SurfaceTexture to VideoChoiceFragment by storing it in mSurfaceTexture
 * once it is available; size changes and frame updates are ignored.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class VideoChoiceSurfaceListener implements TextureView.SurfaceTextureListener {

    final VideoChoiceFragment videoChoiceFragment;

    VideoChoiceSurfaceListener(VideoChoiceFragment videoChoiceFragment) {
        this.videoChoiceFragment = videoChoiceFragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.videoChoiceFragment.mSurfaceTexture = surfaceTexture;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself, so
        // releasing it falls to whoever holds mSurfaceTexture.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
