/*
 * Switches the config list screen to the custom choice when the footer's text field gains focus:
 * selectedIndex becomes -1 and the custom radio button is checked. Losing focus changes nothing.
 */
package com.pelvivel.lw.debugtool.activity;

import android.view.View;
import android.widget.RadioButton;

import com.pelvivel.qukan.video.R;

class CustomFocusChangeListener implements View.OnFocusChangeListener {
    final DebugConfigListActivity activity;

    CustomFocusChangeListener(DebugConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.selectedIndex = -1;
            ((RadioButton) activity.customView.findViewById(R.id.debug_custom_radiobtn)).setChecked(true);
            activity.customView.invalidate();
        }
    }
}
