/*
 * Resolves the addresses of the app's in-app web pages, such as activity, wallet, creator guide,
 * agreement and share pages. Four nested holders each keep one fixed set of addresses per
 * deployment stage. Each public getter picks one set by calling Environment2.getEnvironment() at
 * call time, starting from the production value so that any unmatched stage falls back to it.
 * Every getter then passes its pick through onServer, which swaps the host for a custom server
 * saved in the debug tool and keeps the path. Nothing is cached, so a change of stage or custom
 * server shows up on the next call.
 */
package com.pelvivel.lw.constants;

import com.pelvivel.lw.debug.ServerConfig;
import com.pelvivel.lw.debug.util.Environment2;

/**
 * Reading a nested constant directly skips both the stage choice and the custom server override
 * that the getters apply.
 */
public class H5Constants {

    /**
     * Addresses on the test hosts. The getters read this set for both the Dev and the Test stage,
     * because the Dev case falls through to Test.
     */
    public static class H5_TEST {
            // 活动中心loginpopup
        public static final String HOME_MASTER_LADDER_LOGIN_POP = "http://testapph5.videoapp.example/activity/ladder/" +
            "popup";

            // 活动中心unloginpopup
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP = "http://testapph5.videoapp.example/activity/glodcoin";

            // 我的天梯赛详情墙
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://testapph5.videoapp.example/activity/ladder/" +
            "detail";
            // 我的宝箱
        public static final String MINE_CASH_TREASURE = "http://testapph5.videoapp.example/treasure";
            // 领取礼包
        public static final String MINE_GIFT = "http://testapph5.videoapp.example/giftpackage/";
            // 现金零钱
        public static final String MINE_CASH_CHANGE = "http://testapph5.videoapp.example/mychange";

            // 创作者引导
        public static final String CREATIVE_EXAMINE_ONE = "http://testpages.videoapp.example/tutorial/four";
        public static final String CREATIVE_EXAMINE_TWO = "http://testpages.videoapp.example/tutorial/three";

        // 隐私协议
        public static final String PRIVACYAGREEMENT = "http://testpages.videoapp.example/agreement/" +
            "privacy";
        // 用户协议
        public static final String USERAGREEMENT = "http://testpages.videoapp.example/agreement/" +
            "service";

        // 投诉指南
        public static final String COMPLAINTS_GUIDE =
            "http://testpages.videoapp.example/agreement/complaint";
        // 分享
        public static final String SHARE_URL = "http://testpages.videoapp.example/views/page1";

    }

    public static class H5_DEV {
        // 活动中心
        public static final String HOME_MASTER_LADDER_LOGIN_POP = "http://testapph5.videoapp.example/activity/" +
            "ladder/popup";
        // 活动中心
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP = "http://testapph5.videoapp.example/activity/" +
            "glodcoin";

        // 我的天梯赛详情墙
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://testapph5.videoapp.example/" +
            "activity/ladder/detail";
        // 我的宝箱
        public static final String MINE_CASH_TREASURE = "http://testapph5.videoapp.example/treasure";
        // 领取礼包
        public static final String MINE_GIFT = "http://testapph5.videoapp.example/giftpackage/";
        // 现金零钱
        public static final String MINE_CASH_CHANGE = "http://testapph5.videoapp.example/mychange";

        // 创作者引导
        public static final String CREATIVE_EXAMINE_ONE = "http://testpages.videoapp.example/tutorial/four";
        public static final String CREATIVE_EXAMINE_TWO = "http://testpages.videoapp.example/tutorial/three";
        // 隐私协议
        public static final String PRIVACYAGREEMENT = "http://testpages.videoapp.example/agreement/" +
            "privacy";
        // 用户协议
        public static final String USERAGREEMENT = "http://testpages.videoapp.example/agreement/" +
            "service";

        // 投诉指南
        public static final String COMPLAINTS_GUIDE =
            "http://testpages.videoapp.example/agreement/complaint";
        // 分享
        public static final String SHARE_URL = "http://testpages.videoapp.example/views/page1";

    }

    /**
     * Pre-release set. The activity and wallet pages sit on the pre-release app host, while the
     * guide, agreement, complaint and share pages already use the same host as H5_PRODUCT.
     */
    public static class H5_UAT {
        // 活动中心
        public static final String HOME_MASTER_LADDER_LOGIN_POP = "http://preapph5.videoapp.example/activity/" +
            "ladder/popup";
        // 活动中心
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP = "http://preapph5.videoapp.example/activity/glodcoin";

        // 我的天梯赛详情墙
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://preapph5.videoapp.example/activity/" +
            "ladder/detail";
        // 我的宝箱
        public static final String MINE_CASH_TREASURE = "http://preapph5.videoapp.example/treasure";
        // 领取礼包
        public static final String MINE_GIFT = "http://preapph5.videoapp.example/giftpackage/";
        // 现金零钱
        public static final String MINE_CASH_CHANGE = "http://preapph5.videoapp.example/mychange";
        // 创作者引导
        public static final String CREATIVE_EXAMINE_ONE = "http://pages.videoapp.example/tutorial/four";
        public static final String CREATIVE_EXAMINE_TWO = "http://pages.videoapp.example/tutorial/three";
        
