// Stand-in for XRefreshView's load-more footer (com.andview.refreshview.XRefreshViewFooter).
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row a BaseRecyclerAdapter shows after its items (setCustomLoadMoreView). Once attached it
 * binds itself to the XRefreshView around the list, which moves it through the load-more states.
 */
public class XRefreshViewFooter extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView hintText;
    private final int footerHeight;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        footerHeight = height;
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(height / 2, height / 2));
        hintText = new TextView(context);
        hintText.setTextColor(Color.DKGRAY);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setPadding(height / 4, 0, 0, 0);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateNormal();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof XRefreshView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((XRefreshView) parent).bindFooter(this);
        }
    }

    /** Idle: more can be loaded. */
    public void onStateNormal() {
        progressBar.setVisibility(View.GONE);
        hintText.setText("上拉加载更多");
    }

    /** Pulled up far enough: releasing loads more. */
    public void onReleaseToLoadMore() {
        progressBar.setVisibility(View.GONE);
        hintText.setText("松开加载更多");
    }

    /** A load-more is running. */
    public void onStateRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText("正在加载...");
    }

    /** Shows or hides the footer row (hidden while load-more is turned off). */
    public void show(boolean show) {
        // A list row keeps its height when gone, so the height goes to 0 as well.
        getLayoutParams().height = show ? footerHeight : 0;
        setVisibility(show ? View.VISIBLE : View.GONE);
        requestLayout();
    }
}
