/*
 * Flips the like state of one feed item on click. The local database decides the direction: a
 * removal deletes the stored record, and an addition writes it and sends a "click_1" event. The
 * count is then moved by one, the icon and text colour follow the new state, and the adapter's
 * praiseOrNotPraise is called.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.qukan.video.R;

class PraiseClickListener implements View.OnClickListener {
    private final VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    PraiseClickListener(VideoRecyclerViewAdapter adapter, HomeMedia media, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int number;
        int color;
        // The database, not media.isPraise(), decides the direction, so the icon and count always
        // move in step with the stored record.
        boolean praiseInDB = DataBaseManager.INSTANCE.isPraiseInDB(media.getId());
        if (praiseInDB) {
            DataBaseManager.INSTANCE.delete(adapter.createPraiseBean(media));
            number = -1;
            holder.praiseImg.setImageResource(R.mipmap.dianzan_weidian);
            color = R.color.color_D1D1D1;
            media.setPraise(false);
        } else {
            number = 1;
            DataBaseManager.INSTANCE.add(adapter.createPraiseBean(media));
            holder.praiseImg.setImageResource(R.mipmap.dianzan_yizan);
            color = R.color.color_FF6C23;
            media.setPraise(true);
            NiuBuriedManager.getInstance().trackClickEvent("click_1", "homepage_" + adapter.mPage_id, adapter.mLabel, media.getId(), "视频点赞");
        }

        // The count is an int moved by plus or minus one, for example 12 becomes 11 on unlike. No
        // lower bound is applied, so a stored like with a count of 0 gives -1.
        media.setGiveThumbsNums(media.getGiveThumbsNums() + number);
        holder.praiseNum.setText("" + media.getGiveThumbsNums());
        holder.praiseNum.setTextColor(adapter.context.getResources().getColor(color));

        // praiseOrNotPraise is called on every click after the UI update, with no login check,
        // unlike the collect listener.
        adapter.praiseOrNotPraise(media);
    }
}
