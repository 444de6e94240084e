/*
 * Handles the media-detail response. It first parses the body as a plain Response to read code. On
 * 0000 it parses again as MediaDetailResponseData, stores data on the activity and posts
 * AdLoadRunnable to the UI thread. Code 0000013 also posts ToastMessageRunnable, and that code,
 * every other code and network failures set activity.position to -1.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.module.home.model.MediaDetailResponseData;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

class MediaDetailCallback extends HttpCallback {

    final VideoInfoActivity activity;

    MediaDetailCallback(VideoInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailed(Exception e) {
        super.onFailed(e);
        // A network failure resets position the same way a non-success code does.
        activity.position = -1;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug("videoDetail", result);
        // Malformed JSON is caught and ignored, leaving position and mediaData as they were.
        try {
            Response simpleResponse = GsonUtils.fromJson(result, Response.class);
            if (simpleResponse != null && simpleResponse.code != null && simpleResponse.code.equals("0000")) {
                MediaDetailResponseData response = GsonUtils.fromJson(result, MediaDetailResponseData.class);
                // If the typed parse does not also report 0000, this returns without resetting
                // position.
                if (response == null || response.code == null || !response.code.equals("0000"))
                    return;

                activity.mediaData = response.data;
                LogUtils2.logDebug(activity.TAG, "VideoInfoActivity-----commentdata----START");
                // mediaData is assigned before the post, so AdLoadRunnable reads the new value.
                activity.runOnUiThread(new AdLoadRunnable(this));
            } else if (simpleResponse != null && simpleResponse.code != null && simpleResponse.code.equals("0000013")) {
                activity.runOnUiThread(new ToastMessageRunnable(this, simpleResponse));
                activity.position = -1;
            } else {
                activity.position = -1;
            }

        } catch (JsonSyntaxException e) {
        }
    }

}
