// Stand-in for XRefreshView's pull-to-refresh header view (com.andview.refreshview.headerview.RefreshHeaderView).
package com.andview.refreshview.headerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Header that shows the pull state as text, with a spinner while refreshing.
 */
public class RefreshHeaderView extends LinearLayout implements IHeaderCallBack {
    private final ProgressBar progressBar;
    private final TextView hintText;
    private final int headerHeight;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        int size = headerHeight / 3;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(size, size));
        hintText = new TextView(context);
        hintText.setTextColor(Color.DKGRAY);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setPadding(size / 2, 0, 0, 0);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        progressBar.setVisibility(View.GONE);
        hintText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(View.GONE);
        hintText.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        progressBar.setVisibility(View.GONE);
        hintText.setText(success ? "刷新完成" : "刷新失败");
    }

    @Override
    public void onHeaderMove(double offset, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }
}
