/*
 * Shows a grid of the user's creative videos and supports a multi-select mode. The adapter owns
 * its own item list, while the checked state lives on each MyCreativeVideoUIData as isChecked.
 * setSelectionMode shows or hides every checkbox by rebinding all rows, and toggleItem and
 * setAllChecked change isChecked, refresh the rows and send the current checked list to the
 * SelectionListener. A tap on a cover image goes to the OnItemClickListener with the row's current
 * adapter position.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.lw.listener.OnItemClickListener;
import com.pelvivel.lw.module.mine.model.MyCreativeVideoUIData;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCreativeVideoAdapter extends RecyclerView.Adapter<MyCreativeVideoAdapter.MyCreativeVideoViewHolder> {

    /**
     * Starts as an empty list and is never replaced, only cleared and refilled, so it is never
     * null.
     */
    private List<MyCreativeVideoUIData> items = new ArrayList<>();

    private OnItemClickListener<MyCreativeVideoUIData> itemClickListener;

    /**
     * 是否是多选模式
     */
    private boolean selectionMode;

    private SelectionListener selectionListener;


    public MyCreativeVideoAdapter(OnItemClickListener<MyCreativeVideoUIData> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Collects the checked items before checking for a listener, then reports the whole current
     * selection rather than just the change.
     */
    private void notifySelectionChanged() {
        List<MyCreativeVideoUIData> checkedItems = this.getCheckedItems();
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(checkedItems);
        }
    }

    /**
     * Passes the adapter-wide selectionMode into every bind, so a change to the flag needs a full
     * refresh before all rows show it.
     */
    @Override
    public void onBindViewHolder(@NonNull MyCreativeVideoViewHolder holder, int position) {
        MyCreativeVideoUIData item = this.items.get(position);
        holder.bind(item, this.selectionMode);
        holder.bindClick(item);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * On an empty list nothing is marked, refreshed or reported. Otherwise every row is rebound
     * and the listener receives either all items or an empty list.
     */
    public void setAllChecked(boolean checked) {
        if (CommonUtils.isNotEmpty(this.items)) {
            for (MyCreativeVideoUIData item : this.items) {
                item.isChecked = checked;
            }
            this.notifyDataSetChanged();
            this.notifySelectionChanged();
        }
    }

    @NonNull
    @Override
    public MyCreativeVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                        int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_creative_video_item,
                parent, false);
        MyCreativeVideoViewHolder viewHolder = new MyCreativeVideoViewHolder(view, this.itemClickListener);
        return viewHolder;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not affect the grid. A null argument would throw in addAll.
     */
    public void setData(List<MyCreativeVideoUIData> data) {
        if (this.items.size() > 0) {
            this.items.clear();
        }

        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Matches by uuid, not by reference, and removes every stored item with that uuid. For
     * example, with stored uuids a, b, a and a waitRemoves of a, both a entries go and only b
     * remains. Each removal request scans the whole list.
     */
    public void removeItems(List<MyCreativeVideoUIData> waitRemoves) {
        for (MyCreativeVideoUIData wait : waitRemoves) {
            Iterator<MyCreativeVideoUIData> iterator = this.items.iterator();
            while (iterator.hasNext()) {
                MyCreativeVideoUIData next = iterator.next();
                if (wait.uuid.equals(next.uuid)) {
                    iterator.remove();
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rebinds every row so each checkbox's visibility follows the new flag. The checked flags on
     * the items are left as they are.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.notifyDataSetChanged();
    }

    /**
     * 获取选中的Item
     */
    public List<MyCreativeVideoUIData> getCheckedItems() {
        // Returns a new list in adapter order, which is empty when nothing is stored or nothing is
        // checked.
        List<MyCreativeVideoUIData> results = new ArrayList<>();
        if (CommonUtils.isNotEmpty(this.items)) {
            for (MyCreativeVideoUIData item : this.items) {
                if (item.isChecked) {
                    results.add(item);
                }
            }
            return results;
        } else {
            return results;
        }
    }

    /**
     * 切换与给定条目 uuid 相同的条目的选中状态
     */
    public void toggleItem(MyCreativeVideoUIData item, int position) {
        // Each stored item with a matching uuid gets the inverse of the passed item's flag, not of
        // its own. If item is the stored object with isChecked false, every match becomes true.
        // Only the given position is redrawn, so other rows sharing the uuid keep showing their
        // old checkbox until they are rebound.
        if (CommonUtils.isNotEmpty(this.items)) {
            for (MyCreativeVideoUIData realItem : this.items) {
                if (realItem.uuid.equals(item.uuid)) {
                    realItem.isChecked = !item.isChecked;
                }
            }
            this.notifyItemChanged(position);
            this.notifySelectionChanged();
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {
        void onSelectionChanged(List<MyCreativeVideoUIData> selectedItems);
    }

    static class MyCreativeVideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkBox;

        private ImageView coverImage;

        private OnItemClickListener<MyCreativeVideoUIData> itemClickListener;

        MyCreativeVideoViewHolder(@NonNull View itemView, OnItemClickListener<MyCreativeVideoUIData> itemClickListener) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.iv_checkbox);
            this.coverImage = itemView.findViewById(R.id.iv_grid_item);
            this.itemClickListener = itemClickListener;
        }

        /**
         * A null item returns early and leaves the recycled row's old views in place. The checkbox
         * image follows isChecked even when the checkbox is hidden.
         */
        void bind(MyCreativeVideoUIData data, boolean selectionMode) {
            if (data == null) {
                return;
            }

            if (selectionMode) {
                this.checkBox.setVisibility(View.VISIBLE);
            } else {
                this.checkBox.setVisibility(View.GONE);
            }

            if (data.isChecked) {
                this.checkBox.setImageResource(R.mipmap.ic_checkbox_checked);
            } else {
                this.checkBox.setImageResource(R.mipmap.ic_checkbox_normal);
            }

            GlideUtils.loadImageWithFade(this.itemView.getContext(), data.coverImage, this.coverImage);
        }

        /**
         * The click goes on the cover image only. The position is read at click time through
         * getAdapterPosition, so it reflects moves made since binding. No listener is attached
         * when the holder was built with a null listener.
         */
        private void bindClick(MyCreativeVideoUIData data) {
            if (this.itemClickListener != null) {
                this.coverImage.setOnClickListener(view ->
                        this.itemClickListener.onItemClick(view, data, this.getAdapterPosition()));
            }
        }

    }
}
