/*
 * Builds OkHttp calls for the app's backend and starts them through HttpRequestManager.INSTANCE,
 * with one helper per endpoint. Most helpers either append query parameters to a RequestConstants
 * URL and go through startGet, or put fields in a map, serialize it with GsonUtils into a JSON
 * body, and go through startPost. Both of those paths attach the header set from
 * createCommonHeaders. The NoHeader variants send only Content-Type, and the RequestParams
 * overload sends only the caller's headers plus Content-Type. Results reach callers through the
 * okhttp Callback they pass in, except getTuiAConfig, which wraps a list listener in
 * GameConfigCallback.
 */
package com.pelvivel.lw.module.business;

import android.os.Build;
import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.listener.ListItemBinder;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.constants.HeaderConstants;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.http.HttpRequestManager;
import com.pelvivel.lw.module.http.RequestParams;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.module.versionupdate.VersionUtils;
import com.pelvivel.lw.niuData.entry.Common;
import com.pelvivel.lw.niuData.entry.Event;
import com.pelvivel.lw.niuData.entry.HeartbeatBean;
import com.pelvivel.lw.util.AppChannelUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.TimeUtils;
import com.pelvivel.lw.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stateless holder of static helpers. Nothing is cached, so each request reads session, preference
 * and device values again at the moment it is built.
 */
public class BusinessRequest {

    /**
     * Package-private so that GameConfigCallback can log under the same tag.
     */
    static final String TAG = "BusinessRequest";

