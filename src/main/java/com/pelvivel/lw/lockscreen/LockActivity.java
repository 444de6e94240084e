package com.pelvivel.lw.lockscreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrerio.locker.util.TimeFormatter;
import com.dalrerio.locker.widget.TouchToUnLockView;
import com.pelvivel.qukan.video.R;

/**
 * Lock screen shown over the keyguard when the screen goes off: the time, the recommended video
 * flow (VideoFlowListFragment) and the slide that unlocks.
 */
public class LockActivity extends AppCompatActivity {

    /**
     * Category of the lock-screen flow; its requests ask for the recommended list.
     */
    private static final int LOCK_CATEGORY_ID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows this activity over the keyguard and dismisses a keyguard that has no secure lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock);
        TouchToUnLockView unlockView = findViewById(R.id.lock_unlock_view);
        unlockView.setOnTouchToUnlockListener(new TouchUnlockListener(this));
        // On recreation the fragment manager restores the flow fragment, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            VideoFlowListFragment fragment = new VideoFlowListFragment();
            fragment.setCategroyId(LOCK_CATEGORY_ID, true, "推荐", 1);
            getSupportFragmentManager().beginTransaction().add(R.id.lock_content, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        // The clock is set on each resume only; it does not tick while the lock screen stays
        // shown.
        super.onResume();
        ((TextView) findViewById(R.id.lock_time)).setText(TimeFormatter.formatTime(this, System.currentTimeMillis()));
    }
}
