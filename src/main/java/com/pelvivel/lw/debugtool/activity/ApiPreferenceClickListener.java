/*
 * Handles a tap on the server api preference: it shows a hint toast, then opens the config list
 * for setting type 2.
 */
package com.pelvivel.lw.debugtool.activity;

import android.preference.Preference;

import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

class ApiPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final DebugManagerActivity activity;

    ApiPreferenceClickListener(DebugManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ToastUtils.showSuccessToast(activity.getResources().getString(R.string.hint_to_set_api));
        activity.openConfigList(2);// server api config
        // Returning true marks the click as handled.
        return true;
    }
}
