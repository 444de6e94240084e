/*
 * Parses the category list from a raw HTTP body, caches the raw JSON in shared preferences under
 * "app_category" and posts the parsed CategoryReponse on the default EventBus. On a request
 * failure an empty CategoryReponse is posted instead, so subscribers still get an event when the
 * network call fails.
 */
package com.pelvivel.lw.module.home.fragment;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.module.home.model.CategoryReponse;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

class CategoryCallback extends HttpCallback {
    final HomeFragment homeFragment;
    CategoryCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onFailed(Exception e) {
        super.onFailed(e);
        EventBus.getDefault().post(new CategoryReponse());
    }

    @Override
    public void onResult(String body, String url) {
        LogUtils2.logDebug("getCategory", body);
        // The body is cached only after it parses to a non-null object, so a malformed body leaves
        // the earlier cached value in place; a JsonSyntaxException is swallowed and posts no event
        // at all.
        try {
            CategoryReponse reponse = GsonUtils.fromJson(body, CategoryReponse.class);
            if (reponse != null) {
                LogUtils2.logDebug("send_small_message", "getConfig");
                SharedPrefUtils.putValue(LwVideoApp.getInstance(), "app_category", body);
                EventBus.getDefault().post(reponse);
            }
        } catch (JsonSyntaxException ex) {

        }
    }
}
