/*
 * Feeds a refreshable RecyclerView list of small-video covers mixed with three kinds of ads. Each
 * item's type picks the row layout, and the class of its data picks the binding. Videos and two ad
 * kinds share one cover holder, while the third ad kind gets its own holder filled by ButterKnife.
 * Small listener classes route taps out through this adapter's package-private fields: cover taps
 * go to the item-click listener, and close buttons open a single no-interest popup whose result
 * goes to the no-interest listener.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.pelvivel.lw.module.smallvideo.model.GeekAdData;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.module.smallvideo.model.VideoOrAdData;
import com.pelvivel.lw.popup.HomePopupWindow;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoCoverAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Shared log tag, also used by the ad listener classes in this package.
     */
    static final String TAG = "SmallVideoCoverAdapter";

    /**
     * Held by reference, so the caller's changes appear after a notify; a null list counts as zero
     * items.
     */
    private List<VideoOrAdData> dataList;
    private Context context;
    /**
     * Package-private so CoverClickListener can reach it; when null, cover taps do nothing.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Read by NoInterestClickListener; when null, the popup still closes but nothing is reported.
     */
    OnNoInterestListener onNoInterestListener;
    /**
     * The last popup built: showNoInterestPopup checks it to avoid opening a second one, and
     * NoInterestClickListener dismisses it.
     */
    HomePopupWindow popupWindow;

    /**
     * TTAdInteractionListener adds this to getItemCount divided by the page size to report which
     * page an ad click came from.
     */
    int itemOffset;


    public SmallVideoCoverAdapter(Context context, List<VideoOrAdData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getAdapterItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The returned type picks the layout in onCreateViewHolder: 0 and 1 use the cover layout,
        // 2 uses the ad-container layout.
        return dataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position,
                                 boolean isItem) {
        // The data class, not the view type, picks the binding below. Each data class must
        // therefore come with a type that built the holder it is cast to: cover holders for video,
        // TTFeedAd and GeekAdData, and a QQUnionHolder for NativeUnifiedADData.
        Object objData = dataList.get(position).getData();
        if (objData instanceof SmallVideoListData.VideoCoverInfo) {
            SmallVideoListData.VideoCoverInfo videoCoverInfo = (SmallVideoListData.VideoCoverInfo) objData;
            CoverViewHolder coverViewHolder = (CoverViewHolder) holder;
            GlideUtils.loadImageWithFade(context, videoCoverInfo.getCoverImage(), coverViewHolder.coverImage);
            coverViewHolder.titleView.setText(videoCoverInfo.getTitle());
            coverViewHolder.watchCountView.setText(videoCoverInfo.getWatchedTimes() + "观看");
            coverViewHolder.commentCountView.setText(videoCoverInfo.getGiveThumbsNums() + "赞");
            // A fresh listener is set on every bind; because it reads the position at tap time, it
            // stays correct after rows move.
            CoverClickListener clickListener = new CoverClickListener(this, coverViewHolder);
            coverViewHolder.coverImage.setOnClickListener(clickListener);
        } else if (objData instanceof TTFeedAd) {
            CoverViewHolder coverViewHolder = (CoverViewHolder) holder;
            TTFeedAd ttFeedAd = (TTFeedAd) objData;
            coverViewHolder.titleView.setText(ttFeedAd.getDescription());
            coverViewHolder.watchCountView.setText("广告");
            Drawable drawable;
            if (ttFeedAd.getAdLogo() != null) {
                // The ad's own logo is preferred, and the bundled logo is used only when the ad
                // has none.
                drawable = new BitmapDrawable(ttFeedAd.getAdLogo());
            } else {
                drawable = context.getResources().getDrawable(com.pelvivel.qukan.video.R.mipmap.ad_logo_csj);
            }
            // setCompoundDrawables draws nothing without bounds, so they are first set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            coverViewHolder.commentCountView.setCompoundDrawables(drawable, null, null, null);
            coverViewHolder.commentCountView.setCompoundDrawablePadding(10);
            coverViewHolder.commentCountView.setText("查看详情");
            // Only the first image is used, and only when the list is non-empty and that image
            // reports itself valid.
            if (null != ttFeedAd.getImageList() && !ttFeedAd.getImageList().isEmpty()) {
                TTImage image = ttFeedAd.getImageList().get(0);
                if (image != null && image.isValid()) {
                    GlideUtils.loadImageWithFade(context, image.getImageUrl(), coverViewHolder.coverImage);
                }
            }
            // Requires the adapter's context to be an Activity, because download ads need one; any
            // other context makes this cast throw.
            bindTTFeedAd((Activity) context, coverViewHolder, ttFeedAd);
        } else if (objData instanceof GeekAdData) {
            CoverViewHolder coverViewHolder = (CoverViewHolder) holder;
            bindGeekAd((GeekAdData) objData, coverViewHolder);
        } else if (objData instanceof NativeUnifiedADData) {
            QQUnionHolder qqUnionHolder = (QQUnionHolder) holder;
            bindQQUnionAd((NativeUnifiedADData) objData, qqUnionHolder);
        }

        // Runs after every data branch, so videos and ads alike get a close button that opens the
        // no-interest popup.
        if (holder instanceof CoverViewHolder) {
            CoverViewHolder viewholder = (CoverViewHolder) holder;
            viewholder.closeButton.setOnClickListener(new CoverMoreClickListener(this, objData, holder));
        } else if (holder instanceof QQUnionHolder) {
            QQUnionHolder qqUnionHolder = (QQUnionHolder) holder;
            qqUnionHolder.close.setOnClickListener(new QQUnionCloseListener(this, objData, holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType,
                                                      boolean isItem) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 0 and 1 share the cover layout, and type 2 gets the ad-container layout bound in
        // QQUnionHolder.
        switch (viewType) {
            case 0:
            case 1:
                viewHolder = new CoverViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_small_video_img, parent, false));
                break;
            case 2:
                viewHolder = new QQUnionHolder(LayoutInflater.from(context).inflate(R.layout.item_small_video_qq_union, parent, false));
                break;
        }
        return viewHolder;
    }

    public void setOnNoInterestListener(OnNoInterestListener onNoInterestListener) {
        this.onNoInterestListener = onNoInterestListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemOffset(int offset) {
        this.itemOffset = offset;
    }

    private void bindQQUnionAd(NativeUnifiedADData adData, QQUnionHolder holder) {
        if (adData != null && holder != null) {
            holder.videoTitle.setText(adData.getTitle());
            holder.videoWatchCount.setText(adData.isAppAd() ? "下载" : "查看详情");
            GlideUtils.loadImageWithFade(context, adData.getImgUrl(), holder.videoImg);
            // The image, title and label are registered as the ad's clickable views inside its
            // container, so the ad object handles taps on them.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.videoImg);
            clickableViews.add(holder.videoTitle);
            clickableViews.add(holder.videoWatchCount);
            adData.bindAdToView(context, holder.mContainer, null, clickableViews);
            adData.setNativeAdEventListener(new NativeAdListener(this));
        }
    }

    private void bindGeekAd(GeekAdData adData, CoverViewHolder holder) {
        if (adData != null && holder != null) {
            holder.titleView.setText(adData.getTitle());
            holder.watchCountView.setText("广告");
            // A download flag of 0 shows the detail label, and any other value shows the download
            // label.
            holder.commentCountView.setText(adData.getIsDownload() == 0 ? "查看详情" : "下载");
            GlideUtils.loadImageWithFade(context, adData.getMaterialUrl(), holder.coverImage);
            // A tap anywhere on the row follows the jump URL: flag 0 opens it in an in-app web
            // page, flag 1 in the external browser, and other values do nothing.
            holder.itemView.setOnClickListener(v -> {
                switch (adData.getIsDownload()) {
                    case 0:
                        NavigationUtils.openWebPage(context, "", adData.getJumptoUrl(), true, true);
                        break;

                    case 1:
                        NavigationUtils.openInBrowser(context, adData.getJumptoUrl());
                        break;
                }
            });
        }
    }

    public class CoverViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView watchCountView;
        public ImageView coverImage;
        public TextView commentCountView;
        private ImageView closeButton;

        public CoverViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.small_video_item_title);
            watchCountView = (TextView) view.findViewById(R.id.small_video_item_watch_count);
            coverImage = (ImageView) view.findViewById(R.id.small_video_img);
            commentCountView = (TextView) view.findViewById(R.id.small_video_item_comment_count);
            closeButton = view.findViewById(R.id.small_list_item_close);
        }
    }

    public class QQUnionHolder extends RecyclerView.ViewHolder {
        /**
         * The generated view binding assigns these fields, so they must stay non-private.
         */
        NativeAdContainer mContainer;
        ImageView videoImg;
        ImageView close;
        TextView videoTitle;
        TextView videoWatchCount;
        TextView videoCommentCount;

        public QQUnionHolder(View view) {
            super(view);
            // Binds all six fields by id; a missing view throws here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CoverViewHolder holder, int position, int type);
    }

    public interface OnNoInterestListener {
        void onNoInterest(Object object, int position);
    }

    private void bindTTFeedAd(Activity activity, CoverViewHolder viewHolder, TTFeedAd ad) {
        if (ad == null) {
            return;
        }

        // The whole row is the ordinary click area, while the title, image and both labels are
        // creative views; TTAdInteractionListener reports these two kinds of click through
        // separate callbacks.
        final List<View> ttClickViews = new ArrayList<>();
        //可点击的view可以是特定区域
        ttClickViews.add(viewHolder.itemView);

        final List<View> ttCreativeViews = new ArrayList<>();
        //可点击的view
        ttCreativeViews.add(viewHolder.titleView);
        ttCreativeViews.add(viewHolder.coverImage);
        ttCreativeViews.add(viewHolder.commentCountView);
        ttCreativeViews.add(viewHolder.watchCountView);
        registerAdInteraction(ttClickViews, ttCreativeViews, viewHolder.itemView,
                ad, activity, viewHolder.getAdapterPosition());
    }

    public void registerAdInteraction(List<View> ttClickViews, List<View> ttCreativeViews,
                                      View container, TTFeedAd ttFeedAd, Activity activity, int adPosition) {
        if (ttFeedAd == null) {
            return;
        }
        // Registration hands click handling for these views to the ad; the listener receives this
        // adapter and the bind-time position for tracking.
        ttFeedAd.registerViewForInteraction((ViewGroup) container, ttClickViews, ttCreativeViews, new TTAdInteractionListener(this, adPosition));

        int interactionType = ttFeedAd.getInteractionType();
        // Only download ads need extra setup; browser and landing-page ads need nothing beyond
        // registration.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //下载类广告需要传入activity
                ttFeedAd.setActivityForDownloadApp(activity);
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:

                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:

                break;
        }
    }

    public void showNoInterestPopup(View anchorView, Object data, int position) {
        // A tap while a popup is showing is ignored, so repeated close taps cannot stack popups or
        // replace the field before the first one is dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // The whole inflated view serves as the single no-interest button, with a click listener
        // set on it below.
        View view = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popup_no_interest, null);
        HomePopupWindow.PopupBuilder builder = new HomePopupWindow.PopupBuilder(context);
        builder.setContentView(view);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setAnimation(R.style.AnimRight);
        builder.setDimAmount(0.5f);
        popupWindow = builder.build();
        view.setOnClickListener(new NoInterestClickListener(this, data, position));
        LogUtils2.logDebug(TAG, "----small show pop :" + (int) (-0.13 * DisplayUtils.getRealScreenWidth(context)) + "  " + DisplayUtils.getRealScreenWidth(context));
        // Both offsets scale with screen width and are truncated toward zero. On a screen 1080
        // pixels wide, the popup is shifted 140 pixels left and 108 pixels up from the anchor's
        // lower-left corner.
        popupWindow.showAsDropDown(anchorView, (int) (-0.13 * DisplayUtils.getRealScreenWidth(context)), (int) (-0.1 * DisplayUtils.getRealScreenWidth(context)));
    }

}
