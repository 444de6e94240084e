package com.selbevik.hmsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.selbevik.hmsdk.action.AdActionHandler;
import com.selbevik.hmsdk.config.ApiConfig;
import com.selbevik.hmsdk.entity.AdData;
import com.selbevik.hmsdk.entity.Addition;
import com.selbevik.hmsdk.entity.Awaken;
import com.selbevik.hmsdk.entity.Clipboard;
import com.selbevik.hmsdk.entity.Function;
import com.selbevik.hmsdk.net.Response2;
import com.selbevik.hmsdk.receiver.AppInstallReceiver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AdHelper {

    /**
     * 解析广告返回的数据
     */
    public static Response2 parseAdData(Response2 response, String result) {
        boolean error;
        int errorCode;
        String errorMessage;
        AdData data = null;
        try {
            List<String> image = new ArrayList<>();
            List<String> displayTrack = new ArrayList<>();
            List<String> clickTrack = new ArrayList<>();
            List<String> download_start_urls = new ArrayList<>();
            List<String> download_complete_urls = new ArrayList<>();
            List<String> install_start_urls = new ArrayList<>();
            List<String> install_complete_urls = new ArrayList<>();
            List<String> opened_urls = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(result);
            error = jsonObject.optBoolean("error");
            errorCode = jsonObject.optInt("errorCode");
            errorMessage = jsonObject.optString("errorMessage");
            if (!error) {
                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                if (dataJsonObject != null) {
                    boolean prior = dataJsonObject.optBoolean("prior");
                    String reqId = dataJsonObject.optString("reqId");
                    String link = dataJsonObject.optString("link");
                    String content = dataJsonObject.optString("content");
                    String title = dataJsonObject.optString("title");
                    String package_name = dataJsonObject.optString("deepPackage");
                    String deepLink = dataJsonObject.optString("deepLink");
                    String clipboard = dataJsonObject.optString("clipboard");
                    String channel = dataJsonObject.optString("channel");
                    boolean openExtention = dataJsonObject.optBoolean("openExtention");
                    int placementId = Integer.valueOf(dataJsonObject.optString("placementId"));
                    int action = Integer.valueOf(dataJsonObject.optString("action"));
                    JSONArray imgJsonArray = dataJsonObject.optJSONArray("image");
                    for (int i = 0; i < imgJsonArray.length(); i++) {
                        String img = imgJsonArray.optString(i);
                        image.add(img);
                    }
                    JSONArray displayTrackJsonArray = dataJsonObject.optJSONArray("displayTrack");
                    for (int i = 0; i < displayTrackJsonArray.length(); i++) {
                        String img = displayTrackJsonArray.optString(i);
                        displayTrack.add(img);
                    }
                    JSONArray clickTrackJsonArray = dataJsonObject.optJSONArray("clickTrack");
                    for (int i = 0; i < clickTrackJsonArray.length(); i++) {
                        String img = clickTrackJsonArray.optString(i);
                        clickTrack.add(img);
                    }

                    JSONArray download_start_urlsArray =
                            dataJsonObject.optJSONArray("download_start_urls");
                    if (download_start_urlsArray != null) {
                        for (int i = 0; i < download_start_urlsArray.length(); i++) {
                            String urls = download_start_urlsArray.optString(i);
                            download_start_urls.add(urls);
                        }
                    }

                    JSONArray download_complete_urlsArray =
                            dataJsonObject.optJSONArray("download_complete_urls");
                    if (download_complete_urlsArray != null) {
                        for (int i = 0; i < download_complete_urlsArray.length(); i++) {
                            String urls = download_complete_urlsArray.optString(i);
                            download_complete_urls.add(urls);
                        }
                    }

                    JSONArray install_start_urlsArray =
                            dataJsonObject.optJSONArray("install_start_urls");
                    if (install_start_urlsArray != null) {
                        for (int i = 0; i < install_start_urlsArray.length(); i++) {
                            String urls = install_start_urlsArray.optString(i);
                            install_start_urls.add(urls);
                        }
                    }

                    JSONArray install_complete_urlsArray =
                            dataJsonObject.optJSONArray("install_complete_urls");
                    if (install_complete_urlsArray != null) {
                        for (int i = 0; i < install_complete_urlsArray.length(); i++) {
                            String urls = install_complete_urlsArray.optString(i);
                            install_complete_urls.add(urls);
                        }
                    }

                    JSONArray opened_urlsArray =
                            dataJsonObject.optJSONArray("opened_urls");
                    if (opened_urlsArray != null) {
                        for (int i = 0; i < opened_urlsArray.length(); i++) {
                            String urls = opened_urlsArray.optString(i);
                            opened_urls.add(urls);
                        }
                    }



                    Addition addition = null;
                    if (openExtention) {
                        JSONObject extention = dataJsonObject.optJSONObject("extention");
                        JSONObject awaken = extention.optJSONObject("awaken");

                        boolean open = awaken.optBoolean("open");
                        int type = awaken.optInt("type");

                        ArrayList<String> link_array = new ArrayList<>();
                        JSONArray link_jsonarray = awaken.optJSONArray("link");
                        for (int i = 0; i < link_jsonarray.length(); i++) {
                            String temp_link = link_jsonarray.optString(i);
                            link_array.add(temp_link);
                        }

                        ArrayList<String> deeplink_tracking_urls = new ArrayList<>();
                        JSONArray deeplink_tracking_jsonarray = awaken.optJSONArray("deeplink_tracking_urls");
                        if (deeplink_tracking_jsonarray != null && deeplink_tracking_jsonarray.length() > 0) {
                            for (int i = 0; i < deeplink_tracking_jsonarray.length(); i++) {
                                String temp_deeplink_tracking_url = deeplink_tracking_jsonarray.optString(i);
                                deeplink_tracking_urls.add(temp_deeplink_tracking_url);
                            }
                        }

                        Awaken mAwaken = new Awaken(open, type, link_array, deeplink_tracking_urls);

                        JSONObject jsonClose = extention.optJSONObject("close");

                        Function function = new Function();
                        Clipboard mClipboard = new Clipboard();
                        int callback_rate = 0;
                        int up_down_stroke_open = 0;
                        boolean clipboard_open = false;
                        if (jsonClose != null) {
                            boolean close_open = jsonClose.optBoolean("open");
                            int switch_time = jsonClose.optInt("time");

                            function = new Function(close_open, switch_time);

                            JSONObject jsonClipboard = extention.optJSONObject("copy");
                            clipboard_open = jsonClipboard.optBoolean("open");
                            String copyData = jsonClipboard.optString("data");
                            int tao_type = jsonClipboard.optInt("tao_type");
                            mClipboard = new Clipboard(clipboard_open, tao_type, copyData);

                            callback_rate = extention.optInt("callback_rate");

                            // 上下滑动开关
                            up_down_stroke_open = extention.optInt("up_down_stroke_open");
                        }

                        addition = new Addition(mAwaken, function, clipboard_open, mClipboard,
                                callback_rate, up_down_stroke_open);
                    }

                    data = new AdData(prior, reqId, placementId,
                            image, content, displayTrack, clickTrack,
                            null, download_start_urls, download_complete_urls,
                            install_start_urls, install_complete_urls, opened_urls,
                            null, action, link, title, package_name, clipboard,
                            openExtention, addition, deepLink, channel, null, null);
                }
                response.update(error, errorCode, errorMessage, 0, data);
            } else {
                response.update(error, errorCode, errorMessage, 0, null);
            }
        } catch (JSONException e) {
            Logger.error("Json解析异常");
            response.update(true, 400, "Json解析异常", 0, null);
        }

        return response;
    }

    //简化版广告返回解析
    public static Response2 parseSimpleAdData(Response2 response, String result) {
        boolean error;
        int errorCode;
        String errorMessage;
        AdData data = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            error = jsonObject.optBoolean("error");
            errorCode = jsonObject.optInt("errorCode");
            errorMessage = jsonObject.optString("errorMessage");
            if (!error) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                String link = dataJsonObject.optString("link");
                String customPackageName = dataJsonObject.optString("custom_package_name");
                String customFunctionName = dataJsonObject.optString("custom_function_name");
                boolean openExtention = dataJsonObject.optBoolean("openExtention");
                data = new AdData(false, null, 0, null,
                        null, null, null, null, null,
                        null, null, null, null,
                        null, 0, link, null, null,
                        null,  openExtention, null, null, null, customFunctionName, customPackageName);
                response.update(error, errorCode, errorMessage, 0, data);
            } else {
                response.update(error, errorCode, errorMessage, 0, null);
            }
        } catch (JSONException e) {
            Logger.error("Json解析异常");
            response.update(true, 400, "Json解析异常", 0, null);
        }

        return response;
    }

    /**
     * 获取设备已安装应用列表
     */
    public static String getInstalledAppNames(Context context) {
        StringBuilder result = new StringBuilder();
        List<String> appList = new ArrayList<>();
        List<String> appNameList = new ArrayList<>();
        try {
            PackageManager localPackageManager = context.getPackageManager();
            List<PackageInfo> mainApp = localPackageManager.getInstalledPackages(0);
            if (mainApp != null) {
                for (int i = 0; i < mainApp.size(); i++) {
                    //非系统应用
                    if ((mainApp.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String appName = mainApp.get(i).applicationInfo.loadLabel(localPackageManager).toString();
                        String packageName = mainApp.get(i).applicationInfo.packageName;
                        if (!appList.contains(packageName) && !packageName.contains("Service")) {
                            appList.add(packageName);
                            appNameList.add(appName);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        for (int i = 0; i < appList.size(); i++) {
            if (i < appList.size() - 1) {
                result.append(appList.get(i));
                result.append("-");
                result.append(appNameList.get(i));
                result.append(";");
            } else {
                result.append(appList.get(i));
                result.append("-");
                result.append(appNameList.get(i));
            }
        }
        return result.toString();
    }

    public static String getInstalledPackageNames(Context context) {
        List<String> appList = new ArrayList<>();
        try {
            PackageManager localPackageManager = context.getPackageManager();
            List<PackageInfo> mainApp = localPackageManager.getInstalledPackages(0);
            if (mainApp != null) {
                for (int i = 0; i < mainApp.size(); i++) {
                    //非系统应用
                    if ((mainApp.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String packageName = mainApp.get(i).applicationInfo.packageName;
                        if (!appList.contains(packageName) && !packageName.contains("Service")) {
                            appList.add(packageName);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < appList.size(); i++) {
            if (i < appList.size() - 1) {
                builder.append(appList.get(i));
                builder.append(";");
            } else {
                builder.append(appList.get(i));
            }
        }
        return builder.toString();
    }

    /*
     * 从 url 中最后一个 '/' 起截取文件名（含 '/'）
     * */

    public static String getFileNameFromUrl(String url){
        String filename = "default";
        if(!TextUtils.isEmpty(url) && url.contains("/")){
            int index = url.lastIndexOf("/");
            filename = url.substring(index,url.length());
        }
        return filename;
    }

    public static void registerInstallReceiver(Context context) {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addDataScheme("package");
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        context.registerReceiver(new AppInstallReceiver(), intentfilter);
    }

    public static void installApk(Context context, File apkFile, AdData adData) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                }
            }
            context.startActivity(intent);
            // 上报开始安装
            AdActionHandler.sendTrackingUrls(adData.getInstall_start_urls());
            ApiConfig.adData = adData;
        } catch (Exception e) {
            Log.i("hmob", "" + e.getMessage());
        }
    }

    public static void installApkIfExists(Context context, String url) {
        String fileName = getFileNameFromUrl(url);
        String rootDir = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download";

        File apkFile = new File(rootDir + "/" + fileName);
        Logger.debug("apkFile.path=" + rootDir + "/" + fileName);

        if (apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 判断 Download 目录下是否已有下载好的 apk
     */
    public static boolean isApkDownloaded(Context context, String url) {
        String fileName = getFileNameFromUrl(url);
        String rootDir = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download";

        File apkFile = new File(rootDir + "/" + fileName);
        Logger.debug("apkFile.path=" + rootDir + "/" + fileName);

        boolean isCompleted = apkFile.exists();

        Logger.debug("isCompleted=" + isCompleted);
        return isCompleted;
    }

    public static boolean canHandleUri(Context context, String uri) {
        Intent pushIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(pushIntent, 0);

        return !resolveInfo.isEmpty();
    }

    public static String normalizeValue(String advertising_id) {
        return Md5Util.md5(advertising_id);
    }

    public static String urlEncode(String value) {
        String text = null;
        try {
            text = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    public static boolean rollChance(float chance) {
        if (chance == 0) {
            return false;
        }
        return Math.random() <= chance * 0.01;
    }

    public static void loadImage(GifImageView gifImageView, String filePath) {
        if (filePath.endsWith(".gif")) {
            try {
                GifDrawable gifDrawable = new GifDrawable(filePath);
                gifImageView.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gifImageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
    }
}
