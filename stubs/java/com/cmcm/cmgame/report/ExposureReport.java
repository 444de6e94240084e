// Stand-in for the CmGame game SDK's exposure/click report of a list cell.
package com.cmcm.cmgame.report;

import java.util.List;

/**
 * One report of a cell (action 1 shown, 3 clicked), handed to ReportManager.
 */
public class ExposureReport {

    public void report(int action, String gameName, int row, int column, String tags) {
        ReportManager.getInstance().add("exposure action=" + action + " game=" + gameName + " row=" + row
                + " column=" + column + " tags=" + tags);
    }

    public void reportWithCategory(int action, String gameName, int row, int column, String tags, String category,
                                   int cardType, int sourceType) {
        ReportManager.getInstance().add("exposure action=" + action + " game=" + gameName + " row=" + row
                + " column=" + column + " tags=" + tags + " category=" + category + " cardType=" + cardType
                + " source=" + sourceType);
    }

    /**
     * The tags joined with ","; "" for none.
     */
    public static String joinTags(List<String> tags) {
        if (tags == null) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        for (String tag : tags) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(tag);
        }
        return joined.toString();
    }
}
