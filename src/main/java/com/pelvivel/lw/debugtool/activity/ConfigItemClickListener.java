/*
 * Handles a tap on a list row in the config list screen. It makes the row the selected index,
 * applies it as the environment, highlights it in the adapter, stores it and unchecks the custom
 * footer radio button.
 */
package com.pelvivel.lw.debugtool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

class ConfigItemClickListener implements AdapterView.OnItemClickListener {
    final DebugConfigListActivity activity;

    ConfigItemClickListener(DebugConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.configChanged = true;
        activity.selectedIndex = position;
        activity.applyEnvironment(activity.selectedIndex);
        activity.settingAdapter.setSelectedPosition(activity.selectedIndex);
        // The key is the setting type as text, so type 2 is stored under "2". restoreSelection and
        // onCreate read that same key.
        SharedPrefUtils.putValue(activity.settingType + "", activity.selectedIndex);
        ((RadioButton) activity.customView.findViewById(R.id.debug_custom_radiobtn)).
                setChecked(false);

        activity.customView.invalidate();
        activity.settingAdapter.notifyDataSetChanged();
    }
}
