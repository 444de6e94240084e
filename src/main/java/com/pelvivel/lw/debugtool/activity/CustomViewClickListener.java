/*
 * Handles a tap on the custom footer row. It selects the custom choice (index -1), moves the list
 * highlight to -1 and stores -1 under the setting type key, so the next restoreSelection fills the
 * footer with the stored url.
 */
package com.pelvivel.lw.debugtool.activity;

import android.view.View;
import android.widget.RadioButton;

import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

class CustomViewClickListener implements View.OnClickListener {
    final DebugConfigListActivity activity;

    CustomViewClickListener(DebugConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedIndex = -1;
        ((RadioButton) activity.customView.findViewById(R.id.debug_custom_radiobtn)).setChecked(true);
        // The adapter is only updated when it exists and holds at least one row.
        if(activity.settingAdapter !=null && activity.settingAdapter.getCount()>0){
            activity.settingAdapter.setSelectedPosition(activity.selectedIndex);
            activity.settingAdapter.notifyDataSetChanged();
        }
        SharedPrefUtils.putValue(activity.settingType+"",-1);
        ((RadioButton) activity.customView.findViewById(R.id.debug_custom_radiobtn)).setChecked(true);
        activity.customView.invalidate();
    }
}
