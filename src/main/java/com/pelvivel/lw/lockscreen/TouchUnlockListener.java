/*
 * Finishes the lock screen activity once the touch-to-unlock view reports an unlock. Slide start,
 * progress and abort are ignored.
 */
package com.pelvivel.lw.lockscreen;

import com.dalrerio.locker.widget.TouchToUnLockView;

class TouchUnlockListener implements TouchToUnLockView.OnUnlockListener {
    final LockActivity activity;

    TouchUnlockListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnlock() {
        activity.finish();
    }

    @Override
    public void onSlideProgress(float progress) {

    }

    @Override
    public void onSlideStart() {

    }

    @Override
    public void onSlideAbort() {

    }
}
