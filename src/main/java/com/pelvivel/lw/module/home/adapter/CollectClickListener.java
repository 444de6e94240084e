/*
 * Flips the favourite state of one feed item when its collect control is clicked. The local
 * database decides the direction. The listener then updates the icon, the count text and its
 * colour, the media's collect flag, a toast and the stored record. A tracking event is sent only
 * for additions. When a user is logged in, the adapter's collectOrNotCollect is also called with
 * the argument 1.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

class CollectClickListener implements View.OnClickListener {
    private final VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    CollectClickListener(VideoRecyclerViewAdapter adapter, HomeMedia media, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int number;
        int color;
        // The database lookup decides the direction, not media.isCollect(), so a flag that is out
        // of step with the stored record cannot invert the toggle.
        if (DataBaseManager.INSTANCE.isCollectionVideoInDB(media.getId())) {
            number = -1;
            // A removal deletes the record here. An addition is written further down.
            DataBaseManager.INSTANCE.delete(adapter.createCollectBean(media));
            holder.collectImg.setImageResource(R.mipmap.shoucang);
            color = R.color.color_D1D1D1;
            media.setCollect(false);
            ToastUtils.showSuccessToastInActivity(adapter.context, adapter.context.getString(R.string.cancle_collect));
        } else {
            number = 1;
            // Only an addition is tracked, with code "click_2"; a removal sends no event.
            NiuBuriedManager.getInstance().trackClickEvent("click_2", "homepage_" + adapter.mPage_id, adapter.mLabel, media.getId(), "收藏");
            holder.collectImg.setImageResource(R.mipmap.shoucang_yishouc);
            color = R.color.color_FF6C23;
            media.setCollect(true);
            ToastUtils.showSuccessToastInActivity(adapter.context, adapter.context.getString(R.string.collect_success));
        }
        // The count is kept as a string, e.g. "7" becomes "8". If it is not numeric, the text
        // stays as it is.
        if (CommonUtils.isNumeric(media.getHasBeenCollected())) {
            int collectNum = Integer.parseInt(media.getHasBeenCollected());
            int newNum = collectNum + number;
            media.setHasBeenCollected(newNum + "");
            holder.collectNum.setText(media.getHasBeenCollected());
        }
        // media.isCollect() is true here only when the else branch has just run, so this writes
        // the record for an addition after the count has been updated.
        if (media.isCollect()) {
            DataBaseManager.INSTANCE.add(adapter.createCollectBean(media));
        }
        // The colour resource comes from the branch taken: color_D1D1D1 after a removal and
        // color_FF6C23 after an addition.
        holder.collectNum.setTextColor(adapter.context.getResources().getColor(color));
        // A guest gets only the local change. collectOrNotCollect runs after every local step, and
        // only while UserSession reports a login.
        if (UserSession.isLoggedIn()) {
            adapter.collectOrNotCollect(media, 1);
        }
    }
}
