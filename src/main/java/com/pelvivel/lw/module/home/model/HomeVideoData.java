package com.pelvivel.lw.module.home.model;

import java.util.List;

/**
 * Bus event carrying one loaded feed page of a category, with how it was asked for.
 */
public class HomeVideoData {

    /**
     * Set it to the category the page was loaded for; every subscriber of this event type receives
     * it, whatever tab it shows.
     */
    private int categoryId;
    private List<HomeMedia> homeVideoList;
    /**
     * Both flags default to false; set only the one matching how the page was requested.
     */
    private boolean isPullRefresh;
    private boolean isLoadMore;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<HomeMedia> getHomeVideoList() {
        return homeVideoList;
    }

    public void setHomeVideoList(List<HomeMedia> homeVideoList) {
        this.homeVideoList = homeVideoList;
    }

    public boolean isPullRefresh() {
        return isPullRefresh;
    }

    public void setPullRefresh(boolean pullRefresh) {
        isPullRefresh = pullRefresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }
}
