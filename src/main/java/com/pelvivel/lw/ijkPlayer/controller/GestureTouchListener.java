/*
 * Forwards each touch on the view to the controller's gesture detector; the detector's return
 * value tells the view whether the touch was consumed.
 */
package com.pelvivel.lw.ijkPlayer.controller;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final GestureVideoController controller;
    GestureTouchListener(GestureVideoController videoPlayerController) {
        controller = videoPlayerController;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return controller.mGestureDetector.onTouchEvent(event);
    }
}
