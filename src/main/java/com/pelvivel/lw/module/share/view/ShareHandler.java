/*
 * Finishes a share once message 1000 arrives with a Bitmap in obj. It scales that bitmap to 60x60,
 * overlays a drawable resource on it, and sends a UMWeb link carrying the title and description
 * through a ShareAction. The ShareAction uses the dialog's platform and listener. Other message
 * codes are ignored.
 */
package com.pelvivel.lw.module.share.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.pelvivel.qukan.video.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

class ShareHandler extends Handler {
    final ShareDialog dialog;

    ShareHandler(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        // 1000: thumbnail bitmap is ready, build the web share and send it
        if (msg.what == 1000) {
            ShareAction action = new ShareAction(dialog.activity);
            action.setPlatform(dialog.platform);
            action.setCallback(dialog.shareListener);
            UMWeb web = new UMWeb(dialog.shareInfo.getUrl());
            // A null obj makes scaleBitmap return null, overlayBitmap then returns null, and the
            // share goes out without a thumbnail.
            Bitmap bitmap = dialog.scaleBitmap((Bitmap) msg.obj, 60, 60);
            Bitmap thumbBitmap = dialog.overlayBitmap(bitmap, dialog.drawableToBitmap(ContextCompat.getDrawable(dialog.activity, R.drawable.button_bofang)));
            if (thumbBitmap != null) {
                web.setThumb(new UMImage(dialog.activity, thumbBitmap));
            }

            web.setTitle(dialog.shareInfo.getTitle());
            web.setDescription(dialog.shareInfo.getDescription());
            action.withMedia(web);
            action.share();
        }
    }
}
