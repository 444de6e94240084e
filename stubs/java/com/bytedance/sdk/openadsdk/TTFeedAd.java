// Stand-in for the Pangle (TT) SDK's feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad for feeds, with dislike reasons and, for a download ad, download states.
 */
public class TTFeedAd extends TTNativeAd {

    public static final int IMAGE_MODE_LARGE_IMG = 3;
    private static final long APP_SIZE = 8 * 1024 * 1024;

    private final List<FilterWord> filterWords = new ArrayList<>();
    private TTAppDownloadListener downloadListener;

    TTFeedAd(Context context, AdSlot slot, int position) {
        super(context, slot, position);
        filterWords.add(new FilterWord("1", "不感兴趣"));
        filterWords.add(new FilterWord("2", "内容重复"));
        filterWords.add(new FilterWord("3", "看过了"));
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /**
     * Binds the app's own dislike dialog to this ad, which then lists this ad's reasons.
     */
    public void getDislikeDialog(TTDislikeDialogAbstract dialog) {
        dialog.setFilterWords(filterWords);
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public int getAppScore() {
        return getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? 4 : 0;
    }

    public long getAppSize() {
        return getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? APP_SIZE : 0;
    }

    /**
     * The listener hears onIdle at once, and the download states after a creative click.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    void onCreativeClick() {
        if (getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD || downloadListener == null) {
            return;
        }
        final TTAppDownloadListener listener = downloadListener;
        final String fileName = slotId + ".apk";
        final String appName = getTitle();
        // No real download: fixed progress then finish, where the SDK reports an actual download.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onDownloadActive(APP_SIZE, APP_SIZE / 2, fileName, appName));
        handler.post(() -> listener.onDownloadFinished(APP_SIZE, fileName, appName));
    }
}
