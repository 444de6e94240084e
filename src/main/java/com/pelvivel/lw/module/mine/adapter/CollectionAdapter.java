/*
 * Lists collected videos in a RecyclerView, with an edit mode for selecting rows to delete. The
 * selection is kept as positions in selectedPositions: CollectionItemClickListener toggles an
 * entry on each tap, selectAll fills or empties the list, and setEditMode clears it whenever the
 * mode actually changes. deleteItems first turns the positions into item objects and then removes
 * those objects, so removing one entry does not shift the targets of the rest. Each bind attaches
 * a new click listener that holds that row's position and holder.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.lw.module.mine.model.MyCollectionBean;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    /**
     * Holds positions as they stood when the rows were selected; deleteItems does not clear this
     * list.
     */
    List<Integer> selectedPositions = new ArrayList<Integer>();
    /**
     * CollectionItemClickListener reads this to decide whether a tap toggles the selection.
     */
    boolean editMode;
    ItemClickListener itemClickListener;
    private List<MyCollectionBean.DataBean> items;
    private Context context;

    public CollectionAdapter(List<MyCollectionBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A repeated call with the same mode keeps the selection, and only a real switch drops it; the
     * adapter always rebinds so the check boxes appear or hide.
     */
    public void setEditMode(boolean isEditMode) {
        if (this.editMode != isEditMode) {
            selectedPositions.clear();
        }
        this.editMode = isEditMode;
        notifyDataSetChanged();
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_video_info, parent, false);
        return new CollectionViewHolder(view);
    }

    public void selectAll(boolean isSelectAll) {
        selectedPositions.clear();
        if (isSelectAll) {
            // Selects positions 0 to count - 1, so 4 items give [0, 1, 2, 3].
            int all = getItemCount();
            for (int i = 0; i < all; i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        // Returns a copy, so callers cannot change the adapter's selection through the returned
        // list.
        return new ArrayList<Integer>(selectedPositions);
    }

    public List<MyCollectionBean.DataBean> getItems() {
        return new ArrayList<MyCollectionBean.DataBean>(items);
    }

    public void deleteItems(List<Integer> positions) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Every position is resolved before anything is removed; removing by index inside the loop
        // would shift later indices. Deleting positions [0, 1] from [A, B, C] resolves to [A, B]
        // and leaves [C].
        List<MyCollectionBean.DataBean> deletedItems = getItemsAt(positions);
        for (MyCollectionBean.DataBean deletedItem : deletedItems) {
            if (items.contains(deletedItem)) {
                // remove(Object) matches with equals and drops the first equal entry.
                items.remove(deletedItem);
            }
        }
        notifyDataSetChanged();
    }

    public List<MyCollectionBean.DataBean> getItemsAt(List<Integer> positions) {
        List<MyCollectionBean.DataBean> itemsAt = new ArrayList<MyCollectionBean.DataBean>();
        if (positions == null || positions.isEmpty()) {
            return itemsAt;
        }
        for (Integer position : positions) {
            // getItem returns null when the list is empty, so itemsAt can hold null entries; a
            // position past the end throws.
            itemsAt.add(getItem(position));
        }
        return itemsAt;
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MyCollectionBean.DataBean bean = items.get(position);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.shape_video_default);//加载中显示的图片。
        options.error(R.drawable.shape_video_default);//加载错误显示的图片。

        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(bean.getCoverImage());
        drawableTypeRequest.apply(options);
        drawableTypeRequest.into(holder.cover);
        holder.title.setText(bean.getTitle());
        holder.duration.setText(bean.getDuration());
        // The server-formatted count is used when present. Only null counts as missing here, and
        // in that case the raw watched times are formatted.
        if (bean.getShowWatchedTimes() == null) {
            holder.viewCount.setText(CommonUtils.formatCount(bean.getWatchedTimes()) + "次观看");

        } else {
            holder.viewCount.setText(bean.getShowWatchedTimes() + "次观看");

        }
        // Holders are recycled, so the box is shown only in edit mode and its checked state is
        // restored from selectedPositions on every bind.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            holder.checkBox.setChecked(selectedPositions.contains(position));
        }
        // A new listener per bind makes a recycled holder report the position it currently shows.
        holder.itemView.setOnClickListener(new CollectionItemClickListener(this, position, holder));
    }

    public MyCollectionBean.DataBean getItem(int position) {
        // Returns null only when the list is empty; a position out of range throws.
        if (getItemCount() > 0) return items.get(position);
        return null;
    }

    /**
     * Called after any selection toggle, with the row's view and the position captured at bind
     * time.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class CollectionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;

        CheckBox checkBox;
        private ImageView cover;
        private TextView duration;
        private TextView title;
        private TextView viewCount;

        CollectionViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.collection_video_info_layout);
            cover = view.findViewById(R.id.history_item_video_cover);
            duration = view.findViewById(R.id.history_item_video_time);
            title = view.findViewById(R.id.history_item_video_name);
            viewCount = view.findViewById(R.id.history_item_video_count);
            // The checkbox id comes from com.pririlor.ad.R, not from this app's R.
            checkBox = view.findViewById(com.pririlor.ad.R.id.checkbox);
        }
    }
}
