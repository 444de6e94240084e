// Stand-in for the Huomeng (hmob) ad SDK's ad response.
package com.selbevik.hmsdk.net;

import com.selbevik.hmsdk.entity.AdData;

/**
 * The outcome of an ad request: error flag, code and message, and the ad.
 */
public class Response2 {

    private boolean error;
    private int errorCode;
    private String errorMessage;
    private int type;
    private AdData data;

    public void update(boolean error, int errorCode, String errorMessage, int type, AdData data) {
        this.error = error;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.type = type;
        this.data = data;
    }

    public boolean isError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AdData getData() {
        return data;
    }
}
