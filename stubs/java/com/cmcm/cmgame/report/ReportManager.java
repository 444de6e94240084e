// Stand-in for the CmGame game SDK's click reports.
package com.cmcm.cmgame.report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the reports (clicks, and the exposures ExposureReport hands in) in memory, oldest
 * first.
 */
public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportClick(String gameId, List<String> tags, String from, String category, String styleVersion,
                            int row, int column) {
        add("click gameId=" + gameId + " tags=" + ExposureReport.joinTags(tags) + " from=" + from
                + " category=" + category + " style=" + styleVersion + " row=" + row + " column=" + column);
    }

    void add(String report) {
        reports.add(report);
    }

    public List<String> getReports() {
        return new ArrayList<>(reports);
    }

    /**
     * Where a game was started from, carried to the game page.
     */
    public static class ClickReportEvent {
        private final String from;
        private final String category;
        private final String styleVersion;
        private final int row;
        private final int column;

        public ClickReportEvent(String from, String category, String styleVersion, int row, int column) {
            this.from = from;
            this.category = category;
            this.styleVersion = styleVersion;
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return "from=" + from + " category=" + (TextUtils.isEmpty(category) ? "" : category) + " style="
                    + styleVersion + " row=" + row + " column=" + column;
        }
    }
}
