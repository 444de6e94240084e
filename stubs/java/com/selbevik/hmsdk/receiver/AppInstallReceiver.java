// Stand-in for the Huomeng (hmob) ad SDK's install receiver.
package com.selbevik.hmsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selbevik.hmsdk.action.AdActionHandler;
import com.selbevik.hmsdk.config.ApiConfig;
import com.selbevik.hmsdk.entity.AdData;

/**
 * When the app of the current ad is installed, sends its install-complete tracking.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        AdData adData = ApiConfig.adData;
        if (adData != null && (TextUtils.isEmpty(adData.getDeepPackage())
                || TextUtils.equals(adData.getDeepPackage(), packageName))) {
            AdActionHandler.sendTrackingUrls(adData.getInstall_complete_urls());
        }
    }
}
