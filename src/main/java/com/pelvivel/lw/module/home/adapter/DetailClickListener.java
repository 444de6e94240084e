/*
 * Opens VideoDetailActivity for one feed item when the adapter allows navigation to details. It
 * first sends a "click_35" event. It then packs the video id, label, category id, the whole
 * HomeMedia and the row position into the intent's extras. If a video is playing at that moment,
 * it sets VideoViewManager's video-info flag and clears the row's progress listener before
 * starting. The activity starts with a scene transition that shares the row's player view.
 */
package com.pelvivel.lw.module.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class DetailClickListener implements View.OnClickListener {
    private final VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final int position;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    DetailClickListener(VideoRecyclerViewAdapter adapter, HomeMedia media, int position, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
            // When isEnableGotoDetails is false, the click is ignored entirely, including the
            // tracking event.
            if (adapter.isEnableGotoDetails) {
                NiuBuriedManager.getInstance().trackClickEvent("click_35", "homepage_" + adapter.mPage_id, adapter.mLabel, media.getId(), "点击观看次数");
                Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("videoId", media.getId());
                bundle.putString("mLabel", adapter.mLabel);
                bundle.putInt("categoryId", adapter.categoryId);
                // putSerializable stores the HomeMedia object itself in the bundle, so HomeMedia
                // has to implement Serializable.
                bundle.putSerializable("homeMedia", media);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                //页面跳转，如果在播放的话，继续播放
                if (VideoViewManager.instance().getCurrentVideoPlayer() != null
                        && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer() != null
                        && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer().isPlaying()) {
                    // These two steps run only when a current player exists, has a media player
                    // and reports isPlaying(). A paused or absent player skips both, and the row
                    // keeps its progress listener.
                    VideoViewManager.instance().setVideoInfo(true);
                    holder.videoController.setOnProgressListener(null);
                }
                // holder.videoPlayer is the shared element of the transition, under the transition
                // name "video".
                ActivityOptionsCompat activityOptions =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.context, holder.videoPlayer, "video");
                ContextCompat.startActivity(adapter.context, intent, activityOptions.toBundle());
            }
    }
}
