package com.pelvivel.lw.module.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.module.share.view.ShareDialog;
import com.pelvivel.lw.share.model.ShareContent;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

/**
 * Share buttons of the detail page's top row. The share type is ShareDialog's (1 WeChat, 2
 * Moments, 5 QQ); 0 copies the share link.
 */
class DetailShareClickListener implements View.OnClickListener {
    private final Activity activity;
    private final MediaBean media;
    private final int shareType;

    DetailShareClickListener(Activity activity, MediaBean media, int shareType) {
        this.activity = activity;
        this.media = media;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        // Copying returns before any ShareContent is built, so the media is not read for type 0.
        if (shareType == 0) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied link is the general share URL, not one per video. The toast tells the
            // user to open it in a browser.
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", H5Constants.getShareUrl()));
            ToastUtils.showSuccessToastInActivity(activity, "复制成功,请在浏览器中打开");
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(media.getTitle());
        shareContent.setDescription(activity.getString(R.string.share_msg));
        shareContent.setImageUrl(media.getCoverImage());
        // The dialog gets the same general URL. Only the title and cover come from this media.
        shareContent.setUrl(H5Constants.getShareUrl());
        // Any nonzero type goes to ShareDialog unchecked, so it must be one of that dialog's
        // types.
        shareContent.setShareType(shareType);
        new ShareDialog(activity, "", shareContent).show(activity, shareContent);
    }
}
