/*
 * Holds the app-wide small-video feed state in a single enum instance: a raw page of covers, a
 * recommend list, a one-item top list and the display list used by the detail view. Each
 * VideoOrAdData item is either a cover (type 0) or an ad (type 1 or 2). A page is requested
 * through loadRecommendWithId with currentPage. handleVideoListResult then stores the covers and
 * either asks an ad SDK for feed and draw ads or builds ad-free lists at once. buildMixedList and
 * buildDetailList splice ads in at one-based slots read by loadAdConfig, and results reach the UI
 * through EventBus events or direct display-list updates.
 */
package com.pelvivel.lw.smallvideo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.smallvideo.model.DataChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.DetailsDataChanged;
import com.pelvivel.lw.module.smallvideo.model.GeekAdData;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.module.smallvideo.model.VideoOrAdData;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public enum SmallVideoManager {
    INSTANCE;
    static final String TAG = SmallVideoManager.class.getSimpleName();
    /**
     * Context used to create the ad loaders; it is set by setAppContext and nulled by reset, so
     * setAppContext must run before any ad request.
     */
    private Context appContext;
    /**
     * The three switch fields hold the strings read by loadAdConfig, and only the exact value
     * "true" turns a feature on, so they stay off until loadAdConfig has run.
     */
    private String detailAdEnabled;
    private String detailFirstPageAdEnabled;
    /**
     * One-based slot numbers parsed from the position configs; they stay null if the config string
     * is empty.
     */
    private int[] detailAdPositions = null;
    private int[] listAdPositions = null;
    private String listAdCodeId;
    private String detailAdCodeId;
    private String listAdPositionConfig;
    private String detailAdPositionConfig;
    private String feedAdCodeId;
    private String listAdEnabled;

    /**
     * Number of list ads requested per page: the count of configured list slots, or 2 when none
     * parse.
     */
    int adCount;
    /**
     * Page number sent with each recommend request; it starts at a random value from 0 to 999,
     * reset sets it to 0, and it also feeds the ad tracking position.
     */
    int currentPage = new Random().nextInt(1000);
    /**
     * Read from preferences on each list-ad pass: 1 selects the TTAdNative feed path and 2 the
     * NativeUnifiedAD path.
     */
    private int adCompanyType;


    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Index of the current item in recommendList, used by getCurrentRecommendId and as the
     * fallback of indexOfRecommendVideo.
     */
    private int position;
    private ArrayList<SmallVideoListData.VideoCoverInfo> coverList = new ArrayList<>();


    /**
     * Asks TTAdManagerHolder for an ad loader bound to appContext, so it relies on setAppContext
     * having been called.
     */
    private TTAdNative getAdNative() {
        return TTAdManagerHolder.get().createAdNative(appContext);
    }

    /**
     * After this, coverList, topList and recommendList are null, so addCovers, appendCovers and
     * the recommend getters quietly do nothing until new lists exist; setTopCover alone re-creates
     * its list, and displayList is kept.
     */
    public void reset() {
        setPosition(0);
        currentPage = 0;
        if (coverList != null) {
            coverList.clear();
            coverList = null;
        }
        if (topList != null) {
            topList.clear();
            topList = null;
        }
        if (recommendList != null) {
            recommendList.clear();
            recommendList = null;
        }
        appContext = null;
    }

    public void clearDisplay() {
        if (displayList == null) {
            return;
        }
        displayList.clear();
    }

    public void clearRecommend() {
        if (recommendList == null) {
            return;
        }
        recommendList.clear();
    }

    /**
     * The index must be within displayList, otherwise ArrayList.remove throws.
     */
    public void removeDisplayAt(int position) {
        if (displayList == null) {
            return;
        }
        displayList.remove(position);
    }

    public void removeRecommendAt(int position) {
        if (recommendList == null) {
            return;
        }
        recommendList.remove(position);
    }

    public void appendRecommend(List<VideoOrAdData> recList) {
        if (recommendList == null) {
            return;
        }
        recommendList.addAll(recList);
    }


    /**
     * Wraps each cover as a type 0 item and appends it to recommendList, not coverList.
     */
    public void appendCovers(List<SmallVideoListData.VideoCoverInfo> covers) {
        if (recommendList == null) {
            return;
        }
        for (SmallVideoListData.VideoCoverInfo info : covers) {
            VideoOrAdData videoOrAdItem = new VideoOrAdData();
            videoOrAdItem.setType(0);
            videoOrAdItem.setData(info);
            recommendList.add(videoOrAdItem);
        }
    }

    /**
     * Once coverList is null after reset, this is a no-op, so stored and loaded covers are lost
     * until the list is recreated.
     */
    private void addCovers(List<SmallVideoListData.VideoCoverInfo> covers, boolean clearCurrent) {
        if (coverList == null) {
            return;
        }
        if (clearCurrent) {
            coverList.clear();
        }
        coverList.addAll(covers);
    }


    /**
     * Serialises the current page of covers to JSON under the preference key read back by
     * loadLocalList.
     */
    public void saveLocalList() {
        SharedPrefUtils.putValue(LwVideoApp.getInstance(),
                "smallVideoList", GsonUtils.toJson(coverList));
    }


    /**
     * Replaces coverList with the saved covers and returns that same list, which the caller then
     * shares with the manager; it returns null when nothing was saved or after reset has nulled
     * the list.
     */
    public ArrayList<SmallVideoListData.VideoCoverInfo> loadLocalList() {
        String localList = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(),
                "smallVideoList", "");
        LogUtils2.logDebug(TAG, "small fragment local list:" + localList);
        if (!TextUtils.isEmpty(localList)) {
            addCovers(GsonUtils.fromJsonList(localList, SmallVideoListData.VideoCoverInfo.class), true);
            return coverList;
        }
        return null;
    }


    /**
     * Keeps exactly one item in topList, replacing any earlier top cover, and creates the list
     * again if reset removed it.
     */
    public void setTopCover(SmallVideoListData.VideoCoverInfo top) {
        if (topList != null) {
            topList.clear();
        } else {
            topList = new ArrayList<>();
        }
        VideoOrAdData videoOrAdItem = new VideoOrAdData();
        videoOrAdItem.setType(0);
        videoOrAdItem.setData(top);
        topList.add(videoOrAdItem);

    }

    /**
     * Reads index 0 without a size check, so topList must hold an item whenever it is non-null.
     */
    public SmallVideoListData.VideoCoverInfo getTopCover() {
        if (topList == null) {
            return null;
        }
        return (SmallVideoListData.VideoCoverInfo) topList.get(0).getData();
    }

    public String getTopVideoId() {
        return getTopCover() != null ? getTopCover().getId() : null;
    }

    public ArrayList<VideoOrAdData> getTopList() {
        return topList;
    }

    public ArrayList<VideoOrAdData> getRecommendList() {
        return recommendList;
    }

    public ArrayList<VideoOrAdData> getDisplayList() {
        return displayList;
    }

    private ArrayList<VideoOrAdData> recommendList = new ArrayList<>();
    private ArrayList<VideoOrAdData> topList = new ArrayList<>();
    private ArrayList<VideoOrAdData> displayList = new ArrayList<>();

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Default slot configs are "4,12" for the list and "4,13" for the detail view; for example,
     * "4,12" parses to {4, 12}, which gives adCount 2.
     */
    public void loadAdConfig() {
        listAdEnabled = (String) SharedPrefUtils.getValue("llsp_small_vedio_feeds_ad_show", "false");
        listAdCodeId = (String) SharedPrefUtils.getValue("llsp_small_vedio_feeds_ad_id", "");
        listAdPositionConfig = (String) SharedPrefUtils.getValue("llsp_small_vedio_feeds_ad_position", "4,12");
        detailAdEnabled = (String) SharedPrefUtils.getValue("llsp_small_vedio_detail_feeds_ad_show", "false");
        detailAdCodeId = (String) SharedPrefUtils.getValue("llsp_small_vedio_detail_feeds_ad_id", "");
        detailAdPositionConfig = (String) SharedPrefUtils.getValue("llsp_small_vedio_detail_feeds_ad_position", "4,13");
        detailFirstPageAdEnabled = (String) SharedPrefUtils.getValue("llsp_small_vedio_detail_feeds_page1_showads", "false");

        if (!TextUtils.isEmpty(listAdPositionConfig)) {
            listAdPositions = CommonUtils.parseCommaIntArray(listAdPositionConfig);

        }
        // If parsing yields null or an empty array, the list still asks for 2 ads.
        if (listAdPositions != null && listAdPositions.length > 0) {
            adCount = listAdPositions.length;
        } else {
            adCount = 2;
        }

        if (!TextUtils.isEmpty(detailAdPositionConfig)) {
            detailAdPositions = CommonUtils.parseCommaIntArray(detailAdPositionConfig);
        }
        feedAdCodeId = (String) SharedPrefUtils.getValue("2_llsp_small_vedio_feeds_ad_id", "YOUR_GDT_FEED_POS_ID");
        LogUtils2.logDebug(TAG, "small adcount:" + adCount + " isOnListAd:" + listAdEnabled + " isOnDetailAd:" + detailAdEnabled + " isDetailFirstPageShowAd:" + detailFirstPageAdEnabled);
        LogUtils2.logDebug(TAG, "small listAdPosition:" + listAdPositionConfig + " detailAdPosition:" + detailAdPositionConfig);
    }

    public void setDetailIndex(int detailIndex) {
        this.detailIndex = detailIndex;
    }

    private int detailIndex;

    public int getDetailIndex() {
        return detailIndex;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Unlike getVideoIdAt, there is no bounds check, so index must lie within recommendList; ad
     * items give null.
     */
    public String getRecommendIdAt(int index) {
        if (recommendList == null) {
            return null;
        }
        VideoOrAdData item = recommendList.get(index);
        if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
            return ((SmallVideoListData.VideoCoverInfo) item.getData()).getId();
        }
        return null;
    }


    /**
     * Returns null for an out-of-range index or an ad item, so callers need not check the size
     * first.
     */
    public String getVideoIdAt(int index) {
        if (displayList == null) {
            return null;
        }
        if (index >= 0 && index < displayList.size()) {
            VideoOrAdData item = displayList.get(index);
            if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
                return ((SmallVideoListData.VideoCoverInfo) item.getData()).getId();
            }
        }
        return null;
    }

    public String getDurationAt(int index) {
        if (displayList == null) {
            return null;
        }
        if (index >= 0 && index < displayList.size()) {
            VideoOrAdData item = displayList.get(index);
            if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
                return ((SmallVideoListData.VideoCoverInfo) item.getData()).getDuration();
            }
        }
        return null;
    }

    public String getTitleAt(int index) {
        if (displayList == null) {
            return null;
        }
        if (index >= 0 && index < displayList.size()) {
            VideoOrAdData item = displayList.get(index);
            if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
                return ((SmallVideoListData.VideoCoverInfo) item.getData()).getTitle();
            }
        }
        return null;
    }

    public void appendDisplay(List<VideoOrAdData> covers) {
        if (displayList == null) {
            return;
        }
        displayList.addAll(covers);
    }

    /**
     * detailIndex is only checked against the upper bound, so it must not be negative.
     */
    public SmallVideoListData.VideoCoverInfo getCurrentCover() {
        if (displayList == null) {
            return null;
        }
        if (displayList != null && detailIndex < displayList.size()) {
            VideoOrAdData item = displayList.get(detailIndex);
            if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
                return (SmallVideoListData.VideoCoverInfo) item.getData();
            }
        }
        return null;
    }

    public String getCurrentRecommendId() {
        return getRecommendIdAt(position);
    }

    public String getCurrentDetailId() {
        return getVideoIdAt(detailIndex);
    }

    /**
     * Finds the first cover whose id equals vid (two null ids also count as equal); when none
     * matches or the list is null, the current position is returned in place of -1.
     */
    public int indexOfRecommendVideo(String vid) {
        if (recommendList == null) {
            return position;
        }
        VideoOrAdData result = null;
        for (VideoOrAdData item : recommendList) {
            if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
                if (TextUtils.equals(vid, ((SmallVideoListData.VideoCoverInfo) item.getData()).getId())) {
                    result = item;
                    break;
                }
            }
        }
        return result == null ? position : recommendList.indexOf(result);
    }

    /**
     * Same lookup over displayList, falling back to detailIndex instead of -1 when no cover
     * matches.
     */
    public int indexOfDisplayVideo(String vid) {
        if (displayList == null) {
            return detailIndex;
        }
        VideoOrAdData result = null;
        for (VideoOrAdData item : displayList) {
            if (item.getData() instanceof SmallVideoListData.VideoCoverInfo) {
                if (TextUtils.equals(vid, ((SmallVideoListData.VideoCoverInfo) item.getData()).getId())) {
                    result = item;
                    break;
                }
            }
        }
        return result == null ? detailIndex : displayList.indexOf(result);
    }

    public int getDisplaySize() {
        return displayList == null ? 0 : displayList.size();
    }

    public int getRecommendSize() {
        return recommendList != null ? recommendList.size() : 0;
    }

    /**
     * Returns -1 when there is no display list and 0 (the cover type) when detailIndex is out of
     * range; otherwise the item's type.
     */
    public int getDisplayTypeAtDetail() {
        if (displayList == null) {
            return -1;
        }
        return displayList != null && detailIndex >= 0 && detailIndex < displayList.size() ? displayList.get(detailIndex).getType() : 0;
    }

    /**
     * No bounds check, so index must be valid; the same holds for getRecommendTypeAt, which also
     * needs recommendList to be non-null.
     */
    public int getDisplayTypeAt(int index) {
        if (displayList == null) {
            return -1;
        }
        return displayList.get(index).getType();
    }

    public int getRecommendTypeAt(int index) {
        return recommendList.get(index).getType();
    }

    public VideoOrAdData getDisplayItemAt(int index) {
        if (displayList == null) {
            return null;
        }
        return displayList.get(index);
    }

    public void setAppContext(Application appContext) {
        this.appContext = appContext;
    }



    private void addCoverItems(List<SmallVideoListData.VideoCoverInfo> list, ArrayList<VideoOrAdData> result) {
        for (SmallVideoListData.VideoCoverInfo info : list) {
            VideoOrAdData videoOrAdItem = new VideoOrAdData();
            videoOrAdItem.setType(0);
            videoOrAdItem.setData(info);
            result.add(videoOrAdItem);
        }
    }


    /**
     * Requests a page with an empty covered id and no id list.
     */
    public void loadRecommend(boolean isPullDownRefresh) {
        loadRecommendWithId(isPullDownRefresh, "", null);
    }

    public void loadRecommendWithId(final boolean isPullDownRefresh, String covered, List<String> ids) {
        LogUtils2.logDebug(TAG, "-------small video refresh-----" + isPullDownRefresh + " recRequestId:"
                + covered + " currentPage:" + currentPage);
        // The callback gets this manager and the refresh flag, so the result can be tied back to a
        // pull-down or a load-more.
        BusinessRequest.requestRecomendationList(1, -1, currentPage, covered,ids ,
                new RecommendCallback(this, isPullDownRefresh));

    }

    void requestSmallAdBottom(SmallVideoListData data) {
        BusinessRequest.smallAdBottom(new BottomAdCallback(this, data));
    }


    /**
     * Stores the page as coverList, then handles the list and detail views separately: list ads go
     * out to one of two ad SDKs or an ad-free DataChangedEvent is posted, and detail ads go out as
     * draw ads or an ad-free detail list is delivered.
     */
    void handleVideoListResult(SmallVideoListData data) {
        LogUtils2.logDebug(TAG, "small message:" + data.getMessage() + " isPullDownRefresh:" + data.isPullDownRefresh());
        if (data.getData() != null) {
            addCovers(data.getData(), true);
            if ("true".equals(listAdEnabled)) {
                // Any stored company type other than 1 or 2 means no ad request and no
                // DataChangedEvent on this pass.
                adCompanyType = (Integer) SharedPrefUtils.getValue("ad_company_type", Integer.valueOf(1));
                if (adCompanyType == 1) {
                    requestBytedanceAd(data);
                } else if (adCompanyType == 2) {
                    requestQqAd(data);
                }
            } else {
                EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), buildMixedList(data.getData(), null)));
            }
            if ("true".equals(detailAdEnabled)) {
                requestBytedanceDetailAd(data);
            } else {
                // With no subscriber for DetailsDataChanged, the detail list is merged straight
                // into displayList, so the detail view sees it when it next reads the manager.
                if (EventBus.getDefault().hasSubscriberForEvent(DetailsDataChanged.class)) {
                    EventBus.getDefault().post(new DetailsDataChanged(data.isPullDownRefresh(),
                            buildDetailList(data.getData(), null)));
                } else {
                    handleRefreshData(data.isPullDownRefresh(), buildDetailList(data.getData(), null));

                }
            }
        } else {
            // A page without data still posts an event with a null list, so the list view can
            // leave its loading state.
            EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), null));
        }

    }

    /**
     * A pull-down replaces displayList with the new items, and a load-more appends them; a null
     * result leaves it unchanged.
     */
    void handleRefreshData(boolean isPullDownRefresh, ArrayList<VideoOrAdData> result) {
        if (result != null) {
            if (isPullDownRefresh) {
                LogUtils2.logDebug(TAG, "small Pull Down Refresh add data");
                clearDisplay();
                appendDisplay(result);
            } else {
                appendDisplay(result);
            }
        }
    }

    private void requestQqAd(SmallVideoListData data) {
        if (data.getData() == null) {
            EventBus.getDefault().post(new DataChangedEvent(true, null));
        }
        // Asks for adCount ads, matching the number of list slots that buildMixedList fills in
        // order.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(appContext, "YOUR_GDT_APP_ID", feedAdCodeId, new QqAdListener(this, data));
        nativeUnifiedAD.setMaxVideoDuration(0);
        nativeUnifiedAD.loadData(adCount);
    }

    private void requestBytedanceAd(SmallVideoListData data) {
        if (getAdNative() == null) {
            LogUtils2.logError(TAG, "----small ad native is null-----");
            return;
        }
        if (data.getData() == null) {
            EventBus.getDefault().post(new DataChangedEvent(true, null));
        }
        LogUtils2.logDebug(TAG, "---small insert ad config:" + listAdPositionConfig);
        // Falls back to a fixed code id when none is configured, and asks for adCount ads at 540
        // by 960.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TextUtils.isEmpty(listAdCodeId) ? "YOUR_FEED_AD_CODE_ID" : listAdCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(540, 960)
                .setAdCount(adCount)
                .setOrientation(1)
                .build();
        getAdNative().loadFeedAd(adSlot, new SmallVideoFeedAdListener(this, data));
    }

    /**
     * Inserts at an index into result, shifting later items right, so each earlier insertion moves
     * the covers after it by one.
     */
    private void insertDrawAd(int index, TTDrawFeedAd ttDrawFeedAd, ArrayList<VideoOrAdData> result) {
        VideoOrAdData videoOrAdItem = new VideoOrAdData();
        videoOrAdItem.setType(1);
        videoOrAdItem.setData(ttDrawFeedAd);
        result.add(index, videoOrAdItem);
    }

    /**
     * On a pull-down, displayList is cleared before the ads load, so the first-page rule in
     * buildDetailList sees an empty display list.
     */
    private void requestBytedanceDetailAd(SmallVideoListData smallVideoListData) {
        if (getAdNative() == null) {
            LogUtils2.logError(TAG, "----small ad native is null-----");
            return;
        }
        if (smallVideoListData.isPullDownRefresh()) {
            clearDisplay();
        }
        if (smallVideoListData.getData() == null) {
            EventBus.getDefault().post(new DetailsDataChanged(true, null));
        }
        LogUtils2.logDebug(TAG, "---small insert ad video details config:" + detailAdPositionConfig);
        // Asks for one draw ad per configured detail slot, or zero when no slots parsed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TextUtils.isEmpty(detailAdCodeId) ? "YOUR_DRAW_AD_CODE_ID" : detailAdCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(720, 1280)
                .setAdCount(detailAdPositions == null ? 0 : detailAdPositions.length)
                .build();
        getAdNative().loadDrawFeedAd(adSlot, new DrawVideoAdListener(this, smallVideoListData));
    }


    /**
     * 创建可用在主页的数据。
     *
     * @param coverList 原始视频列表数据
     * @param ads       广告数据
     * @return 混合视频封面和广告数据
     */
    public ArrayList<VideoOrAdData> buildMixedList(List<SmallVideoListData.VideoCoverInfo> coverList, List<?> ads) {
        ArrayList<VideoOrAdData> result = new ArrayList<>();
        if (ads == null || ads.size() <= 0) {
            fillCovers(coverList, result);
            return result;
        }

        // Ad i goes to slot i, processed in order; for example, with slots {4, 12} and 10 covers
        // the first ad is inserted at index 3, while slot 12 exceeds the cover count and is
        // skipped, and a missing ad i leaves its slot empty.
        fillCovers(coverList, result);
        // when ad is not null , and have ad in position,then insert
        if (listAdPositions != null && listAdPositions.length > 0) {
            for (int i = 0; i < listAdPositions.length; i++) {
                if (listAdPositions[i] <= coverList.size() && listAdPositions[i] >= 0) {
                    if (i < ads.size()) {
                        // TTFeedAd and GeekAdData items get type 1 and NativeUnifiedADData items
                        // type 2; any other ad object is dropped.
                        if (ads.get(i) instanceof TTFeedAd) {
                            insertAdItem(listAdPositions[i] - 1, 1, ads.get(i), result);
                            // The tracked position is the absolute slot across pages: currentPage
                            // times the default page size plus the one-based slot.
                            NiuBuriedManager.getInstance().trackAdDisplayEvent("" + currentPage, "" + (currentPage * APIConfig.SMALL_DEFAULT_PAGE_SIZE + listAdPositions[i]), "video"
                                    , "小视频", "YOUR_FEED_AD_CODE_ID",
                                    ((TTFeedAd) ads.get(i)).getTitle(), "穿山甲");
                        } else if (ads.get(i) instanceof GeekAdData) {
                            insertAdItem(listAdPositions[i] - 1, 1, ads.get(i), result);
                        } else if (ads.get(i) instanceof NativeUnifiedADData) {
                            insertAdItem(listAdPositions[i] - 1, 2, ads.get(i), result);
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Builds the detail-view list for one page; draw ads are inserted only when ads arrived, slots
     * are configured and the page-position rule below allows it, and otherwise the covers are
     * returned alone.
     */
    public ArrayList<VideoOrAdData> buildDetailList(List<SmallVideoListData.VideoCoverInfo> coverList, List<TTDrawFeedAd> ads) {
        ArrayList<VideoOrAdData> result = new ArrayList<>();
        if (!CollectionUtils.isNullOrEmpty(ads)) {
            addCoverItems(coverList, result);
            // when ad is not null , and have ad in position,then insert
            if (detailAdPositions != null && detailAdPositions.length > 0) {
                // display list holds no more than this page: first page of details, shown only if its switch is on
                boolean isShowDetailFirstPageAd = getDisplayList().size() <= coverList.size()
                        && "true".equals(detailFirstPageAdEnabled);
                // For example, a pull-down with a 10-cover page leaves displayList empty, so 0 <=
                // 10 and ads are placed only if the first-page switch is "true".
                if (isShowDetailFirstPageAd) {
                    for (int i = 0; i < detailAdPositions.length; i++) {
                        if (detailAdPositions[i] <= coverList.size() && detailAdPositions[i] >= 0 && i < ads.size()) {
                            insertDrawAd(detailAdPositions[i] - 1, ads.get(i), result);
                            LogUtils2.logDebug(TAG, "---small insert details first page video ad-----" + detailAdPositions[i]);
                            NiuBuriedManager.getInstance().trackAdDisplayEvent("" + currentPage, "" + (currentPage * APIConfig.SMALL_DEFAULT_PAGE_SIZE + detailAdPositions[i]), "video"
                                    , "小视频", "YOUR_DRAW_AD_CODE_ID",
                                    ads.get(i).getTitle(), "穿山甲");
                        }
                    }
                } else {
                    // With the first-page switch off, ads appear only once the display list
                    // already holds at least one page; for example, 10 shown items and a 10-cover
                    // page pass, while 0 items do not.
                    if (getDisplayList().size() >= coverList.size()) {
                        for (int i = 0; i < detailAdPositions.length; i++) {
                            // Same slot rule as the list view: slot i takes ad i, is converted to
                            // index slot minus 1, and must not exceed the cover count.
                            if (detailAdPositions[i] <= coverList.size() && detailAdPositions[i] >= 0 && i < ads.size()) {
                                insertDrawAd(detailAdPositions[i] - 1, ads.get(i), result);
                                LogUtils2.logDebug(TAG, "---small insert details  video ad-----" + detailAdPositions[i]);
                                NiuBuriedManager.getInstance().trackAdDisplayEvent("" + currentPage, "" + (currentPage * APIConfig.SMALL_DEFAULT_PAGE_SIZE + detailAdPositions[i]), "video"
                                        , "小视频", "YOUR_DRAW_AD_CODE_ID",
                                        ads.get(i).getTitle(), "穿山甲");
                            }
                        }
                    } else {
                        LogUtils2.logInfo(TAG, "-----don't show ad------");
                    }
                }

            }
        } else {
            addCoverItems(coverList, result);
        }
        return result;
    }

    /**
     * Does the same wrapping as addCoverItems, giving each cover type 0 in page order.
     */
    private void fillCovers(List<SmallVideoListData.VideoCoverInfo> coverList, ArrayList<VideoOrAdData> result) {
        for (SmallVideoListData.VideoCoverInfo info : coverList) {
            VideoOrAdData videoOrAdItem = new VideoOrAdData();
            videoOrAdItem.setType(0);
            videoOrAdItem.setData(info);
            result.add(videoOrAdItem);
        }
    }

    /**
     * type is stored as given, so callers decide whether the ad renders as type 1 or 2.
     */
    private void insertAdItem(int index, int type, Object ad, ArrayList<VideoOrAdData> result) {
        VideoOrAdData videoOrAdItem = new VideoOrAdData();
        videoOrAdItem.setType(type);
        videoOrAdItem.setData(ad);
        result.add(index, videoOrAdItem);
    }

    /**
     * Sends -1 as the user id when nobody is logged in; the callback receives the like flag and
     * connectType to act on the response.
     */
    public void collectVideo(String vid, int connectType, int status, boolean like) {
        BusinessRequest.collectVideo(vid, 1,
                UserSession.isLoggedIn() ? UserSession.getUserId() : -1L, connectType,
                status, new UnlikeCallback(this, like, connectType));
    }

}
