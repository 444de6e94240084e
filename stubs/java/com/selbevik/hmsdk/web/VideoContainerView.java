// Stand-in for the Huomeng (hmob) ad SDK's full-screen video container.
package com.selbevik.hmsdk.web;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-screen layer for a page's video; it keeps touches from the page below.
 */
public class VideoContainerView extends FrameLayout {

    public VideoContainerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
