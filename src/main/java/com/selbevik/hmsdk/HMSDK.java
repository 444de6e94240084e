/*
 * Static entry point of the ad SDK. `init` stores the context and app id, checks the OS level, the
 * manifest entries for `HMAdActivity` and `DownloadService`, the app-id length and the declared
 * permissions, and returns early on the first failure. After that it starts device-info upload,
 * the download channel, the third-party initializer and the install receiver. The stored static
 * `context` is shared with `HMAdActivity.loadUrl` and the permission check, so `init` must be
 * called before them. The remaining public methods forward flags to other SDK classes.
 */
package com.selbevik.hmsdk;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import thirdparty.core.AdInitializer;

import com.selbevik.hmsdk.action.AdActionHandler;
import com.selbevik.hmsdk.splash.SplashSdkInfo;
import com.selbevik.hmsdk.util.AdHelper;
import com.selbevik.hmsdk.util.Logger;
import com.selbevik.hmsdk.services.DownloadService;

import java.util.Arrays;
import java.util.List;

public class HMSDK {
    /**
     * Set by `init` and null before it. Read by `HMAdActivity.loadUrl` and
     * `hasRequiredPermissions`.
     */
    public static Context context;
    public static String AD_REQUEST_PARAMETER;
    public static String AD_REQUEST_RESULT;
    public static String ACTIVE_REQUEST_PARAMETER;
    public static String ACTIVE_REQUEST_RESULT;

    private HMSDK() {

    }

    /**
     * Checks the manifest's requested permissions in a fixed order and returns false at the first
     * missing one, logging only that one. If the package lookup itself fails, it returns true and
     * the check is treated as passed.
     */
    private static boolean hasRequiredPermissions() {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("检查权限失败");
            e.printStackTrace();
            return true;
        }
        List<String> permissions = Arrays.asList(packageInfo.requestedPermissions);
        if (!permissions.contains(Manifest.permission.INTERNET)) {
            Logger.error("AndroidManifest未申明android.permission.INTERNET权限");
            return false;
        }
        if (!permissions.contains(Manifest.permission.ACCESS_NETWORK_STATE)) {
            Logger.error("AndroidManifest未申明android.permission.ACCESS_NETWORK_STATE权限");
            return false;
        }
        if (!permissions.contains(Manifest.permission.ACCESS_WIFI_STATE)) {
            Logger.error("AndroidManifest未申明android.permission.ACCESS_WIFI_STATE权限");
            return false;
        }
        if (!permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            Logger.error("AndroidManifest未申明android.permission.READ_PHONE_STATE权限");
            return false;
        }
        if (!permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.error("AndroidManifest未申明android.permission.ACCESS_COARSE_LOCATION权限");
            return false;
        }
        if (!permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.error("AndroidManifest未申明android.permission.WRITE_EXTERNAL_STORAGE权限");
            return false;
        }
        if (!permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Logger.error("AndroidManifest未申明android.permission.READ_EXTERNAL_STORAGE权限");
            return false;
        }
        return true;
    }

    /**
     * Returns false when `DownloadService` is not declared in the manifest, and otherwise reports
     * its `enabled` flag.
     */
    private static boolean isDownloadServiceEnabled(Context ctx) {
        try {
            ComponentName name =new ComponentName(ctx, DownloadService.class);
            ServiceInfo serviceInfo = ctx.getPackageManager().getServiceInfo(name, PackageManager.MATCH_DEFAULT_ONLY);
            return serviceInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVersion() {
        return "1.5.5";
    }

    /**
     * `SplashSdkInfo` receives the context and app id before any validation, so it is set even
     * when `init` later returns early.
     */
    public static void init(Context ctx, String appId) {
        context = ctx;
        SplashSdkInfo.setContext(ctx);
        SplashSdkInfo.setAppId(appId);
        try {
            // `ICE_CREAM_SANDWICH_MR1` is API 15, the lowest level accepted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Logger.error("SDK支持的最低版本为" + Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 + "，初始化失败");
                return;
            }
            if (context == null) {
                Logger.error("Context为null，初始化失败");
                return;
            }
            if (TextUtils.isEmpty(appId)) {
                Logger.error("AppID不能为空，初始化失败");
                return;
            }
            Intent intent=new Intent();
            // `resolveActivity` returns null when `HMAdActivity` is not declared in this app's
            // manifest.
            intent.setClassName(context.getPackageName(),"com.selbevik.hmsdk.HMAdActivity");
            if (context.getPackageManager().resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY)==null){
                Logger.error("com.selbevik.hmsdk.HMAdActivity 未在AndroidManifest中注册，SDK初始化失败.");
                return;
            }
            if (!isDownloadServiceEnabled(context)) {
                Logger.error(" com.selbevik.hmsdk.services.DownloadService 未在AndroidManifest中注册，SDK初始化失败.");
                return;
            }
            // The app id must be exactly 16 characters after trimming surrounding whitespace.
            // Example: " 1234567890abcdef " passes, although `SplashSdkInfo` keeps the untrimmed
            // value.
            if (appId.trim().length() != 16) {
                Logger.error("appId无效，请检查核实");
                return;
            }
            if (!hasRequiredPermissions()) {
                return;
            }

        } catch (Exception e) {
            // An exception inside the checks is only logged, and execution then continues to the
            // startup calls below, unlike the early returns.
            Logger.error("初始化失败，未知异常:" + e.getMessage());
        }
        AdActionHandler.uploadDeviceInfoAsync(ctx);
        AdActionHandler.createDownloadChannel(ctx);
        // Debug logging is turned off only here, after the checks, so the earlier `Logger.debug`
        // calls still follow the previous setting.
        Logger.debugEnabled = false;
        AdInitializer.init(context);
        AdHelper.registerInstallReceiver(ctx);
    }

    /**
     * Forwards the flag unchanged to `SplashSdkInfo.setDebug`.
     */
    public static void showDialogOnMobileNetwork(boolean isShow) {
        SplashSdkInfo.setDebug(isShow);
    }

    /**
     * Passes the caller's network state straight to `AdActionHandler.loadNativeAd`.
     */
    public static void startH5Ad(int networkState) {
        AdActionHandler.loadNativeAd(networkState);
    }
}
