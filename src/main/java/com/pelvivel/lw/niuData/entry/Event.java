package com.pelvivel.lw.niuData.entry;

/**
 * Event part of a heartbeat: app version, event code/name/type, market, time and the user.
 */
public class Event {
    /**
     * All values are Strings, ts included. The names keep their snake_case form, as they appear.
     */
    private String app_version;
    private String event_code;
    private String event_name;
    private String event_type;
    private String market_name;
    private String ts;
    private String user_id;

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setEvent_code(String event_code) {
        this.event_code = event_code;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
