package com.pelvivel.lw.module.welcome.model;

import java.util.List;

/**
 * Body of the app config list: {data:[{confCode, confValue}]}.
 */
public class AppConfigReponse {

    /**
     * Null when the body has no data field; check before iterating.
     */
    public List<AppConfigBean> data;
}
