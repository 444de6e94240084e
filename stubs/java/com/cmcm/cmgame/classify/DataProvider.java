// Stand-in for the CmGame game SDK's classify list data.
package com.cmcm.cmgame.classify;

import com.cmcm.cmgame.PlayHistory;
import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one tab: for each of its categories a title row, then the games tagged with it.
 * Merging the play history marks the most recently played game as last played.
 */
public class DataProvider {

    private final List<GameClassifyNode> nodes;

    public DataProvider(CmGameClassifyTabInfo tab, List<GameInfo> games) {
        nodes = new ArrayList<>();
        for (String category : tab.getCategoryList()) {
            nodes.add(new GameClassifyNode(GameClassifyNode.TYPE_TITLE, category, null, "title:" + category));
            for (GameInfo game : games) {
                if (game.getTypeTagList() != null && game.getTypeTagList().contains(category)) {
                    nodes.add(new GameClassifyNode(GameClassifyNode.TYPE_GAME, category, game,
                            category + ":" + game.getGameId()));
                }
            }
        }
    }

    private DataProvider(List<GameClassifyNode> nodes) {
        this.nodes = nodes;
    }

    /**
     * A copy with copied rows, or null when there are no rows.
     */
    public DataProvider copy() {
        if (nodes.isEmpty()) {
            return null;
        }
        List<GameClassifyNode> copied = new ArrayList<>();
        for (GameClassifyNode node : nodes) {
            copied.add(node.copy());
        }
        return new DataProvider(copied);
    }

    /**
     * Marks the game played last (the first of the history) and unmarks the rest; returns the
     * rows.
     */
    public List<GameClassifyNode> mergeHistory(List<PlayGameBean> history) {
        String lastId = history.isEmpty() ? null : history.get(0).getGameId();
        for (GameClassifyNode node : nodes) {
            node.setLastPlayed(node.getGameInfo() != null && node.getGameInfo().getGameId().equals(lastId));
        }
        return nodes;
    }

    public List<GameClassifyNode> getNodes() {
        return nodes;
    }

    /**
     * Whether one of the games here has been played.
     */
    public boolean hasLastPlayed() {
        for (PlayGameBean played : PlayHistory.getPlayedGames()) {
            for (GameClassifyNode node : nodes) {
                if (node.getGameInfo() != null && node.getGameInfo().getGameId().equals(played.getGameId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