        // 隐私协议
        public static final String PRIVACYAGREEMENT = "http://pages.videoapp.example/agreement/" +
            "privacy";
        // 用户协议
        public static final String USERAGREEMENT = "http://pages.videoapp.example/agreement/" +
            "service";

        // 投诉指南
        public static final String COMPLAINTS_GUIDE =
            "http://pages.videoapp.example/agreement/complaint";
        // 分享
        public static final String SHARE_URL = "http://pages.videoapp.example/views/page1";

    }

    /**
     * Production set. Every getter also starts from this value, so the default branch, or a stage
     * not named in a switch, yields a production address.
     */
    public static class H5_PRODUCT {
        // 活动中心
        public static final String HOME_MASTER_LADDER_LOGIN_POP = "http://apph5.videoapp.example/activity/" +
            "ladder/popup";
        // 活动中心
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP = "http://apph5.videoapp.example/activity/" +
            "glodcoin";
        // 我的天梯赛详情墙
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://apph5.videoapp.example/activity/" +
            "ladder/detail";
        // 我的宝箱
        public static final String MINE_CASH_TREASURE = "http://apph5.videoapp.example/treasure";
        // 领取礼包
        public static final String MINE_GIFT = "http://apph5.videoapp.example/giftpackage/";
        // 现金零钱
        public static final String MINE_CASH_CHANGE = "http://apph5.videoapp.example/mychange";

        // 创作者引导
        public static final String CREATIVE_EXAMINE_ONE = "http://pages.videoapp.example/tutorial/four";
        public static final String CREATIVE_EXAMINE_TWO = "http://pages.videoapp.example/tutorial/three";

        // 隐私协议
        public static final String PRIVACYAGREEMENT = "http://pages.videoapp.example/agreement/" +
            "privacy";
        // 用户协议
        public static final String USERAGREEMENT = "http://pages.videoapp.example/agreement/" +
            "service";

        // 投诉指南
        public static final String COMPLAINTS_GUIDE =
            "http://pages.videoapp.example/agreement/complaint";

        // 分享
        public static final String SHARE_URL = "http://pages.videoapp.example/views/page1";
    }

    /**
     * Picks the login popup address for the current stage and applies the custom server. For
     * example, in Uat with no custom server saved it returns the H5_UAT value unchanged.
     */
    public static String getHomeMasterLadderLoginPop() {
        String homeMasterLadderLoginPop = H5_PRODUCT.HOME_MASTER_LADDER_LOGIN_POP;
        // The stage is read on every call rather than once, so the result follows the current
        // setting of Environment2.
        switch (Environment2.getEnvironment()) {
            // No break here: Dev runs into the Test case and gets the H5_TEST address.
            case Dev:
            case Test:
                homeMasterLadderLoginPop = H5_TEST.HOME_MASTER_LADDER_LOGIN_POP;
                break;
            case Uat:
                homeMasterLadderLoginPop = H5_UAT.HOME_MASTER_LADDER_LOGIN_POP;
                break;
            case Product:
                homeMasterLadderLoginPop = H5_PRODUCT.HOME_MASTER_LADDER_LOGIN_POP;
                break;
            // Leaves the production value assigned before the switch in place.
            default:
                break;
        }
        // The host is replaced only when a custom server is saved; the path is always kept.
        return onServer(homeMasterLadderLoginPop);
    }

