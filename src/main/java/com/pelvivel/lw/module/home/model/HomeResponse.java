package com.pelvivel.lw.module.home.model;

import java.util.List;

/**
 * Body of a home feed page: {code, data:[HomeMedia]}. The raw body is also the offline cache.
 */
public class HomeResponse {

    /**
     * Public fields filled by parsing; data is null when omitted.
     */
    public String code;
    public List<HomeMedia> data;
}
