// Stand-in for the CmGame game SDK's server ad ids bean.
package com.cmcm.cmgame.gamedata.bean;

/**
 * Ad ids from the server; a non-empty one wins over the app's.
 */
public class AdInfo {

    private String fullVideoId;
    private String rewardVideoId;
    private String native_banner_id;
    private String loading_native_id;
    private String interId;
    private String expressBannerId;
    private String expressInteractionId;

    public String getFullVideoId() {
        return fullVideoId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getNative_banner_id() {
        return native_banner_id;
    }

    public String getLoading_native_id() {
        return loading_native_id;
    }

    public String getInterId() {
        return interId;
    }

    public String getExpressBannerId() {
        return expressBannerId;
    }

    public String getExpressInteractionId() {
        return expressInteractionId;
    }
}
