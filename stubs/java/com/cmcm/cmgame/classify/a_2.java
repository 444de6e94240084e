// Stand-in for the CmGame game SDK's app info (CmGameAppInfo), under the names the app calls.
package com.cmcm.cmgame.classify;

/**
 * What the app starts the game SDK with: app id, game host, the quit-confirm flag and the TT ad
 * ids.
 */
public class a_2 {

    private String appId;
    private String appHost;
    private boolean quitGameConfirmFlag;
    private c_2 ttInfo = new c_2();

    /**
     * Sets the app id.
     */
    public void b(String appId) {
        this.appId = appId;
    }

    /**
     * Sets the game host.
     */
    public void a(String appHost) {
        this.appHost = appHost;
    }

    /**
     * Sets whether leaving a game asks first.
     */
    public void a(boolean quitGameConfirmFlag) {
        this.quitGameConfirmFlag = quitGameConfirmFlag;
    }

    /**
     * Sets the TT ad ids.
     */
    public void a(c_2 ttInfo) {
        this.ttInfo = ttInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    public c_2 getTtInfo() {
        return ttInfo;
    }

    /**
     * The TT ad ids of the game pages (TTInfo).
     */
    public static class c_2 {
        private String rewardVideoId;
        private String fullVideoId;
        private String expressBannerId;
        private String expressInteractionId;

        /**
         * Sets the rewarded video id.
         */
        public void d(String id) {
            this.rewardVideoId = id;
        }

        /**
         * Sets the full-screen video id.
         */
        public void c(String id) {
            this.fullVideoId = id;
        }

        /**
         * Sets the express banner id.
         */
        public void a(String id) {
            this.expressBannerId = id;
        }

        /**
         * Sets the express interaction id.
         */
        public void b(String id) {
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
