/*
 * Shows a list of feed ads as app rows, each with an icon and a title. Every bound row is
 * registered with the ad SDK, so the whole row reports clicks and the icon and name report
 * creative clicks to an AppDownloadListener for that position. Download-type ads also receive the
 * hosting Activity.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 应用下载广告列表的适配器
 *
 */
public class AppDownloadAdapter extends RecyclerView.Adapter {

    final String tag = AppDownloadAdapter.class.getSimpleName();
    private Context context;
    /**
     * May be null, which shows no rows; positions index straight into this list.
     */
    private List<TTFeedAd> ads;

    public AppDownloadAdapter(Context context, List<TTFeedAd> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getItemCount() {
        return ads != null ? ads.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns an AppHolder, so this check only skips holders made
        // elsewhere.
        if (holder instanceof AppHolder) {
            TTFeedAd ad = ads.get(position);
            bindAd((AppHolder) holder, ad, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_app_info, viewGroup,
                false);
        AppHolder holder = new AppHolder(view);
        return holder;
    }

    private void bindAd(AppHolder viewHolder, TTFeedAd ttFeedAd, int position) {
        List<View> clickView = new ArrayList<>();
        clickView.add(viewHolder.itemView);
        List<View> creativeView = new ArrayList<>();
        creativeView.add(viewHolder.appIcon);
        creativeView.add(viewHolder.appName);
        // Registration runs on every bind, so a recycled row is registered again with the ad now
        // at its position.
        ttFeedAd.registerViewForInteraction((ViewGroup) viewHolder.itemView, clickView,
                creativeView, new AppDownloadListener(this, position));
        viewHolder.appName.setText(ttFeedAd.getTitle());
        // An icon is loaded only when the ad has one with a non-empty URL that reports itself
        // valid, rounded by 8 dp with a default shape as placeholder; otherwise the view keeps
        // whatever image it showed before.
        if (ttFeedAd.getIcon() != null && !ttFeedAd.getIcon().getImageUrl().isEmpty()) {
            TTImage image = ttFeedAd.getIcon();
            if (image != null && image.isValid()) {
                GlideUtils.loadRoundedImage(context, image.getImageUrl(), DisplayUtils.dpToPx(context, 8), R.drawable.shape_video_default,viewHolder.appIcon);
            }
        }
        // 只有下载类广告需要设置下载所用的 Activity
        int interactionType = ttFeedAd.getInteractionType();
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                // 下载类广告
                if (context instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                }
                break;
            // Browser and landing-page ads need nothing extra here.
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                // 浏览器类广告
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                break;
        }
    }

    /**
     * The icon and name fields are set by ButterKnife through AppHolder_ViewBinding when the
     * holder is built.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appName;

        public AppHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
