// Stand-in for the CmGame game SDK's in-memory data.
package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

/**
 * Holds what the SDK was given or fetched.
 */
public final class SdkDataCache {

    private SdkDataCache() {
    }

    /**
     * The SDK info (games, tabs, ad ids), the ad config and the quit recommendations.
     */
    public static final class SdkInfoStore {
        private static volatile CmGameSdkInfo sdkInfo;
        private static volatile CmGameAdConfig adConfig;
        private static volatile CmQuitRecommendInfo quitRecommendInfo;

        private SdkInfoStore() {
        }

        public static CmGameSdkInfo getSdkInfo() {
            return sdkInfo;
        }

        /**
         * Gives the SDK its game data.
         */
        public static void setSdkInfo(CmGameSdkInfo info) {
            sdkInfo = info;
        }

        public static CmGameAdConfig getAdConfig() {
            return adConfig;
        }

        public static void setAdConfig(CmGameAdConfig config) {
            adConfig = config;
        }

        public static CmQuitRecommendInfo getQuitRecommendInfo() {
            return quitRecommendInfo;
        }

        public static void setQuitRecommendInfo(CmQuitRecommendInfo info) {
            quitRecommendInfo = info;
        }
    }
}
