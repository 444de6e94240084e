package com.pelvivel.lw.module.home.model;

import java.util.List;

/**
 * Body of the complaint reason list: {code, data:[ReportBean]}.
 */
public class ReportBeanResponse {

    public String code;
    /**
     * Null when the body has no data; check before iterating.
     */
    public List<ReportBean> data;
}
