package com.pelvivel.lw.module.home.model;

/**
 * One complaint reason: its id and text.
 */
public class ReportBean {

    /**
     * Both are filled only by parsing; id reads 0 when missing.
     */
    private int id;
    private String reportName;

    public int getId() {
        return id;
    }

    public String getReportName() {
        return reportName;
    }
}
