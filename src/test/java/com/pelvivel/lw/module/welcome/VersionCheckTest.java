package com.pelvivel.lw.module.welcome;

import static org.junit.Assert.*;
import static com.pelvivel.lw.module.welcome.ColdStartTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.mine.activity.AboutUsActivity;
import com.pelvivel.lw.module.versionupdate.AppVersion;
import com.pelvivel.lw.module.versionupdate.CheckVersionDialog;
import com.pelvivel.lw.module.versionupdate.UpgradingDialog;
import com.pelvivel.lw.module.mine.model.FoundNewVersionEvent;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class VersionCheckTest extends AppTestCase {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // A newer version shows the dialog; upgrade downloads the APK with progress and opens the installer.
    @Test
    public void newerVersionUpgradesThroughInstaller() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckVersionDialog dialog = awaitDialog();
        assertEquals("1.全新界面\n2.修复已知问题", ((TextView) dialog.findViewById(R.id.upgrade_text)).getText().toString());
        dialog.findViewById(R.id.upgrade_btn).performClick();
        assertFalse(dialog.isShowing());
        UpgradingDialog upgrading = (UpgradingDialog) ShadowDialog.getLatestDialog();
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = ColdStartTest.started(i -> Intent.ACTION_VIEW.equals(i.getAction()))) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("ll_9.9.0.apk"));
        assertEquals(100, ((ProgressBar) upgrading.findViewById(R.id.update_progress)).getProgress());
        assertFalse(upgrading.isShowing());
        assertEquals(64 * 1024, new File(Environment.getExternalStorageDirectory(), "qukan/download/ll_9.9.0.apk").length());
    }

    // A download the server answers with an error is no APK: nothing is saved or installed, and
    // the progress dialog closes.
    @Test
    public void failedDownloadIsNotInstalled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppVersion gone = new AppVersion();
        gone.setVersionNumber("gone");
        gone.setDownloadUrl(server + "/files/gone");
        UpgradingDialog upgrading = new UpgradingDialog(main);
        upgrading.show();
        upgrading.setAppVersion(gone);
        waitUntil(() -> !upgrading.isShowing());
        assertNull(ColdStartTest.started(i -> Intent.ACTION_VIEW.equals(i.getAction())));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "qukan/download/ll_gone.apk").exists());
    }

    // "Don't remind" mutes this version; "close" mutes the rest of the day.
    @Test
    public void notRemindAndCloseMuteTheDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitDialog().findViewById(R.id.check_version_not_remark).performClick();
        assertNoDialogOnNextStart();

        SharedPrefUtils.putValue("notRemarkVersion", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitDialog().findViewById(R.id.close_upgrade).performClick();
        assertNoDialogOnNextStart();
    }

    // The installed version is the server's one: nothing shows.
    @Test
    public void sameVersionShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 990;
        assertNoDialogOnNextStart();
    }

    // About's "check for updates" shows the dialog with its own upgrade button.
    @Test
    public void aboutChecksVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.check_for_updates).performClick();
        CheckVersionDialog dialog = awaitDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_mine_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.check_update_layout).getVisibility());
    }

    private void assertNoDialogOnNextStart() {
        ShadowDialog.reset();
        answers = 0;
        EventBus.getDefault().register(this);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        waitUntil(() -> answers == 1);
        EventBus.getDefault().unregister(this);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest instanceof CheckVersionDialog && latest.isShowing());
    }

    private int answers;

    @Subscribe
    public void onAnswer(FoundNewVersionEvent event) {
        answers++;
    }

    private CheckVersionDialog awaitDialog() {
        idle(1500);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (CheckVersionDialog) ShadowDialog.getLatestDialog();
    }
}
