/*
 * Event object carrying one mutable type string set at construction.
 */
package com.pelvivel.lw.module.mine.model;

public class RefreshUserInfo {

    public String type;

    public RefreshUserInfo(String type) {
        this.type = type;
    }
}
