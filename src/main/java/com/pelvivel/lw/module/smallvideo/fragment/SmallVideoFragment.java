package com.pelvivel.lw.module.smallvideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.pelvivel.lw.ijkPlayer.EventMessage;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.smallvideo.adapter.SmallVideoCoverAdapter;
import com.pelvivel.lw.module.smallvideo.model.DataChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.DetailsVideoDelEvent;
import com.pelvivel.lw.module.smallvideo.model.HmEventMessage;
import com.pelvivel.lw.module.smallvideo.model.ListScrollEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.selbevik.hmsdk.ads.floating.HMFloating;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小视频 tab: a two-column grid of covers over SmallVideoManager's recommend list. Pull down
 * reloads the first page, scrolling to the end loads the next; pages arrive as DataChangedEvent.
 * A cover opens SmallVideoActivity on the same video. It does not subscribe DetailsDataChanged:
 * without a subscriber the manager fills the pager's display list itself.
 */
public class SmallVideoFragment extends Fragment implements View.OnClickListener,
        SmallVideoCoverAdapter.OnItemClickListener, SmallVideoCoverAdapter.OnNoInterestListener {

    static final String TAG = "SmallVideoFragment";
    /**
     * Gift ad type of the small video tab, and the placement of its floating ad.
     */
    private static final int GIFT_AD_TYPE = 3;
    private static final int HM_FLOATING_PLACEMENT_ID = 206;

    private View rootView;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private View noNetWork;
    private SmallVideoCoverAdapter adapter;
    private HMFloating hmFloating;
    GridLayoutManager layoutManager;
    ImageView giftImage;
    /**
     * Until this is true, operation 1 of HmEventMessage does not show the floating ad.
     */
    boolean isShowHmFloating;

    /**
     * The ids and titles are paired by index; uploadNiuBuriedData cuts both lists at the same
     * point, so they must grow together.
     */
    List<String> showMediaIds = new ArrayList<>();
    List<String> showMediaTitles = new ArrayList<>();
    boolean onceScroll = false;
    boolean isUpScroll = false;
    int firstItemPosition = 0;
    int lastItemPosition = 0;

    private boolean isInit;
    private boolean isVisible;
    /**
     * Holds startRefresh's result, so a first load that did not start is tried again at the next
     * visibility change.
     */
    private boolean isLoadOver;
    /**
     * True while a refresh asked for by re-tapping the tab runs; it answers with EventMessage(4, x).
     */
    private boolean isManualRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, wider than the view's life. Each handler
        // therefore checks its views for null before touching them.
        EventBus.getDefault().register(this);
        SmallVideoManager.INSTANCE.loadAdConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_small_video, container, false);
        init();
        // Set after init so that setParam finds the views. setUserVisibleHint may run before
        // onCreateView, while isInit is still false.
        isInit = true;
        setParam();
        return rootView;
    }

    private void init() {
        xRefreshView = rootView.findViewById(R.id.small_video_refresh_view);
        recyclerView = rootView.findViewById(R.id.small_video_cover_list);
        noNetWork = rootView.findViewById(R.id.no_network);
        giftImage = rootView.findViewById(R.id.small_video_gift);
        rootView.findViewById(R.id.tv_try_again).setOnClickListener(this);

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new SmallRefreshListener(this));

        // The grid shows SmallVideoManager's recommend list. Every change made to that list in
        // this class is followed by a notify call on this adapter.
        adapter = new SmallVideoCoverAdapter(getActivity(), SmallVideoManager.INSTANCE.getRecommendList());
        adapter.setOnItemClickListener(this);
        adapter.setOnNoInterestListener(this);
        adapter.setItemOffset(SmallVideoManager.INSTANCE.getCurrentPage());
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Without the lookup the footer would take a single column.
        layoutManager.setSpanSizeLookup(new FooterSpanSizeLookup(adapter));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SmallVideoScrollListener(this));

        // The last stored page shows until the first load answers.
        if (SmallVideoManager.INSTANCE.getRecommendSize() == 0) {
            showLocalList();
        }

        hmFloating = new HMFloating(getActivity(), HM_FLOATING_PLACEMENT_ID, new SmallVideoAdListener(this));
        BusinessRequest.generalRedAd(GIFT_AD_TYPE, "", new SmallGiftAdCallback(this));
    }

    /**
     * The first load runs once, when the view exists and the tab is shown.
     */
    private void setParam() {
        if (isInit && isVisible && !isLoadOver && xRefreshView != null) {
            isLoadOver = xRefreshView.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * Pull down: the page base of the ad tracking restarts at the page now asked for.
     */
    final void refresh() {
        // This runs before loadRecommend(true), so the offset is read before the reload is asked
        // for.
        adapter.setItemOffset(SmallVideoManager.INSTANCE.getCurrentPage());
        SmallVideoManager.INSTANCE.loadRecommend(true);
    }

    final void loadMore() {
        SmallVideoManager.INSTANCE.loadRecommend(false);
    }

    private void showLocalList() {
        ArrayList<SmallVideoListData.VideoCoverInfo> localList = SmallVideoManager.INSTANCE.loadLocalList();
        if (localList != null) {
            // appendCovers adds to whatever the list holds. Both callers run it only while the
            // list is empty, so covers are not doubled.
            SmallVideoManager.INSTANCE.appendCovers(localList);
            adapter.notifyDataSetChanged();
        }
    }

    private void checkNetWork(boolean isAvailable) {
        // Exactly one of the grid and the no-network view is visible at a time.
        xRefreshView.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        noNetWork.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
    }

    /**
     * A page of the grid: a pull-down replaces the list (and is stored for offline use), a
     * load-more appends. A failed pull-down on an empty grid falls back to the stored page, and
     * shows the no-network view when there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DataChangedEvent event) {
        // A page that arrives before onCreateView has built the views is dropped, and the
        // manager's list is left untouched.
        if (xRefreshView == null) {
            return;
        }
        // In the log, -1 stands for a null list, which is a failed load, and 0 for an empty page.
        LogUtils2.logDebug(TAG, "small list changed pullDown:" + event.isPullDown + " list:" + (event.videoAdList == null ? -1 : event.videoAdList.size()));
        if (event.videoAdList != null) {
            if (event.isPullDown) {
                // Clearing and then appending leaves the list holding exactly the new page. The
                // list is stored only here, so the offline copy is always a first page.
                SmallVideoManager.INSTANCE.clearRecommend();
                SmallVideoManager.INSTANCE.appendRecommend(event.videoAdList);
                SmallVideoManager.INSTANCE.saveLocalList();
                adapter.notifyDataSetChanged();
            } else {
                // The size read before appending is the first inserted position: with 20 items and
                // 10 new, positions 20..29 are inserted.
                int start = SmallVideoManager.INSTANCE.getRecommendSize();
                SmallVideoManager.INSTANCE.appendRecommend(event.videoAdList);
                adapter.notifyItemRangeInserted(start, event.videoAdList.size());
            }
            // Any answer, even an empty page, brings the grid back in place of the no-network
            // view.
            checkNetWork(true);
        } else if (event.isPullDown && SmallVideoManager.INSTANCE.getRecommendSize() == 0) {
            showLocalList();
            // The no-network view shows only when the stored page was empty too.
            checkNetWork(SmallVideoManager.INSTANCE.getRecommendSize() > 0);
        }
        // The matching spinner is stopped whichever way the load ended.
        if (event.isPullDown) {
            xRefreshView.stopRefresh();
            if (isManualRefresh) {
                isManualRefresh = false;
                EventBus.getDefault().post(new EventMessage(4, 2));
            }
        } else {
            xRefreshView.stopLoadMore();
        }
    }

    /**
     * Back from the pager: the grid shows the video last played there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ListScrollEvent event) {
        // A false scroll flag or a missing id means no scroll is wanted.
        if (recyclerView == null || !event.scroll || TextUtils.isEmpty(event.videoId)) {
            return;
        }
        int index = SmallVideoManager.INSTANCE.indexOfRecommendVideo(event.videoId);
        // Indexes outside the list are dropped, so setPosition and the scroll only get positions
        // inside it.
        if (index < 0 || index >= SmallVideoManager.INSTANCE.getRecommendSize()) {
            return;
        }
        SmallVideoManager.INSTANCE.setPosition(index);
        if (event.smooth) {
            recyclerView.smoothScrollToPosition(index);
        } else {
            // Offset 0 puts the video's row at the top of the grid.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * A video marked "not interested" in the pager leaves the grid too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DetailsVideoDelEvent event) {
        if (adapter == null || TextUtils.isEmpty(event.videoId)) {
            return;
        }
        int index = SmallVideoManager.INSTANCE.indexOfRecommendVideo(event.videoId);
        // indexOfRecommendVideo falls back to the current position, so the id is checked.
        if (index >= 0 && index < SmallVideoManager.INSTANCE.getRecommendSize()
                && TextUtils.equals(event.videoId, SmallVideoManager.INSTANCE.getRecommendIdAt(index))) {
            removeItem(index);
        }
    }

    /**
     * The floating ad shows while this tab is shown (operation 1) and hides when it is left (2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(HmEventMessage event) {
        // Events for other tabs are ignored. giftImage is null until the view exists.
        if (event.tabCategory != HmEventMessage.TAB_CATEGORY_SMALL_VIDEO || giftImage == null) {
            return;
        }
        if (event.operation == 1 && isShowHmFloating) {
            hmFloating.show(giftImage);
        } else if (event.operation == 2) {
            // Hiding runs even if the ad was never shown.
            hmFloating.hide();
        }
    }

    /**
     * Re-tapping the tab (type 2) scrolls to the top and refreshes, lighting the tab's refresh
     * icon (4, 1) until the page arrives (4, 2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(EventMessage message) {
        // Only type 2 is handled here; other EventMessage types are left to other subscribers.
        if (message.getType() != 2 || xRefreshView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        // isManualRefresh is set only when a refresh really started, so no (4, 2) is owed for one
        // that never ran.
        if (xRefreshView.startRefresh()) {
            isManualRefresh = true;
            EventBus.getDefault().post(new EventMessage(4, 1));
        }
    }

    @Override
    public void onItemClick(SmallVideoCoverAdapter.CoverViewHolder holder, int position, int type) {
        // Only type 0 opens the pager, and positions outside the list are ignored.
        if (type != 0 || position < 0 || position >= SmallVideoManager.INSTANCE.getRecommendSize()) {
            return;
        }
        // The position is set before the id is read, so the id sent to the pager is read with the
        // clicked position current.
        SmallVideoManager.INSTANCE.setPosition(position);
        String videoId = SmallVideoManager.INSTANCE.getCurrentRecommendId();
        Intent intent = new Intent(getActivity(), SmallVideoActivity.class);
        intent.putExtra("videoId", videoId);
        startActivity(intent);
    }

    /**
     * The item leaves the grid; a video is also reported to the server as not interesting.
     */
    @Override
    public void onNoInterest(Object object, int position) {
        if (object instanceof SmallVideoListData.VideoCoverInfo) {
            SmallVideoManager.INSTANCE.collectVideo(((SmallVideoListData.VideoCoverInfo) object).getId(), -1, 2, true);
            ToastUtils.showSuccessToast(getString(R.string.delete_video_tip));
        }
        // Items other than VideoCoverInfo are only removed, not reported.
        if (position >= 0 && position < SmallVideoManager.INSTANCE.getRecommendSize()) {
            removeItem(position);
        }
    }

    private void removeItem(int index) {
        SmallVideoManager.INSTANCE.removeRecommendAt(index);
        // Removal and notify follow the same order as in the list, so the adapter and the list
        // agree on positions.
        adapter.notifyItemRemoved(index);
        // The items after the removed one have all moved down by one, so they are rebound:
        // removing position 3 of 10 rebinds positions 3..8.
        adapter.notifyItemRangeChanged(index, SmallVideoManager.INSTANCE.getRecommendSize() - index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_try_again) {
            // Without a connection only the toast shows, and the views stay as they are.
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                checkNetWork(true);
                xRefreshView.startRefresh();
            } else {
                ToastUtils.showSuccessToast("网络不可用，请检查网络");
            }
        }
    }

    /**
     * Sends the visible videos in chunks of 30.
     */
    final void uploadNiuBuriedData(String clickType, String buttonName) {
        // The method recurses on the rest of the lists, so 75 ids go out as 30, 30 and 15.
        if (showMediaIds.size() > 30) {
            String[] jsonStrings = CommonUtils.buildJsonStrings(showMediaIds.subList(0, 30), showMediaTitles.subList(0, 30));
            NiuBuriedManager.getInstance().trackClickEvent(clickType, "video", "小视频", jsonStrings[0], jsonStrings[1], buttonName);
            showMediaIds = showMediaIds.subList(30, showMediaIds.size());
            showMediaTitles = showMediaTitles.subList(30, showMediaTitles.size());
            uploadNiuBuriedData(clickType, buttonName);
        } else if (showMediaIds.size() > 0 && showMediaTitles.size() > 0) {
            String[] jsonStrings = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
            NiuBuriedManager.getInstance().trackClickEvent(clickType, "video", "小视频", jsonStrings[0], jsonStrings[1], buttonName);
        }
    }

    /**
     * Ends the tab's page view with the videos on screen.
     */
    public void onPageEnd() {
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // findFirstVisibleItemPosition is -1 when nothing is shown; empty lists are sent then.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() >= 0) {
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition()
                    && i < SmallVideoManager.INSTANCE.getRecommendSize(); i++) {
                Object data = SmallVideoManager.INSTANCE.getRecommendList().get(i).getData();
                // Only VideoCoverInfo entries count; any other entry of the list is skipped.
                if (data instanceof SmallVideoListData.VideoCoverInfo) {
                    ids.add(((SmallVideoListData.VideoCoverInfo) data).getId());
                    titles.add(((SmallVideoListData.VideoCoverInfo) data).getTitle());
                }
            }
        }
        // This is sent even when nothing is visible, so every page view is ended.
        String[] jsonStrings = CommonUtils.buildJsonStrings(ids, titles);
        NiuBuriedManager.getInstance().onPageEnd("video", "小视频", jsonStrings[0], jsonStrings[1], "页面浏览表");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hmFloating != null) {
            // Hidden here so the floating ad does not stay on screen once the fragment is
            // destroyed.
            hmFloating.hide();
        }
        // This pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
