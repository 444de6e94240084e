/*
 * Holds the base addresses of the backend services and the full request addresses built on them. A
 * static block picks the base set from Environment2.getEnvironment() once, when the class is
 * initialised. If the debug tool has a custom server saved, the block then points every base and
 * every derived service address at it. The final endpoint constants below are concatenated from
 * those bases during that same initialisation, so they keep whatever base was in effect then.
 * Unlike the page getters in H5Constants, no code here reads the stage again later.
 */
package com.pelvivel.lw.constants;

import com.pelvivel.lw.debug.ServerConfig;
import com.pelvivel.lw.debug.util.Environment2;

/**
 * The base fields are public and not final. Reassigning one later does not change the endpoint
 * constants, which were already built from it.
 */
public class RequestConstants {
    /**
     * Starts empty and is always overwritten by the static block, since every case, including
     * default, assigns it.
     */
    public static String BASE_URL_VIDEO = "";
    public static String BASE_URL_CONFIG = "";
    public static String BASE_URL_USER = "";
    public static String BASE_URL_COMMENT = "";
    public static String GET_DATAGRAND_RECOMMEND = "";
    public static String HEART_BEAT_URL = "";
    public static String SHARE_URL = "";
    public static String TOUTIAO_URL = "";
    /**
     * The only base with a preset value. No stage case changes it; only a saved custom server
     * does.
     */
    public static String TUIA_ACTIVITY_AD = "http://engine.raisinsta.com/index/serving";

    static {
        // Runs once during class initialisation, after the field initialisers above and before the
        // final constants below. The constants must stay below this block: placed above it, they
        // would be built from the empty strings.
        switch (Environment2.getEnvironment()) {
            // Dev uses internal hosts given by address and port.
            case Dev:
                BASE_URL_VIDEO = "http://172.16.11.251:8955";
                BASE_URL_CONFIG = "http://172.16.11.251:8954";
                BASE_URL_USER = "http://172.16.11.48:9098";
                BASE_URL_COMMENT = "http://172.16.11.251:8959";
                GET_DATAGRAND_RECOMMEND = "http://recapi.datagrand.com/personal/laotieshipin";
                SHARE_URL = "http://h5test.videoapp.example/html/share.html?sourceMediaId=";
                TOUTIAO_URL = "http://172.16.11.251:9095";
                HEART_BEAT_URL = "http://testdataprobe.probe.example/v/v/dataprobe2/llsp";
                break;
            // Test uses the test hosts for every service; its recommend, share and heartbeat
            // addresses match Dev.
            case Test:
                BASE_URL_VIDEO = "http://testmvvideo.videoapp.example";
                BASE_URL_CONFIG = "http://testmvuser.videoapp.example";
                BASE_URL_USER = "http://testusercenter.studio.example";
                BASE_URL_COMMENT = "http://testmvcomment.videoapp.example";
                GET_DATAGRAND_RECOMMEND = "http://recapi.datagrand.com/personal/laotieshipin";
                SHARE_URL = "http://h5test.videoapp.example/html/share.html?sourceMediaId=";
                TOUTIAO_URL = "http://pretoutiao.studio.example";
                HEART_BEAT_URL = "http://testdataprobe.probe.example/v/v/dataprobe2/llsp";
                break;
            // Uat shares the video, config and comment hosts with Product. It takes its user and
            // toutiao hosts from the pre-release set, and its share and heartbeat addresses match
            // Test.
            case Uat:
                BASE_URL_VIDEO = "http://mvvideo.videoapp.example";
                BASE_URL_CONFIG = "http://mvuser.videoapp.example";
                BASE_URL_USER = "http://preusercenter.studio.example";
                BASE_URL_COMMENT = "http://mvcomment.videoapp.example";
                GET_DATAGRAND_RECOMMEND = "http://recapi.datagrand.com/personal/laotieshipin";
                SHARE_URL = "http://h5test.videoapp.example/html/share.html?sourceMediaId=";
                TOUTIAO_URL = "http://pretoutiao.studio.example";
                HEART_BEAT_URL = "http://testdataprobe.probe.example/v/v/dataprobe2/llsp";

                break;
            // Product values, repeated verbatim in the default branch below.
            case Product:
                BASE_URL_VIDEO = "http://mvvideo.videoapp.example";
                BASE_URL_CONFIG = "http://mvuser.videoapp.example";
                BASE_URL_USER = "http://usercenter.videoapp.example";
                BASE_URL_COMMENT = "http://mvcomment.videoapp.example";
                GET_DATAGRAND_RECOMMEND = "http://recapi.datagrand.com/personal/ltsptest";
                SHARE_URL = "http://h5.videoapp.example/html/share.html?sourceMediaId=";
                TOUTIAO_URL = "http://toutiao.videoapp.example";
                HEART_BEAT_URL = "http://dataprobe.analytics.example/aidataprobe2/llsp";
                break;
            // Any other stage gets exactly the same values as Product.
            default:
                BASE_URL_VIDEO = "http://mvvideo.videoapp.example";
                BASE_URL_CONFIG = "http://mvuser.videoapp.example";
                BASE_URL_USER = "http://usercenter.videoapp.example";
                BASE_URL_COMMENT = "http://mvcomment.videoapp.example";
                GET_DATAGRAND_RECOMMEND = "http://recapi.datagrand.com/personal/ltsptest";
                SHARE_URL = "http://h5.videoapp.example/html/share.html?sourceMediaId=";
                TOUTIAO_URL = "http://toutiao.videoapp.example";
                HEART_BEAT_URL = "http://dataprobe.analytics.example/aidataprobe2/llsp";
                break;
        }
        // A custom server saved in the debug tool stands for every server.
        String custom = ServerConfig.getCustomUrl(2);
        // With a custom server, every value chosen above is replaced, so the stage then has no
        // effect on any field here.
        if (custom != null) {
            // All five service bases become the same custom address, so requests for these
            // services go to one server and are told apart only by their paths.
            BASE_URL_VIDEO = BASE_URL_CONFIG = BASE_URL_USER = BASE_URL_COMMENT = TOUTIAO_URL = custom;
            // The derived addresses use fixed paths written here, not the path of the stage value.
            // The recommend path is /personal/laotieshipin even where Product used another, and
            // the heartbeat path is /dataprobe2/llsp whatever the stage had.
            GET_DATAGRAND_RECOMMEND = custom + "/personal/laotieshipin";
            SHARE_URL = custom + "/html/share.html?sourceMediaId=";
            HEART_BEAT_URL = custom + "/dataprobe2/llsp";
            // The ad serving address is redirected too, so with a custom server every address in
            // this class points at that one server.
            TUIA_ACTIVITY_AD = custom + "/index/serving";
        }
    }

