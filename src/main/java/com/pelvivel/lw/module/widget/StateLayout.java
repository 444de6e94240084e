package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.qukan.video.R;

/**
 * Frame around a page's content that can lay an empty or a network-error state over it; the
 * error state's retry button calls the given listener. clearState shows the content again.
 */
public class StateLayout extends FrameLayout {
    private View mStateView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearState() {
        if (mStateView != null) {
            // Only the overlay is removed; the content children stay.
            removeView(mStateView);
            mStateView = null;
        }
    }

    public void setEmptyView() {
        showState(R.string.state_empty, null);
    }

    public void setNetworkError(OnClickListener retryListener) {
        showState(R.string.state_network_error, retryListener);
    }

    private void showState(int textRes, OnClickListener retryListener) {
        // One state view at a time: any previous one is removed first.
        clearState();
        // attachToRoot false gives it this frame's layout params; addView below attaches it once.
        mStateView = LayoutInflater.from(getContext()).inflate(R.layout.state_layout_view, this, false);
        ((TextView) mStateView.findViewById(R.id.state_text)).setText(textRes);
        View retry = mStateView.findViewById(R.id.state_retry);
        // With no listener the retry view is left as the layout declares it.
        if (retryListener != null) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(retryListener);
        }
        // Added last, so it is drawn above the content children.
        addView(mStateView);
    }
}
