/*
 * Shows a list of creative samples, each with a local drawable cover, a title, an uploader name, a
 * view count and a label. setSamples replaces the list contents and refreshes every row. The click
 * listener given at construction is handed to each view holder, which wires it to the row's root
 * with the row's data and its current adapter position. The divider under a row is hidden on the
 * last row and shown on every other row.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.lw.listener.OnItemClickListener;
import com.pelvivel.lw.module.mine.model.CreativeSampleUIData;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

public class CreativeSampleAdapter extends RecyclerView.Adapter<CreativeSampleAdapter.CreativeSampleViewHolder> {

    /**
     * The adapter owns this list; setSamples copies entries into it, so later changes to the
     * caller's list do not show until setSamples runs again.
     */
    private List<CreativeSampleUIData> samples = new ArrayList<>();
    private OnItemClickListener<CreativeSampleUIData> clickListener;

    public CreativeSampleAdapter(OnItemClickListener<CreativeSampleUIData> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(CreativeSampleViewHolder holder, int position) {
        CreativeSampleUIData sample = samples.get(position);
        // A null entry is skipped, which leaves the holder's earlier content and click handler in
        // place.
        if (sample != null) {
            holder.bindData(sample, samples);
            holder.bindClick(sample);
        }
    }

    @Override
    public int getItemCount() {
        return samples.size();
    }

    @Override
    public CreativeSampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creative_sample_item, parent, false);
        return new CreativeSampleViewHolder(view, clickListener);
    }

    public void setSamples(List<CreativeSampleUIData> samples) {
        if (this.samples.size() > 0) {
            this.samples.clear();
        }
        // A null argument throws here, after any old entries have already been cleared.
        this.samples.addAll(samples);
        notifyDataSetChanged();
    }

    static class CreativeSampleViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView title;
        private TextView upName;
        private TextView viewCount;
        private View decoration;
        private RelativeLayout rootView;
        private TextView label;

        private OnItemClickListener<CreativeSampleUIData> clickListener;

        CreativeSampleViewHolder(View view, OnItemClickListener<CreativeSampleUIData> clickListener) {
            super(view);
            this.clickListener = clickListener;
            cover = view.findViewById(R.id.iv_sample_cover);
            title = view.findViewById(R.id.tv_video_title);
            upName = view.findViewById(R.id.tv_up_name);
            viewCount = view.findViewById(R.id.tv_view_count);
            decoration = view.findViewById(R.id.v_decoration);
            rootView = view.findViewById(R.id.rl_root_view);
            label = view.findViewById(R.id.tv_sample_label);
        }

        void bindData(CreativeSampleUIData data, List<CreativeSampleUIData> samples) {
            // The adapter position is compared with the list size, so in a list of 5 only position
            // 4 hides its divider.
            if (getAdapterPosition() == samples.size() - 1) {
                decoration.setVisibility(View.GONE);
            } else {
                decoration.setVisibility(View.VISIBLE);
            }
            // resId is a drawable resource set directly, so no image is loaded over the network.
            cover.setImageResource(data.resId);
            title.setText(data.title);
            upName.setText(data.upName);
            viewCount.setText(data.readCount);
            label.setText(data.label);
        }

        void bindClick(CreativeSampleUIData data) {
            rootView.setOnClickListener(view -> {
                if (clickListener != null) {
                    // The position is read when the tap happens, so it reflects any moves made
                    // since the row was bound.
                    clickListener.onItemClick(view, data, getAdapterPosition());
                }
            });
        }
    }
}
