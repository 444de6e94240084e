/*
 * Receives native ads for the banner below a playing video, shows the first ad and schedules the
 * next refresh. It shares mHandler, playTime and playAdIntevalTime with VideoAdHandler. Each
 * successful load posts message 1002 after the interval, and the handler reloads while playTime is
 * positive. The ad's image goes through Glide into the image view and its description into the
 * title view. The ad is then bound to the container with NativeAdEventTracker as its event
 * listener.
 */
package com.pelvivel.lw.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelvivel.lw.util.ViewToggler;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadListener implements NativeADUnifiedListener {

    final String posId;
    final TextView titleView;
    final ImageView imageView;
    final Context context;
    final NativeAdContainer adContainer;
    final VideoRecyclerViewAdapter adapter;

    NativeAdLoadListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter,
                                NativeAdContainer nativeAdContainer,
                                Context context,
                                ImageView imageView,
                                TextView textView,
                                String posId) {
        this.adapter = videoRecyclerViewAdapter;
        this.adContainer = nativeAdContainer;
        this.context = context;
        this.imageView = imageView;
        this.titleView = textView;
        this.posId = posId;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            // A hidden container is revealed with a ViewToggler only while playTime is positive.
            // When playTime is 0, the pending refresh is cancelled and the loaded ad is discarded.
            // A visible container during playback simply carries on.
            if (adContainer.getVisibility() == View.GONE && adapter.playTime > 0) {
                ViewToggler.create(context, adContainer, 60).toggle();
            } else if (adapter.playTime == 0) {
                adapter.mHandler.removeMessages(1002);
                return;
            }
            // Schedule the next banner refresh
            adapter.mHandler.removeMessages(1002);
            // Removing the message first keeps at most one refresh pending. The interval is
            // multiplied into milliseconds, so a value of 30 delays the next reload by 30000 ms.
            adapter.mHandler.sendEmptyMessageDelayed(1002, adapter.playAdIntevalTime * 1000);
            NativeUnifiedADData nativeUnifiedADData = list.get(0);
            // A default shape fills the image view until Glide delivers the ad image.
            imageView.setBackgroundResource(R.drawable.shape_video_default);
            // The adapter's context is cast to Activity, so it must be one.
            RequestBuilder<Drawable> load = Glide.with((Activity) adapter.context)
                    .load(nativeUnifiedADData.getImgUrl());
            load.apply(adapter.requestOptions);
            load.into(imageView);
            this.titleView.setText(nativeUnifiedADData.getDesc());
            List<View> arrayList = new ArrayList<>();
            arrayList.add(imageView);
            // Only the image view is registered as the ad's clickable view.
            nativeUnifiedADData.bindAdToView(adapter.context, adContainer, null, arrayList);
            nativeUnifiedADData.setNativeAdEventListener(new NativeAdEventTracker(this,nativeUnifiedADData));
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }
}
