// Stand-in for the CmGame game SDK's classify tab bean.
package com.cmcm.cmgame.gamedata.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the game list: its name and the categories (type tags) it shows, in order.
 */
public class CmGameClassifyTabInfo {

    private String name;
    private List<String> categoryList = new ArrayList<>();

    public CmGameClassifyTabInfo() {
    }

    public CmGameClassifyTabInfo(String name, List<String> categoryList) {
        this.name = name;
        this.categoryList = categoryList;
    }

    public String getName() {
        return name;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }
}
