/*
 * Message list screen. getMessageData sends BusinessRequest.getUserMessage with a
 * MessageListCallback. The pull-down header goes through MessageRefreshListener, and load-more and
 * pull-up are turned off. The adapter is built around mMsgList itself, so results must go into
 * that same list to reach the screen. getMessageData, showEmpty and stopRefresh are
 * package-visible for the callbacks, which receive this activity.
 */
package com.pelvivel.lw.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.headerview.RefreshHeaderView;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.mine.adapter.MessageAdapter;
import com.pelvivel.lw.module.mine.model.MessageBean;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * *消息列表界面
 */
public class MessageActivity extends BaseBackActivity implements View.OnClickListener {
    static final String TAG = "MessageActivity";
    /**
     * The same instance is handed to MessageAdapter, so replacing it would cut the adapter off
     * from new data.
     */
    List<MessageBean> mMsgList = new ArrayList<>();
    RecyclerView mMsgRecycleView;
    private XRefreshView xRefreshView;
    private ImageView backBtn;
    private RelativeLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        StatusBarUtils.fitStatusBarView(this, R.id.status_bar_view, true, R.color.white);
        initImmersionBar(true);
        init();
    }

    private void init() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        mMsgRecycleView = (RecyclerView) findViewById(R.id.xrecyclerview);
        xRefreshView = (XRefreshView) findViewById(R.id.message_xrefresh_view);
        // Only pull-down refresh stays enabled; every loading-more path is switched off.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.enableReleaseToLoadMore(false);
        //控制recycleview不访触摸
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        //下拉刷新
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(this);
        xRefreshView.setCustomHeaderView(refreshHeaderView);
        backBtn.setOnClickListener(this);
        emptyView = (RelativeLayout) findViewById(R.id.msg_empty);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgRecycleView.setLayoutManager(linearLayoutManager);
        MessageAdapter messageAdapter = new MessageAdapter(mMsgList, this);
        mMsgRecycleView.setAdapter(messageAdapter);
        xRefreshView.setXRefreshViewListener(new MessageRefreshListener(this));
        // The first load starts only after the adapter and refresh listener are in place.
        getMessageData();
    }


    final void getMessageData() {
        BusinessRequest.getUserMessage(new MessageListCallback(this));
    }

    /**
     * 更新空页面
     */
    final void showEmpty() {
        // A null or empty list shows the empty view.
        if (mMsgList != null && mMsgList.size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止刷新
     */
    final void stopRefresh() {
        // Stops only a refresh that is running. The null check covers calls that arrive after
        // onDestroy has cleared the view.
        if (xRefreshView != null && xRefreshView.mPullRefreshing) {
            xRefreshView.stopRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the refresh view and the list view are cleared; emptyView stays set.
        xRefreshView = null;
        mMsgRecycleView = null;
    }
}
