// Stand-in for the CmGame game SDK's image loader interface (IImageLoader), under the name the app calls.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface r {
    void loadImage(Context context, String url, ImageView imageView, int defaultResId);
}
