package com.pelvivel.lw.module.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.pelvivel.qukan.video.R;

/**
 * Base of every screen: a transparent status bar with dark icons through ImmersionBar, set up in
 * onCreate, and swipe-back from the left edge, off unless a subclass turns it on.
 */
public class BaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;

    /**
     * A swipe must start this close to the left edge, in dp, and cover a third of the width.
     */
    private static final int SWIPE_EDGE_DP = 24;
    /**
     * Off by default; BaseBackActivity and MvpBaseBackActivity turn it on.
     */
    private boolean mSwipeBackEnable;
    /**
     * -1 means no swipe is tracked; any value of 0 or more is the raw x where the swipe began.
     */
    private float mSwipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar(true);
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Status bar stays transparent; isDarkFont picks dark icons for light pages.
     */
    protected void initImmersionBar(boolean isDarkFont) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(isDarkFont, 0.3f)
                .statusBarColor(R.color.transparent)
                .init();
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /**
     * Whether the page slides with the finger during a swipe-back, showing what lies below it.
     */
    public boolean isTransparent() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            View content = findViewById(android.R.id.content);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The edge in pixels: 24dp at density 3 is 72px; a touch starting further
                    // right does not start a swipe.
                    float edge = SWIPE_EDGE_DP * getResources().getDisplayMetrics().density;
                    mSwipeStartX = ev.getRawX() <= edge ? ev.getRawX() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mSwipeStartX >= 0 && isTransparent()) {
                        // Clamped at 0, so dragging left of the start never moves the page left.
                        content.setTranslationX(Math.max(0, ev.getRawX() - mSwipeStartX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mSwipeStartX >= 0) {
                        // Only a lift counts and a cancel just snaps back; on 1080px wide content
                        // the finger must travel over 360px.
                        boolean back = ev.getActionMasked() == MotionEvent.ACTION_UP
                                && ev.getRawX() - mSwipeStartX > content.getWidth() / 3f;
                        mSwipeStartX = -1;
                        content.setTranslationX(0);
                        if (back) {
                            onBackPressed();
                            // Consumed without dispatching, so the views below never get this UP.
                            return true;
                        }
                    }
                    break;
            }
        }
        // Every other event still reaches the views, so a move during a swipe is also seen by
        // them.
        return super.dispatchTouchEvent(ev);
    }
}
