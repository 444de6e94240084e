/*
 * Reports a drag on a row's video progress bar as a tracking event. It reads the row's HomeMedia
 * from the adapter's data at the holder's current position, and the title, URL and score from the
 * row's player. Each tracker is bound to one holder and its adapter, so the position is looked up
 * when the seek happens rather than stored.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class VideoSeekTracker implements StandardVideoController.onProgressListener {
    final VideoFlowAdapter.VideoViewHolder holder;
    final VideoFlowAdapter adapter;

    VideoSeekTracker(VideoFlowAdapter.VideoViewHolder videoViewHolder, VideoFlowAdapter videoFlowAdapter) {
        this.holder = videoViewHolder;
        this.adapter = videoFlowAdapter;
    }

    @Override
    public void onSeekProgress(String position, String end, String duration, boolean isForward) {
        // getAdapterPosition returns -1 when the holder has no position, and data may have shrunk
        // since binding, so both bounds and the item type are checked before the cast.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= adapter.data
                .size() || !(adapter.data.get(holder.getAdapterPosition()) instanceof HomeMedia)) {
            return;
        }
        HomeMedia newsArticle = (HomeMedia) adapter.data.get(holder.getAdapterPosition());
        // isForward picks the event name: true sends "play_4", false sends "play_5". All other
        // arguments match, with the seek strings passed in the order duration, position, end.
        if (isForward) {
            NiuBuriedManager.getInstance()
                    .trackPlayEvent("play_4", "lockpage", adapter.mLabel, ((HomeMedia) adapter
                                    .data.get(holder.getAdapterPosition())).getId(), adapter.mLabel, newsArticle.getDuration(), duration, position, end, "",
                            newsArticle.getDuration() + "", holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                            holder.videoPlayer.score, "快进", adapter.categoryId + "", "0");
        } else {
            NiuBuriedManager.getInstance()
                    .trackPlayEvent("play_5", "lockpage", adapter.mLabel, ((HomeMedia) adapter
                                    .data.get(holder.getAdapterPosition())).getId(), adapter.mLabel, newsArticle.getDuration(), duration, position, end, "",
                            newsArticle.getDuration() + "", holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                            holder.videoPlayer.score, "快退", adapter.categoryId + "", "0");
        }
    }

    @Override
    public void playCurrentTime(long currentTime) {
    }
}
