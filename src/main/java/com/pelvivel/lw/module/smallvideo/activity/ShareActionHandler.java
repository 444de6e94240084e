/*
 * Serves the actions of the small-video "more" popup for the video the activity is showing. The
 * three share actions and copy-link each record a click event and pass a channel number to
 * dealWithShareAndCopy: 1 for WeChat, 2 for Moments, 3 for QQ and 4 for copy. The share actions
 * then build a ShareContent from the current video's title and cover with the common share URL.
 * Collect, praise, not-interested and complain act through activity methods and then close the
 * settings popup.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.popup.MoreActionListener;
import com.pelvivel.lw.share.model.ShareContent;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.module.share.view.ShareDialog;
import com.pelvivel.lw.module.smallvideo.adapter.SmallVideoAdapter;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

/**
 * 分享操作处理器
 */
class ShareActionHandler implements MoreActionListener {
    
    final SmallVideoActivity activity;
    
    ShareActionHandler(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWXShare() {
        // The click is tracked before the null check, so an event is recorded even when no video
        // is loaded and no dialog appears.
        NiuBuriedManager.getInstance().trackClickEvent("click_27", 
            "small_video_detail", "小视频详情", activity.currentVideoId, "微信分享");

        activity.dealWithShareAndCopy(1);
        if (activity.smallShowVideo != null) {
            ShareContent mShareContent = new ShareContent();
            mShareContent.setTitle(activity.smallShowVideo.getTitle());
            mShareContent.setImageUrl(activity.smallShowVideo.getCoverImage());
            mShareContent.setUrl(H5Constants.getShareUrl());
            mShareContent.setDescription(activity.getString(R.string.share_msg));
            // Share type 1 is set for WeChat; Moments uses 2 and QQ uses 5.
            mShareContent.setShareType(1);

            ShareDialog mShareDialog = new ShareDialog(activity, "", mShareContent);
            // A new ShareContent and ShareDialog are built on every tap; nothing is kept between
            // shares.
            mShareDialog.show(activity, mShareContent);
        }
    }

    @Override
    public void onWxPyqShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_28", 
            "small_video_detail", "小视频详情", activity.currentVideoId, "朋友圈分享");

        activity.dealWithShareAndCopy(2);
        if (activity.smallShowVideo != null) {
            ShareContent mShareContent = new ShareContent();
            mShareContent.setTitle(activity.smallShowVideo.getTitle());
            mShareContent.setImageUrl(activity.smallShowVideo.getCoverImage());
            mShareContent.setUrl(H5Constants.getShareUrl());
            mShareContent.setDescription(activity.getString(R.string.share_msg));
            mShareContent.setShareType(2);

            ShareDialog mShareDialog = new ShareDialog(activity, "", mShareContent);
            mShareDialog.show(activity, mShareContent);
        }
    }

    @Override
    public void onCollect() {
        if (activity.smallShowVideo == null) {
            return;
        }
        
        // The holder is looked up at the detail index. RecyclerView returns null when that
        // position has no laid-out view, and the holder is passed on unchanged.
        SmallVideoAdapter.SmallVideoViewHolder holder =
                (SmallVideoAdapter.SmallVideoViewHolder) activity.videoRecycler.findViewHolderForAdapterPosition(
                    SmallVideoManager.INSTANCE.getDetailIndex());

        activity.onConnectionsStateChanged(holder);
        
        // In the popup actions, the click event is recorded only when the settings popup was open
        // and is dismissed here, so calls made while it is closed go untracked.
        if (activity.commonSettingsWindow != null && activity.commonSettingsWindow.isShowing()) {
            activity.commonSettingsWindow.dismiss();
            NiuBuriedManager.getInstance().trackClickEvent("click_32", 
                "small_video_detail", "小视频详情", activity.currentVideoId, "收藏");
        }
    }

    @Override
    public void onQQShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_29", 
            "small_video_detail", "小视频详情", activity.currentVideoId, "QQ分享");

        activity.dealWithShareAndCopy(3);
        if (activity.smallShowVideo != null) {
            ShareContent mShareContent = new ShareContent();
            mShareContent.setTitle(activity.smallShowVideo.getTitle());
            mShareContent.setImageUrl(activity.smallShowVideo.getCoverImage());
            mShareContent.setUrl(H5Constants.getShareUrl());
            mShareContent.setDescription(activity.getString(R.string.share_msg));
            mShareContent.setShareType(5);
            ShareDialog mShareDialog = new ShareDialog(activity, "", mShareContent);

            // QQ sharing first requests storage read and write permissions. Once the request
            // reports its result, the dialog is shown whether or not they were granted.
            activity.rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe((Boolean granted) -> {
                        if (granted) {
                            mShareDialog.show(activity, mShareContent);
                        } else {
                            mShareDialog.show(activity, mShareContent);
                        }
                    });
        }
    }

    @Override
    public void onUnLike() {
        activity.unLikeOrUnCollections(-1, 2, false);
        // The list is notified for the detail index right after unLikeOrUnCollections runs.
        activity.notifyListViewChanged(SmallVideoManager.INSTANCE.getDetailIndex());

        // Signed-out users also get a toast with the delete-video tip.
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showSuccessToast(activity.getString(R.string.delete_video_tip));
        }
        
        if (activity.commonSettingsWindow != null && activity.commonSettingsWindow.isShowing()) {
            activity.commonSettingsWindow.dismiss();
            NiuBuriedManager.getInstance().trackClickEvent("click_33", 
                "small_video_detail", "小视频详情", activity.currentVideoId, "不感兴趣");
        }
    }

    @Override
    public void onCopyLink() {
        NiuBuriedManager.getInstance().trackClickEvent("click_30", 
            "small_video_detail", "小视频详情", activity.currentVideoId, "复制");

        // dealWithShareAndCopy is called with 4 before the URL check, so it runs even when nothing
        // ends up copied.
        activity.dealWithShareAndCopy(4);
        // Copying needs a current video with a non-empty URL; the clipboard then receives the
        // common share URL from H5Constants.
        if (activity.smallShowVideo == null || TextUtils.isEmpty(activity.smallShowVideo.getUrl())) {
            return;
        }
        
        // The clipboard service is taken from the application instance rather than from the
        // activity.
        ClipboardManager cmb = (ClipboardManager) LwVideoApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", H5Constants.getShareUrl()));
        ToastUtils.showSuccessToast("复制成功,请在浏览器中打开");
    }

    @Override
    public void onPraise() {
        SmallVideoAdapter.SmallVideoViewHolder detailHolder =
                (SmallVideoAdapter.SmallVideoViewHolder) activity.videoRecycler.findViewHolderForAdapterPosition(
                    SmallVideoManager.INSTANCE.getDetailIndex());

        // praiseVideo receives the detail holder, which may be null, as in onCollect.
        activity.praiseVideo(detailHolder);
        
        if (activity.commonSettingsWindow != null && activity.commonSettingsWindow.isShowing()) {
            activity.commonSettingsWindow.dismiss();
            NiuBuriedManager.getInstance().trackClickEvent("click_31", 
                "small_video_detail", "小视频详情", activity.currentVideoId, "视频点赞");
        }
    }

    @Override
    public void onComplains() {
        activity.getComplainsReasons();
        
        if (activity.commonSettingsWindow != null && activity.commonSettingsWindow.isShowing()) {
            activity.commonSettingsWindow.dismiss();
            NiuBuriedManager.getInstance().trackClickEvent("click_34", 
                "small_video_detail", "小视频详情", activity.currentVideoId, "举报");
        }
    }
}
