/*
 * Lists mini-game entries as RecyclerView rows, each with a rounded icon, a title and a player
 * count styled by buildCountText. Every bind attaches a GameItemClickListener that holds the
 * holder, position and game. setClickListener stores the OnGameClickListener in clickListener.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.qukan.video.R;

import java.util.List;
import java.util.Random;

public class GameAdapter extends RecyclerView.Adapter {

    /**
     * Null until setClickListener is called.
     */
    OnGameClickListener clickListener;
    private Context context;
    /**
     * A null list shows no rows.
     */
    private List<CmGameConfigData> games;
    /**
     * Created once per adapter and reused for the count of every bound row.
     */
    private Random random = new Random();

    public GameAdapter(Context context, List<CmGameConfigData> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return games != null ? games.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameHolder) {
            // The count is random: nextInt(400) gives 0 to 399, so adding 600 gives 600 to 999. A
            // new value is drawn on every bind, so a row's count changes whenever it is rebound.
            CmGameConfigData gameInfo = games.get(position);
            // The corner radius is 8 dp converted to pixels for this context's density.
            GlideUtils.loadRoundedImageWithDefault(context, gameInfo.getMaterialUrl(), DisplayUtils.dpToPx(context, 8), ((GameHolder) holder).gameIcon);
            ((GameHolder) holder).gameName.setText(gameInfo.getTitle());
            ((GameHolder) holder).gameCount.setText(buildCountText(String.valueOf(random.nextInt(400) + 600), "人在玩"));
            // A new listener on each bind captures the current position and game, so a recycled
            // row never keeps the old item's click.
            holder.itemView.setOnClickListener(new GameItemClickListener(this, holder, position, gameInfo));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_game_info, viewGroup,
                false);
        GameHolder holder = new GameHolder(view);
        return holder;
    }

    public void setClickListener(OnGameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The icon, name and count fields are set by ButterKnife through GameHolder_ViewBinding.
     */
    public class GameHolder extends RecyclerView.ViewHolder {
        ImageView gameIcon;
        TextView gameName;
        TextView gameCount;

        public GameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Colours and enlarges only the leading count. For "742人在玩", characters 0 to 2 are styled, and the span
     * is inclusive-exclusive.
     */
    private SpannableString buildCountText(String count, String text) {
        SpannableString spanString = new SpannableString(count + text);
        RelativeSizeSpan span = new RelativeSizeSpan(1.13f);
        spanString.setSpan(span, 0, count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF7024)), 0, count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Receives the holder, position and game of the clicked row.
     */
    public interface OnGameClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position, CmGameConfigData game);
    }
}
