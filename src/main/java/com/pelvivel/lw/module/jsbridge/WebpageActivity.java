/*
 * Hosts a web page described by a WebPageEntity on top of BaseWebpageActivity, adding launch
 * helpers, a fixed font scale, an immersive status bar, share-result forwarding and analytics
 * session calls. Callers use start or startWithFlags, which pack the entity into the intent.
 * onCreate then reads webPageEntity to pick the status bar font colour and sets the title bar
 * look.
 */
package com.pelvivel.lw.module.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.pelvivel.webpage.web.activity.BaseWebpageActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class WebpageActivity extends BaseWebpageActivity {



    /**
     * 启动外部网页activity
     *
     * @param context        上下文
     * @param webPageEntity 网页数据源实体类
     */
    public static void start(Context context, WebPageEntity webPageEntity) {
        // A null context or entity makes the call a silent no-op, so no activity starts.
        if ((context == null) || (webPageEntity == null)) {
            return;
        }
        Intent intent = new Intent(context, WebpageActivity.class);
        // The entity travels under the key webpage_entity, and whatever reads it back must use the
        // same key.
        intent.putExtra("webpage_entity", webPageEntity);
        context.startActivity(intent);
    }

    @Override
    public Resources getResources()//还原字体大小
    {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forcing fontScale to 1 on every call keeps page and title text at their design size
        // whatever the system font setting is.
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar(boolean isDarkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont, 0.3f)
                .statusBarColor(R.color.transparent)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows launched from the page can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logDebug("lhy", "webPageEntity:" + GsonUtils.toJson(webPageEntity));
        if (isImmersionBarEnabled()) {
            // isDarkFont from the entity chooses dark or light status bar text over the
            // transparent bar.
            initImmersionBar(webPageEntity.isDarkFont);
        }
        // The screen is locked to portrait only when opened in portrait; a landscape start stays
        // free to rotate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitleBarRes(R.color.white, R.mipmap.back_btn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume below so the analytics SDK can time how long this page was in
        // front.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 启动外部网页activity
     *
     * @param context        上下文
     * @param webPageEntity 网页数据源实体类
     * @param flags          intent flags
     */
    public static void startWithFlags(Context context, WebPageEntity webPageEntity, int flags) {
        if ((context == null) || (webPageEntity == null)) {
            return;
        }
        Intent intent = new Intent(context, WebpageActivity.class);
        // The given flags are added on top of any defaults. For example, FLAG_ACTIVITY_NEW_TASK
        // lets a non-activity context start this screen.
        intent.addFlags(flags);
        intent.putExtra("webpage_entity", webPageEntity);
        context.startActivity(intent);
    }

}
