/*
 * Shows the debug preference screen built from the debug_preference xml and styles its list. Its
 * server api entry opens DebugConfigListActivity through openConfigList with setting type 2 and
 * the config file path in the cache dir.
 */
package com.pelvivel.lw.debugtool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.pelvivel.lw.debug.util.CacheDirs;
import com.pelvivel.qukan.video.R;

public class DebugManagerActivity extends PreferenceActivity {

	private Preference serverPreference;



	/**
	 * set the server config file path as cache dir
	 */
    public String configPath = CacheDirs.getCacheDirPath("mtdc") + "/debug_config.xml";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPreferences();
	}

	/**
     * Launch the {@link DebugManagerActivity}
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, DebugManagerActivity.class));
	}

	private void initPreferences() {
		addPreferencesFromResource(R.xml.debug_preference);

		getListView().setCacheColorHint(getResources().getColor(R.color.color_666666));
		getListView().setBackgroundColor(getResources().getColor(R.color.white));

		// findPreference returns null when the key is not in the xml, so the listener is only
		// attached if the entry exists.
		serverPreference = findPreference(getResources().getString(R.string.KEY_SERVER_API));
        if (null != serverPreference) {
            serverPreference.setOnPreferenceClickListener(new ApiPreferenceClickListener(this));
        }
	}

    /**
     * Open config list activity
     */
    void openConfigList(int type) {
        // Every config list gets this same configPath, and DebugConfigListActivity copies the
        // asset into it each time it opens.
        DebugConfigListActivity.start(this, configPath, type);
    }
}
