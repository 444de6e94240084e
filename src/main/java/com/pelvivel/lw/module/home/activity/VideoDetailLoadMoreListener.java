package com.pelvivel.lw.module.home.activity;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Description :刷新控件监听器
 */
class VideoDetailLoadMoreListener implements XRefreshView.XRefreshViewListener{
    final VideoDetailActivity activity;

    VideoDetailLoadMoreListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    /**
     * Paging continues from the id of the last item in data: its related videos are appended. If that item is not a MediaBean, no
     * request is made and loading more does nothing.
     */
    @Override
    public void onLoadMore(boolean isSilence) {
        if (activity.data.get(activity.data.size() - 1) instanceof MediaBean){
            MediaBean mediaBean = (MediaBean) activity.data.get(activity.data.size()-1);
            activity.mPresenter.loadVideoInfo(mediaBean.getId());
            LogUtils2.logDebug(activity.TAG,"  mPageIndex---->"+activity.pageIndex);
        }
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
}
