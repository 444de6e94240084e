package com.pelvivel.lw.module.home.model;

/**
 * Body of the video detail request: {code, message, data:MediaDetailData}.
 */
public class MediaDetailResponseData {

    public String code;
    /**
     * Null when the body has no data field; check before use.
     */
    public MediaDetailData data;
}
