// Stand-in for the Tuia ad SDK's ad web view.
package com.pririlor.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pririlor.ad_base.jsbridgeimpl.impl.DefaultCallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web view of one ad page (100 activity, 200 reward, 300 insert), with JavaScript on.
 * callHandler sends a message to the page's JsBridge handler.
 */
public class AdWebView extends WebView {

    private final int type;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Activity activity, int type) {
        super(activity);
        this.type = type;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public int getType() {
        return type;
    }

    /**
     * Calls the page's handler with the data; the page's answer goes to the callback.
     */
    public void callHandler(String handlerName, String data, DefaultCallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
        } catch (JSONException e) {
            return;
        }
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        evaluateJavascript(script, value -> {
            if (callBack != null) {
                callBack.onCallBack(value);
            }
        });
    }
}
