// Stand-in for the Huomeng (hmob) ad SDK's actions: device report, H5 ad, download, tracking.
package com.selbevik.hmsdk.action;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.selbevik.hmsdk.HMAdActivity;
import com.selbevik.hmsdk.HMSDK;
import com.selbevik.hmsdk.config.ApiConfig;
import com.selbevik.hmsdk.entity.AdData;
import com.selbevik.hmsdk.net.Response2;
import com.selbevik.hmsdk.services.DownloadService;
import com.selbevik.hmsdk.splash.SplashSdkInfo;
import com.selbevik.hmsdk.util.AdHelper;
import com.selbevik.hmsdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's actions. Nothing goes to a network: the device report and tracking URLs are kept in
 * memory, and the H5 ad comes from the local ad host.
 */
public final class AdActionHandler {

    public static final String DOWNLOAD_CHANNEL_ID = "hmsdk_download";
    private static final List<String> SENT_TRACKING = Collections.synchronizedList(new ArrayList<>());

    private AdActionHandler() {
    }

    /**
     * Builds the device report (app id, package, model, OS, installed apps) off the main thread
     * and keeps it in HMSDK.ACTIVE_REQUEST_PARAMETER.
     */
    public static void uploadDeviceInfoAsync(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            JSONObject info = new JSONObject();
            try {
                info.put("appId", SplashSdkInfo.getAppId());
                info.put("packageName", appContext.getPackageName());
                info.put("model", Build.MODEL);
                info.put("osVersion", Build.VERSION.RELEASE);
                info.put("apps", AdHelper.getInstalledPackageNames(appContext));
            } catch (JSONException e) {
                Logger.error("设备信息生成失败");
                return;
            }
            HMSDK.ACTIVE_REQUEST_PARAMETER = info.toString();
            Logger.debug("active:" + HMSDK.ACTIVE_REQUEST_PARAMETER);
        }, "hmsdk-active").start();
    }

    public static void createDownloadChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Opens the H5 ad: the ad (simple form) from the local host, shown in HMAdActivity. Nothing
     * happens without a network (state 0).
     */
    public static void loadNativeAd(int networkState) {
        if (networkState == 0) {
            Logger.error("无网络，不加载广告");
            return;
        }
        String link = ApiConfig.AD_HOST + "hm_h5_" + SplashSdkInfo.getAppId() + ".html";
        String result = "{\"error\":false,\"errorCode\":0,\"data\":{\"link\":\"" + link + "\",\"openExtention\":false}}";
        HMSDK.AD_REQUEST_RESULT = result;
        Response2 response = AdHelper.parseSimpleAdData(new Response2(), result);
        AdData data = response.getData();
        if (response.isError() || data == null) {
            Logger.error("广告加载失败:" + response.getErrorMessage());
            return;
        }
        ApiConfig.adData = data;
        HMAdActivity.loadUrl(HMSDK.context, data.getLink(), data.getDeepLink(), false, new ArrayList<>(),
                data.isOpenExtention());
    }

    /**
     * Installs an APK already in Download, or hands the URL to DownloadService.
     */
    public static void downloadApk(Context context, String url) {
        if (AdHelper.isApkDownloaded(context, url)) {
            AdHelper.installApkIfExists(context, url);
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_URL, url);
        context.startService(intent);
        if (ApiConfig.adData != null) {
            sendTrackingUrls(ApiConfig.adData.getDownload_start_urls());
        }
    }

    public static void openUrlInBrowser(Context context, String url) {
        if (!AdHelper.canHandleUri(context, url)) {
            Logger.debug("无法打开:" + url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps each tracking URL as sent; see getSentTrackingUrls.
     */
    public static void sendTrackingUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            SENT_TRACKING.add(url);
            Logger.debug("track:" + url);
        }
    }

    public static List<String> getSentTrackingUrls() {
        return new ArrayList<>(SENT_TRACKING);
    }
}
