/*
 * Builds event payloads for the NiuDataAPI statistics library and hands them over, with separate
 * methods for account, comment, play, click, page, upgrade, ad, banner and splash-ad events. Most
 * methods fill a fresh JSONObject with their arguments, add app_id_level1 to app_id_level3 from
 * whichever AppChannelUtils channel parts are non-null and, for a logged-in UserSession, user_id,
 * then call trackEvent, trackClick or onPageEnd. The class keeps no state of its own, and session
 * and channel data are read anew on every call. Methods with a try block print and drop a failed
 * event, but where the catch is narrowed to JSONException, runtime exceptions still reach the
 * caller.
 */
package com.pelvivel.lw.niuData;

import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.AppChannelUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.TimeUtils;
import com.xiaoniu.statistic.NiuDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class NiuBuriedManager {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance. Since the class has no other fields, every caller shares one stateless object.
     */
    private static final NiuBuriedManager ourInstance = new NiuBuriedManager();

    /**
     * Returns the shared instance, which the class loader has already initialised, so no lazy
     * setup or locking is needed.
     */
    public static NiuBuriedManager getInstance() {
        return ourInstance;
    }

    private NiuBuriedManager() {
    }

    /**
     * Sends the "register" custom event, with account carrying the phone number. The user id is
     * given to NiuDataAPI.setUserId rather than put in the payload. Only JSONException is caught,
     * so any other exception thrown here reaches the caller.
     */
    public void registerEvent(String phoneNum, String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("account", phoneNum);
            object.put("event_type", "custom");
            object.put("event_code", "register");
            object.put("event_name", "注册表");
            // setUserId runs after the first four puts, so if one of them threw, the catch would
            // skip this call and the id would not be set either.
            NiuDataAPI.setUserId(userId);
            // Each channel part is fetched twice, once for the null test and once for the value. A
            // null part leaves its app_id_level key out entirely rather than storing an empty
            // value. For example, if only parts 1 and 2 exist, the payload gets app_id_level1 and
            // app_id_level2 and no app_id_level3.
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackEvent("register", "注册账户", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same shape as registerEvent but with event_code "login". The two differ only in codes and
     * display names, so a field added to one usually belongs in both.
     */
    public void loginEvent(String phoneNum, String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("account", phoneNum);
            object.put("event_type", "custom");
            object.put("event_code", "login");
            object.put("event_name", "登录表");
            NiuDataAPI.setUserId(userId);
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));
            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));
            }
            NiuDataAPI.trackEvent("login", "登录账户", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the phone number straight to NiuDataAPI with no payload and no error handling, so any
     * exception from the library reaches the caller.
     */
    public void phoneLoginEvent(String phone) {
        NiuDataAPI.phone(phone);
    }

    /**
     * Forwards a logout to NiuDataAPI. It does not touch UserSession here, so the local session
     * state is left as it was.
     */
    public void loginOutEvent() {
        NiuDataAPI.logout();
    }


    /**
     * 评论点击事件
     *
     * @param pageId         页面id
     * @param pageCate       页面分类
     * @param commentsId     评论id
     * @param commentContent 评论内容
     * @param replyId        回复id
     * @param videoId        视频id
     * @param videoType      视频分类
     * @param baseEntry      触发入口
     */
    public void trackCommentEvent(String pageId, String pageCate, String commentsId, String commentContent,
                                  String replyId, String videoId, String videoType, String baseEntry) {
        // Every argument goes in as given. baseEntry is not stored in the payload but passed to
        // trackClick as its second argument, and the event key is fixed to "comments".
        JSONObject object = new JSONObject();
        try {
            object.put("event_type", "click");
            object.put("page_id", pageId);
            object.put("page_cate", pageCate);
            object.put("comments_id", commentsId);
            object.put("comment_content", commentContent);
            object.put("reply_id", replyId);
            object.put("video_id", videoId);
            object.put("video_type", videoType);
            // user_id is added only for a logged-in session. getUserId() + "" turns whatever type
            // it returns into a string, so the field is always text.
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            // The catch below takes any Exception, including runtime ones, so a failure anywhere
            // in the block drops the event with only a printed stack trace.
            NiuDataAPI.trackClick("comments", baseEntry, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param playType        播放类型
     * @param pageId          页面id
     * @param pageCate        当前页面名称
     * @param videoId         视频id
     * @param videoType       视频分类
     * @param playTime        播放时长，毫秒数或 时:分:秒 格式
     * @param oncePlayId      单次播放id
     * @param videoDuration   视频总时长
     * @param videoName       视频名称
     * @param videoUrl        视频地址
     * @param videoDefinition 不小于 500 时标记为精品
     * @param baseEntry       触发入口
     */
    public void trackPlayEvent(String playType, String pageId, String pageCate, String videoId, String videoType, String playTime, String speedTime, String startSpeedNode, String endSpeedNode, String oncePlayId, String videoDuration, String videoName, String videoUrl, int videoDefinition, String baseEntry, String category, String watchMode) {
        // Builds the "play" click event. playTime and videoDuration may each arrive as a
        // millisecond count or as colon-separated text, and the branches below normalise them so
        // both forms get reported.
        try {
            JSONObject object = new JSONObject();
            object.put("event_type", "click");
            object.put("play_type", playType);
            object.put("page_id", pageId);
            object.put("page_cate", pageCate);
            object.put("video_id", videoId);
            object.put("video_type", videoType);
            object.put("category", category);
            object.put("watch_mode", watchMode);
            // A non-empty playTime with no colon is taken as milliseconds and formatted for
            // play_time, so "90000" goes through TimeUtils.formatDuration(90000L). A colon form,
            // an empty string or null is stored unchanged. Text without a colon that is not a
            // number makes Long.parseLong throw, and the outer catch then drops the whole event.
            if (!TextUtils.isEmpty(playTime) && !playTime.contains(":")) {
                object.put("play_time", TimeUtils.formatDuration(Long.parseLong(playTime)));
            } else {
                object.put("play_time", playTime);
            }
            // Mirror of the branch above, this time for playtime_ms. A colon form such as
            // "00:01:30" is parsed back with TimeUtils.parseDuration, while a plain millisecond
            // string like "90000" is stored as is. Together the two branches give each play event
            // both a formatted and a millisecond value, whichever form the caller used.
            if (!TextUtils.isEmpty(playTime) && playTime.contains(":")) {
                object.put("playtime_ms", TimeUtils.parseDuration(playTime));
            } else {
                object.put("playtime_ms", playTime);
            }
            object.put("speed_time", speedTime);
            object.put("start_speed_node", startSpeedNode);
            object.put("end_speed_node", endSpeedNode);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            object.put("once_play_id", oncePlayId);
            // duration gets only the formatting step, with no millisecond twin. A numeric
            // videoDuration is formatted, while a colon form or empty value is kept as given, and
            // non-numeric text without a colon throws as with playTime.
            if (!TextUtils.isEmpty(videoDuration) && !videoDuration.contains(":")) {
                object.put("duration", TimeUtils.formatDuration(Long.parseLong(videoDuration)));
            } else {
                object.put("duration", videoDuration);
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            object.put("video_name", videoName);
            object.put("url", videoUrl);
            // The threshold is inclusive: a videoDefinition of 500 yields "精品" and 499 yields
            // "普通".
            String tag = videoDefinition >= 500 ? "精品" : "普通";
            object.put("tag", tag);
            NiuDataAPI.trackClick("play", baseEntry, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     *
     * @param eventType 点击类型
     */

    public void trackClickEvent(String eventType, String baseEntry) {
        // The smallest click payload holds only event_type, click_type, the channel parts and
        // user_id when logged in. It is sent under the "click" key with baseEntry as the entry
        // argument.
        try {
            JSONObject object = new JSONObject();
            object.put("event_type", "click");
            object.put("click_type", eventType);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackClick("click", baseEntry, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page-scoped click. A null clickType is left out rather than stored, comments_id and reply_id
     * are always empty strings, and pageId is repeated as click_enter.
     */
    public void trackClickEvent(String clickType, String pageId, String pageCate, String videoId, String baseEntry) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_type", "click");
            if (clickType != null) {
                object.put("click_type", clickType);
            }
            object.put("page_id", pageId);
            object.put("page_cate", pageCate);
            object.put("comments_id", "");
            object.put("reply_id", "");
            object.put("video_id", videoId);
            // video_type reuses pageCate only when a videoId is present, and is "" when videoId is
            // null or empty. For example, videoId "42" with pageCate "drama" gives video_type
            // "drama", while videoId "" gives "".
            if (!TextUtils.isEmpty(videoId)) {
                object.put("video_type", pageCate);
            } else {
                object.put("video_type", "");
            }
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            object.put("click_enter", pageId);
            NiuDataAPI.trackClick("click", baseEntry, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the five-argument overload plus video_title. The difference is that video_type here
     * is set to pageCate unconditionally, even when videoId is empty.
     */
    public void trackClickEvent(String clickType, String pageId, String pageCate, String videoId, String videoName, String baseEntry) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_type", "click");
            if (clickType != null) {
                object.put("click_type", clickType);
            }
            object.put("page_id", pageId);
            object.put("page_cate", pageCate);
            object.put("comments_id", "");
            object.put("reply_id", "");
            object.put("video_id", videoId);
            object.put("video_type", pageCate);

            object.put("video_title", videoName);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            object.put("click_enter", pageId);
            NiuDataAPI.trackClick("click", baseEntry, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面跳转事件
     *
     * @param eventType
     * @param pageId
     */
    public void onPageStart(String eventType, String pageId) {
        // Passes both strings through to NiuDataAPI with no payload and no checks on them.
        NiuDataAPI.onPageStart(eventType, pageId);
    }

    /**
     * Counterpart of onPageStart with the same two arguments and no payload. The five-argument
     * overload below sends a page-view payload instead.
     */
    public void onPageEnd(String eventType, String pageId) {
        NiuDataAPI.onPageEnd(eventType, pageId);
    }


    /**
     * Reports a "view_page" event through NiuDataAPI.onPageEnd, passing baseEntry as the second
     * argument and the page, video and channel details in the payload. Only JSONException is
     * caught, so runtime exceptions propagate to the caller.
     */
    public void onPageEnd(String pageId, String pageCate, String videoId, String videoTitle, String baseEntry) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_type", "view_page");
            object.put("page_id", pageId);
            object.put("page_cate", pageCate);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            object.put("video_id", videoId);

            object.put("video_title", videoTitle);
            // Logs the two video fields just stored, before the event is sent.
            LogUtils2.logDebug("NiuBuried", "videoId" + videoId + "videoTitle--->" + videoTitle);
            NiuDataAPI.onPageEnd("view_page", baseEntry, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 应用升级事件
     *
     * @param updateFileSize
     * @param updatedTimes
     * @param updateERROCode
     * @param updateERROContent
     * @param updateType
     */
    public void upgradeEvent(String updateFileSize, String updatedTimes, String updateERROCode, String updateERROContent, String updateType) {
        // The upgrade payload carries only the five arguments and, unlike the other payloads, adds
        // no user_id and no channel parts. It is sent as a custom event under the key "updated".
        try {
            JSONObject object = new JSONObject();
            //升级包大小
            object.put("update_file_size", updateFileSize);
            //更新次数
            object.put("updated_times", updatedTimes);
            //下载失败错误码
            object.put("update_erro_code", updateERROCode);
            //下载失败错误内容
            object.put("update_erro_content", updateERROContent);
            //更新类型
            object.put("update_type", updateType);
            NiuDataAPI.trackEvent("updated", "更新APP表", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad event sent under the fixed "ad_display" key, with the caller's eventName as its display
     * name.
     */
    public void trackAdEvent(String aid, String ad_title, String ad_sup, String eventName) {
        try {
            JSONObject object = new JSONObject();
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            object.put("ad_id", aid);
            object.put("ad_title", ad_title);
            object.put("ad_agency", ad_sup);//媒体
            // new_ad_id joins the ad id, the device's unique key and eventName with underscores.
            // For example, aid "77" and eventName "show" give "77_", then the device key, then
            // "_show". A null aid or eventName is concatenated as the text "null".
            object.put("new_ad_id", aid + "_" + DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()) + "_" + eventName);
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackEvent("ad_display", eventName, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad exposure with page context, sent under "ad_display" with the fixed display name "广告曝光".
     */
    public void trackAdDisplayEvent(String pages, String ad_position, String page_id, String page_cate, String aid,
                                    String ad_title, String ad_sup) {
        try {
            JSONObject object = new JSONObject();
            object.put("pages", pages);
            object.put("ad_position", ad_position);
            object.put("page_id", page_id);
            object.put("page_cate", page_cate);
            object.put("ad_id", aid);
            object.put("ad_title", ad_title);
            object.put("ad_agency", ad_sup);
            // Here the third part of new_ad_id is page_cate rather than an event name. So the same
            // ad shown under two page categories yields two different ids on one device.
            object.put("new_ad_id", aid + "_" + DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()) + "_" + page_cate);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackEvent("ad_display", "广告曝光", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad click sent through trackClick under "ad_click", with eventName as the entry argument.
     * eventName is also the suffix of new_ad_id.
     */
    public void trackAdClickEvent(String aid, String ad_title, String ad_sup, String ad_type, String eventName) {
        try {
            JSONObject object = new JSONObject();
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            object.put("ad_id", aid);
            object.put("ad_title", ad_title);
            object.put("ad_agency", ad_sup);
            object.put("ad_type", ad_type);
            object.put("new_ad_id", aid + "_" + DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()) + "_" + eventName);
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackClick("ad_click", eventName, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad click that adds page context, ad type, description and click type. It uses the fixed
     * entry name "广告点击" and, like trackAdDisplayEvent, builds new_ad_id from page_cate.
     */
    public void trackAdClickEvent(String pages, String ad_position, String page_id, String page_cate, String aid,
                                  String ad_title, String ad_sup, String ad_type, String click_type, String ad_describe) {
        try {
            JSONObject object = new JSONObject();
            object.put("pages", pages);
            object.put("ad_position", ad_position);
            object.put("page_id", page_id);
            object.put("page_cate", page_cate);
            object.put("ad_id", aid);
            object.put("ad_title", ad_title);
            object.put("ad_agency", ad_sup);
            object.put("ad_type", ad_type);
            object.put("ad_description", ad_describe);
            object.put("click_type", click_type);
            object.put("new_ad_id", aid + "_" + DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()) + "_" + page_cate);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackClick("ad_click", "广告点击", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner exposure with the same payload as trackAdDisplayEvent, but sent under "banner_show".
     */
    public void trackBannerAdShowEvent(String pages, String ad_position, String page_id, String page_cate, String aid,
                                       String ad_title, String ad_sup) {
        try {
            JSONObject object = new JSONObject();
            object.put("pages", pages);
            object.put("ad_position", ad_position);
            object.put("page_id", page_id);
            object.put("page_cate", page_cate);
            object.put("ad_id", aid);
            object.put("ad_title", ad_title);
            object.put("ad_agency", ad_sup);// 平台
            object.put("new_ad_id", aid + "_" + DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()) + "_" + page_cate);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackEvent("banner_show", "banner曝光", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Banner click with the same payload as the ten-argument trackAdClickEvent, sent through
     * trackClick under "click_banner".
     */
    public void trackBannerAdClickEvent(String pages, String ad_position, String page_id, String page_cate, String aid,
                                        String ad_title, String ad_sup, String ad_type, String click_type, String ad_describe) {
        try {
            JSONObject object = new JSONObject();
            object.put("pages", pages);
            object.put("ad_position", ad_position);
            object.put("page_id", page_id);
            object.put("page_cate", page_cate);
            object.put("ad_id", aid);
            object.put("ad_title", ad_title);
            object.put("ad_agency", ad_sup);
            object.put("ad_type", ad_type);
            object.put("ad_description", ad_describe);
            object.put("click_type", click_type);
            object.put("new_ad_id", aid + "_" + DeviceUtils.getDeviceUniqueKey(LwVideoApp.getInstance()) + "_" + page_cate);
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackClick("click_banner", "banner点击", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开屏广告时长
     *
     * @param openScreenOvertime
     * @param startType
     */
    public void trackAdDuration(String openScreenOvertime, String startType) {

        // Records splash-ad timing under "ad_show_status_exception". openScreenOvertime and
        // startType are stored as given, with user and channel fields added as in the other
        // events.
        try {

            JSONObject object = new JSONObject();
            if (UserSession.isLoggedIn()) {
                object.put("user_id", UserSession.getUserId()+"");
            }
            object.put("open_screen_overtime", openScreenOvertime);
            object.put("open_start_type", startType);
            if (AppChannelUtils.getChannelPart(1) != null) {
                object.put("app_id_level1", AppChannelUtils.getChannelPart(1));
            }
            if (AppChannelUtils.getChannelPart(2) != null) {
                object.put("app_id_level2", AppChannelUtils.getChannelPart(2));

            }
            if (AppChannelUtils.getChannelPart(3) != null) {
                object.put("app_id_level3", AppChannelUtils.getChannelPart(3));

            }
            NiuDataAPI.trackEvent("ad_show_status_exception", "开屏广告展示的状态监测", object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
