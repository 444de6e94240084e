/*
 * Shows the watch history list. Logged-in users get pages from the server through MINE_HISTORY,
 * and HistoryFetchCallback receives the reply. Guests see records from the local database,
 * filtered to this device's UUID and listed newest first, with all pull gestures turned off.
 * Clearing goes to the server for logged-in users and wipes the local table for guests. updateView
 * sets the clear button, the empty layout and the no-network layout from the size of
 * mShowHistoryData.
 */
package com.pelvivel.lw.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.headerview.RefreshHeaderView;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.mine.adapter.HistoryAdapter;
import com.pelvivel.lw.module.mine.model.HistoryBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchHistoryActivity extends BaseBackActivity implements View.OnClickListener {
    static final String TAG = "WatchHistoryActivity";
    /**
     * The server page number; init resets it to 0 before the first load.
     */
    int currentpageIndex = 0;
    private ImageView backBtn;
    private RecyclerView mRecyclerView;
    private RelativeLayout noDataLayout;
    private RelativeLayout noNetworkLayout;
    private TextView refreshNetBtn;
    private TextView titleTxt, modeTxt;
    /**
     * The same list is handed to historyAdapter at construction, so it must be changed in place
     * with clear and addAll and never reassigned.
     */
    List<HistoryBean.DataBean> mShowHistoryData = new ArrayList<>();
    /**
     * Built during field initialization, so it exists before onCreate, and the views are attached
     * to it in init.
     */
    HistoryAdapter historyAdapter = new HistoryAdapter(mShowHistoryData, this);

    XRefreshView xRefreshView;

    /**
     * Must run after setContentView, because every view is looked up here.
     */
    private void init() {
        // title
        titleTxt = (TextView) findViewById(R.id.clear_or_edit_connections_title);
        modeTxt = (TextView) findViewById(R.id.clear_or_edit_connections_mode);
        titleTxt.setText("观看历史");
        modeTxt.setText("清空记录");
        modeTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        backBtn = (ImageView) findViewById(R.id.back);

        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        noDataLayout = (RelativeLayout) findViewById(R.id.no_data);
        refreshNetBtn = (TextView) findViewById(R.id.tv_try_again);
        refreshNetBtn.setOnClickListener(new HistoryRetryClickListener(this));
        xRefreshView = findViewById(R.id.xrefreshview);

        // list
        mRecyclerView =  findViewById(R.id.history_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(this);
        xRefreshView.setCustomHeaderView(refreshHeaderView);
        // These pull-up settings support server paging; loadLocalHistoryData turns each one off
        // again for guests.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new HistoryRefreshListener(this));

        backBtn.setOnClickListener(this);
        modeTxt.setOnClickListener(this);
        // Fires on every init, that is once per onCreate.
        NiuBuriedManager.getInstance()
                .trackClickEvent(
                        "click_10",
                        "personal_2",
                        "历史记录",
                        "", "切换分类");
        currentpageIndex = 0;
        // The first load always asks for page 0. For guests the user id is ignored and the local
        // records are read instead.
        getHistoryData(UserSession.getUserId(), 0);
    }

    private void loadLocalHistoryData() {
        // Local records are not paged, so refresh and load-more are both disabled.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        List<HistoricalRecordBean> list = DataBaseManager.INSTANCE.queryAll(HistoricalRecordBean.class);
        LogUtils2.logError("loadLocalHistoryData", "size ==" + (list != null ? list.size() : 0));

        // Cleared before the check, so a null or empty table ends with an empty list and the
        // no-data layout.
        mShowHistoryData.clear();
        if (list != null && !list.isEmpty()) {
            List<HistoryBean.DataBean> dataBeanList = new ArrayList<>();
            for (HistoricalRecordBean historicalRecordBean : list) {
                // Only records whose userId equals the device UUID are kept. Each stored JSON
                // content is parsed back into a BaseVideoBean.
                if (historicalRecordBean.getUserId().equals(DeviceUtils.getUuid())) {
                    BaseVideoBean item = GsonUtils.fromJson(historicalRecordBean.getContent(), BaseVideoBean.class);
                    HistoryBean.DataBean dataBean = new HistoryBean.DataBean();
                    dataBean.setId(item.getId());
                    // Both id and mediaId take the video id.
                    dataBean.setMediaId(item.getId());
                    dataBean.setTitle(item.getTitle());
                    dataBean.setCoverImage(item.getCoverImage());
                    dataBean.setUrl(item.getUrl());
                    dataBean.setDuration(item.getDuration());
                    // The watch count is narrowed to int by the cast.
                    dataBean.setWatchTimes((int) item.getWatchNums());
                    dataBean.setWatchMode(item.getWatchMode());
                    dataBeanList.add(dataBean);
                }
            }
            // Reversed, so the last record that queryAll returns is shown first.
            Collections.reverse(dataBeanList);
            mShowHistoryData.addAll(dataBeanList);
        }
        historyAdapter.notifyDataSetChanged();
        updateView();
    }

    private void clearHistoty() {
        if (UserSession.isLoggedIn()) {
            // The user id goes in the query string, and updating the list is left to
            // ClearHistoryCallback.
            BusinessRequest.startGet(RequestConstants.MINE_CLEAR_HISTORY_USER + "?userId=" + UserSession.getUserId()
                    , new ClearHistoryCallback(this));
        } else {
            // This deletes every HistoricalRecordBean row, not only those matching this device's
            // UUID.
            DataBaseManager.INSTANCE.deleteAll(HistoricalRecordBean.class);
            mShowHistoryData.clear();
            historyAdapter.notifyDataSetChanged();
            updateView();
        }

    }

    final void updateView() {
        // For example, a count of 0 hides the clear button and shows the no-data layout.
        int count = mShowHistoryData == null ? 0 : mShowHistoryData.size();
        modeTxt.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        // The no-network layout is only touched for logged-in users; for guests it keeps whatever
        // visibility it had.
        if (UserSession.isLoggedIn()) {
            noNetworkLayout.setVisibility(NetworkUtils.isNetworkConnected(this) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear_or_edit_connections_mode:
                // The clear runs before the click is tracked.
                clearHistoty();
                // 点击清空历史
                NiuBuriedManager.getInstance()
                        .trackClickEvent(
                                "click_14",
                                "personal_2",
                                "观看历史",
                                "", "清空历史");
                break;
            default:
                break;
        }
    }

    final void getHistoryData(int userId, int pageIndex) {
        if (UserSession.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("pageIndex", pageIndex);
            // The callback receives the requested pageIndex along with the reply.
            BusinessRequest.request(RequestConstants.MINE_HISTORY, params, new HistoryFetchCallback(this, pageIndex));
        } else {
            // The guest path ignores both arguments.
            loadLocalHistoryData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_watch_history);
        // The status bar spacer is sized to the status bar height before init reads the views.
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        init();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onPageStart in onResume, so each visible stretch is reported as one page
        // view.
        NiuBuriedManager.getInstance().onPageEnd(
                "personal_2",
                "历史记录",
                "",
                "", "页面浏览表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiuBuriedManager.getInstance().onPageStart(
                "view_page",
                "页面浏览表");
    }
}