    // 头条次留通知
    public static final String TOUTIAO_SECONDARY_RETENTION_NOTIFY = TOUTIAO_URL + "/api/secondaryRetention/notify";
        //个人历史记录
        public static final String MINE_HISTORY = BASE_URL_VIDEO  + "/media/watchHistory";
        //清除个人观看历史记录
        public static final String MINE_CLEAR_HISTORY_USER = BASE_URL_VIDEO  + "/media/deleteHistoryUser";
        //详情推荐视频列表
        public static final String RECOMENDATION_URL = BASE_URL_VIDEO  + "/media/recommendfind";
        //详情推荐视频列表(锁屏)
        public static final String LOCK_SREEN_RECOMMEND_URL = BASE_URL_VIDEO  + "/lockVideo/recommend";
        //作品详情信息
        public static final String VIDEO_INFO_URL = BASE_URL_VIDEO + "/media/homeMediaDetail";
        //小视频详情信息
        public static final String SMALL_VIDEO_DETAILS_URL = BASE_URL_VIDEO + "/media/microMediaDetail";
        //添加播放历史
        public static final String ADD_PLAY_HISTORY = BASE_URL_VIDEO  + "/media/addHistory";
        //新推荐视频列表
        public static final String NEW_RECOMMEND_FIND = BASE_URL_VIDEO + "/media/newRecommendfind";

        //视频结束时得分信息修改
        public static final String UPDATE_VIDEO_SCORE = BASE_URL_COMMENT  + "/api/sorceMedia/mediaPlayFinish";
        //意见反馈
        public static final String USERSUGGESTIONS = BASE_URL_CONFIG  + "/api/sysUser/userSuggestions";
        //获取通知
        public static final String GETLWNOTICE = BASE_URL_CONFIG  + "/lwNotice/list";
        //首页分类列表
        public static final String GET_HOME_CATEGORIES = BASE_URL_CONFIG  + "/lwCategory/list";
        //APP配置列表
        public static final String GET_APP_CONFIG = BASE_URL_CONFIG  + "/lwAppConfig/listConfig";
        //检查版本更新
        public static final String CHECK_APP_VERSION = BASE_URL_CONFIG  + "/lwApp/lastVersion";

