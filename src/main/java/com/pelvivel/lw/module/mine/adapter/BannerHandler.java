/*
 * Auto-scrolls the banner ViewPager in AdBannerAdapter. Each matching message animates to the next
 * banner, advances the shared currentPosition and queues itself again 3 seconds later.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.LogUtils2;

class BannerHandler extends Handler {
    final AdBannerAdapter owner;

    BannerHandler(AdBannerAdapter owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == owner.messageWhat) {
            // The loop stops for good when there are one or no banners or no ViewPager, because no
            // new message is queued.
            if (!CollectionUtils.isNullOrEmpty(owner.banners) && owner.banners.size() > 1) {
                if (owner.viewPager != null) {
                    // With 3 banners and currentPosition 4, page 1 is shown and the counter
                    // becomes 5.
                    owner.viewPager.setCurrentItem(owner.currentPosition % owner.banners.size(), true);
                    owner.currentPosition++;
                    LogUtils2.logDebug("AdBannerAdapter", "bannerGameCount:" + owner.currentPosition);
                    owner.handler.sendEmptyMessageDelayed(owner.messageWhat, 3000L);
                }
            }
        }
    }
}
