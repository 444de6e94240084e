// Stand-in for the push library's command result (com.pelvivel.push.entity.PushCommand).
package com.pelvivel.push.entity;

import java.io.Serializable;

/**
 * Result of one push command (register 2021, tag check 2020, add tag 2023 ...): 200 is success.
 */
public class PushCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int type;
    private final int resultCode;
    private final String registerId;
    private final String extraMsg;

    public PushCommand(int type, int resultCode, String registerId, String extraMsg) {
        this.type = type;
        this.resultCode = resultCode;
        this.registerId = registerId;
        this.extraMsg = extraMsg;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The device's push token (set for registration). */
    public String getRegisterId() {
        return registerId;
    }

    /** The tag or alias, or the answer of a tag check ("true" when set). */
    public String getExtraMsg() {
        return extraMsg;
    }

    @Override
    public String toString() {
        return "PushCommand{type=" + type + ", resultCode=" + resultCode + ", registerId='" + registerId
                + "', extraMsg='" + extraMsg + "'}";
    }
}
