/*
 * Loads video detail data and ads for a HomeView and converts media items into beans for display
 * and storage. Each ad request picks an SDK from the stored ad_company_type (1 or 2) and builds
 * its request from stored slot ids. It passes a listener that later calls the view with the loaded
 * ads or with nulls. Server requests go through BusinessRequest, whose callbacks update the view
 * or the login session.
 */
package com.pelvivel.lw.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.base.BasePresenterImpl;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.view.HomeView;
import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * Loads video info and ads. Results reach HomeView through the listener classes, which call mView.
 */
public class VideoDetailPresenter extends BasePresenterImpl<HomeView> {

    /**
     * 向服务器提交 更新视频评分
     * @param videoId
     */
    public void updateVideoScore(String videoId) {
        // UpdateScoreCallback drops the result, so callers get no confirmation.
        BusinessRequest.updateVideoScore(videoId, new UpdateScoreCallback(this));
    }

    /**
     * 加载视频广告
     *
     * @param context
     */
    public void loadVideoAd(Context context) {
        int type = (int) SharedPrefUtils.getValue("ad_company_type", Integer.valueOf(1));
        String strNum = (String) SharedPrefUtils.getValue("llsp_002_ad_pos", "2");
        // The ad count is the number of entries in the stored position string, not a number read
        // from it.
        int count = CommonUtils.parseCommaIntArray(strNum).length;
        // Any type other than 1 or 2 requests no ad, so the view is never told about one.
        if (type == 1) {
            loadNativeAd2(context, count);
        } else if (type == 2) {
            loadUnifiedAd(context, 301, count);
        }

        LogUtils2.logDebug(" FeedAd", " videoAd  adType----->" + type);
    }

    /**
     * 加载广点通广告
     *
     * @param context
     */
    private void loadUnifiedAd(Context context, int adType, int adCount) {
        String adId = null;

        // An adType other than 300 or 301 leaves adId null and later loads nothing.
        if (adType == 300) {
            adId = (String) SharedPrefUtils.getValue("2_llsp_001_id", "YOUR_GDT_PLACEMENT_ID");
        } else if (adType == 301) {
            adId = (String) SharedPrefUtils.getValue("2_llsp_002_id", "YOUR_GDT_PLACEMENT_ID");
        }


        // The listener keeps adType so that results reach the right view slot.
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, "YOUR_GDT_APP_ID", adId, new UnifiedAdListener(this, adType));

