// Stand-in for the CmGame game SDK's app info.
package com.cmcm.cmgame.classify;

/**
 * What the app starts the game SDK with: app id, game host, the quit-confirm flag and the TT ad
 * ids.
 */
public class CmGameAppInfo {

    private String appId;
    private String appHost;
    private boolean quitGameConfirmFlag;
    private TTInfo ttInfo = new TTInfo();

    /**
     * Sets the app id.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Sets the game host.
     */
    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    /**
     * Sets whether leaving a game asks first.
     */
    public void setQuitGameConfirmFlag(boolean quitGameConfirmFlag) {
        this.quitGameConfirmFlag = quitGameConfirmFlag;
    }

    /**
     * Sets the TT ad ids.
     */
    public void setTtInfo(TTInfo ttInfo) {
        this.ttInfo = ttInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    public TTInfo getTtInfo() {
        return ttInfo;
    }

    /**
     * The TT ad ids of the game pages.
     */
    public static class TTInfo {
        private String rewardVideoId;
        private String fullVideoId;
        private String expressBannerId;
        private String expressInteractionId;

        /**
         * Sets the rewarded video id.
         */
        public void setRewardVideoId(String id) {
            this.rewardVideoId = id;
        }

        /**
         * Sets the full-screen video id.
         */
        public void setFullVideoId(String id) {
            this.fullVideoId = id;
        }

        /**
         * Sets the express banner id.
         */
        public void setExpressBannerId(String id) {
            this.expressBannerId = id;
        }

        /**
         * Sets the express interaction id.
         */
        public void setExpressInteractionId(String id) {
            this.expressInteractionId = id;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public String getFullVideoId() {
            return fullVideoId;
        }

        public String getExpressBannerId() {
            return expressBannerId;
        }

        public String getExpressInteractionId() {
            return expressInteractionId;
        }
    }
}
