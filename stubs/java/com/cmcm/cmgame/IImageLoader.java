// Stand-in for the CmGame game SDK's image loader interface.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(Context context, String url, ImageView imageView, int defaultResId);
}
