// Stand-in for the Tuia ad SDK's vendored JsBridge: the default answer callback of a handler call.
package com.pririlor.ad_base.jsbridgeimpl.impl;

import com.pririlor.ad_base.util.AdLogUtils;

/**
 * Receives the page's answer to a native-to-JS handler call and logs it.
 */
public class DefaultCallBackFunction {

    public void onCallBack(String data) {
        AdLogUtils.vTag("JsBridge", "callHandler answer: " + data);
    }
}
