// Stand-in for the CmGame game SDK's local ad settings.
package com.cmcm.cmgame.classify;

/**
 * The ad ids the app gave at init (CmGameAppInfo.TTInfo). Ids the app cannot give stay null, so
 * only the server's AdInfo can set them.
 */
public class AdSettings {

    private final String fullVideoId;
    private final String rewardVideoId;
    private final String expressBannerId;
    private final String expressInteractionId;
    private String nativeBannerId;
    private String loadingNativeId;
    private String interId;

    public AdSettings(CmGameAppInfo.TTInfo ttInfo) {
        this.fullVideoId = ttInfo.getFullVideoId();
        this.rewardVideoId = ttInfo.getRewardVideoId();
        this.expressBannerId = ttInfo.getExpressBannerId();
        this.expressInteractionId = ttInfo.getExpressInteractionId();
    }

    public String getFullVideoId() {
        return fullVideoId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getNativeBannerId() {
        return nativeBannerId;
    }

    public String getLoadingNativeId() {
        return loadingNativeId;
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

    public AdSlot getBannerAdSlot() {
        return new AdSlot(nativeBannerId);
    }

    public AdSlot getSplashAdSlot() {
        return new AdSlot(loadingNativeId);
    }

    /**
     * One ad position: its id.
     */
    public static class AdSlot {
        private final String id;

        public AdSlot(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
