// Stand-in for the Huomeng (hmob) ad SDK's native ad.
package com.selbevik.hmsdk.entity;

import android.view.MotionEvent;
import android.view.View;

import com.selbevik.hmsdk.HMAdActivity;
import com.selbevik.hmsdk.action.AdActionHandler;
import com.selbevik.hmsdk.ads.nativ.NativeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One text ad. onExposed sends the display tracking once; a tap (touch up) sends the click
 * tracking, tells the listener and opens the ad page in HMAdActivity.
 */
public class NativeResource {

    private final String title;
    private final String link;
    private final int action;
    private final List<String> displayTrack;
    private final List<String> clickTrack;
    private final NativeListener listener;
    private boolean exposed;

    public NativeResource(String title, String link, int action, List<String> displayTrack, List<String> clickTrack,
                          NativeListener listener) {
        this.title = title;
        this.link = link;
        this.action = action;
        this.displayTrack = displayTrack;
        this.clickTrack = clickTrack;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void onExposed(View view) {
        if (!exposed) {
            exposed = true;
            AdActionHandler.sendTrackingUrls(displayTrack);
        }
    }

    public void onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        AdActionHandler.sendTrackingUrls(clickTrack);
        if (listener != null) {
            listener.onXXListener(action);
        }
        HMAdActivity.loadUrl(view.getContext(), link, null, false, new ArrayList<>(), false);
    }
}
