// Stand-in for the CmGame game SDK's game list view (GameView).
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every game of the SDK's game data by category; a tap opens the game.
 */
public class GameView extends FrameLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the list: the categories of all tabs in order, or, without tabs, those
     * of the games' tags.
     */
    public void inflate(Activity activity) {
        List<String> categories = new ArrayList<>();
        List<CmGameClassifyTabInfo> tabs = AdManager.getClassifyTabs();
        if (tabs != null) {
            for (CmGameClassifyTabInfo tab : tabs) {
                addAll(categories, tab.getCategoryList());
            }
        }
        if (categories.isEmpty()) {
            for (GameInfo game : AdManager.getGames()) {
                addAll(categories, game.getTypeTagList());
            }
        }
        removeAllViews();
        GameInfoClassifyView listView = new GameInfoClassifyView(activity);
        addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.bindTabInfo(new CmGameClassifyTabInfo("", categories));
    }

    private static void addAll(List<String> categories, List<String> more) {
        if (more == null) {
            return;
        }
        for (String category : more) {
            if (!categories.contains(category)) {
                categories.add(category);
            }
        }
    }
}
