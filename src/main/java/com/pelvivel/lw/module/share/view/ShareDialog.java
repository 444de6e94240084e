/*
 * Shows a bottom-anchored share panel whose grid entries come from parsing shareTypes, and turns a
 * chosen platform into a web-link share. A grid click through ShareItemClickListener, or a direct
 * show(Context, ShareContent) call, picks a SHARE_MEDIA value through shareTo. shareTo stores that
 * value in platform and starts a background thread for the content's image URL. ShareHandler,
 * built on the handler field, reads activity, platform, shareInfo and shareListener from this
 * dialog when message 1000 arrives, so those fields must be set before then. The bitmap helpers
 * here build the 60x60 thumbnail that ShareHandler attaches.
 */
package com.pelvivel.lw.module.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvivel.lw.share.adapter.ShareAdapter;
import com.pelvivel.lw.share.model.ShareContent;
import com.pelvivel.lw.share.parser.ShareItemParser;
import com.pelvivel.qukan.video.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareDialog extends Dialog {
    /**
     * Created along with the dialog, so the no-argument Handler constructor binds it to the looper
     * of the thread that builds the dialog; ShareHandler reads this dialog's fields when message
     * 1000 is handled.
     */
    Handler handler = new ShareHandler(this);
    Activity activity;
    /**
     * Raw share-type string, parsed in initView into the list that backs both the grid adapter and
     * the click listener.
     */
    private String shareTypes;
    ShareContent shareInfo;
    private ShareGridview gridView;
    private ShareAdapter adapter;
    /**
     * Passed by ShareHandler as the ShareAction callback.
     */
    UMShareListener shareListener;
    /**
     * Set by shareTo before the thumbnail thread starts, and read later by ShareHandler as the
     * target platform.
     */
    SHARE_MEDIA platform;

    /**
     * Share callback given to ShareAction: a result dismisses the dialog, while errors, cancels
     * and starts leave it open.
     */
    private class ShareResultListener implements UMShareListener {
        private WeakReference<Activity> activityRef;

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
            }
            dismiss();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        private ShareResultListener(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }
    }

    /**
     * Only stores its arguments; the view is built later in onCreate via initView, so shareTypes
     * must be set before the dialog is first shown.
     */
    public ShareDialog(Activity activity, String shareTypes, ShareContent shareContent) {
        super(activity, R.style.SharePopupDialog);
        this.activity = activity;
        this.shareTypes = shareTypes;
        this.shareInfo = shareContent;
        this.shareListener = new ShareResultListener(this.activity);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout);
        initView();
    }

    /**
     * Shares straight to the platform given by shareContent.getShareType() without showing the
     * panel. Codes 1 to 5 map to WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QZONE and QQ, and any
     * other code does nothing. A null context or null content is ignored, and a context that is
     * not an Activity makes the cast throw.
     */
    public void show(Context context, ShareContent shareContent) {
        if (context != null && shareContent != null) {
            this.activity = (Activity) context;
            this.shareInfo = shareContent;
            switch (this.shareInfo.getShareType()) {
                case 1:
                    shareTo(SHARE_MEDIA.WEIXIN);
                    break;
                case 2:
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 3:
                    shareTo(SHARE_MEDIA.WEIXIN_FAVORITE);
                    break;
                case 4:
                    shareTo(SHARE_MEDIA.QZONE);
                    break;
                case 5:
                    shareTo(SHARE_MEDIA.QQ);
                    break;
            }
        }

    }

    /**
     * Does nothing unless both activity and shareInfo are set. Platform is recorded before the
     * fetch starts because ShareHandler reads it when the thumbnail is ready.
     */
    void shareTo(SHARE_MEDIA type) {
        if (this.activity != null && this.shareInfo != null) {
            this.platform = type;
            downloadThumb(this.shareInfo.getImageUrl());
        }
    }


    /**
     * Scales to exactly newWidth x newHeight, ignoring aspect ratio. For example, a 120x240 origin
     * scaled to 60x60 gets factors 0.5 and 0.25, and filtering is on. A null origin yields null.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        } else {
            int height = origin.getHeight();
            int width = origin.getWidth();
            float scaleWidth = (float) newWidth / (float) width;
            float scaleHeight = (float) newHeight / (float) height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * Draws backBitmap offset 15px right and down onto a canvas of its own size, so its last 15px
     * on each edge are cut off. The front bitmap is then stretched over the whole canvas; a 60x60
     * front on a 60x60 back uses factors 1 and 1. Returns null if either input is null.
     */
    Bitmap overlayBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap != null && frontBitmap != null) {
            Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            float scaleW = (float) backBitmap.getWidth() / (float) frontBitmap.getWidth();
            float scaleH = (float) backBitmap.getHeight() / (float) frontBitmap.getHeight();
            matrix.setScale(scaleW, scaleH);
            Paint paint = new Paint();
            canvas.drawBitmap(backBitmap, 15.0F, 15.0F, null);
            canvas.drawBitmap(frontBitmap, matrix, paint);
            return bitmap;
        } else {
            return null;
        }
    }

    Bitmap drawableToBitmap(Drawable drawable) {
        // Always renders into a fixed 60x60 bitmap. An opacity of -1 (PixelFormat.OPAQUE) selects
        // RGB_565 with no alpha, and any other opacity selects ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, 60, 60);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Each call starts a new plain thread, so repeated taps start tasks that run in parallel.
     */
    private void downloadThumb(String thumb) {
        new Thread(new ThumbDownloadTask(this, thumb)).start();
    }

    private void initView() {
        Window window = this.getWindow();
        // Pins the window to the bottom edge at full width and content height; tapping outside the
        // window cancels it.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(true);
        // The same parsed list feeds both the adapter and the click listener, so a grid position
        // indexes it directly.
        List list = ShareItemParser.parseShareTypes(this.shareTypes);
        this.gridView = (ShareGridview) this.findViewById(R.id.share_gridview);
        this.adapter = new ShareAdapter(this.getContext(), list);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new ShareItemClickListener(this, list));
    }
}
