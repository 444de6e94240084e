/*
 * Starts activities for the rest of the app: plain or bundle-carrying activity launches, the
 * in-app web page screen configured through a WebPageEntity, and an external browser through a
 * chooser. The activity launchers do nothing when the context or the target class is null. The two
 * web page methods fill the same four entity fields and differ only in which WebpageActivity entry
 * point receives it.
 */
package com.pelvivel.lw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelvivel.lw.module.jsbridge.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;

/**
 * 页面跳转工具
 */
public class NavigationUtils {
  /**
   * activity 跳转
   *
   * @param context 上下文
   * @param cls
   * @param <T>
   */
  public static <T extends Activity> void startActivity(Context context, Class<T> cls){
    if(context == null || cls == null){
      return;
    }
    context.startActivity(new Intent(context,cls));
  }

  /**
   * @param context 上下文
   * @param cls     目标activity
   * @param bundle  bundle
   * @param <T>
   */
  public static <T extends Activity> void startActivityWithBundle(Context context, Class<T> cls, Bundle bundle){
    if(context == null || cls == null){
      return;
    }
    Intent intent = new Intent(context, cls);
    // A null bundle starts the activity without extras.
    if(bundle != null){
      intent.putExtras(bundle);
    }
    context.startActivity(intent);
  }

  /**
   * 网页跳转接口
   * @param context
   * @param url
   */
  public static void openWebPage(Context context, String activeTitle, String url, boolean isShowTitleBar, boolean isDarkFont) {
    WebPageEntity entity = new WebPageEntity();
    entity.title = activeTitle;
    entity.url = url;
    entity.isShowTitleBar = isShowTitleBar;
    entity.isDarkFont = isDarkFont;
    // WebpageActivity.start receives the filled entity; the title, the URL and the two display
    // flags are all it carries from here.
    WebpageActivity.start(context, entity);
  }

  /**
   * 网页跳转接口 支持result
   * @param context
   * @param activeTitle
   * @param url
   * @param isShowTitleBar
   * @param isDarkFont
   * @param requestCode
   */
  public static void openWebPageForResult(Context context, String activeTitle, String url, boolean isShowTitleBar, boolean isDarkFont,int requestCode) {
    WebPageEntity entity = new WebPageEntity();
    entity.title = activeTitle;
    entity.url = url;
    entity.isShowTitleBar = isShowTitleBar;
    entity.isDarkFont = isDarkFont;
    // The requestCode is passed on to WebpageActivity.startWithFlags along with the entity.
    WebpageActivity.startWithFlags(context, entity,requestCode);
  }

  //跳转浏览器
  public static void openInBrowser(Context context,String url) {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    Uri content_url = Uri.parse(url);
    intent.setData(content_url);
    // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI.
    // Checking first avoids an ActivityNotFoundException; in that case only an error is logged.
    if(intent.resolveActivity(context.getPackageManager()) != null){
      LogUtils2.logDebug("nav","componentName = " + intent.resolveActivity(context.getPackageManager()).
              getClassName());
      // The chooser lets the user pick among the browsers each time, with the prompt as its title.
      context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }else{
      LogUtils2.logError("nav","------沒有发现可打开程序------------");
    }
  }

}
