/*
 * Lists watch-history videos, each with a cover, a title, a duration and a view count. Binding
 * loads the cover with a placeholder, an error image and a cross-fade, and gives the row layout a
 * HistoryClickListener that calls openItem with that row's bean. openItem returns early when
 * CommonUtils.isFastClick reports true, and otherwise opens the detail page or the vertical
 * player, depending on the bean's watch mode.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.mine.model.HistoryBean;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.qukan.video.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * The caller's list is kept, not copied; a null list shows no rows.
     */
    private List<HistoryBean.DataBean> items;
    private Context context;

    public HistoryAdapter(List<HistoryBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        HistoryBean.DataBean dataBean = items.get(position);

        // The same default shape is used while loading and after a failure, so a recycled row
        // shows it instead of the previous cover.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.shape_video_default);//加载中显示的图片。
        options.error(R.drawable.shape_video_default);//加载错误显示的图片。

        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(dataBean.getCoverImage());
        drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        drawableTypeRequest.apply(options);
        drawableTypeRequest.into(holder.cover);
        holder.title.setText(dataBean.getTitle());
        holder.duration.setText(dataBean.getDuration());
        // The server-formatted count is used when it is neither null nor empty; otherwise the raw
        // watch times are formatted.
        if (!CommonUtils.isNullOrEmpty(dataBean.getShowWatchedTimes())) {
            holder.viewCount.setText(dataBean.getShowWatchedTimes() + "次观看");
        } else {
            holder.viewCount.setText(CommonUtils.formatCount(dataBean.getWatchTimes()) + "次观看");
        }
        // The listener sits on the inner layout, not on itemView, so taps outside that layout are
        // not handled here.
        holder.layout.setOnClickListener(new HistoryClickListener(this, dataBean));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_video_info, parent, false);
        return new HistoryViewHolder(view);
    }

    final void openItem(HistoryBean.DataBean bean) {
        if (CommonUtils.isFastClick()) return;
        // Watch mode 0 opens VideoDetailActivity with a Bundle holding videoId and isCollect =
        // true. Any other value opens SmallVideoActivity in single mode, with the media id and
        // title as extras. The two screens take the same media id under different keys, "videoId"
        // and "mediaId".
        if (bean.getWatchMode() == 0) {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", bean.getMediaId());
            bundle.putBoolean("isCollect", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            //竖屏播放
            Intent intent = new Intent(context, SmallVideoActivity.class);
            intent.putExtra("mediaId", bean.getMediaId());
            intent.putExtra("mediaTitle", bean.getTitle());
            intent.putExtra("singleMode", true);
            context.startActivity(intent);
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        private ImageView cover;
        private TextView duration;
        private TextView title;
        private TextView viewCount;

        HistoryViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.history_video_info_layout);
            cover = view.findViewById(R.id.history_item_video_cover);
            duration = view.findViewById(R.id.history_item_video_time);
            title = view.findViewById(R.id.history_item_video_name);
            viewCount = view.findViewById(R.id.history_item_video_count);
        }
    }
}
