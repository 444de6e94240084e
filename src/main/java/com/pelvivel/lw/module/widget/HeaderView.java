/*
 * Pull-to-refresh header for the refreshview library's IHeaderCallBack. It inflates a layout
 * holding one image. While the user drags, it swaps that image's background through numbered
 * mipmap frames picked from the drag offset. Every other callback does nothing, and
 * getHeaderHeight returns 0.
 */
package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.pelvivel.qukan.video.R;

public class HeaderView extends LinearLayout implements IHeaderCallBack {


    private ImageView loadImg;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        //头部
        View header = inflater.inflate(R.layout.list_header_layout, this);
        loadImg = header.findViewById(R.id.load);

    }

    @Override
    public int getHeaderHeight() {
        return 0;
    }


    @Override
    public void onStateNormal() {
    }

    @Override
    public void onStateReady() {

    }

    @Override
    public void onStateRefreshing() {
    }

    @Override
    public void onStateFinish(boolean hasHeader) {

    }

    @Override
    public void onHeaderMove(double offset, int offsetY, int
            deltaY) {
        // An offset below 1 picks frame offset × 10 + 1, truncated: 0 gives 1, 0.35 gives 4, 0.99
        // gives 10. At 1 or more, the last frame set stays shown.
        if (offset < 1) {
            int index = (int) (offset * 10 + 1);
            setLoadContent(index);
        }

    }

    /**
     * 加载图片
     *
     * @param index
     */
    private void setLoadContent(int index) {
        // The frame is looked up by name at run time; getIdentifier returns 0 when no such mipmap
        // exists, and a resource id of 0 clears the background.
        int resourceId = getResources().getIdentifier("refresh_" + index, "mipmap", getContext().getPackageName());
        loadImg.setBackgroundResource(resourceId);
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }
}
