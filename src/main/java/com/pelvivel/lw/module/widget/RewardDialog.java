package com.pelvivel.lw.module.widget;

import android.app.Dialog;
import android.content.Context;

import com.pelvivel.qukan.video.R;

/**
 * Tells how the welfare reward is earned while the welfare ring is not yet full; the button closes
 * it.
 */
public class RewardDialog extends Dialog {

    public RewardDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_reward);
        // dismiss, not cancel, so a cancel listener does not run for this button.
        findViewById(R.id.reward_dialog_confirm).setOnClickListener(v -> dismiss());
    }
}
