/*
 * Takes the result of a native ad request and fills one ad slot under the video. The adapter's
 * play time decides whether the slot is shown, and the adapter's handler is given a delayed
 * message 1002 at the configured interval. It then loads the ad's first image with Glide, sets its
 * description and registers the views for clicks. Only the first ad in the list is read. Each load
 * creates a VideoAdInteractionListener that reports the ad's shows and clicks.
 */
package com.pelvivel.lw.module.home.adapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ViewToggler;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

class VideoAdLoadListener implements TTAdNative.NativeAdListener {

    final VideoRecyclerViewAdapter adapter;
    final NativeAdContainer adContainer;
    final Context context;
    final ImageView imageView;
    final TextView descView;

    VideoAdLoadListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter, NativeAdContainer adContainer, Context context, ImageView imageView, TextView descView) {
        adapter = videoRecyclerViewAdapter;
        this.adContainer = adContainer;
        this.context = context;
        this.imageView = imageView;
        this.descView = descView;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logDebug(adapter.TAG, "code----->" + code + "   message--->" + message);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        if (list.get(0) == null) {
            return;
        }
        // With time played and the slot hidden, the slot is first toggled into view. With zero
        // play time the pending 1002 message is cancelled and the method returns before anything
        // is bound.
        if (adContainer.getVisibility() == View.GONE && adapter.playTime > 0) {
            ViewToggler.create(context, adContainer, 60).toggle();
        } else if (adapter.playTime == 0) {
            adapter.mHandler.removeMessages(1002);
            return;
        }
        // Removing before sending keeps at most one 1002 message queued. The delay is the interval
        // in seconds times 1000, so an interval of 30 gives 30000 ms.
        adapter.mHandler.removeMessages(1002);
        adapter.mHandler.sendEmptyMessageDelayed(1002, adapter.playAdIntevalTime * 1000);

        TTNativeAd tTNativeAd = list.get(0);
        //设置广告图片
        if (tTNativeAd.getImageList() != null && !tTNativeAd.getImageList().isEmpty()) {
            TTImage image = tTNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {

                LogUtils2.logDebug("Time------->", image.getImageUrl() + "");
                imageView.setBackgroundResource(R.drawable.shape_video_default);
                // The adapter's context is cast to Activity, so it must be one.
                RequestBuilder<Drawable> requestBuilder = Glide.with((Activity) adapter.context)
                        .load(image.getImageUrl());
                requestBuilder.apply(adapter.requestOptions);
                requestBuilder.into(imageView);
            }
        }

        //设置标题
        String title = tTNativeAd.getDescription();
        descView.setText(title);

        // The container and the image are both click areas, but only the image is a creative area.
        // The SDK routes taps on creative views to onAdCreativeClick and the rest to onAdClicked.
        List<View> clickViewList = new ArrayList<>();

        clickViewList.add(adContainer);
        clickViewList.add(imageView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(imageView);

        tTNativeAd.registerViewForInteraction(adContainer, clickViewList, creativeViewList, new VideoAdInteractionListener(VideoAdLoadListener.this));

    }
}
