package com.pelvivel.lw.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.headerview.RefreshHeaderView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.mine.adapter.CollectionAdapter;
import com.pelvivel.lw.module.mine.model.MyCollectionBean;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏. Logged-in users get pages of 10 from the server; guests see the local collection rows
 * stored under this device's id. "编辑" switches to a select mode whose checked rows can be deleted.
 */
public class CollectionsActivity extends BaseBackActivity implements View.OnClickListener {
    static final String TAG = "CollectionsActivity";
    int currentpageIndex = 0;
    List<MyCollectionBean.DataBean> mShowCollectionData = new ArrayList<>();
    /**
     * Bound to mShowCollectionData: change that list in place, then notify the adapter.
     */
    CollectionAdapter collectionAdapter = new CollectionAdapter(mShowCollectionData, this);
    XRefreshView xRefreshView;

    private boolean isEditMode;
    private TextView modeTxt;
    private View noDataLayout;
    private View noNetworkLayout;
    private View editLayout;
    private CheckBox selectAllBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        init();
    }

    private void init() {
        TextView titleTxt = findViewById(R.id.clear_or_edit_connections_title);
        modeTxt = findViewById(R.id.clear_or_edit_connections_mode);
        titleTxt.setText("我的收藏");
        modeTxt.setText("编辑");
        modeTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ImageView backBtn = findViewById(R.id.back);
        noNetworkLayout = findViewById(R.id.no_network);
        noDataLayout = findViewById(R.id.no_data);
        editLayout = findViewById(R.id.collections_edit_layout);
        selectAllBox = findViewById(R.id.collections_select_all);
        findViewById(R.id.tv_try_again).setOnClickListener(new CollectionsRetryClickListener(this));
        findViewById(R.id.collections_delete).setOnClickListener(this);
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> collectionAdapter.selectAll(isChecked));

        RecyclerView recyclerView = findViewById(R.id.collections_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new CollectionItemClickListener(this));

        xRefreshView = findViewById(R.id.xrefreshview);
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new CollectionsRefreshListener(this));

        backBtn.setOnClickListener(this);
        modeTxt.setOnClickListener(this);
        NiuBuriedManager.getInstance().trackClickEvent("click_6", "personal_3", "我的收藏", "", "切换分类");
        currentpageIndex = 0;
        getCollectionData(UserSession.getUserId(), 10, 0);
    }

    /**
     * Page 0 replaces the list (refresh mode 0), any later page is appended. Guests ignore the
     * arguments and reload the whole local list.
     */
    final void getCollectionData(int userId, int pageSize, int pageIndex) {
        if (UserSession.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid", userId);
            params.put("pageSize", pageSize);
            params.put("pageIndex", pageIndex);
            BusinessRequest.request(RequestConstants.MINE_MYCOLLECTIONS, params, new CollectionListCallback(this, pageIndex == 0 ? 0 : 1));
        } else {
            loadLocalCollectionData();
        }
    }

    /**
     * Guests' collections are the local rows saved under the device id, newest first. The row
     * content is the collected video as JSON; its watch count is read as the list's count.
     */
    private void loadLocalCollectionData() {
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        List<CollectionBean> list = DataBaseManager.INSTANCE.queryAll(CollectionBean.class);
        List<MyCollectionBean.DataBean> dataBeanList = new ArrayList<>();
        if (list != null) {
            for (CollectionBean collectionBean : list) {
                if (DeviceUtils.getUuid().equals(collectionBean.getUserId()) && collectionBean.getContent() != null) {
                    JsonObject content = new JsonParser().parse(collectionBean.getContent()).getAsJsonObject();
                    if (content.has("watchNums")) {
                        content.add("watchedTimes", content.get("watchNums"));
                    }
                    dataBeanList.add(GsonUtils.fromJson(content.toString(), MyCollectionBean.DataBean.class));
                }
            }
        }
        Collections.reverse(dataBeanList);
        mShowCollectionData.clear();
        mShowCollectionData.addAll(dataBeanList);
        collectionAdapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * The edit button shows only when there is something to edit, and an emptied list leaves edit
     * mode. The no-network layout is changed only for logged-in users, because guests read local
     * data.
     */
    final void updateView() {
        int count = mShowCollectionData == null ? 0 : mShowCollectionData.size();
        if (count == 0 && isEditMode) {
            switchEditMode();
        }
        modeTxt.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        if (UserSession.isLoggedIn()) {
            noNetworkLayout.setVisibility(NetworkUtils.isNetworkConnected(this) ? View.GONE : View.VISIBLE);
        }
    }

    private void switchEditMode() {
        isEditMode = !isEditMode;
        modeTxt.setText(isEditMode ? "完成" : "编辑");
        editLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        selectAllBox.setChecked(false);
        collectionAdapter.setEditMode(isEditMode);
    }

    /**
     * Removes the checked rows from the local database; for a logged-in user the server deletes
     * them too and CollectionDeleteCallback updates the list.
     */
    private void deleteSelected() {
        List<Integer> positions = collectionAdapter.getSelectedPositions();
        if (positions.isEmpty()) {
            ToastUtils.showSuccessToast("请选择需要删除的视频");
            return;
        }
        List<String> ids = new ArrayList<>();
        for (MyCollectionBean.DataBean bean : collectionAdapter.getItemsAt(positions)) {
            ids.add(bean.getId());
        }
        DataBaseManager.INSTANCE.deleteCollectionList(ids);
        if (UserSession.isLoggedIn()) {
            BusinessRequest.request(RequestConstants.MINE_DELETE_MYCOLLECTIONS + "?uid=" + UserSession.getUserId(),
                    ids.toArray(new String[0]), new CollectionDeleteCallback(this, positions));
        } else {
            collectionAdapter.deleteItems(positions);
            updateView();
        }
        selectAllBox.setChecked(false);
        collectionAdapter.selectAll(false);
        NiuBuriedManager.getInstance().trackClickEvent("click_6", "personal_3", "我的收藏", "", "删除收藏");
    }

    /**
     * Opens the collected video; in edit mode a tap only selects the row. Watch mode 0 opens
     * VideoDetailActivity, any other value the single small video pager.
     */
    final void startVideoPlay(MyCollectionBean.DataBean bean) {
        if (isEditMode || CommonUtils.isFastClick()) {
            return;
        }
        Intent intent;
        if (bean.getWatchMode() == 0) {
            intent = new Intent(this, VideoDetailActivity.class);
            intent.putExtra("videoId", bean.getId());
            intent.putExtra("isCollect", true);
        } else {
            intent = new Intent(this, SmallVideoActivity.class);
            intent.putExtra("mediaId", bean.getId());
            intent.putExtra("mediaTitle", bean.getTitle());
            intent.putExtra("singleMode", true);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear_or_edit_connections_mode:
                switchEditMode();
                break;
            case R.id.collections_delete:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NiuBuriedManager.getInstance().onPageEnd("personal_3", "我的收藏", "", "", "页面浏览表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");
    }
}
