// Stand-in for the CmGame game SDK's image loading.
package com.cmcm.cmgame.image;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.CmGameSdk;

/**
 * Loads through the app's image loader given at init, or shows the default image without one.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView, int defaultResId) {
        if (CmGameSdk.imageLoader() != null) {
            CmGameSdk.imageLoader().loadImage(context, url, imageView, defaultResId);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }
}