        //用户设备信息上传
        public static final String GET_SYSTEM_DEVICEINFO = BASE_URL_CONFIG  + "/system/deviceinfo";
        //获取手机验证码
        public static final String GETSMSCODE = BASE_URL_USER  + "/api/getSmsCode";
        //发起登录
        public static final String LOGIN = BASE_URL_USER  + "/api/login";
        /**
         * Built once at class load from BASE_URL_USER, like every endpoint here. With a custom
         * server saved, it becomes that server plus /api/loginOut.
         */
        public static final String LOGINOUT = BASE_URL_USER  + "/api/loginOut";
        //手机号绑定微信用户
        public static final String PHONEBINDWECHAT = BASE_URL_USER  + "/api/phonebindWechat/code";
        //微信绑定手机号
        public static final String WECHATBINGPHONE = BASE_URL_USER  + "/api/sysUser/wechatBingPhone";
        //微信根据code获取openId
        public static final String GETOPENID = BASE_URL_USER  + "/api/wechat/getUserAuthorization";
        //个人中心
        public static final String MINE_CENTER = BASE_URL_USER  + "/api/sysUser/showUser";
        //登录用户提交个人资料
        public static final String SETUPUSER = BASE_URL_USER  + "/api/sysUser/setupUser";
        /**
         * Uses the same user service base as SETUPUSER above, with its own path under
         * /api/sysUser.
         */
        public static final String DOFILE = BASE_URL_USER  + "/api/sysUser/setupUserImgs";
        //刷新token接口
        public static final String REFRESHTOKEN = BASE_URL_USER  + "/api/refresh/token";
        /**
         * Three login addresses share the user base and differ only by path: /api/wxLogin,
         * /api/wechatLogin and /api/wxLogin2.
         */
        public static final String WXLOGIN = BASE_URL_USER  + "/api/wxLogin";
        public static final String WECHATLOGIN = BASE_URL_USER  + "/api/wechatLogin";
        public static final String WECHAT_LOGIN = BASE_URL_USER  + "/api/wxLogin2";


        //分页查询视频评论列表
        public static final String FIND_COMMENT_BY_PAGE = BASE_URL_COMMENT  + "/api/comment/findCommentByPrePage";
            //提交视频评论
        public static final String SEND_COMMENT = BASE_URL_COMMENT  + "/api/comment/publishComment";
            //点赞或取消
        public static final String LIKE_OR_UNLIKE = BASE_URL_COMMENT  + "/api/sorceMedia/giveThumbsUp";
        //收藏或取消
        public static final String COLLECTION_OR_UNCONNECTION = BASE_URL_COMMENT  + "/api/sorceMedia/collectionOrDislike";
        //定时打分接口
        public static final String SCORE_MEDIA_TIME = BASE_URL_COMMENT  + "/api/sorceMedia/mediaPlaySub";
        //举报视频原因列表
        public static final String COMPLAINS_REASONS_LIST = BASE_URL_COMMENT  + "/api/sorceMedia/getReasonIdList";
        //举报视频
        public static final String REPORT_VIDEO_URL = BASE_URL_COMMENT  + "/api/sorceMedia/report";
        //个人视频收藏列表
        public static final String MINE_MYCOLLECTIONS = BASE_URL_COMMENT  + "/api/sorceMedia/myCollections";
        //个人视频批量删除收藏列表
        public static final String MINE_DELETE_MYCOLLECTIONS = BASE_URL_COMMENT  + "/api/sorceMedia/delMyCollections";
    // 通用广告配置
    public static final String GENERAL_RED_AD = BASE_URL_CONFIG + "/v1/advertise/config/generalAdInfo";
    // 我的轮播广告
    public static final String MINE_LOTTERY_AD = BASE_URL_CONFIG + "/v1/advertise/getRotationAdvertise";
    // 福利视频广告
    public static final String HOME_WELFARE_AD = BASE_URL_CONFIG + "/v1/advertise/getWelfare";
    // 上报点击
    public static final String RED_CLICK_DRAW = BASE_URL_CONFIG + "/v1/advertise/clickRecord/add";
    // 小视频底部广告
    public static final String SMALL_VIDEO_AD_GEEK_BOTTOM = BASE_URL_CONFIG + "/v1/advertise/getReveal";
    // 开屏广告
    // /app/v1/getStarAdvert
    public static final String GENERAL_START_AD = BASE_URL_CONFIG + "/app/v1/getStarAdvert";
    // 仅访客可见的广告
    // /app/v1/getOnlyGuestAdvert
    public static final String GET_GEEK_AD = BASE_URL_CONFIG + "/app/v1/getOnlyGuestAdvert";
    // 播放广告列表
    // /v1/advertise/getPlay
    public static final String GET_START_PLAY_AD = BASE_URL_CONFIG + "/v1/advertise/getPlay";

    // 小游戏接口
    public static final String GET_GAME_CONFIG_INFO = BASE_URL_CONFIG + "/v1/advertise/getMiniGameConfig";
    // 小游戏时长回传
    public static final String GAME_TIME_UPLOAD = BASE_URL_CONFIG + "/miniGame/callBack";

}
