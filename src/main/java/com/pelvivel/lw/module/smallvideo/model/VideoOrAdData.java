package com.pelvivel.lw.module.smallvideo.model;

/**
 * One item of the small video lists: type 0 a video cover, 1 a TT/Geek/draw ad, 2 a GDT ad, with
 * the object itself.
 */
public class VideoOrAdData {

    private int type;
    /**
     * Cast according to type; casting to the wrong class throws ClassCastException.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
