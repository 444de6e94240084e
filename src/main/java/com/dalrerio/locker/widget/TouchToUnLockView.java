package com.dalrerio.locker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvivel.qukan.video.R;

/**
 * Slide to unlock: the handle is dragged from the left to the right end of the track. Reaching
 * UNLOCK_PROGRESS unlocks; letting go earlier moves the handle back and aborts.
 */
public class TouchToUnLockView extends FrameLayout {

    /**
     * Told of the slide: its start, its progress from 0 to 1, an abort or the unlock.
     */
    public interface OnUnlockListener {
        void onUnlock();

        void onSlideProgress(float progress);

        void onSlideStart();

        void onSlideAbort();
    }

    /**
     * Share of the track the handle must cover to unlock.
     */
    private static final float UNLOCK_PROGRESS = 0.9f;

    private View handle;
    private OnUnlockListener listener;
    private float downX;
    private boolean sliding;

    public TouchToUnLockView(Context context) {
        this(context, null);
    }

    public TouchToUnLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchToUnLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.touch_to_unlock_view, this, true);
        handle = findViewById(R.id.unlock_handle);
    }

    public void setOnTouchToUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle starts a slide.
                if (event.getX() < handle.getLeft() || event.getX() > handle.getRight()) {
                    return false;
                }
                // Progress is measured from the touch-down point, not from the handle's left edge,
                // so grabbing the handle anywhere gives the same travel.
                downX = event.getX();
                sliding = true;
                if (listener != null) {
                    listener.onSlideStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    // Example: a 300 px track with the finger 150 px right of downX gives progress
                    // 0.5 and moves the handle 150 px; left of downX clamps to 0.
                    float progress = progressOf(event.getX());
                    handle.setTranslationX(progress * track());
                    if (listener != null) {
                        listener.onSlideProgress(progress);
                    }
                }
                return sliding;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!sliding) {
                    return false;
                }
                sliding = false;
                // A cancel always aborts, even past UNLOCK_PROGRESS; only a lift can unlock, and
                // progress is taken again from the lift position.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && progressOf(event.getX()) >= UNLOCK_PROGRESS) {
                    if (listener != null) {
                        listener.onUnlock();
                    }
                } else {
                    // The handle stays where it is after an unlock; only an abort animates it
                    // back, over 200 ms.
                    handle.animate().translationX(0).setDuration(200).start();
                    if (listener != null) {
                        listener.onSlideAbort();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Distance the handle can travel, in px.
     */
    private int track() {
        // At least 1, so progressOf never divides by zero before layout or when the handle fills
        // the view.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - handle.getWidth());
    }

    private float progressOf(float x) {
        return Math.max(0f, Math.min(1f, (x - downX) / track()));
    }
}