    /**
     * Rebuilt for every request, so a token or sign saved after login is used by the next call
     * without any reset. The stored phone number is read first because it forms the prefix of the
     * app id, token and sign preference keys; for a stored number "123" the token key is
     * "123TOKEN". The values therefore depend on the keys that the login code wrote.
     */
    private static Headers createCommonHeaders() {
        String phoneNum = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        String appId = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), phoneNum + "APPID", "");
        String token = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), phoneNum + "TOKEN", "");
        String sign = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), phoneNum + "SIGN", "");
        Headers.Builder builder = new Headers.Builder();
        builder.add("Content-Type", "application/json;charset=utf-8");
        builder.add("platform-id", HeaderConstants.getHeaderEnvGroupPlatform());
        builder.add("UserId", String.valueOf(UserSession.getUserId()));
        builder.add("source", "3");
        builder.add("token", token);
        builder.add("app-id", appId);
        builder.add("sign", sign);
        builder.add("uuid", DeviceUtils.getUuid());
        builder.add("uniq", DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()));
        builder.add("sn", DeviceUtils.getSerialNumber());
        builder.add("android_id", DeviceUtils.getAndroidId(LwVideoApp.getInstance()));
        builder.add("channel", AppChannelUtils.getChannel());
        builder.add("version", VersionUtils.getVersionName(LwVideoApp.getInstance()));
        // The imei header carries the same generated UUID as the uuid header, not a hardware
        // identifier.
        builder.add("imei", DeviceUtils.getUuid());

        // The extension headers are appended after the fixed ones and in HashMap iteration order,
        // not insertion order. None of their names repeats a fixed header name, so each header is
        // sent once.
        for (Map.Entry<String, String> entry : extHeaders().entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    /**
     * Supplies a fixed set of extra headers, many with constant or empty values. Only device-id,
     * phone-model, market, app-version and timestamp vary with the device, the build or the time.
     */
    private static Map<String, String> extHeaders() {
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("request-id", "");
        headersMap.put("request-agent", "1");
        headersMap.put("device-id", DeviceUtils.getUuid());
        headersMap.put("os-version", "0");
        headersMap.put("sdk-version", "28");
        headersMap.put("phone-model", Build.BRAND);
        headersMap.put("market", AppChannelUtils.getChannel());
        headersMap.put("app-version", VersionUtils.getVersionName(LwVideoApp.getInstance()));
        headersMap.put("app-name", "");
        // Milliseconds since the epoch, taken when the headers are built rather than when the call
        // runs, written as a decimal string.
        headersMap.put("timestamp", System.currentTimeMillis() + "");
        headersMap.put("customer-id", "");
        headersMap.put("access-token", "");
        headersMap.put("language", "cn");
        headersMap.put("waistcoat", "");

        return headersMap;
    }

    /**
     * Returns null without touching HttpRequestManager when the URL is null or empty. startGet
     * then passes that null straight on to startHttpRequest. The try covers both the URL parsing
     * and the header building.
     */
    public static Call createGetRequestCall(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request request = null;
        try {
            request = new Request.Builder()
                    .url(url)
                    .headers(createCommonHeaders())
                    .get()
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpRequestManager.INSTANCE.createCall(request);
    }

    /**
     * Omits createCommonHeaders and sends only Content-Type. No explicit get() is needed because
     * Request.Builder defaults to GET.
     */
    public static Call createGetRequestCallNoHeader(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request request = null;
        try {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json;charset=utf-8")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpRequestManager.INSTANCE.createCall(request);
    }

    /**
     * Wraps the URL and JSON string in a RequestParams with an empty header map. Unlike startPost,
     * this path therefore sends no session or device headers, only Content-Type.
     */
    public static Call createPostRequestCall(String url, String data) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> hashMap = new HashMap<>();
        requestParams.setUrl(url);
        requestParams.setHeader(hashMap);
        requestParams.setData(data);
        return BusinessRequest.createPostRequestCall(requestParams);
    }

    /**
     * Caller headers are added before Content-Type. Because Headers.Builder.add appends, a caller
     * map that already holds Content-Type produces two such headers. This overload has no try
     * block, so errors in URL parsing propagate to the caller.
     */
    public static Call createPostRequestCall(RequestParams requestParams) {
        if (null == requestParams) {
            return null;
        }
        Headers.Builder builder = new Headers.Builder();
        HashMap<String, String> headerMap = requestParams.getHeader();
        if (null != headerMap) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        builder.add("Content-Type", "application/json;charset=utf-8");

        // A null data string becomes an empty body rather than a missing body, so the request is
        // still a valid POST.
        String data = "";
        if (requestParams.getData() != null) {
            data = requestParams.getData();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);

        Request request = new Request.Builder()
                .headers(builder.build())
                .url(requestParams.getUrl())
                .post(requestBody)
                .build();

        return HttpRequestManager.INSTANCE.createCall(request);
    }


    /**
     * The backing call for startPost, used by every JSON and multipart endpoint below. It returns
     * null when the URL is empty or the body is null. headers() replaces whatever headers were set
     * before it with the common set.
     */
    public static Call createPostRequestCall(String url, RequestBody body) {
        if (TextUtils.isEmpty(url) || null == body) {
            return null;
        }
        Request request = null;
        try {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .headers(createCommonHeaders())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpRequestManager.INSTANCE.createCall(request);
    }

    /**
     * Used for the heartbeat and retention reports, which go out with only a Content-Type header
     * and no session or device headers.
     */
    public static Call createPostRequestCallNoHeader(String url, RequestBody body) {
        if (TextUtils.isEmpty(url) || null == body) {
            return null;
        }
        Request request = null;
        try {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Content-Type", "application/json;charset=utf-8")
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpRequestManager.INSTANCE.createCall(request);
    }

    /**
     * Only delegates to the manager, so threading and the delivery of callbacks are decided there.
     */
    public static void startHttpRequest(final Call httpCall, final Callback callback) {
        HttpRequestManager.INSTANCE.startHttpRequest(httpCall, callback);
    }

    public static void cancelHttpRequest(final Call httpCall) {
        HttpRequestManager.INSTANCE.cancelHttpRequest(httpCall);
    }

    /**
     * The default GET path that most endpoint helpers use, with common headers attached.
     */
    public static void startGet(String url, Callback callback) {
        startHttpRequest(createGetRequestCall(url), callback);
    }

    public static void startGetNoHeader(String url, Callback callback) {
        startHttpRequest(createGetRequestCallNoHeader(url), callback);
    }

    /**
     * The default POST path, with common headers attached. The body's own media type is left as
     * the caller built it.
     */
    public static void startPost(String url, RequestBody body, Callback callback) {
        startHttpRequest(createPostRequestCall(url, body), callback);
    }

    public static void startPostNoHeader(String url, RequestBody body, Callback callback) {
        startHttpRequest(createPostRequestCallNoHeader(url, body), callback);
    }

    /**
     * 首页,升级
     */
    public static void checkAppVersion(Callback callback) {
        // Values are joined into the query string as they are. For example, channel "abc" and
        // version name "1.2.0" give "?channel=abc&version=v1.2.0"; the "v" prefix is added here.
        String url = RequestConstants.CHECK_APP_VERSION
                + "?channel=" + AppChannelUtils.getChannel()
                + "&version=v" + VersionUtils.getVersionName(LwVideoApp.getInstance());
        startHttpRequest(createGetRequestCall(url), callback);
    }

    /**
     * Takes a complete URL from the caller, including any query string.
     */
    public static void getAppConfig(String url, Callback callback) {
        startHttpRequest(createGetRequestCall(url), callback);
    }

    /**
     * 获取游戏配置信息接口
     */
    public static void getGameConfig(String advertiserCodeId, Callback callback) {
        // For an advertiserCodeId of "42" the URL ends in "?advertiserCodeId=42". A null id is
        // appended as the text "null".
        String url = RequestConstants.GET_GAME_CONFIG_INFO + "?advertiserCodeId=" + advertiserCodeId;
        startGet(url, callback);
    }


    /**
     * Reuses the game config request and adapts the Callback to a list listener.
     * GameConfigCallback calls stop() on a failure or a non-"0" code, start() on success with no
     * list, and onSuccess() with the parsed CmGameConfigData list.
     */
    public static void getTuiAConfig(String advertiserCodeId, ListItemBinder<ArrayList<CmGameConfigData>> listener) {
        getGameConfig(advertiserCodeId, new GameConfigCallback(listener));
    }

    /**
     * 启动页广告
     */
    public static void getStartAD(Callback callback) {
        // The type parameter is always 1 for this request.
        startGet(RequestConstants.GENERAL_START_AD + "?type=" + "1", callback);
    }

    public static void getTuiaActivityAd(String advertiserCodeId, Callback callback) {
        // The caller's code id is sent under the name adslotId, next to a fixed appKey value.
        String url = RequestConstants.TUIA_ACTIVITY_AD + "?appKey=YOUR_APP_KEY&adslotId=" + advertiserCodeId;
        startGet(url, callback);
    }

    /**
     * 首页薅金币、我的福利、抽红包广告
     *
     * @param typeId
     * @param codeId
     */
    public static void generalRedAd(int typeId, String codeId, Callback callback) {
        // A typeId of 0 is sent with an empty value rather than dropped. typeId 0 gives
        // "?typeId=", and typeId 3 with codeId "a1" gives "?typeId=3&codeId=a1". A codeId that is
        // null or empty is omitted.
        String url = RequestConstants.GENERAL_RED_AD + "?" + "typeId=" + (typeId == 0 ? "" : typeId) + "";
        if (!TextUtils.isEmpty(codeId)) {
            url += "&codeId=" + codeId;
        }
        startGet(url, callback);
    }

    public static void smallAdBottom(Callback callback) {
        startGet(RequestConstants.SMALL_VIDEO_AD_GEEK_BOTTOM, callback);
    }

    /**
     * 温馨提示弹窗广告
     */
    public static void getGeekAd(int type, Callback callback) {
        // The type is sent as given; the allowed values are decided by the server.
        startGet(RequestConstants.GET_GEEK_AD + "?type=" + type, callback);
    }

    /**
     * 首页通知，性质同温馨提示
     * */
    public static void getUserMessage(Callback callback) {
        startGet(RequestConstants.GETLWNOTICE, callback);
    }


    /**
     * 视频播放成功接口
     *
     * @param sourceMediaId
     */
    public static void getVideoInfo(String sourceMediaId, Callback callback) {
        // The variant without pageSize. The overload further down adds that parameter to the same
        // endpoint.
        startHttpRequest(createGetRequestCall(RequestConstants.VIDEO_INFO_URL + "?sourceMediaId=" + sourceMediaId), callback);
    }

    /**
     * 首页福利
     */
    public static void homeGiftAd(Callback callback) {
        startGet(RequestConstants.HOME_WELFARE_AD, callback);
    }

    public static void mineLotteryAd(Callback callback) {
        startGet(RequestConstants.MINE_LOTTERY_AD, callback);
    }

    /**
     * 游戏时长上报
     */
    public static void gameTimeUpload(String gameId, int duration, Callback callback) {
        // Serialized to a JSON object such as {"uuid":"…","gameId":"g1","duration":30}. Key order
        // follows the HashMap and is not fixed.
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", DeviceUtils.getUuid());
        params.put("gameId", gameId);
        params.put("duration", duration);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.GAME_TIME_UPLOAD, requestBody, callback);
    }

    public static void getDeviceActiveInfo(Callback callback) {
        startGet(RequestConstants.GET_SYSTEM_DEVICEINFO, callback);
    }

    public static void getStartPlay(Callback callback) {
        startGet(RequestConstants.GET_START_PLAY_AD, callback);
    }

    /**
     * @param advertisementConfigId 头条广告配置id
     */
    public static void redClickDraw(long advertisementConfigId, Callback callback) {
        // The device UUID is sent under the key imei, and advertiserType is always 1.
        Map<String, Object> params = new HashMap<>();
        params.put("imei", DeviceUtils.getUuid());
        params.put("advertisementConfigId", advertisementConfigId);
        params.put("advertiserType", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.RED_CLICK_DRAW, requestBody, callback);
    }

    /*** 获取投诉原因列表
     */
    public static void getComplainsReasons(Callback callback) {
        startHttpRequest(BusinessRequest.createGetRequestCall(RequestConstants.COMPLAINS_REASONS_LIST), callback);
    }

    /*** 推荐页数据
     * @param watchMode  0 列表模式 1 小图模式
     * @param categoryId 分类id，为-1时不传
     * @param pageIndex  页数 从0开始，为-1时不传
     * @param recRequestId
     * @param itemids    历史请求的数据id
     */
    public static void requestRecomendationList(final int watchMode, final int categoryId, int pageIndex, String recRequestId, List<String> itemids, Callback callback) {
        // A -1 for pageIndex or categoryId drops that key from the body. pageSize is sent only
        // together with pageIndex; it is the home size for watchMode 0 and the small size for any
        // other value. For example, watchMode 1, categoryId -1 and pageIndex 2 send pageIndex 2
        // with SMALL_DEFAULT_PAGE_SIZE and no categoryId.
        Map<String, Object> params = new HashMap<>();
        // The "userId" field comes from UserSession.
        params.put("watchMode", watchMode);//0 列表模式 1 小图模式

        if (pageIndex != -1) {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", watchMode==0 ? APIConfig.HOME_DEFAULT_PAGE_SIZE : APIConfig.SMALL_DEFAULT_PAGE_SIZE); //每页数据大小
        }

        if (categoryId != -1)
            params.put("categoryId", categoryId);//分类id
        // Logged-out users are sent as userId -1 instead of leaving the key out.
        params.put("userId", UserSession.isLoggedIn() ? UserSession.getUserId() : -1);
        if (DeviceUtils.getUuid() != null)
            params.put("imei", DeviceUtils.getUuid());
        if (!TextUtils.isEmpty(recRequestId))
            params.put("recRequestId", recRequestId);//recommendation id
        // An empty list is still sent, as a JSON array []. Only null omits the key.
        if (itemids != null)
            params.put("itemids", itemids);
        params.put("channel", AppChannelUtils.getChannel());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        // The map is serialized a second time just for the log line, so the logged text is built
        // separately from the body.
        LogUtils2.logDebug(TAG, "requestRecomendationList:" + GsonUtils.toJson(params));
        startPost(RequestConstants.RECOMENDATION_URL, requestBody, callback);
    }


    /*** 锁屏视频推荐
     * @param watchMode  0 列表模式 1 小图模式
     * @param categoryId 分类id，为-1时不传
     * @param pageIndex  页数 从0开始，为-1时不传
     * @param recRequestId
     * @param itemids    历史请求的数据id
     */
    public static void getLockScreenRecommendList(final int watchMode, final int categoryId, int pageIndex, String recRequestId, List<String> itemids, Callback callback) {
        // Builds the same body by the same rules as requestRecomendationList but posts it to the
        // lock screen endpoint. The log line below keeps the requestRecomendationList label.
        Map<String, Object> params = new HashMap<>();
        params.put("watchMode", watchMode);//0 列表模式 1 小图模式

        if (pageIndex != -1) {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", watchMode==0 ? APIConfig.HOME_DEFAULT_PAGE_SIZE : APIConfig.SMALL_DEFAULT_PAGE_SIZE); //每页数据大小
        }

        if (categoryId != -1)
            params.put("categoryId", categoryId);//分类id
        params.put("userId", UserSession.isLoggedIn() ? UserSession.getUserId() : -1);
        if (DeviceUtils.getUuid() != null)
            params.put("imei", DeviceUtils.getUuid());
        if (!TextUtils.isEmpty(recRequestId))
            params.put("recRequestId", recRequestId);//recommendation id
        if (itemids != null)
            params.put("itemids", itemids);
        params.put("channel", AppChannelUtils.getChannel());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        LogUtils2.logDebug(TAG, "requestRecomendationList:" + GsonUtils.toJson(params));
        startPost(RequestConstants.LOCK_SREEN_RECOMMEND_URL, requestBody, callback);
    }

    /**
     * 视频评论
     *
     * @param videoId      资源id
     * @param pageSize     每页的条数
     * @param pageIndex    页数 从0开始
     */
    public static void requestVideoComment(String videoId, int pageSize, int pageIndex, Callback callback) {
        // The page size is sent under the key "pageCount", not "pageSize", so any rename must
        // match the server.
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("pageCount", pageSize);  //每页大小
        params.put("pageIndex", pageIndex);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.FIND_COMMENT_BY_PAGE, requestBody, callback);
    }

    /**
     * 试看时长记录
     *
     */
    public static void postPlayTime(String playTime, String videoId, String recRequestId, Callback callback) {
        // uid is added only for a logged-in session. The other fields are always put in, whatever
        // their values.
        Map<String, Object> params = new HashMap<>();
        if (UserSession.isLoggedIn())
            params.put("uid", UserSession.getUserId());
        params.put("imei", DeviceUtils.getUuid());
        params.put("playTime", playTime);
        params.put("videoId", videoId);
        params.put("recRequestId", recRequestId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.SCORE_MEDIA_TIME, requestBody, callback);
    }

    /**
     * 视频举报
     *
     * @param category 分类
     */
    public static void reportVideo(int category, String videoId, String reportReasonIds, Callback callback) {
        LogUtils2.logDebug(TAG, "---reportVideo videoId:" + videoId);
        Map<String, Object> params = new HashMap<>();
        // Unlike the like and comment calls, uid is taken from the session whether or not the user
        // is logged in.
        params.put("uid", UserSession.getUserId());
        params.put("imei", DeviceUtils.getUuid());
        params.put("category", category);
        params.put("videoId", videoId);
        // beUid is fixed at -2 because a video, not a user, is being reported.
        params.put("beUid", -2);//非用户为-2
        params.put("reportReasonIds", reportReasonIds);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.REPORT_VIDEO_URL, requestBody, callback);
    }

    /**
     * 添加播放记录
     *
     * @param sourceMediaId sourceMediaId
     */
    public static void addPlayHistory(String sourceMediaId, Callback callback) {
        // userid stays empty when logged out, so the query then carries "userid=" with no value.
        String userid = "";
        if (UserSession.isLoggedIn())
            userid += UserSession.getUserId();
        // Prefers the device identifier and falls back to the generated UUID when it is null or
        // empty. A logged-out call for "m1" therefore ends
        // "?sourceMediaId=m1&userid=&imei=<value>".
        String imei = DeviceUtils.getDeviceIdentifier(LwVideoApp.getInstance());
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.getUuid();
        }
        startHttpRequest(createGetRequestCall(RequestConstants.ADD_PLAY_HISTORY + "?sourceMediaId=" + sourceMediaId + "&userid=" + userid + "&imei=" + imei), callback);
    }

    /**
     * 请求视频/短视频详情
     *
     * @param sourceMediaId
     */
    public static void requestSmallVideoDetails(String sourceMediaId, Callback callback) {
        startHttpRequest(createGetRequestCall(RequestConstants.SMALL_VIDEO_DETAILS_URL + "?sourceMediaId=" + sourceMediaId), callback);
    }

    /*** 评论视频
     * @param videoId          视频ID
     * @param comment_content  评论内容
     * @param beCmtId          回复评论的id
     */
    public static void commentVideo(String videoId, String comment_content, long uid, long beCmtId, Callback callback) {
        // The uid argument is used only when the session is logged in; otherwise it is ignored.
        // beCmtId is always sent.
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("txt", comment_content);
        if (UserSession.isLoggedIn())
            params.put("uid", uid);
        params.put("imei", DeviceUtils.getUuid());
        params.put("beCmtId", beCmtId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.SEND_COMMENT, requestBody, callback);
    }

    /** 操作视频
     * @param videoId          视频ID
     * @param uid              用户id
     * @param opt              1 点亮(赞) 2 取消点亮(赞)
     */
    public static void collectVideo(String videoId, int category, long uid, int type, int opt, Callback callback) {
        // uid from the argument is included only when logged in. category, type and opt pass
        // through unchanged.
        Map<String, Object> params = new HashMap<>();
        if (UserSession.isLoggedIn())
            params.put("uid", uid);
        params.put("imei", DeviceUtils.getUuid());
        params.put("category", category); // 类型 1收藏 2 赞
        params.put("videoId", videoId);
        params.put("type",  type); // 类型 1、显示收藏已满提示 0、不显示提示框
        params.put("opt", opt); // 1 点亮(赞) 2 取消点亮(赞)

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.COLLECTION_OR_UNCONNECTION, requestBody, callback);
    }

    /** 赞踩视频
     * @param videoId          视频ID
     * @param uid              用户id
     * @param opt              1 点亮(赞) 2 取消点亮(赞) 3赞取消 踩
     */
    public static void praiseVideo(String videoId, int category, long uid, int opt, Callback callback) {
        // The opt argument goes out under the key "type". uid is included only when logged in.
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("category", category);
        if (UserSession.isLoggedIn())
            params.put("uid", uid);
        params.put("imei", DeviceUtils.getUuid());
        params.put("type", opt);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.LIKE_OR_UNLIKE, requestBody, callback);
    }

    public static void doFile(String url, String filepath, Callback callback) {
        MediaType mediaType = MediaType.parse("image/*");
        File documentFile = new File(filepath);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", documentFile.getName(), RequestBody.create(mediaType, documentFile))
                .addFormDataPart("id", String.valueOf(UserSession.getUserId()))
                .build();

        startPost(url, multipartBody, callback);
    }


    /**
     * categoryId and sceneType are put in even when null. The page size goes under "cnt" and the
     * channel under "chl", unlike the other recommendation calls.
     */
    public static void requestNewRecommendList(int watchMode, String categoryId, String sceneType, int pageIndex, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("watchMode", watchMode);//0 列表模式 1 小图模式
        params.put("categoryId", categoryId);//分类id
        if(UserSession.isLoggedIn())
            params.put("userId", UserSession.getUserId());
        // The check is on the device identifier, but the value sent under imei is the generated
        // UUID.
        if (DeviceUtils.getDeviceIdentifier(LwVideoApp.getInstance()) != null)
            params.put("imei", DeviceUtils.getUuid());
        params.put("sceneType", sceneType);
        params.put("pageIndex", pageIndex);//请求页码
        params.put("chl", AppChannelUtils.getChannel());
        params.put("cnt", watchMode == 0 ? APIConfig.HOME_DEFAULT_PAGE_SIZE : APIConfig.SMALL_DEFAULT_PAGE_SIZE);//每页数据大小

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.NEW_RECOMMEND_FIND, requestBody, callback);
    }

    /**
     * Each path becomes its own "files" part, all typed image/jpeg. An empty list sends only the
     * text parts, and a null list throws. content, contactMethod and id must be non-null, because
     * OkHttp builds each one as a string part.
     */
    public static void doFileList(String url, ArrayList<String> urlList, String id, String content, String contactMethod, Callback callback) {
        MediaType mediaType = MediaType.parse("image/jpeg");
        File file;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The file name sent with each part is the last segment of its path, so two paths ending
        // in the same name give parts with the same file name.
        for (String path : urlList) {
            file = new File(path);
            LogUtils2.logDebug("photofile", path);
            builder.addFormDataPart("files", file.getName(), RequestBody.create(mediaType, file));
        }
        LogUtils2.logDebug(TAG, "doFileList: ~~~content:" + content + "~~~contactMethod:" + contactMethod + "~~~userId:" + id);
        // The text parts are added after all file parts, in this fixed order.
        builder.addFormDataPart("suggestContent", content);
        builder.addFormDataPart("contactMethod", contactMethod);
        builder.addFormDataPart("userId", id);
        startPost(url, builder.build(), callback);
    }

    /**
     * Checks connectivity before building anything. When offline it shows a toast and returns
     * without sending. Only a callback that is an HttpCallback hears about this, through onFailed;
     * any other Callback is never called.
     */
    public static void request(String url, Map<String, Object> params, Callback callback) {
        if(!NetworkUtils.isNetworkAvailable(LwVideoApp.getInstance())){
            ToastUtils.showSuccessToast("当前无网络");
            if(callback != null)
                if(callback instanceof HttpCallback)
                    ((HttpCallback) callback).onFailed(new Exception("not net work"));
            return;
        }
        // The whole params map becomes the JSON body, and the post goes out with common headers.
        String json = GsonUtils.toJson(params);
        LogUtils2.logDebug(TAG, json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        startPost(url, requestBody, callback);
    }

    /**
     * Sends the array as a top-level JSON array, so {"a","b"} becomes ["a","b"]. Unlike the map
     * overload, it has no connectivity check.
     */
    public static void request(String url, String[] strings, Callback callback) {
        String json = GsonUtils.toJson(strings);
        LogUtils2.logDebug(TAG, json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        startPost(url, requestBody, callback);
    }

    /**
     * 心跳上报功能
     */
    public static void heartBeatUpload(Callback callback) {
        // The body has two sections. Common holds fixed message, system and product codes and the
        // device key; Event holds the version, channel and event names. Upload_time and ts are
        // read separately from TimeUtils, so they can differ if the clock ticks between the two
        // reads.
        HeartbeatBean bean = new HeartbeatBean();
        Common common = new Common();
        common.setMessage_id("1");
        common.setOs_system("1");
        common.setProduct_name("17");
        common.setUpload_time(TimeUtils.getCurrentDateTime());
        common.setUuid(DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()));
        Event event = new Event();
        event.setApp_version(VersionUtils.getVersionName(LwVideoApp.getInstance()));
        event.setEvent_code("heart_beat");
        event.setEvent_name("心跳");
        event.setEvent_type("heart_beat");
        event.setMarket_name(AppChannelUtils.getChannel());
        event.setTs(TimeUtils.getCurrentDateTime());
        // user_id is set only for a logged-in session; otherwise that Event field is left unset.
        if (UserSession.isLoggedIn()) {
            event.setUser_id("" + UserSession.getUserId());
        }
        bean.setCommon(common);
        bean.setEvent(event);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(bean));
        // Sent with only Content-Type, so no session or device headers reach the heartbeat
        // endpoint.
        startPostNoHeader(RequestConstants.HEART_BEAT_URL, requestBody, callback);
    }

    /**
     * 留存上报
     */
    public static void secondaryRetention(String imei, String androidId, Callback callback) {
        // The caller supplies both identifiers, and os and appCode are fixed strings. Like the
        // heartbeat, it is posted without common headers.
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("androidId", androidId);
        params.put("os", "0");
        params.put("appCode", "laowang");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPostNoHeader(RequestConstants.TOUTIAO_SECONDARY_RETENTION_NOTIFY, requestBody, callback);
    }
    /**
     * The body holds only the video id, as {"videoId":"…"}.
     */
    public static void updateVideoScore(String videoId, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params));
        startPost(RequestConstants.UPDATE_VIDEO_SCORE, requestBody, callback);
    }

    /**
     * Video detail with the size of its related list (the caller passes the "llsp_002_pagenum" config).
     */
    public static void getVideoInfo(String sourceMediaId, String pageSize, Callback callback) {
        // For sourceMediaId "m1" and pageSize "10" the URL ends "?sourceMediaId=m1&pageSize=10".
        startHttpRequest(createGetRequestCall(RequestConstants.VIDEO_INFO_URL + "?sourceMediaId=" + sourceMediaId+"&pageSize="+pageSize), callback);
    }

    /**
     * App 建议反馈内容
     * @param suggestContent   建议内容
     * @param contactMethod   联系方式
     * @param imageUrls 图片Urls
     */
    public static void suggestionFeedback(String suggestContent, String contactMethod, String imageUrls,Callback callback) {
        // Sends four text parts and no file part; the image URLs go in as a single string. userId
        // is taken from the session whether or not the user is logged in. Each string must be
        // non-null, since OkHttp builds each one as a form part.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(UserSession.getUserId()))
                .addFormDataPart("suggestContent", suggestContent)
                .addFormDataPart("contactMethod", contactMethod)
                .addFormDataPart("imageUrls", imageUrls)
                .build();

        // Goes through startPost, so the common headers are sent with this multipart body.
        startPost(RequestConstants.USERSUGGESTIONS, multipartBody, callback);
    }

}
