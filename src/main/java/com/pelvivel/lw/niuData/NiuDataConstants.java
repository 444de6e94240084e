/*
 * Declares the String values used as event and page identifiers, grouped by screen, with the
 * trailing comments naming the action each one marks. The class holds no state and no methods.
 * Every field is a compile-time constant, so javac copies its value into each class that reads it,
 * and a changed value only takes effect once those classes are recompiled. Several values repeat
 * under different names, so code that needs to know the screen cannot rely on the string alone.
 */
package com.pelvivel.lw.niuData;

/**
 * All members are static and are read through the class name, such as NiuDataConstants.LOGIN, so
 * no instance is needed.
 */
public class NiuDataConstants {
    public static final String LOCK_PAGE = "lockpage";//锁屏
    public static final String REG_PAGE = "reg_page";
    public static final String LOGIN = "login";
    public static final String INPUT_NUMBER = "input_number";//登录页面输入手机号
    public static final String INPUT_CODE = "input_code";//登录页面输入验证码
    public static final String GET_CODE = "get_code";//登录页面获取验证码
    public static final String START = "start";//app启动
    public static final String COLLECT = "collect";//收藏
    /**
     * This value and HISTORY_CLEAR join their words with a hyphen while the others here use
     * underscores, so matching must use the exact string.
     */
    public static final String COLLECT_DELETE = "collect-delete";//删除收藏
    public static final String HISTORY_CLEAR = "history-clear";//清空历史记录
    public static final String HEARTBEAT = "heartbeat";
    /**
     * The value is video even though the name says small video; SMALL_VIDEO_DETAIL and
     * SHORT_VIDEO_DETAIL carry their own distinct values.
     */
    public static final String SMALL_VIDEO = "video";
    /**
     * The value is the plural comments, and it is distinct from COMMENT_CLICK_PRAISE and
     * COMMENT_REPLAY.
     */
    public static final String COMMENT = "comments";//评论进入
    public static final String PERSONAL = "personal";
    public static final String HOMEPAGE = "homepage";//新闻主页面上跳转
    public static final String SKIM = "skim";//浏览
    public static final String ACTIVE = "active";
    public static final String REGISTER = "register";//新增
    public static final String LOGOUT = "logout";//退出登录
    public static final String AD_SHOW = "ad_show";//广告展示
    public static final String AD_CLICK_1 = "ad_click_1";//底部大图广告
    public static final String AD_CLICK_2 = "ad_click_2";//插播广告
    public static final String AD_CLICK_3 = "ad_click_3";//通用广告
    /**
     * The value ends with a space, so an equals check against slide_refrech without that space
     * returns false.
     */
    public static final String SLIDE_REFRECH = "slide_refrech ";
    public static final String PULL_ONLOADING = "pull_onloading";
    public static final String HOMEPAGE_UP = "homepage_up";//新闻主页面滑动
    public static final String PERSONAL_1 = "personal_1";//个人主页上跳转
    public static final String PERSONAL_2 = "personal_2";//个人主页中跳转
    public static final String PERSONAL_3 = "personal_3";//个人主页下跳转
    public static final String PERSONAL_UP = "personal_up";//个人主页上滑动
    public static final String VIDEO_UP = "video_up";//视频页上滑动
    /**
     * Differs from NEW_DETAIL_CLICK_BANNER, whose value is click_publish rather than click_banner.
     */
    public static final String CLICK_BANNER = "click_banner";//点击青少年banner
    public static final String CLICK_FORWARD = "click_forward";//点击分享
    public static final String CLICK_BACK = "click_back";//点击返回
    public static final String AD_SHOW_STATUS_EXCEPTION = "ad_show_status_exception";//广告状态异常
    public static final String SWITCH_CLASSFICATION = "switch_classfication";//切换新闻分类
    public static final String CLICK_UA = "click_ua";//点击ua
    public static final String SELECT_UA = "select_ua";//选择ua类型
    public static final String SMALL_VIDEO_DETAIL = "small_video_detail";//小视频详情

    /**
     * HOMEPAGE_2 to HOMEPAGE_8 differ only in the numeric suffix, and the trailing comments give
     * the homepage action for each number.
     */
    public static final String HOMEPAGE_2 = "homepage_2";//点击屏蔽广告
    public static final String HOMEPAGE_3 = "homepage_3";//点击不感兴趣
    public static final String HOMEPAGE_4 = "homepage_4";//点击评论
    public static final String HOMEPAGE_5 = "homepage_5";//点击分享
    public static final String HOMEPAGE_6 = "homepage_6";//点击负反馈
    public static final String HOMEPAGE_7 = "homepage_7";//广点通banner敬礼
    public static final String HOMEPAGE_8 = "homepage_8";//广点通插屏敬礼
    public static final String DOUBLE_CLICK_PRAISE = "double_click_praise";//双击点赞
    public static final String HOMEPAGE_CLICK_PRAISE = "homepage_click_praise";//点击点赞按钮点赞
    /**
     * The value ends in view_page, not the view_pager of the name; the MY_WORK, NEW_DETAIL and
     * VIDEO_PUBLISH page constants follow the same pattern.
     */
    public static final String CREATIVE_CENTER_PAGE_VIEW_PAGER = "creative_center_page_view_page";//创作者中心页面滑动
    /**
     * Shares click_back with CLICK_BACK, MY_WORK_CLICK_BACK, NEW_DETAIL_CLICK_BACK and
     * VIDEO_PUBLISH_CLICK_BACK, so a recorded back tap does not by itself tell which screen it
     * came from.
     */
    public static final String CREATIVE_CENTER_CLICK_BACK = "click_back";//创作者中心返回
    /**
     * Shares click_publish with MY_WORK_CLICK_PUBLISH and NEW_DETAIL_CLICK_BANNER.
     */
    public static final String CREATIVE_CENTER_CLICK_PUBLISH = "click_publish";//创作者中心发布
    public static final String CREATIVE_CENTER_CLICK_WITHDRAW = "click_withdraw";//创作者中心提现
    public static final String CREATIVE_CENTER_CLICK_INCOME_STATEMENT = "click_income_statement";//创作者中心收入详情
    public static final String CREATIVE_CENTER_CLICK_MY_WORK = "click_my_work";//创作者中心我的作品

