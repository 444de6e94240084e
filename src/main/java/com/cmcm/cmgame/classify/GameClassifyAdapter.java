/*
 * Feeds a RecyclerView from the node list of a DataProvider: title rows plus game cells laid out
 * three per row. setDataProvider takes the provider's nodes and, when the provider reports a
 * last-played game and play history exists, swaps in a history-merged copy before a full refresh.
 * refreshWithPlayHistory does the same merge later. It diffs old against new nodes with
 * NodeDiffCallback and dispatches only the changes, whose Bundle payloads the three-argument
 * onBindViewHolder applies. scheduleRefresh posts a RefreshRunnable on the main looper after 400
 * ms. Each game cell learns its row, column and section title from its place in the node list, and
 * those values feed the click reports.
 */
package com.cmcm.cmgame.classify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.PlayHistory;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamelist.GameListAdapter.BaseGameHolder;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.report.ExposureReport;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.OnlineNumStore;
import com.cmcm.cmgame.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list that mixes title rows (TYPE_TITLE) and game grid cells (TYPE_GAME). Any view
 * type other than TYPE_GAME gets a title holder.
 */
public class GameClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means unset; TitleHolder leaves the view's own color or size untouched when it sees -1.
     */
    private int textColor = -1;
    private float textSize = -1;
    /**
     * refreshWithPlayHistory dereferences this, so setDataProvider must be called first.
     */
    private DataProvider dataProvider = null;
    private List<GameClassifyNode> nodes = new ArrayList<>();

    /**
     * Merges into a copy rather than the live provider, so a null copy or empty merge leaves nodes
     * and provider untouched. nodes is replaced before dispatchUpdatesTo, so the notifications it
     * issues describe data the adapter already returns.
     */
    final void refreshWithPlayHistory() {
        final List<PlayGameBean> hisList = PlayHistory.getPlayedGames();
        if (hisList.size() > 0) {
            final DataProvider provider = dataProvider.copy();
            if (provider == null) {
                return;
            }

            final List<GameClassifyNode> newNodes = provider.mergeHistory(hisList);
            if (newNodes == null || newNodes.isEmpty()) {
                return;
            }

            // true turns on move detection, so a node whose uuid moved position is reported as a
            // move rather than a remove plus insert.
            final DiffUtil.DiffResult result = DiffUtil
                    .calculateDiff(new NodeDiffCallback(nodes, newNodes), true);
            nodes = newNodes;
            dataProvider = provider;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The node type is used directly as the view type that onCreateViewHolder switches on.
        return nodes.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GameClassifyNode node = nodes.get(position);
        // A node of any other type gets a TitleHolder from onCreateViewHolder but is not bound
        // here.
        switch (node.getType()) {
            case GameClassifyNode.TYPE_TITLE:
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.bindTitle(nodes.get(position), textSize, textColor);
                break;
            case GameClassifyNode.TYPE_GAME:
                GameGridHolder gameGridHolder = (GameGridHolder) holder;
                gameGridHolder.bindNode(nodes.get(position));
                bindGridPosition(gameGridHolder, node);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GameClassifyNode.TYPE_GAME) {
            View gridView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
            return new GameGridHolder(gridView);
        }

        //titleView
        View titleView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_item_title_game_grid, parent, false);
        return new TitleHolder(titleView);
    }

    /**
     * Walks the list from the top, counting only game nodes before the target and remembering the
     * last title passed. The count is not reset at titles, so row numbers run across sections.
     * Example: [T1, G, G, T2, G, G*] gives position 3, so the cell is row 2, column 1, with title
     * T2. Each call scans the list, so cost grows with list size.
     */
    private void bindGridPosition(GameGridHolder gridHolder, GameClassifyNode node) {
        int position = 0;

        String title = "";
        for (GameClassifyNode curNode : nodes) {
            if (curNode.getType() == GameClassifyNode.TYPE_TITLE) {
                title = curNode.getTitle();
                continue;
            } else {
                if (curNode == node) {
                    break;
                }
            }

            position++;
        }

        gridHolder.setPosition(position);
        gridHolder.categoryTitle = title;
    }

    /**
     * Every path ends in notifyDataSetChanged, with no diff. If the copy is null or the merge is
     * empty, the provider's unmerged nodes are shown.
     */
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        this.nodes = dataProvider.getNodes();

        if (dataProvider.hasLastPlayed()) {
            final List<PlayGameBean> hisList = PlayHistory.getPlayedGames();
            if (hisList.size() > 0) {
                final DataProvider provider = this.dataProvider.copy();
                if (provider == null) {
                    notifyDataSetChanged();
                    return;
                }

                final List<GameClassifyNode> newNodes = provider.mergeHistory(hisList);
                if (newNodes == null || newNodes.size() == 0) {
                    notifyDataSetChanged();
                    return;
                }

                this.nodes = newNodes;
                this.dataProvider = provider;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, and only for game nodes; a title node with payloads gets
        // no rebind. The node's lastPlayed flag is updated in place before the tip view is
        // refreshed.
        if (payloads.size() > 0) {
            final GameClassifyNode node = nodes.get(position);
            if (node.getType() == GameClassifyNode.TYPE_GAME) {
                GameGridHolder gridHolder = (GameGridHolder) holder;
                Bundle bundle = (Bundle) payloads.get(0);
                for (String key : bundle.keySet()) {
                    if ("key_show_last_play_game".equals(key)) {
                        // NodeDiffCallback writes 1 to show the tip and -1 to hide it, so any
                        // value other than 1 clears the flag.
                        int show = (Integer) bundle.get("key_show_last_play_game");
                        node.setLastPlayed(show == 1);
                        gridHolder.bindLastPlayedTip(node);
                    }
                }
            }
        } else {
            // With no payloads the base class falls back to the two-argument onBindViewHolder for
            // a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void scheduleRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(this), 400);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Grid cell for one game. bindGridPosition fills row, column and categoryTitle, which the
     * report calls and GameClickListener read.
     */
    class GameGridHolder extends BaseGameHolder {

        private ImageView gameIconView;
        private TextView gameNameView;
        private TextView onlineNumView;
        private ImageView tipsView;
        String categoryTitle;
        private int row;
        private int column;
        private boolean lastPlayed;

        GameGridHolder(View itemView) {
            super(itemView);
            gameIconView = itemView.findViewById(R.id.gameIconIv);
            gameNameView = itemView.findViewById(R.id.gameNameTv);
            onlineNumView = itemView.findViewById(R.id.onlineNumTv);
            tipsView = itemView.findViewById(R.id.tipsView);
            categoryTitle = "";
            row = 0;
            column = 0;
            lastPlayed = false;
        }

        /**
         * Last-played cells report without a category. Other cells report with the category title,
         * card type 0 and a trailing 1. Both then send the same click event to ReportManager under
         * "hp_list".
         */
        final void reportClick() {
            if (lastPlayed) {
                new ExposureReport()
                        .report(3, (gameInfo.getName()),
                                getRow(), getColumn(),
                                ExposureReport.joinTags(gameInfo.getTypeTagList()));
            } else {
                new ExposureReport().reportWithCategory(3, gameInfo.getName(),
                        getRow(), getColumn(),
                        ExposureReport.joinTags(gameInfo.getTypeTagList()),
                        getCategoryTitle(), getCardType(), 1);
            }

            ReportManager.getInstance()
                    .reportClick(gameInfo.getGameId(), gameInfo.getTypeTagList(),
                            "hp_list", getCategoryTitle(), getStyleVersion(),
                            getRow(), getColumn());
        }

        @Override
        public String getCategoryTitle() {
            return categoryTitle;
        }

        /**
         * 1 marks a cell bound as the last-played game; 2 marks every other cell.
         */
        @Override
        public int getSourceType() {
            if (lastPlayed) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Hides the tip first, so a cleared flag removes a tip left over from an earlier bind.
         */
        void bindLastPlayedTip(GameClassifyNode node) {
            tipsView.setVisibility(View.GONE);
            if (node.getGameInfo() != null && node.isLastPlayed()) {
                tipsView.setImageResource(R.drawable.cmgame_sdk_game_last_play_tip);
                tipsView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Also records gameInfo and lastPlayed for the report methods. A node of type 0 gets the
         * stay-tuned icon and no click listener. It returns early, so no GridPostRunnable is
         * posted for it.
         */
        void bindNode(GameClassifyNode node) {
            gameInfo = node.getGameInfo();
            lastPlayed = node.isLastPlayed();
            // Resets the tip so a recycled holder does not keep the previous game's badge.
            tipsView.setVisibility(View.GONE);
            if (node.getType() == 0) {
                onlineNumView.setVisibility(View.GONE);

                gameIconView.setImageResource(R.drawable.cmgame_sdk_stay_tuned);
                itemView.setOnClickListener(null);
                return;
            } else {
                if (node.getGameInfo() != null) {
                    GameInfo info = node.getGameInfo();
                    ImageLoader
                            .load(gameIconView.getContext(), info.getIconUrl(), gameIconView,
                                    R.drawable.cmgame_sdk_default_loading_game);
                    gameNameView.setText(info.getName());

                    // The stored count for this game id is used; if none is stored, a value from
                    // nextIntInRange(10000, 20000) is used instead. nextInt(50) is added and the
                    // sum is stored back, so the shown number drifts each time the cell is
                    // rebound.
                    int onlineNum = OnlineNumStore.getOnlineNum(info.getGameId(), RandomUtils.nextIntInRange(10000,
                            20000));
                    onlineNum += RandomUtils.nextInt(50);

                    OnlineNumStore.putOnlineNum(info.getGameId(), onlineNum);
                    onlineNumView.setText(String.format(
                            onlineNumView.getResources().getString(R.string.cmgame_sdk_format_online_num),
                            onlineNum));
                    onlineNumView.setVisibility(View.VISIBLE);
                    // The listener keeps the holder, so row and column are read when the click
                    // happens, not when the listener is made.
                    itemView.setOnClickListener(new GameClickListener(this, info));

                    if (node.isLastPlayed()) {
                        tipsView.setImageResource(R.drawable.cmgame_sdk_game_last_play_tip);
                        tipsView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Posting to itemView defers GridPostRunnable until the view's message queue runs it
            // after this bind returns.
            itemView.post(new GridPostRunnable(this));
        }

        @Override
        public int getColumn() {
            return column;
        }

        //每行3个，由序号算出行号和列号（从1开始）
        void setPosition(int position) {
            row = 1;
            while (position >= 3) {
                position -= 3;
                row++;
            }
            column = position + 1;
        }

        @Override
        public int getRow() {
            return row;
        }

        @Override
        public int getCardType() {
            return 0;
        }

        /**
         * Matches the three-per-row step used in setPosition.
         */
        @Override
        public int getSpanCount() {
            return 3;
        }

        @Override
        public int getLayoutType() {
            return 1;
        }

        @Override
        public String getStyleVersion() {
            return "v2";
        }

        @Override
        public boolean isReportEnabled() {
            return true;
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * The size goes straight to the TextView's paint, in pixels.
         */
        void bindTitle(GameClassifyNode node, float textSize, int textColor) {
            if (textSize != -1) {
                titleView.getPaint().setTextSize(textSize);
            }
            if (textColor != -1) {
                titleView.setTextColor(textColor);
            }
            titleView.setText(node.getTitle());
        }
    }
}
