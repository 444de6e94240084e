// Stand-in for the CmGame game SDK's classify list view.
package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cmcm.cmgame.classify.DataProvider;
import com.cmcm.cmgame.classify.GameClassifyAdapter;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

/**
 * The games of one tab in a grid of three, each category under a full-width title. Coming back
 * into view refreshes the last-played mark.
 */
public class GameInfoClassifyView extends RecyclerView {

    private final GameClassifyAdapter adapter = new GameClassifyAdapter();
    private boolean bound;

    public GameInfoClassifyView(Context context) {
        this(context, null);
    }

    public GameInfoClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == GameClassifyNode.TYPE_GAME ? 1 : 3;
            }
        });
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /**
     * Title size and colour; null keeps the layout's.
     */
    public void setGameUISettingInfo(GameUISettingInfo info) {
        if (info != null) {
            adapter.setTextSize(info.getCategoryTitleSize());
            adapter.setTextColor(info.getCategoryTitleColor());
        }
    }

    public void bindTabInfo(CmGameClassifyTabInfo tabInfo) {
        adapter.setDataProvider(new DataProvider(tabInfo, AdManager.getGames()));
        bound = true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && bound) {
            adapter.scheduleRefresh();
        }
    }
}
