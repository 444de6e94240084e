// Stand-in for ImageSelector (com.donkingliang.imageselector.utils.ImageSelector): image picker entry point.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * Starts ImageSelectorActivity, which lets the user pick images with the system picker and returns
 * their local paths to onActivityResult under SELECT_RESULT.
 */
public class ImageSelector {
    /** Result extra: ArrayList&lt;String&gt; of local image paths. */
    public static final String SELECT_RESULT = "select_result";

    public static final String KEY_SINGLE = "single";
    public static final String KEY_CROP = "crop";
    public static final String KEY_CIRCLE = "circle";
    public static final String KEY_CAMERA = "camera";
    public static final String KEY_MAX_COUNT = "max_select_count";
    public static final String KEY_SELECTED = "selected";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Settings of one pick.
     */
    public static class Builder {
        private boolean single;
        private boolean crop;
        private boolean circle;
        private boolean useCamera = true;
        private int maxSelectCount;
        private ArrayList<String> selected;

        /** Whether the camera may be offered besides the gallery. */
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** Crops a single pick to a centred square. */
        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** With crop, masks the square to a circle. */
        public Builder setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /** At most this many images are returned; 0 or less means no limit. */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Paths chosen before; picking them again does not return them twice. */
        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_SINGLE, single);
            intent.putExtra(KEY_CROP, crop);
            intent.putExtra(KEY_CIRCLE, circle);
            intent.putExtra(KEY_CAMERA, useCamera);
            intent.putExtra(KEY_MAX_COUNT, single ? 1 : maxSelectCount);
            if (selected != null) {
                intent.putStringArrayListExtra(KEY_SELECTED, selected);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
