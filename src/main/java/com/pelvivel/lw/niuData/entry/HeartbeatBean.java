package com.pelvivel.lw.niuData.entry;

/**
 * Body of the heartbeat upload: the common device part and the event part.
 */
public class HeartbeatBean {
    /**
     * Either part may be left null; nothing here checks that.
     */
    private Common common;
    private Event event;

    public void setCommon(Common common) {
        this.common = common;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
