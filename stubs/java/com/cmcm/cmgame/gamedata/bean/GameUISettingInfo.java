// Stand-in for the CmGame game SDK's list style bean.
package com.cmcm.cmgame.gamedata.bean;

/**
 * Style of the category titles; -1 keeps the layout's own.
 */
public class GameUISettingInfo {

    private int categoryTitleColor = -1;
    private float categoryTitleSize = -1;

    public int getCategoryTitleColor() {
        return categoryTitleColor;
    }

    public float getCategoryTitleSize() {
        return categoryTitleSize;
    }
}
