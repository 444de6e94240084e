/*
 * Event object carrying two mutable flags, hasNewVersion and hasRead, both set at construction.
 */
package com.pelvivel.lw.module.mine.model;

public class FoundNewVersionEvent {

    public boolean hasNewVersion;
    public boolean hasRead;

    public FoundNewVersionEvent(boolean hasNewVersion, boolean hasRead) {
        this.hasNewVersion = hasNewVersion;
        this.hasRead = hasRead;
    }
}
