// Stand-in for the Pangle (TT) SDK's ad image.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

/**
 * An ad image: its URL and size.
 */
public class TTImage {

    private final int width;
    private final int height;
    private final String imageUrl;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl) && width > 0 && height > 0;
    }
}
