package com.pelvivel.lw.debugtool.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.debug.ServerConfig;
import com.pelvivel.lw.debug.util.Environment2;
import com.pelvivel.lw.module.mine.activity.SettingActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Each list is closed before the next is opened, since listController holds only one.
 */
public class DebugServerSwitchTest extends AppTestCase {

    // Three hidden taps in Settings turn test mode on, a fourth to sixth turn it off again.
    @Test
    public void hiddenTapsToggleTestMode() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View hint = settings.findViewById(R.id.tv_hint_click);
        // Two taps are not enough; the third turns test mode on.
        tap(hint, 2);
        assertFalse(Environment2.isTestMode());
        tap(hint, 1);
        assertTrue(Environment2.isTestMode());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.debug_layout).getVisibility());
        settings.findViewById(R.id.debug_layout).performClick();
        assertEquals(DebugManagerActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(hint, 3);
        assertFalse(Environment2.isTestMode());

        // On the product servers the entry is hidden and the taps do nothing.
        Environment2.setEnvironment(Environment2.EnvType.Product);
        SettingActivity product = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, product.findViewById(R.id.debug_layout).getVisibility());
        tap(product.findViewById(R.id.tv_hint_click), 3);
        assertFalse(Environment2.isTestMode());
    }

    // The api entry lists the asset's servers; a row picks its environment, the custom row an address.
    @Test
    public void serverListAndCustomAddress() {
        DebugConfigListActivity list = openList();
        ListView rows = list.findViewById(R.id.debug_info_listview);
        // Row 0 is Dev, row 3 is Product.
        assertEquals(5, rows.getCount());
        View dev = rows.getAdapter().getView(0, null, rows);
        assertEquals("Dev", ((TextView) dev.findViewById(R.id.debug_info_tag)).getText().toString());
        assertEquals("http://172.16.11.251:8955", ((TextView) dev.findViewById(R.id.debug_info_content)).getText().toString());

        // A row: its environment, and no custom address any more; the list shows it chosen again.
        rows.performItemClick(null, 3, 3);
        assertEquals(Environment2.EnvType.Product, Environment2.getEnvironment());
        // Checked only after the list is closed, the way a user leaves it.
        closeList();
        assertNull(ServerConfig.getCustomUrl(2));
        list = openList();
        assertFalse(((RadioButton) list.customView.findViewById(R.id.debug_custom_radiobtn)).isChecked());
        closeList();

        // The custom row with a typed address: the address every request base url is built from.
        list = openList();
        // The row is selected before the address is typed, so the typed text belongs to the chosen
        // custom row.
        list.customView.performClick();
        ((EditText) list.customView.findViewById(R.id.debug_custome_info)).setText("http://127.0.0.1:9");
        closeList();
        assertEquals("http://127.0.0.1:9", ServerConfig.getCustomUrl(2));

        list = openList();
        assertTrue(((RadioButton) list.customView.findViewById(R.id.debug_custom_radiobtn)).isChecked());
        assertEquals("http://127.0.0.1:9", ((EditText) list.customView.findViewById(R.id.debug_custome_info)).getText().toString());
        closeList();
    }

    private static void tap(View v, int times) {
        for (int i = 0; i < times; i++) {
            v.performClick();
        }
    }

    /**
     * Set by openList and run down by closeList. Opening a second list first would leave the
     * earlier one running.
     */
    private ActivityController<DebugConfigListActivity> listController;

    private DebugConfigListActivity openList() {
        DebugManagerActivity manager = Robolectric.buildActivity(DebugManagerActivity.class).setup().get();
        Preference api = manager.findPreference(manager.getString(R.string.KEY_SERVER_API));
        api.getOnPreferenceClickListener().onPreferenceClick(api);
        Intent intent = shadowOf(manager).getNextStartedActivity();
        // 2 is the same setting type that getCustomUrl(2) and the base class's saveServer use.
        assertEquals(2, intent.getIntExtra("config_setting_type", 0));
        listController = Robolectric.buildActivity(DebugConfigListActivity.class, intent).setup();
        return listController.get();
    }

    private void closeList() {
        // Lifecycle order; the list is not used after this.
        listController.pause().stop().destroy();
    }
}
