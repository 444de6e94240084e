// Stand-in for Umeng share's share request (com.umeng.socialize.ShareAction).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web link to a platform. share() tells the listener onStart and opens the system
 * share sheet with the link; the sheet's answer comes back through the activity's
 * onActivityResult, which hands it to UMShareAPI.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    SHARE_MEDIA getPlatform() {
        return platform;
    }

    UMShareListener getListener() {
        return listener;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (web == null) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("nothing to share"));
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        if (web.getTitle() != null) {
            text.append(web.getTitle()).append('\n');
        }
        if (web.getDescription() != null) {
            text.append(web.getDescription()).append('\n');
        }
        text.append(web.toUrl());
        // Unlike Umeng, which shares through the chosen platform's own app, this stub ignores the
        // platform and opens the system share sheet.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        UMShareAPI.get(activity).setPending(this);
        activity.startActivityForResult(Intent.createChooser(send, "分享到"), UMShareAPI.REQUEST_SHARE);
    }
}
