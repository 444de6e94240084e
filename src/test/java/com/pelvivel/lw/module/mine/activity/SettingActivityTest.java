package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.dalrerio.locker.service.LockerService;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.entity.WebPageEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends MineTestCase {

    private static boolean checked(SettingActivity settings, int id) {
        return ((Switch) settings.findViewById(id)).isChecked();
    }

    @Test
    public void switchesCacheVersionAndComplaint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 3 MB file gives clearing something to remove, and afterwards the label reads 0.00MB.
        Files.write(new File(app.getCacheDir(), "old.bin").toPath(), new byte[3 * 1024 * 1024]);
        MainActivity main = openMine();
        tap(main.findViewById(R.id.mine_settings_layout));
        SettingActivity settings = opened(main, SettingActivity.class);
        tap(settings.findViewById(R.id.ll_clear_cache));
        assertEquals("0.00MB", text(settings, R.id.tv_clear_cache));
        // The new-version remark shows only after the version check replies.
        waitUntil(() -> visibility(settings, R.id.settings_new_version_remark) == View.VISIBLE);

        // Each switch is tapped once from its default. Then the saved flag, the static play flag
        // and the stopped LockerService are checked.
        tap(settings.findViewById(R.id.switch_no_wifi));
        tap(settings.findViewById(R.id.switch_continuous_playback));
        tap(settings.findViewById(R.id.settings_switch_lock));
        assertEquals(true, SharedPrefUtils.getValue("SWITCH_NO_WIFI", false));
        assertTrue(BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK);
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A fresh SettingActivity reads the switch states back from storage rather than from the
        // first page.
        SettingActivity again = start(SettingActivity.class);
        assertFalse(checked(again, R.id.switch_no_wifi) || checked(again, R.id.switch_continuous_playback)
                || checked(again, R.id.settings_switch_lock));

        tap(again.findViewById(R.id.settings_complaint_layout));
        WebPageEntity page = (WebPageEntity) shadowOf(again).getNextStartedActivity().getSerializableExtra("webpage_entity");
        assertEquals("投诉指引", page.title);
        assertEquals(H5Constants.getComplaint(), page.url);
    }

    @Test
    public void aboutUsCopiesQqDialsAndChecksTheVersion() {
        // the contact values cold start stores from the config server
        SharedPrefUtils.putValue("qq_group", "123456789");
        // Set directly here, so AboutUsActivity can read them without the config server.
        SharedPrefUtils.putValue("customer_phone", "400-000-0000");
        SettingActivity settings = start(SettingActivity.class);
        tap(settings.findViewById(R.id.about_ourself));
        AboutUsActivity about = opened(settings, AboutUsActivity.class);

        tap(about.findViewById(R.id.tv_copy_qq));
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // With the permission granted, the tap dials at once without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.customer_tel));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        tap(about.findViewById(R.id.check_for_updates));
        waitUntil(() -> about.checkVersionDialog.isShowing());
    }
}
