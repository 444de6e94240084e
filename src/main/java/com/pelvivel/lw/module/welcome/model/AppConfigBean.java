package com.pelvivel.lw.module.welcome.model;

/**
 * One app config entry: confCode is the preference key, confValue its value.
 */
public class AppConfigBean {

    private String confCode;
    /**
     * Kept as text; a numeric or flag setting is parsed by whoever reads it.
     */
    private String confValue;

    public String getConfCode() {
        return confCode;
    }

    public void setConfCode(String confCode) {
        this.confCode = confCode;
    }

    public String getConfValue() {
        return confValue;
    }

    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }
}