        // Both branches load adCount ads; any other adType builds the manager but never calls
        // loadData.
        if (adType == 300) {
            adManager.loadData(adCount);
        } else if (adType == 301) {
            adManager.loadData(adCount);
        }
    }


    /**
     * 加载banner广告
     *
     * @param context
     */
    public void loadBannerAd(Context context) {
        // A banner request always asks for one ad, from whichever SDK is configured.
        int adType = (int) SharedPrefUtils.getValue("ad_company_type", Integer.valueOf(1));
        if (adType == 1) {
            loadFeedAd2(context, 300, 1);
        } else if (adType == 2) {
            loadUnifiedAd(context, 300, 1);
        }
        LogUtils2.logDebug(" FeedAd", "  bannad adType----->" + adType);
    }


    /**
     * 加载视频详情
     *
     * @param videoId
     */
    public void loadVideoInfo(String videoId) {
        String pageSize = (String) SharedPrefUtils.getValue("llsp_002_pagenum", "4");
        // The page size from preferences is passed as a string, and VideoInfoCallback shows the
        // result.
        BusinessRequest.getVideoInfo(videoId, pageSize, new VideoInfoCallback(this));
    }

    /**
     * 加载穿山甲广告
     *  type控制显示类型  接口中进行参数传递
     * @param context
     * @param type
     */
    private  void loadFeedAd2(Context context, int type, int adCount) {
        String adId = null;
        AdSlot adSlot = null;

        // Each slot type has its own stored code id and accepted image size: 440x211 for 300 and
        // 228x150 for 301.
        if (type == 300) {
            adId = (String) SharedPrefUtils.getValue("llsp_001_id", "YOUR_CSJ_BANNER_CODE_ID");
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(440, 211)
                    .setAdCount(adCount)
                    .build();

        } else if (type == 301) {
            adId = (String) SharedPrefUtils.getValue("llsp_002_id", "YOUR_CSJ_VIDEO_CODE_ID");
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(228, 150)
                    .setAdCount(adCount)
                    .build();
        }

        LogUtils2.logDebug(" FeedAd", "   adId----->" + adId);
        TTAdManagerHolder.getmTTAdNative(context).loadFeedAd(adSlot, new FeedAdListener(this, type));
    }

    /**
     * 穿山甲视频广告
     */
    private  void loadNativeAd2(Context context, int adCount) {
        String id = (String) SharedPrefUtils.getValue("llsp_002_id", "YOUR_CSJ_VIDEO_CODE_ID");

        // An empty stored id falls back to the default code id, whereas loadFeedAd2 uses the
        // stored value as it is.
        if (TextUtils.isEmpty(id)) {
            id = "YOUR_CSJ_VIDEO_CODE_ID";
        }
        // Requests native banner-type ads sized 228x150 for the video list.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(228, 150)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(adCount)
                .build();
        TTAdManagerHolder.getmTTAdNative(context).loadNativeAd(adSlot, new NativeAdListener(this));
    }

    /**
     * 收藏视频
     *
     * @param state
     * @param videoId
     */
    public void collectVideo(Context context, int state, String videoId) {

        // A guest is sent as user id -1. The reply goes to LogoutCallback, which logs the user out
        // if the session has expired.
        BusinessRequest.collectVideo(
                videoId,
                -1,
                UserSession.isLoggedIn() ? UserSession.getUserId() : -1L,
                state,
                1,
                new LogoutCallback(this, context));
    }

    /**
     * Copies the display fields of a MediaBean into a new BaseVideoBean with watch mode 0 and
     * parses the watch-count text into a number.
     */
    public BaseVideoBean toVideoBean(MediaBean item) {
        BaseVideoBean videoBean = new BaseVideoBean();
        videoBean.setId(item.getId());
        videoBean.setWatchMode(0);
        videoBean.setUrl(item.getUrl());
        videoBean.setTitle(item.getTitle());
        videoBean.setDuration(item.getDuration());
        videoBean.setCoverImage(item.getCoverImage());

        if (item.getShowWatchedTimes() != null) {
            // For a count such as 1.5万, the text before 万 is multiplied by 10000, so 1.5万 gives
            // 15000. Text before 万 that is not a number makes parseDouble throw
            // NumberFormatException.
            if (item.getShowWatchedTimes().contains("万")) {
                videoBean.setWatchNums((long) (Double.parseDouble(item.getShowWatchedTimes().substring(0, item.getShowWatchedTimes().indexOf("万"))) * 10000));
            } else if (CommonUtils.isNumeric(item.getShowWatchedTimes())) {
                videoBean.setWatchNums(Long.parseLong(item.getShowWatchedTimes()));
            }
        }
        return videoBean;
    }

    /**
     * Builds a collection record keyed by the logged-in user id, or by the device UUID for a
     * guest, with the video stored as JSON.
     */
    public CollectionBean toCollectionBean(MediaBean item) {
        CollectionBean collectionBean = new CollectionBean();
        String uuid = "";
        if (UserSession.isLoggedIn()) {
            uuid = UserSession.getUserId() + "";
        } else {
            uuid = DeviceUtils.getUuid();
        }
        collectionBean.setUserId(uuid);
        collectionBean.setVideoId(item.getId());
        // The content is the JSON of toVideoBean, so the stored record carries the parsed watch
        // count.
        collectionBean.setContent(GsonUtils.toJson(toVideoBean(item)));

        return collectionBean;
    }
}