    /**
     * Same stage selection as the login popup getter, applied to the popup for users who are not
     * logged in.
     */
    public static String getHomeMasterLadderUnLoginPop() {
        String homeMasterLadderunLoginPop = H5_PRODUCT.HOME_MASTER_LADDER_UNLOGIN_POP;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                homeMasterLadderunLoginPop = H5_TEST.HOME_MASTER_LADDER_UNLOGIN_POP;
                break;
            case Uat:
                homeMasterLadderunLoginPop = H5_UAT.HOME_MASTER_LADDER_UNLOGIN_POP;
                break;
            case Product:
                homeMasterLadderunLoginPop = H5_PRODUCT.HOME_MASTER_LADDER_UNLOGIN_POP;
                break;
            default:
                break;
        }
        return onServer(homeMasterLadderunLoginPop);
    }

    /**
     * Returns the ladder details address by the same switch; Dev and Test share the test host.
     */
    public static String getMasterLadderDetails() {
        String masterLadderDetails = H5_PRODUCT.MINE_MASTER_LADDER_SPORT_DETAILS;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                masterLadderDetails = H5_TEST.MINE_MASTER_LADDER_SPORT_DETAILS;
                break;
            case Uat:
                masterLadderDetails = H5_UAT.MINE_MASTER_LADDER_SPORT_DETAILS;
                break;
            case Product:
                masterLadderDetails = H5_PRODUCT.MINE_MASTER_LADDER_SPORT_DETAILS;
                break;
            default:
                break;
        }
        return onServer(masterLadderDetails);
    }

    /**
     * Treasure page address. With a custom server set, the result is that server followed by
     * /treasure.
     */
    public static String getTreasure() {
        String treasure = H5_PRODUCT.MINE_CASH_TREASURE;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                treasure = H5_TEST.MINE_CASH_TREASURE;
                break;
            case Uat:
                treasure = H5_UAT.MINE_CASH_TREASURE;
                break;
            case Product:
                treasure = H5_PRODUCT.MINE_CASH_TREASURE;
                break;
            default:
                break;
        }
        return onServer(treasure);
    }

    /**
     * The gift address ends in a slash, and onServer keeps the whole path including it, giving the
     * custom server plus /giftpackage/.
     */
    public static String getGift() {
        String gift = H5_PRODUCT.MINE_GIFT;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                gift = H5_TEST.MINE_GIFT;
                break;
            case Uat:
                gift = H5_UAT.MINE_GIFT;
                break;
            case Product:
                gift = H5_PRODUCT.MINE_GIFT;
                break;
            default:
                break;
        }
        return onServer(gift);
    }

    /**
     * Change balance page address, chosen per stage and passed through onServer like the others.
     */
    public static String getMychange() {
        String mychange = H5_PRODUCT.MINE_CASH_CHANGE;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                mychange = H5_TEST.MINE_CASH_CHANGE;
                break;
            case Uat:
                mychange = H5_UAT.MINE_CASH_CHANGE;
                break;
            case Product:
                mychange = H5_PRODUCT.MINE_CASH_CHANGE;
                break;
            default:
                break;
        }
        return onServer(mychange);
    }

    /**
     * First creator guide page. The Uat and Product sets hold the same address here, so those two
     * stages give the same result.
     */
    public static String getExamineOne() {
        String one = H5_PRODUCT.CREATIVE_EXAMINE_ONE;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                one = H5_TEST.CREATIVE_EXAMINE_ONE;
                break;
            case Uat:
                one = H5_UAT.CREATIVE_EXAMINE_ONE;
                break;
            case Product:
                one = H5_PRODUCT.CREATIVE_EXAMINE_ONE;
                break;
            default:
                break;
        }
        return onServer(one);
    }

    /**
     * Second creator guide page; the selection and the override work as in getExamineOne.
     */
    public static String getExamineTwo() {
        String two = H5_PRODUCT.CREATIVE_EXAMINE_TWO;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                two = H5_TEST.CREATIVE_EXAMINE_TWO;
                break;
            case Uat:
                two = H5_UAT.CREATIVE_EXAMINE_TWO;
                break;
            case Product:
                two = H5_PRODUCT.CREATIVE_EXAMINE_TWO;
                break;
            default:
                break;
        }
        return onServer(two);
    }


    /**
     * Privacy agreement page. Its path /agreement/privacy is the part that survives the custom
     * server override.
     */
    public static String getPrivacyPolicy() {
        String policy = H5_PRODUCT.PRIVACYAGREEMENT;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                policy = H5_TEST.PRIVACYAGREEMENT;
                break;
            case Uat:
                policy = H5_UAT.PRIVACYAGREEMENT;
                break;
            case Product:
                policy = H5_PRODUCT.PRIVACYAGREEMENT;
                break;
            default:
                break;
        }
        return onServer(policy);
    }

    /**
     * User agreement page. Uat and Product return the same address, while Dev and Test return the
     * test pages host.
     */
    public static String getUserAgreement() {
        String agreement = H5_PRODUCT.USERAGREEMENT;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                agreement = H5_TEST.USERAGREEMENT;
                break;
            case Uat:
                agreement = H5_UAT.USERAGREEMENT;
                break;
            case Product:
                agreement = H5_PRODUCT.USERAGREEMENT;
                break;
            default:
                break;
        }
        return onServer(agreement);
    }

    /**
     * Complaint guide page, resolved with the same switch and the same override.
     */
    public static String getComplaint() {
        String complaint = H5_PRODUCT.COMPLAINTS_GUIDE;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                complaint = H5_TEST.COMPLAINTS_GUIDE;
                break;
            case Uat:
                complaint = H5_UAT.COMPLAINTS_GUIDE;
                break;
            case Product:
                complaint = H5_PRODUCT.COMPLAINTS_GUIDE;
                break;
            default:
                break;
        }
        return onServer(complaint);
    }

    /**
     * Share page address for the web pages. RequestConstants.SHARE_URL is a separate address fixed
     * once at class load, whereas this one is resolved on each call.
     */
    public static String getShareUrl() {
        String sharUrl = H5_PRODUCT.SHARE_URL;
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                sharUrl = H5_TEST.SHARE_URL;
                break;
            case Uat:
                sharUrl = H5_UAT.SHARE_URL;
                break;
            case Product:
                sharUrl = H5_PRODUCT.SHARE_URL;
                break;
            default:
                break;
        }
        return onServer(sharUrl);
    }

    /**
     * The page on the custom server saved in the debug tool, when one is set: the same path on
     * that server. Otherwise the url as it is.
     */
    private static String onServer(String url) {
        // Read on every call, so a custom server saved or cleared at run time takes effect on the
        // next lookup. RequestConstants reads the same slot 2, but only once.
        String custom = ServerConfig.getCustomUrl(2);
        return custom == null ? url : custom + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }
}
