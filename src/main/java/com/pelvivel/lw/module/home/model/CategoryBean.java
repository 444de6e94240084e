package com.pelvivel.lw.module.home.model;

/**
 * One home category tab from the server (label, ccategoryId). Also posted on the bus to ask the
 * list of that label to refresh or load more.
 */
public class CategoryBean {

    private String label;
    private int ccategoryId;
    /**
     * Request flags, used only when the bean is posted on the bus; both default to false.
     */
    private boolean isRefresh;
    private boolean isLoadMore;

    public CategoryBean() {
    }

    /**
     * Label-only bean for bus requests; ccategoryId stays 0.
     */
    public CategoryBean(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCcategoryId() {
        return ccategoryId;
    }

    public void setCcategoryId(int ccategoryId) {
        this.ccategoryId = ccategoryId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }
}
