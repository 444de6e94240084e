/*
 * Does two jobs for one feed row's player controller. onSeekProgress reports forward and backward
 * seeks as "play_4" and "play_5", but only while the row position is inside adapter.data.
 * playCurrentTime runs on each time callback and decides, at most once per play, whether to load a
 * banner ad below the video. It counts calls in adapter.playTime against adapter.playTimeShowAd
 * and requires the played percentage to reach adapter.playProcess. The ad source comes from the
 * "ad_company_type" preference, and the chosen row's views are stored on the adapter before
 * loading.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.SharedPrefUtils;

class SeekProgressListener implements StandardVideoController.onProgressListener {
    private final VideoRecyclerViewAdapter adapter;
    private final int position;
    private final HomeMedia media;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    SeekProgressListener(VideoRecyclerViewAdapter adapter, int position, HomeMedia media, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onSeekProgress(String startPosition, String end, String duration, boolean isForward) {
        // media is held by this listener, so the range check only stops events once the list has
        // shrunk below the row position.
        if (position >= 0 && position < adapter.data.size()) {
            if (isForward) {//快进
                // The seek strings go into the event in the order duration, startPosition, end.
                NiuBuriedManager.getInstance().trackPlayEvent("play_4", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(), adapter.mLabel,
                        media.getDuration(),
                        duration, startPosition, end, "",
                        "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "快进", "" + adapter.categoryId, "0");
            } else {//快退
                // These are the same arguments as the forward case; only the code "play_5" and the
                // action text differ.
                NiuBuriedManager.getInstance().trackPlayEvent("play_5", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(),
                        adapter.mLabel, media.getDuration(),
                        duration, startPosition, end, "",
                        "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "快退", "" + adapter.categoryId, "0");
            }
        }
    }

    @Override
    public void playCurrentTime(long playTime) {
        // Ad logic runs only when slevelTag is non-null and is not "false" in any letter case;
        // "False" disables it as well.
        if (media.getSlevelTag() != null && !media.getSlevelTag().equalsIgnoreCase("false")) {
            int percentage;
            if (holder.videoPlayer.getDuration() > 0) {
                // The division is integer division on longs. For example, playTime 15000 with
                // duration 60000 gives 25; a zero or negative duration gives 0.
                percentage = (int) ((playTime * 100) / holder.videoPlayer.getDuration());
            } else {
                percentage = 0;
            }
            // A playTime of 0 or less resets the counter, so a restarted video counts again from
            // zero.
            if (playTime > 0) {
                if (adapter.isShowBelowAd.equals("true")) {
                    // adapter.playTime counts positive-time calls, not time units. With
                    // playTimeShowAd at 5, five calls raise it from 0 to 5, and the sixth call
                    // runs the percentage check.
                    if (adapter.playTime == adapter.playTimeShowAd) {
                        if (percentage > 0 && percentage >= adapter.playProcess) {//视频播放秒数和百分比均大于配置时间才展示广告
                            // Once playTime passes playTimeShowAd, neither the equality nor the
                            // less-than branch matches. The count is spent even when the panel is
                            // not GONE and no load happens.
                            adapter.playTime++; //保证广告仅显示一次
                            if (holder.itemAdContent.getVisibility() == View.GONE) {
                                adapter.videoAdContent = holder.itemAdContent;
                                adapter.videoAdImg = holder.videoAdImg;
                                adapter.videoAdText = holder.videoAdTitle;
                                // A missing preference defaults to 1. Type 1 shows the logo
                                // container and calls loadBannerAd; type 2 hides it and calls the
                                // other loader; any other value loads nothing.
                                adapter.adType = (Integer) SharedPrefUtils.getValue("ad_company_type", 1);
                                if (adapter.adType == 1) {
                                    holder.adLogoContainer.setVisibility(View.VISIBLE);
                                    adapter.loadBannerAd(holder.itemView.getContext(), holder.itemAdContent, holder.videoAdImg, holder.videoAdTitle);
                                } else if (adapter.adType == 2) {
                                    holder.adLogoContainer.setVisibility(View.GONE);
                                    adapter.loadBannerQQAd(holder.itemView.getContext(), holder.itemAdContent, holder.videoAdImg, holder.videoAdTitle);
                                }
                            }
                        }
                    } else {
                        if (adapter.playTime < adapter.playTimeShowAd) {
                            adapter.playTime++;
                        }
                    }
                }
            } else {
                adapter.playTime = 0;
            }
        }
    }
}
