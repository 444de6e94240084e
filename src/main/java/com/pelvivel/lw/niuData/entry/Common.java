package com.pelvivel.lw.niuData.entry;

/**
 * Common part of a heartbeat: message, system, product, upload time and device key.
 */
public class Common {
    /**
     * This class has only setters. Every value, upload_time included, is held as a String.
     */
    private String message_id;
    private String os_system;
    private String product_name;
    private String upload_time;
    private String uuid;

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setOs_system(String os_system) {
        this.os_system = os_system;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
