/*
 * Plain event holder for a tab category and an operation code; the constants name two tab
 * categories.
 */
package com.pelvivel.lw.module.smallvideo.model;

public class HmEventMessage {
    public static final int TAB_CATEGORY_SMALL_VIDEO = 1;
    public static final int TAB_CATEGORY_MINE = 2;
    public int tabCategory;
    public int operation;
}
