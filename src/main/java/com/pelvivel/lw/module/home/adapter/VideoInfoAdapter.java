/*
 * Backs the video detail list, which mixes videos with CSJ and GDT native ads in one List<Object>.
 * getAdapterItemViewType picks a row type from each item's runtime class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the holder to one of four bind methods.
 * Binding attaches listener objects such as VideoItemClickListener, CsjAdInteractionListener and
 * FeedAdEventListener, which read this adapter's tag and listener fields back. A video whose
 * showMedia flag is set becomes the detail row with title, author, share buttons, collection state
 * and an optional banner ad.
 */
package com.pelvivel.lw.module.home.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.module.widget.CircleImageView;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoAdapter extends BaseRecyclerAdapter<VideoInfoAdapter.BaseViewHolder> {

    /**
     * Log tag, also read by the ad listeners in this package.
     */
    final String tag = VideoInfoAdapter.class.getSimpleName();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller's later changes show up once the adapter is notified;
     * entries may be MediaBean, TTNativeAd or NativeUnifiedADData.
     */
    private List<Object> items;
    private final int TYPE_DETAIL = 1;
    private final int TYPE_LIST = 2;
    /**
     * Both ad kinds share one layout and AdViewHolder; they differ only in how they are bound.
     */
    private final int TYPE_CSJ_AD = 3;
    private final int TYPE_QQ_AD = 4;
    /**
     * Built once with the image-default placeholder and error drawable, then reused for list
     * covers and for both kinds of ad image.
     */
    private final RequestOptions requestOptions;
    /**
     * Package-private so VideoItemClickListener can read it; while it is null, row taps do
     * nothing.
     */
    OnItemClickListener listener;


    public VideoInfoAdapter(Activity activity, List<Object> items){
        this.activity=activity;
        this.inflater=LayoutInflater.from(activity);
        this.items=items;

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.shape_video_img_default).error(R.drawable.shape_video_img_default);
    }


    /**
     * Decides by the item's class: a MediaBean is the detail row when getShowMedia is true and a
     * list row otherwise, a TTNativeAd is a CSJ ad and a NativeUnifiedADData a GDT ad. A null
     * list, an index past the end or any other class falls back to TYPE_LIST.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (items != null && position < items.size()) {
            if (items.get(position) instanceof MediaBean) {
                if (((MediaBean) items.get(position)).getShowMedia()) {
                    return TYPE_DETAIL;
                } else {
                    return TYPE_LIST;
                }

            } else if(items.get(position) instanceof TTNativeAd) {
                return TYPE_CSJ_AD;
            }else if( items.get(position) instanceof NativeUnifiedADData){
                return TYPE_QQ_AD;
            }
        }
        return TYPE_LIST;
    }


    public void setItemListener(OnItemClickListener item) {
        this.listener = item;
    }

    /**
     * Callbacks for the hosting screen; onItemClick is called by VideoItemClickListener when a
     * video list row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ListViewHolder holder, MediaBean mediaBean, int position);

        void onCollectionVideo(TextView textView);
    }


    @Override
    public int getAdapterItemCount() {
        return items.size();
    }


    /**
     * Returns a plain holder with none of the subclass fields, which the type checks in
     * onBindViewHolder skip.
     */
    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isHeader) {

        // Stays null for an unknown view type.
        BaseViewHolder holder = null;

        switch (viewType){
            case TYPE_DETAIL:
                View v1 = inflater.inflate(R.layout.item_video_detail_info, parent, false);
                holder = new DetailViewHolder(v1);
                break;
            case TYPE_LIST:
                View v2 = inflater.inflate(R.layout.item_video_list, parent, false);
                holder = new ListViewHolder(v2);
                break;
            case TYPE_CSJ_AD:
                View v3 = inflater.inflate(R.layout.video_info_ad_item, parent, false);
                holder = new AdViewHolder(v3);
                break;
            // Same layout and holder as the CSJ case.
            case TYPE_QQ_AD:
                View v4 = inflater.inflate(R.layout.video_info_ad_item, parent, false);
                holder = new AdViewHolder(v4);
                break;
                default:
                    break;
        }

        return holder;
    }

    /**
     * 绑定试图
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, boolean isItem) {

        // Dispatches on the holder's class, and for ad holders also on the item's class; the casts
        // hold because each holder was created from getAdapterItemViewType's choice for the same
        // item.
        if(holder instanceof DetailViewHolder){
            bindDetailHolder((DetailViewHolder) holder, (MediaBean) items.get(position));
        }else if(holder instanceof ListViewHolder){
            bindListHolder((ListViewHolder) holder, (MediaBean) items.get(position), position);
        }else if(holder instanceof AdViewHolder){
            AdViewHolder adHolder=(AdViewHolder)holder;
            if(items.get(position) instanceof TTNativeAd) {
                bindCsjAd(adHolder, (TTNativeAd) items.get(position), position);
            }else if(items.get(position) instanceof NativeUnifiedADData){
                bindQqAd(adHolder,(NativeUnifiedADData)items.get(position),position);
            }
        }


    }

    /**
     * Fills the detail row: text fields, collect icon, share listeners, then at most one banner
     * ad, with a CSJ feed ad taking precedence over GDT unified data and the banner hidden when
     * neither is set.
     */
    private void bindDetailHolder(final DetailViewHolder holder, MediaBean mediaBean){

        // Local options for the avatar; placeholder is called on them again with the video default
        // before each banner load.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.user_avatar_default);

        holder.title.setText(mediaBean.getTitle());
        holder.userName.setText(mediaBean.getNickname());

        // A non-empty showWatchedTimes is preferred over the raw watchedTimes, and an empty
        // synchronizedTime blanks the line either way; time 2小时前 with count 1.2万 gives 2小时前发布 .
        // 1.2万次观看.
        if(!TextUtils.isEmpty(mediaBean.getShowWatchedTimes())){
            if (!CommonUtils.isNullOrEmpty(mediaBean.getSynchronizedTime())) {
                holder.relatedText.setText(mediaBean.getSynchronizedTime() + "发布 . " + mediaBean.getShowWatchedTimes() + "次观看");
            } else {
                holder.relatedText.setText("");
            }
        }else {
            if (!CommonUtils.isNullOrEmpty(mediaBean.getSynchronizedTime())) {
                holder.relatedText.setText(mediaBean.getSynchronizedTime() + "发布 . " + mediaBean.getWatchedTimes() + "次观看");
            } else {
                holder.relatedText.setText("");
            }
        }

        holder.collectButton.setText(mediaBean.getHasBeenCollected());

        // Avatar loading is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            Glide.with(activity).load(mediaBean.getAvatar()).apply(options).into(holder.userIcon);
        }

        Drawable dLeft;
        // The icon follows whether DataBaseManager reports this video id as collected, not a flag
        // on the MediaBean.
        if (DataBaseManager.INSTANCE.isCollectionVideoInDB(mediaBean.getId())) {
            dLeft = activity.getResources().getDrawable(R.mipmap.video_detail_sc);
        } else {
            dLeft = activity.getResources().getDrawable(R.mipmap.video_detail_sc_n);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
        holder.collectButton.setCompoundDrawables(dLeft, null, null, null);
        holder.collectButton.setOnClickListener(new CollectionClickListener(this, holder));
        // Share type codes passed here: 1 for wxContent, 2 for pyqContent, 5 for qqContent and 0
        // for copyContent.
        holder.wxContent.setOnClickListener(new DetailShareClickListener(activity, mediaBean, 1));
        holder.pyqContent.setOnClickListener(new DetailShareClickListener(activity, mediaBean, 2));
        holder.qqContent.setOnClickListener(new DetailShareClickListener(activity, mediaBean, 5));
        holder.copyContent.setOnClickListener(new DetailShareClickListener(activity, mediaBean, 0));

        if (mediaBean.getTtFeedAd() != null) {
            // Ad id read through SharedPrefUtils and handed to BannerAdListener for tracking.
            String adId = (String) SharedPrefUtils.getValue("llsp_001_id", "CSJ_BANNER_AD_ID");
            holder.banner.setVisibility(View.VISIBLE);
            holder.csjLogo.setVisibility(View.VISIBLE);
            // Only the first image is shown; with a null or empty image list the ad is neither
            // loaded nor registered for clicks.
            if (mediaBean.getTtFeedAd().getImageList() != null && !mediaBean.getTtFeedAd().getImageList().isEmpty()) {
                TTImage image = mediaBean.getTtFeedAd().getImageList().get(0);
                if (image != null && image.isValid()) {
                    options.placeholder(R.drawable.shape_video_default);
                    final RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(image.getImageUrl());
                    requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                    requestBuilder.apply(options);
                    requestBuilder.into(holder.banner);
                    LogUtils2.logDebug(tag, "ad_url------>" + image.getImageUrl());
                }
                List<View> clickView = new ArrayList<>();
                clickView.add(holder.banner);
                // creativeViewList stays empty, so no view is registered as a creative view.
                ArrayList<View> creativeViewList = new ArrayList<>();
                clickView.add(holder.banner);
                // Registration is on the banner's container, with BannerAdListener receiving the
                // SDK callbacks.
                mediaBean.getTtFeedAd().registerViewForInteraction(holder.bannerContainer, clickView, creativeViewList,new BannerAdListener(this,adId,mediaBean));
            }

        } else if (mediaBean.getUnifiedADData() != null) {
            String adId = (String) SharedPrefUtils.getValue("2_llsp_001_id", "GDT_BANNER_AD_ID");
            holder.banner.setVisibility(View.VISIBLE);
            options.placeholder(R.drawable.shape_video_default);
            // The GDT branch loads getImgUrl into the banner and binds the ad to adContainer with
            // the banner as its only click view.
            final RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(mediaBean.getUnifiedADData().getImgUrl());
            requestBuilder.transition(new DrawableTransitionOptions().crossFade());
            requestBuilder.apply(options);
            requestBuilder.into(holder.banner);

            List<View> clickView = new ArrayList<>();
            clickView.add(holder.banner);
            mediaBean.getUnifiedADData().bindAdToView(activity, holder.adContainer, null, clickView);
            // The event listener is set after bindAdToView on every bind and carries the ad id
            // read above.
            mediaBean.getUnifiedADData().setNativeAdEventListener(new UnifiedAdEventListener(this,adId,mediaBean));

        } else {
            holder.banner.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a video list row; unlike the detail row, only a null showWatchedTimes falls back to
     * watchedTimes, so an empty string shows as just 次观看.
     */
    private void bindListHolder(ListViewHolder holder, MediaBean mediaBean, int position){
        holder.title.setText(mediaBean.getTitle());
        holder.duration.setText(mediaBean.getDuration());

        if (mediaBean.getShowWatchedTimes() != null) {
            holder.watchNum.setText(mediaBean.getShowWatchedTimes() + "次观看");
        } else {
            holder.watchNum.setText(mediaBean.getWatchedTimes() + "次观看");
        }

        if (!activity.isFinishing()) {
            final RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(mediaBean.getCoverImage());
            requestBuilder.transition(new DrawableTransitionOptions().crossFade());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(holder.cover);
        }

        // A new listener is built on every bind so it carries the current position and MediaBean.
        holder.itemView.setOnClickListener(new VideoItemClickListener(this,holder,mediaBean,position));

    }

    /**
     * Binds a GDT native ad row: logo background, button text, cover from getImgUrl and
     * description, then registers the cover and action button as click views and sets a
     * FeedAdEventListener with this row's position and the ad id read from SharedPrefUtils.
     */
    private void bindQqAd(AdViewHolder holder, NativeUnifiedADData data, int position){
        LogUtils2.logDebug(tag, " adUrl---->" + data.getImgUrl());
        String adId=(String) SharedPrefUtils.getValue("2_llsp_002_id","_llsp_002_id");
        holder.adLogo.setBackgroundResource(R.mipmap.qq_ad_logo);
        requestOptions.placeholder(R.drawable.shape_video_default);
        // This text is read back by FeedAdEventListener to tag clicks as h5 or apk.
        CommonUtils.setAdButtonText(holder.actionButton, data);
        final RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(data.getImgUrl());
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.coverImage);
        holder.title.setText(data.getDesc());

        List<View> clickView = new ArrayList<>();
        clickView.add(holder.coverImage);
        clickView.add(holder.actionButton);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        data.bindAdToView(activity, holder.adContainer, params, clickView);
        data.setNativeAdEventListener(new FeedAdEventListener(this,position,adId,data,holder));

    }

    /**
     * 绑定穿山甲小视频广告
     */
    private void bindCsjAd(final AdViewHolder holder, TTNativeAd ad , final int position) {

        //可以被点击的view, 也可以把convertView放进来意味整个item可被点击
        List<View> clickViewList = new ArrayList<>();
        // Only the cover and, below, the action button are registered, both as ordinary click
        // views.
        clickViewList.add(holder.coverImage);

        //触发创意广告的view（点击下载或拨打电话）
        ArrayList<View> creativeViewList = new ArrayList<>();
        // The action button goes into clickViewList, so creativeViewList is passed empty.
        clickViewList.add(holder.actionButton);

        holder.adLogo.setBackgroundResource(R.mipmap.ad_csj_logo);

        // Registers the whole row view with a CsjAdInteractionListener that keeps this holder and
        // position for its tracking events.
        ad.registerViewForInteraction((ViewGroup) holder.itemView, clickViewList, creativeViewList, new CsjAdInteractionListener(this, holder, position));



        holder.title.setText(ad.getDescription());
        // Only the first valid image is loaded, and not once the activity is finishing.
        if(ad.getImageList()!=null && !ad.getImageList().isEmpty()){
            TTImage img=ad.getImageList().get(0);
            if(img!=null && img.isValid()){
                if (!activity.isFinishing()) {
                    final RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(img.getImageUrl());
                    requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                    requestBuilder.apply(requestOptions);
                    requestBuilder.into(holder.coverImage);
                }
            }
        }

        TextView adActionButton=holder.actionButton;
        // Button text by interaction type; CsjAdInteractionListener reports text containing 详情 as
        // h5 and other text as apk, so 查看详情 maps to h5 and 立即下载 or 立即拨打 to apk. Any other type
        // hides the button.
        switch (ad.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(activity);

                adActionButton.setVisibility(View.VISIBLE);
                adActionButton.setText("立即下载");
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                adActionButton.setVisibility(View.VISIBLE);
                adActionButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                adActionButton.setVisibility(View.VISIBLE);
                adActionButton.setText("查看详情");
                break;
            default:
                adActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Common holder type so the adapter's single generic parameter covers all three row holders.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Holds the detail row views, each found once by id in item_video_detail_info.
     */
    class DetailViewHolder extends BaseViewHolder{

        TextView title;
        CircleImageView userIcon;
        TextView userName;
        TextView relatedText;
        LinearLayout wxContent;
        LinearLayout pyqContent;
        LinearLayout qqContent;
        LinearLayout copyContent;
        /**
         * bannerContainer is registered with the CSJ banner ad, while adContainer below is what
         * the GDT banner is bound to.
         */
        CardView bannerContainer;
        ImageView banner;
        TextView collectButton;
        NativeAdContainer adContainer;
        ImageView csjLogo;

        public DetailViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.video_title);
            userIcon = itemView.findViewById(R.id.user_icon);
            userName = itemView.findViewById(R.id.user_name);
            relatedText = itemView.findViewById(R.id.video_related);
            wxContent = itemView.findViewById(R.id.wx_content);
            pyqContent = itemView.findViewById(R.id.pyq_content);
            qqContent = itemView.findViewById(R.id.qq_content);
            copyContent = itemView.findViewById(R.id.copy_content);
            bannerContainer = itemView.findViewById(R.id.banner_ad_container);
            banner = itemView.findViewById(R.id.banner_ad);
            collectButton = itemView.findViewById(R.id.video_collect);
            adContainer = itemView.findViewById(R.id.ad_container);
            csjLogo=itemView.findViewById(R.id.csj_logo);

        }
    }

    /**
     * Public because it appears in the public OnItemClickListener.onItemClick signature.
     */
    public class ListViewHolder extends BaseViewHolder{

        ImageView cover;
        TextView duration;
        TextView title;
        TextView watchNum;

        public ListViewHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.media_pic);
            duration =itemView.findViewById( R.id.media_time);
            title = itemView.findViewById(R.id.media_title);
            watchNum =itemView.findViewById(R.id.media_watch_num);

        }
    }

    /**
     * Uses the same view ids as the list row layout. adLogo is bound to R.id.media_time, the ad
     * label, and shows the ad source's logo as its background.
     */
    class AdViewHolder extends BaseViewHolder{

        ImageView coverImage;
        TextView title;
        TextView actionButton;
        TextView watchNum;
        TextView adLogo;
        NativeAdContainer adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);

            coverImage=itemView.findViewById(R.id.media_pic);
            adLogo =itemView.findViewById(R.id.media_time);
            title =itemView.findViewById(R.id.media_title);
            watchNum=itemView.findViewById(R.id.media_watch_num);
            // Its text, set by bindCsjAd or CommonUtils.setAdButtonText, is what the ad listeners
            // check for 详情.
            actionButton=itemView.findViewById(R.id.look_info);
            // Container that bindQqAd binds the GDT ad to; CSJ ads register the whole itemView
            // instead.
            adContainer=itemView.findViewById(R.id.ad_container);

        }
    }



}
