package com.pelvivel.lw.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrerio.locker.service.LockerService;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.mine.activity.SettingActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.server.LocalServer;

public class LockActivityTest extends AppTestCase {

    /**
     * Presses at the handle's centre, drags it by a fraction of the free track (unlock width minus
     * handle width), then lifts. With a 600 px view, a 100 px handle and 0.5, the drag is 250 px.
     * All three events share down time t and keep y at 10.
     */
    private static void slide(View unlock, float fraction) {
        View handle = unlock.findViewById(R.id.unlock_handle);
        float x = (handle.getLeft() + handle.getRight()) / 2f;
        float to = x + fraction * (unlock.getWidth() - handle.getWidth());
        long t = SystemClock.uptimeMillis();
        unlock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        unlock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        unlock.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void screenOffAfterTheAppStartsShowsLockScreenUntilSwitchedOff() {
        // The application started the locker; Settings is not opened until the switch goes off.
        Application app = RuntimeEnvironment.getApplication();
        // The application queued this service start on launch. Reading it consumes it, so this
        // must come before any other started-service check.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), service.getComponent().getClassName());
        // Only create() runs here. The controller is destroyed at the end so the service does not
        // outlive the test.
        ServiceController<LockerService> locker = Robolectric.buildService(LockerService.class, service).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts reach receivers through the main looper, so it is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());

        // The lock screen shows the video flow from the server.
        LockActivity lockActivity = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        RecyclerView flow = lockActivity.findViewById(R.id.video_list);
        // The flow loads asynchronously. More than three items means the first page has arrived.
        waitUntil(() -> flow.getAdapter().getItemCount() > 3);
        assertTrue(LocalServer.getRequestLog().contains("POST /lockVideo/recommend"));
        assertFalse(((TextView) flow.getChildAt(0).findViewById(R.id.video_title)).getText().toString().isEmpty());

        // Scrolling down appends the next page, whose rows bind in place.
        int first = flow.getAdapter().getItemCount();
        // An oversized scroll reaches the end of the list, which asks for the next page.
        flow.scrollBy(0, 100000);
        waitUntil(() -> flow.getAdapter().getItemCount() > first);
        // Scrolling to the first appended position and idling lays it out, so its view holder is
        // no longer null.
        flow.scrollToPosition(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flow.findViewHolderForAdapterPosition(first) != null);

        // A short slide springs back; a full one unlocks.
        View unlock = lockActivity.findViewById(R.id.lock_unlock_view);
        // Half the track must not finish the activity; only the full slide does.
        slide(unlock, 0.5f);
        assertFalse(lockActivity.isFinishing());
        slide(unlock, 1f);
        assertTrue(lockActivity.isFinishing());

        // Switched off, the locker stops and the screen going off shows nothing.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch lockSwitch = settings.findViewById(R.id.settings_switch_lock);
        assertTrue(lockSwitch.isChecked());
        // The switch starts checked, so one click turns it off, which stops the service.
        lockSwitch.performClick();
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started since the lock screen was read.
        assertNull(shadowOf(app).getNextStartedActivity());
        locker.destroy();
    }
}
