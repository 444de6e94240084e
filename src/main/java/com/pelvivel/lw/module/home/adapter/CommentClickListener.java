package com.pelvivel.lw.module.home.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.home.activity.VideoInfoActivity;
import com.pelvivel.lw.module.home.model.HomeMedia;

/**
 * Opens the video info page of a feed row from its comment area, scrolled to the comments. A
 * playing video hands its player on to the page, as the detail entry does.
 */
class CommentClickListener implements View.OnClickListener {
    private final VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final int position;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    CommentClickListener(VideoRecyclerViewAdapter adapter, HomeMedia media, int position, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The extras are matched by key name on the receiving page, so renaming a key here needs
        // the same change there. The counts are the row's values at click time.
        Intent intent = new Intent(adapter.context, VideoInfoActivity.class);
        // True is what makes the page open scrolled to the comments rather than at the top.
        intent.putExtra("isShowComment", true);
        intent.putExtra("mediaId", media.getId());
        intent.putExtra("label", adapter.mLabel);
        intent.putExtra("mediaUrl", media.getUrl());
        intent.putExtra("mediaTitle", media.getTitle());
        intent.putExtra("position", position);
        intent.putExtra("page_id", adapter.mPage_id);
        intent.putExtra("categoryId", adapter.categoryId);
        intent.putExtra("isCollected", media.isCollect());
        intent.putExtra("commentNum", media.getCommentNums());
        intent.putExtra("watchNum", media.getWatchedTimes());
        intent.putExtra("praiseNum", media.getGiveThumbsNums());
        intent.putExtra("videoImage", media.getCoverImage());
        intent.putExtra("duration", media.getDuration());
        // A playing row keeps playing on the info page, so its seek tracking stops here.
        if (VideoViewManager.instance().getCurrentVideoPlayer() != null
                && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer() != null
                && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer().isPlaying()) {
            VideoViewManager.instance().setVideoInfo(true);
            holder.videoController.setOnProgressListener(null);
        }
        // The hand-off flag and listener change are applied before the launch. When nothing is
        // playing, the page opens with no hand-off and the row keeps its listener.
        adapter.context.startActivity(intent);
    }
}
