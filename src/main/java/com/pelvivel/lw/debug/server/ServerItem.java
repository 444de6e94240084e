package com.pelvivel.lw.debug.server;

import java.util.EnumMap;

/**
 * One server row of the debug config file: its tag (the row title) and its fields.
 */
public class ServerItem {

    /**
     * Fields an item can carry. The parser stores an item's &lt;content&gt; text as COMMENT.
     */
    public enum ItemFieldType {COMMENT}

    /**
     * Kind of item; the config file only has plain server rows.
     */
    public enum ItemCategory {COMMON}

    private String tag;
    /**
     * Every item starts as COMMON, the only category there is.
     */
    private ItemCategory category = ItemCategory.COMMON;
    private final EnumMap<ItemFieldType, String> fields = new EnumMap<>(ItemFieldType.class);

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setField(ItemFieldType type, String value) {
        // Setting a field again replaces its earlier value.
        fields.put(type, value);
    }

    public void setCategory(ItemCategory category) {
        this.category = category;
    }

    public String getComment() {
        return fields.get(ItemFieldType.COMMENT);
    }

    /**
     * Text shown for the row: the item's &lt;content&gt;, which is kept in the COMMENT field.
     */
    public String getContent() {
        // Same value as getComment(): null until the parser sets COMMENT.
        return getComment();
    }
}
