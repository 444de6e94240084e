package com.pelvivel.lw.module.home.model;

import java.util.List;

/**
 * Detail of a home video: the video shown and the related list.
 */
public class MediaDetailData {

    private MediaBean showMedia;
    /**
     * Null when the response omits the related list; check before iterating.
     */
    private List<MediaBean> listMedias;

    public MediaBean getShowMedia() {
        return showMedia;
    }

    public List<MediaBean> getListMedias() {
        return listMedias;
    }
}
