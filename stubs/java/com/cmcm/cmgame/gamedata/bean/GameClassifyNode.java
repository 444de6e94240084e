// Stand-in for the CmGame game SDK's list node bean.
package com.cmcm.cmgame.gamedata.bean;

/**
 * One row of the classify list: a category title (type 1) or a game cell (type 2). The uuid
 * names the row across refreshes.
 */
public class GameClassifyNode {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GAME = 2;

    private final int type;
    private final String title;
    private final GameInfo gameInfo;
    private final String uuid;
    private boolean lastPlayed;

    public GameClassifyNode(int type, String title, GameInfo gameInfo, String uuid) {
        this.type = type;
        this.title = title;
        this.gameInfo = gameInfo;
        this.uuid = uuid;
    }

    /**
     * A copy with the same fields.
     */
    public GameClassifyNode copy() {
        GameClassifyNode node = new GameClassifyNode(type, title, gameInfo, uuid);
        node.lastPlayed = lastPlayed;
        return node;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(boolean lastPlayed) {
        this.lastPlayed = lastPlayed;
    }
}
