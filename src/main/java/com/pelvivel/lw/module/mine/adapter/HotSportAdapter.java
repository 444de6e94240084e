/*
 * Lists hot sport entries as RecyclerView rows of an icon and a title taken from CmGameConfigData.
 * Each bind loads the icon through GlideUtils without rounding and attaches a
 * HotSportItemClickListener that carries the holder, position and item. The OnSportClickListener
 * passed to setClickListener is kept in clickListener.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.qukan.video.R;

import java.util.List;

public class HotSportAdapter extends RecyclerView.Adapter {

    /**
     * Null until setClickListener is called.
     */
    OnSportClickListener clickListener;
    private Context context;
    /**
     * A null list shows no rows; positions index straight into it.
     */
    private List<CmGameConfigData> sports;

    public HotSportAdapter(Context context, List<CmGameConfigData> sports) {
        this.context = context;
        this.sports = sports;
    }

    @Override
    public int getItemCount() {
        return sports != null ? sports.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SportHolder) {
            CmGameConfigData sportInfo = sports.get(position);
            GlideUtils.loadImage(context,sportInfo.getMaterialUrl(),((SportHolder) holder).sportIcon);
            ((SportHolder) holder).sportName.setText(sportInfo.getTitle());
            // The listener is rebuilt on every bind, so it always carries the item now at this
            // position.
            holder.itemView.setOnClickListener(new HotSportItemClickListener(this, holder, position, sportInfo));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_hot_sport, viewGroup,
                false);
        SportHolder holder = new SportHolder(view);
        return holder;
    }

    public void setClickListener(OnSportClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The icon and name are assigned by ButterKnife through SportHolder_ViewBinding when the
     * holder is built.
     */
    public class SportHolder extends RecyclerView.ViewHolder {
        ImageView sportIcon;
        TextView sportName;

        public SportHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the clicked row's holder, position and item.
     */
    public interface OnSportClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position, CmGameConfigData sport);
    }
}