    public static final String MY_WORK_PAGE_VIEW_PAGER = "my_work_page_view_page";//我的作品页面滑动
    public static final String MY_WORK_CLICK_BACK = "click_back";//我的作品返回
    public static final String MY_WORK_CLICK_PUBLISH = "click_publish";//我的作品上传

    public static final String NEW_DETAIL_PAGE_VIEW_PAGER = "news_details_page_view_page";//新闻详情页面滑动
    public static final String NEW_DETAIL_CLICK_BACK = "click_back";//新闻详情返回
    /**
     * Despite the banner name, the value is click_publish, identical to the two publish constants
     * above, so a banner tap here and a publish tap compare equal.
     */
    public static final String NEW_DETAIL_CLICK_BANNER = "click_publish";//新闻详情广告点击

    public static final String VIDEO_PUBLISH_PAGE_VIEW_PAGER = "video_publish_page_view_page";//视频发布页面滑动
    public static final String VIDEO_PUBLISH_CLICK_BACK = "click_back";//视频发布返回
    public static final String VIDEO_PUBLISH_CLICK_UPLOAD = "click_upload";//视频发布上传

    public static final String VIDEO_DETAIL_VIEW_PAGE = "video_detail_page_view_page";//视频详情页面滑动
    public static final String VIDEO_DETAIL_REPORT = "video_detail_report";//视频详情举报
    public static final String VIDEO_DETAIL_LOSE_INTEREST = "video_detail_lose_interest";//视频详情不感兴趣

    public static final String COMMENT_CLICK_PRAISE = "comment_click_praise";
    public static final String COMMENT_REPLAY = "comment_replay";

    public static final String CLICK_AD = "click_ad";
    public static final String CLICK_VIDEO = "click_video";
    public static final String SHORT_VIDEO_DETAIL = "short_video_detail";

    /**
     * PLAY_1 to PLAY_13 are thirteen values that differ only in the suffix number, with no
     * description of what each number marks.
     */
    public static final String PLAY_1 = "play_1";
    public static final String PLAY_2 = "play_2";
    public static final String PLAY_3 = "play_3";
    public static final String PLAY_4 = "play_4";
    public static final String PLAY_5 = "play_5";
    public static final String PLAY_6 = "play_6";
    public static final String PLAY_7 = "play_7";
    public static final String PLAY_8 = "play_8";
    public static final String PLAY_9 = "play_9";
    public static final String PLAY_10 = "play_10";
    public static final String PLAY_11 = "play_11";
    public static final String PLAY_12 = "play_12";
    public static final String PLAY_13 = "play_13";

    /**
     * CLICK_1 to CLICK_35 follow the same numbered scheme. None of them collides with the named
     * click_ values above, such as click_back or click_banner, because those carry words instead
     * of digits.
     */
    public static final String CLICK_1 = "click_1";
    public static final String CLICK_2 = "click_2";
    public static final String CLICK_3 = "click_3";
    public static final String CLICK_4 = "click_4";
    public static final String CLICK_5 = "click_5";
    public static final String CLICK_6 = "click_6";
    public static final String CLICK_7 = "click_7";
    public static final String CLICK_8 = "click_8";
    public static final String CLICK_9 = "click_9";
    public static final String CLICK_10 = "click_10";
    public static final String CLICK_11 = "click_11";
    public static final String CLICK_12 = "click_12";
    public static final String CLICK_13 = "click_13";
    public static final String CLICK_14 = "click_14";
    public static final String CLICK_15 = "click_15";
    public static final String CLICK_16 = "click_16";
    public static final String CLICK_17 = "click_17";
    public static final String CLICK_18 = "click_18";
    public static final String CLICK_19 = "click_19";
    public static final String CLICK_20 = "click_20";
    public static final String CLICK_21 = "click_21";
    public static final String CLICK_22 = "click_22";
    public static final String CLICK_23 = "click_23";
    public static final String CLICK_24 = "click_24";
    public static final String CLICK_25 = "click_25";
    public static final String CLICK_26 = "click_26";
    public static final String CLICK_27 = "click_27";
    public static final String CLICK_28 = "click_28";
    public static final String CLICK_29 = "click_29";
    public static final String CLICK_30 = "click_30";
    public static final String CLICK_31 = "click_31";
    public static final String CLICK_32 = "click_32";
    public static final String CLICK_33 = "click_33";
    public static final String CLICK_34 = "click_34";
    /**
     * This is the last of the numbered click values. Adding CLICK_36 needs only a new constant,
     * because nothing here counts or lists them.
     */
    public static final String CLICK_35 = "click_35";


}
