package com.pelvivel.lw.module.http;

import com.google.gson.JsonElement;

/**
 * Common response envelope of the app's servers. Some endpoints put the text in "message", others
 * in "msg"; data stays raw JSON for the callbacks to parse into their own beans.
 */
public class BaseResponse {
    /**
     * Success is "0000"; compare the String with TextUtils.equals.
     */
    private String code;
    private String message;
    /**
     * Read both message and msg for the text, since an endpoint fills only one.
     */
    private String msg;
    /**
     * May be JsonNull as well as null; check both before parsing, as AppVersionCheckCallback does.
     */
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
