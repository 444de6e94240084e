// Stand-in for the CmGame game SDK's game bean.
package com.cmcm.cmgame.gamedata.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One game: id, name, icon, the page it plays in, and its type tags (the categories it is
 * listed under).
 */
public class GameInfo {

    private String gameId;
    private String name;
    private String iconUrl;
    private String gameUrl;
    private List<String> typeTagList = new ArrayList<>();

    public GameInfo() {
    }

    public GameInfo(String gameId, String name, String iconUrl, String gameUrl, List<String> typeTagList) {
        this.gameId = gameId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.gameUrl = gameUrl;
        this.typeTagList = typeTagList;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }
}
