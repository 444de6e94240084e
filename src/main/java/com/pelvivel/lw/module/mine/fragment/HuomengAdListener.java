/*
 * Shows a single native text ad in the fragment's Huomeng slot and retries loading on failure. A
 * received ad sets the title, reports exposure and wires touches for click tracking. A missing ad
 * re-fetches until the fragment's fetchCount reaches 3, then hides the layout.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.selbevik.hmsdk.ads.AdError;
import com.selbevik.hmsdk.ads.nativ.NativeListener;
import com.selbevik.hmsdk.entity.NativeResource;

import java.util.List;

class HuomengAdListener implements NativeListener {
    final MineFragment fragment;
    final TextView adTextView;
    HuomengAdListener(MineFragment fragment, TextView adTextView) {
        this.fragment = fragment;
        this.adTextView = adTextView;
    }
    @Override
    public void onADReceived(List<NativeResource> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        LogUtils2.logDebug(MineFragment.TAG, "huomeng:" + list.size());
        // Only the first resource is used; any further ones in the list are ignored.
        NativeResource nativeResource = list.get(0);
        adTextView.setText(nativeResource.getTitle());
        nativeResource.onExposed(adTextView);
        // Returning true consumes every touch, so the view's own click handling never runs. Every
        // touch event, not just a tap, goes to the ad and records a click event.
        adTextView.setOnTouchListener((v, event) -> {
            nativeResource.onTouch(v, event);
            NiuBuriedManager.getInstance().trackClickEvent("click_advert_news","个人中心-火盟广告入口");
            return true;
        });
    }

    @Override
    public void onNoAD(AdError error) {
        LogUtils2.logError(MineFragment.TAG, "NativeActivity" + error.getErrorMessage());
        // Starting from fetchCount 0, failures at counts 0, 1 and 2 each trigger another fetch.
        // The fourth failure in a row hides the layout.
        if (this.fragment.fetchCount < 3)
        {
            this.fragment.fetchCount++;
            this.fragment.fetchHmAd(this.fragment.huomengAdTxt);
        }
        else
        {
            this.fragment.huomengAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onXXListener(int type) {
        LogUtils2.logError(MineFragment.TAG, "onADClick" + type);
    }
}
