/*
 * Backs the video detail screen's RecyclerView with one mixed list of rows: the uploader header
 * with share buttons, related videos, comments or an empty-comment row, an expand row, and native
 * ads from two SDKs. getAdapterItemViewType picks each row's type from its item's class and also
 * records where the comment run, expand row and recommend ad sit. onCreateViewHolder inflates one
 * layout per type, and onBindViewHolder dispatches on the holder's class to a bind method. A
 * second, separate media list only decides whether the expand row is shown.
 */
package com.pelvivel.lw.module.home.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.ad.AdRemover;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.module.home.activity.VideoInfoActivity;
import com.pelvivel.lw.module.home.model.CommentBean;
import com.pelvivel.lw.module.home.model.CommonBean;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.module.home.model.Unfold;
import com.pelvivel.lw.module.share.view.ShareDialog;
import com.pelvivel.lw.module.widget.CircleImageView;
import com.pelvivel.lw.share.model.ShareContent;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.TimeUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoAdapter2 extends BaseRecyclerAdapter<VideoInfoAdapter2.VideoInfoViewHolder> {
    final String TAG = VideoInfoAdapter2.class.getSimpleName();
    private int sourceType;
    /**
     * Share choices accepted by shareMedia. Row types 2, 3 and 4 are used as bare literals beside
     * the named types below.
     */
    private final int SHARE_WX = 1;
    private final int SHARE_PYQ = 2;
    private final int SHARE_QQ = 3;
    private final int SHARE_COPY = 4;
    /**
     * Named view types start at 5 so they never collide with the literal types 2 to 4.
     */
    private final int TYPE_COMMENT = 5;
    private final int TYPE_UNFOLD = 6;
    private final int TYPE_DEFAULT = 7;
    private final int TYPE_TT_AD = 8;
    private final int TYPE_RECOMMEND_AD = 9;
    private final int TYPE_QQ_AD = 10;

    VideoInfoActivity activity;
    /**
     * Full media list, separate from the displayed rows; here only its size is read, to collapse
     * the expand row when it is empty.
     */
    List<MediaBean> mediaList;
    /**
     * Rows in display order. Each element's class picks its view type, so the list mixes
     * MediaBean, CommentBean, markers, ads and CommonBean wrappers.
     */
    List<Object> items;
    private LayoutInflater inflater;
    private RequestOptions requestOptions;
    private final RxPermissions rxPermissions;
    private String videoId;
    private int lastPosition = -1;

    /**
     * Placeholder put into items to produce the empty-comment row (type 4); it carries no data.
     */
    public static class NullCommentMarker {

    }


    /**
     * Start of the latest comment run. It is written only as a side effect of view-type lookups,
     * so it stays -1 until such a row is queried, and updateData resets it.
     */
    private int commentPosition = -1;
    int unfoldPosition = -1;

    /**
     * Recorded the same way as commentPosition, but updateData does not reset it, so it keeps the
     * last recommend-ad index across data swaps.
     */
    private int commonAdPosition = -1;

    public void setClickListener(AdRemover clickListener) {
        this.clickListener = clickListener;
    }

    AdRemover clickListener;

    public int getCommonAdPosition() {
        return commonAdPosition;
    }


    /**
     * Overrides the recorded index. The next view-type lookup of a comment that starts a run
     * writes it again.
     */
    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    /**
     * The first list becomes the displayed rows and the second the full media list. The shared
     * placeholder/error options and the permission helper, bound to the activity, are built once
     * here.
     */
    public VideoInfoAdapter2(VideoInfoActivity activity, List<Object> mediaList, List<MediaBean> allMediaList, int sourceType, String videoId) {
        this.activity = activity;
        this.items = mediaList;
        inflater = LayoutInflater.from(activity);

        this.mediaList = allMediaList;
        this.sourceType = sourceType;
        this.videoId = videoId;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.shape_video_img_default).error(R.drawable.shape_video_img_default);
        //初始化权限
        rxPermissions = new RxPermissions(activity);

    }

    @Override
    public int getAdapterItemCount() {
        return this.items.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int type = 0;
        if (null != items) {
            Object obj = items.get(position);
            if (obj instanceof MediaBean) {
                // A MediaBean flagged to show media becomes the header row (2); any other becomes
                // a related-video row (3).
                if (((MediaBean) obj).getShowMedia()) {
                    type = 2;//用户试图
                } else {
                    type = 3;//相关列表item、视频简介item
                }
                //无评论标记位
            } else if (obj instanceof NullCommentMarker) {
                type = 4;//评论UI
            } else if (obj instanceof CommentBean) {
                // A comment starts a run when the row before it is not a comment, which means a
                // comment must never be row 0. For rows [header, comment, comment], position 1
                // sets commentPosition to 1 and position 2 leaves it.
                if (!(items.get(position - 1) instanceof CommentBean)) {
                    commentPosition = position;
                    LogUtils2.logDebug("VideoInfoActivity", "commentPosition--->" + commentPosition);
                }
                type = TYPE_COMMENT;
            } else if (obj instanceof Unfold) {
                unfoldPosition = position;
                type = TYPE_UNFOLD;
            } else if (obj instanceof TTNativeAd) {
                type = TYPE_TT_AD;
            } else if (obj instanceof CommonBean) {
                // The CommonBean row is the recommend ad. Binding later casts the object it wraps
                // to TTNativeAd.
                commonAdPosition = position;
                type = TYPE_RECOMMEND_AD;
            } else if (obj instanceof com.qq.e.ads.nativ.NativeUnifiedADData) {
                type = TYPE_QQ_AD;
            } else {
                type = TYPE_DEFAULT;//其它类型，可为空
            }
        }
        return type;
    }

    @Override
    public VideoInfoAdapter2.VideoInfoViewHolder getViewHolder(View view) {
        return new VideoInfoViewHolder(view);
    }

    /**
     * Each view type maps to one layout. Both ad SDKs reuse AdHolder with different layouts, so
     * the bind step checks the item's class again.
     */
    @Override
    public VideoInfoAdapter2.VideoInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        VideoInfoAdapter2.VideoInfoViewHolder holder = null;
        View view;

        switch (viewType) {
            case 2://用户信息，视频标题、分享
                view = inflater.inflate(R.layout.item_video_user, parent, false);
                holder = new UserHolder(view);
                break;
            case 3://相关列表
                view = inflater.inflate(R.layout.item_video_list, parent, false);
                holder = new MediaHolder(view);
                break;
            case 4://无评论
                view = inflater.inflate(R.layout.item_null_comment, parent, false);
                holder = new NullCommentHolder(view);
                break;
            case TYPE_COMMENT://评论
                view = inflater.inflate(R.layout.item_media_comment, parent, false);
                holder = new CommentHolder(view);
                break;
            case TYPE_UNFOLD://展开评论
                view = inflater.inflate(R.layout.item_unfold_content, parent, false);
                holder = new UnfoldHolder(view);
                break;
            case TYPE_TT_AD:
                view = inflater.inflate(R.layout.video_info_ad_item, parent, false);
                holder = new AdHolder(view);
                break;

            case TYPE_RECOMMEND_AD:
                view = inflater.inflate(R.layout.item_video_recommend_ad, parent, false);
                holder = new VideoRecommendAdHolder(view);
                break;

            case TYPE_QQ_AD:
                view = inflater.inflate(R.layout.video_info_ad_qq_item, parent, false);
                holder = new AdHolder(view);
                break;

            case TYPE_DEFAULT://其它类型
                view = inflater.inflate(R.layout.item_view, parent, false);
                holder = new VideoInfoViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Replaces both lists but requests no redraw itself, so the caller must notify the adapter
     * afterwards.
     */
    public void updateData(List<Object> mediaList, List<MediaBean> allMediaList) {
        this.items = mediaList;
        this.mediaList = allMediaList;
        //收到刷新数据的通知后，重新将评论标签位置记录位置
        commentPosition = -1;
        // The expand row index is cleared as well; commonAdPosition is left as it was.
        unfoldPosition = -1;
    }


    @Override
    public void onBindViewHolder(VideoInfoViewHolder holder, int position, boolean isItem) {
        if (holder instanceof UserHolder) {
            bindUserHolder((UserHolder) holder, (MediaBean) items.get(position));
        } else if (holder instanceof MediaHolder) {
            bindMediaHolder((MediaHolder) holder, (MediaBean) items.get(position));
        } else if (holder instanceof CommentHolder) {
            // The time is formatted as month-day hour:minute. The avatar loads only when a URL is
            // present and the activity is not finishing.
            CommentBean cb = (CommentBean) items.get(position);
            ((CommentHolder) holder).userName.setText(cb.getCmtUserNkName());
            ((CommentHolder) holder).commentText.setText(cb.getCtxt());
            ((CommentHolder) holder).commentTime.setText(TimeUtils.formatDate(cb.getCtime(), "MM-dd HH:mm"));
            if (cb.getParam1() != null && !activity.isFinishing()) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                        .load(cb.getParam1());
                requestBuilder.apply(requestOptions);
                requestBuilder.into(((CommentHolder) holder).userIcon);
            }
        } else if (holder instanceof UnfoldHolder) {
            // With no media at all, the expand row is hidden and collapsed to 0 by 0. Otherwise
            // the size captured when the holder was built is restored, because a recycled holder
            // may still carry the collapsed size.
            if (mediaList.size() == 0) {
                ViewGroup.LayoutParams lp = ((UnfoldHolder) holder).itemView.getLayoutParams();
                holder.itemView.setVisibility(View.GONE);
                lp.height = 0;
                lp.width = 0;
                holder.itemView.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                holder.itemView.setVisibility(View.VISIBLE);
                lp.width = ((UnfoldHolder) holder).originalWidth;
                lp.height = ((UnfoldHolder) holder).originalHeight;
                holder.itemView.setLayoutParams(lp);
            }
            // A fresh listener is set on every bind, replacing the one left by the holder's
            // previous item.
            holder.itemView.setOnClickListener(new UndoAdRemoveClickListener(this));
        } else if (holder instanceof UserHolder) {
        } else if (holder instanceof AdHolder) {
            // AdHolder serves both SDKs, so the item's own class picks the binder.
            if (items.get(position) instanceof TTNativeAd) {
                bindTtAdHolder((AdHolder) holder, (TTNativeAd) items.get(position));
            } else if (items.get(position) instanceof com.qq.e.ads.nativ.NativeUnifiedADData) {
                bindQqAdHolder((AdHolder) holder, (com.qq.e.ads.nativ.NativeUnifiedADData) items.get(position), position);
            }
        } else if (holder instanceof VideoRecommendAdHolder) {
            // The recommend ad arrives wrapped in a CommonBean, and its payload is cast to
            // TTNativeAd.
            TTNativeAd ad = (TTNativeAd) ((CommonBean) items.get(position)).getObject();
            bindRecommendAdHolder((VideoRecommendAdHolder) holder, ad, position);
        }

    }


    private void bindUserHolder(UserHolder holder, MediaBean mb) {
        // A local options object shadows the field, giving the avatar its own placeholder and no
        // error image.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.user_avatar_default);
        holder.videoTitle.setText(mb.getTitle());
        holder.userName.setText(mb.getNickname());
        // Without a publish time the line is empty. Otherwise it reads time, publish mark,
        // separator and play count; for example, time "03-01" and shown count "1200" give "03-01发布
        // . 1200次播放". The preformatted count is used when not empty, else the raw count.
        if (!TextUtils.isEmpty(mb.getShowWatchedTimes())) {
            holder.videoRelated.setText(CommonUtils.isNullOrEmpty(mb.getSynchronizedTime()) ? "" : mb.getSynchronizedTime() + "发布" + " . " + mb.getShowWatchedTimes() + "次播放");
        } else {
            holder.videoRelated.setText(CommonUtils.isNullOrEmpty(mb.getSynchronizedTime()) ? "" : mb.getSynchronizedTime() + "发布" + " . " + "" + mb.getWatchedTimes() + "次播放");
        }
        // Image loads are skipped once the activity is finishing, as in the other binders.
        if (!activity.isFinishing()) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(mb.getAvatar());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(holder.userIcon);
        }

        // Each share button gets its own listener bound to this row's MediaBean.
        holder.wxContent.setOnClickListener(new WeChatShareClickListener(this, mb));
        holder.pyqContent.setOnClickListener(new MomentsShareClickListener(this, mb));
        holder.qqContent.setOnClickListener(new ShareClickListener2(this, mb));
        holder.copyContent.setOnClickListener(new CopyClickListener(this, mb));
    }

    //分享视频
    void shareMedia(int type, MediaBean mediaBean) {
        // A null media does nothing, and so does an unknown type. The first three choices build
        // content from the media's title and cover, a fixed description and the common share URL,
        // and differ only in the share type passed (1, 2 or 5). Copy ignores the media, puts the
        // share URL on the clipboard and shows a toast.
        if (mediaBean == null) return;
        switch (type) {
            case SHARE_WX:
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(mediaBean.getTitle());
                shareContent.setDescription(activity.getString(R.string.share_msg));
                shareContent.setImageUrl(mediaBean.getCoverImage());
                shareContent.setUrl(H5Constants.getShareUrl());
                shareContent.setShareType(1);
                new ShareDialog(activity, "", shareContent).show(activity, shareContent);
                break;
            case SHARE_PYQ:

                ShareContent shareContentPyq = new ShareContent();
                shareContentPyq.setTitle(mediaBean.getTitle());
                shareContentPyq.setDescription(activity.getString(R.string.share_msg));
                shareContentPyq.setImageUrl(mediaBean.getCoverImage());
                shareContentPyq.setUrl(H5Constants.getShareUrl());
                shareContentPyq.setShareType(2);
                new ShareDialog(activity, "", shareContentPyq).show(activity, shareContentPyq);
                break;

            case SHARE_QQ:

                ShareContent shareContentQq = new ShareContent();
                shareContentQq.setTitle(mediaBean.getTitle());
                shareContentQq.setDescription(activity.getString(R.string.share_msg));
                shareContentQq.setImageUrl(mediaBean.getCoverImage());
                shareContentQq.setUrl(H5Constants.getShareUrl());
                shareContentQq.setShareType(5);


                // The dialog is built before the permission request and shown from its result on
                // either answer, so this choice waits for the permission prompt to close.
                ShareDialog shareDialog = new ShareDialog(activity, "", shareContentQq);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        shareDialog.show(activity, shareContentQq);
                    } else {
                        shareDialog.show(activity, shareContentQq);
                    }
                });

                break;

            case SHARE_COPY:
                ClipboardManager clipboard = (ClipboardManager) LwVideoApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", H5Constants.getShareUrl()));
                ToastUtils.showSuccessToastInActivity(activity, "复制成功,请在浏览器中打开");
                break;
            default:
                break;
        }
    }

    private void bindMediaHolder(MediaHolder holder, MediaBean mb) {
        holder.mediaTitle.setText(mb.getTitle());
        holder.mediaTime.setText(mb.getDuration());
        // Unlike the header row, only null falls back to the raw count here; an empty preformatted
        // count prints just the suffix.
        if (mb.getShowWatchedTimes() != null) {
            holder.watchNum.setText(mb.getShowWatchedTimes() + "次播放");
        } else {
            holder.watchNum.setText(mb.getWatchedTimes() + "次播放");
        }
        if (!activity.isFinishing()) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(mb.getCoverImage());
            requestBuilder.transition(new DrawableTransitionOptions().crossFade());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(holder.mediaPic);
        }

        holder.itemView.setOnClickListener(new VideoItemClickListener2(this, mb));
    }

    private void bindTtAdHolder(AdHolder ad, TTNativeAd tTNativeAd) {
        // The whole item view is the ad container. The image and the action button are both
        // registered as plain click areas, and no view as a creative area; the tracking listener
        // is given the holder.
        List<View> clickViewList = new ArrayList<>();

        clickViewList.add(ad.mediaPic);

        List<View> creativeViewList = new ArrayList<>();

        clickViewList.add(ad.lookInfo);

        tTNativeAd.registerViewForInteraction((ViewGroup) ad.itemView, clickViewList, creativeViewList, new TtAdTrackingListener(this, ad));

        //设置文字描述
        ad.mediaTitle.setText(tTNativeAd.getDescription());


        //设置广告图片
        if (tTNativeAd.getImageList() != null && !tTNativeAd.getImageList().isEmpty()) {
            TTImage image = tTNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                if (!activity.isFinishing()) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                            .load(image.getImageUrl());
                    requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                    requestBuilder.apply(requestOptions);
                    requestBuilder.into(ad.mediaPic);
                }
            }
        }
        //获取广告交互显示
        TextView tvOpt = ad.lookInfo;
        int interactionType = tTNativeAd.getInteractionType();
        // The same codes drive the tracking labels: a download gets the activity for the
        // download; a dial is a call; browser and landing page show details. Any other code hides
        // the button.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                if (activity instanceof Activity) {
                    tTNativeAd.setActivityForDownloadApp(activity);
                }
                tvOpt.setVisibility(View.VISIBLE);
                tvOpt.setText("立即下载");
                break;

            case TTAdConstant.INTERACTION_TYPE_DIAL:
                tvOpt.setVisibility(View.VISIBLE);
                tvOpt.setText("立即拨打");
                break;

            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                tvOpt.setVisibility(View.VISIBLE);
                tvOpt.setText("查看详情");
                break;

            default:
                tvOpt.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The image load here has no finishing check, unlike the other binders.
     */
    private void bindQqAdHolder(final AdHolder holder, final NativeUnifiedADData ad, final int position) {
        //这里设置图片
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                .load(ad.getImgUrl());
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.mediaPic);

        holder.mediaTitle.setText(ad.getDesc());

        CommonUtils.setAdButtonText(holder.lookInfo, ad);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(holder.mediaPic);
        clickViews.add(holder.lookInfo);

        // The image and button are the click views inside the holder's NativeAdContainer. The
        // event listener receives the position as captured at this bind.
        ad.bindAdToView(activity, holder.adContainer, null, clickViews);
        ad.setNativeAdEventListener(new GdtAdEventListener(this, position, ad, holder));
    }


    private void bindRecommendAdHolder(VideoRecommendAdHolder holder, TTNativeAd ad, final int position) {
        List<View> clickViewList = new ArrayList<>();

        clickViewList.add(holder.adImage);

        List<View> creativeViewList = new ArrayList<>();

        // Only the ad image is registered for clicks, with a logging listener that takes just the
        // adapter.
        ad.registerViewForInteraction((ViewGroup) holder.itemView, clickViewList, creativeViewList, new TtAdLogListener(this));

        //设置文字描述
        holder.adDesc.setText(ad.getDescription());

        // The close button holds the position as of this bind, so it refers to where the row was
        // when it was bound.
        holder.closeAd.setOnClickListener(new AdRemoveClickListener(this, position));

        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                if (!activity.isFinishing()) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                            .load(image.getImageUrl());
                    requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                    requestBuilder.apply(requestOptions);
                    requestBuilder.into(holder.adImage);
                }
            }
        }
    }


    /**
     * Common base that types the library adapter; it is also used as-is for the default row type.
     */
    class VideoInfoViewHolder extends RecyclerView.ViewHolder {

        public VideoInfoViewHolder(View view) {
            super(view);
        }
    }

    class CommentHolder extends VideoInfoViewHolder {
        private TextView checkAllComment;//查看全部按钮
        private LinearLayout replyLayout;//评论内容布局
        private TextView userName;//用户名称
        private TextView commentText;//评论内容
        private TextView commentTime;//评论时间
        private ImageView userIcon;


        public CommentHolder(View view) {
            super(view);
            checkAllComment = (TextView) view.findViewById(R.id.check_all_comment);
            replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);
            userName = (TextView) view.findViewById(R.id.user_name);
            commentText = (TextView) view.findViewById(R.id.comment_txt);
            commentTime = (TextView) view.findViewById(R.id.comment_time);
            userIcon = (ImageView) view.findViewById(R.id.user_icon);
        }
    }

    class UnfoldHolder extends VideoInfoViewHolder {
        private final int originalWidth;
        private final int originalHeight;

        public UnfoldHolder(View view) {
            super(view);
            // The inflated size is saved before any bind can collapse it, so that the visible case
            // can restore it.
            originalWidth = view.getLayoutParams().width;
            originalHeight = view.getLayoutParams().height;
        }
    }

    class NullCommentHolder extends VideoInfoViewHolder {

        public NullCommentHolder(View view) {
            super(view);
        }
    }

    class MediaHolder extends VideoInfoViewHolder {
        ImageView mediaPic;
        TextView mediaTime;
        TextView mediaTitle;
        TextView watchNum;

        public MediaHolder(View view) {
            super(view);
            mediaPic = (ImageView) view.findViewById(R.id.media_pic);
            mediaTime = (TextView) view.findViewById(R.id.media_time);
            mediaTitle = (TextView) view.findViewById(R.id.media_title);
            watchNum = (TextView) view.findViewById(R.id.media_watch_num);
        }
    }

    class UserHolder extends VideoInfoViewHolder {
        TextView videoTitle;
        CircleImageView userIcon;
        TextView userName;
        TextView videoRelated;
        LinearLayout wxContent; //微信分享
        LinearLayout pyqContent; //朋友圈
        LinearLayout qqContent;
        LinearLayout copyContent; //复制链接

        public UserHolder(View view) {
            super(view);
            videoTitle = (TextView) view.findViewById(R.id.video_title);
            userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
            userName = (TextView) view.findViewById(R.id.user_name);
            videoRelated = (TextView) view.findViewById(R.id.video_related);
            wxContent = (LinearLayout) view.findViewById(R.id.wx_content);
            pyqContent = (LinearLayout) view.findViewById(R.id.pyq_content);
            qqContent = (LinearLayout) view.findViewById(R.id.qq_content);
            copyContent = (LinearLayout) view.findViewById(R.id.copy_content);
        }
    }

    /**
     * Shared by both ad layouts. Only the second SDK's binder uses adContainer; the first
     * registers the item view itself.
     */
    class AdHolder extends VideoInfoViewHolder {
        NativeAdContainer adContainer;
        ImageView mediaPic;
        TextView mediaTime;//时长改成广告标签
        TextView mediaTitle;
        TextView watchNum;
        TextView lookInfo;

        public AdHolder(View view) {
            super(view);
            adContainer = (NativeAdContainer) view.findViewById(R.id.ad_container);
            mediaPic = (ImageView) view.findViewById(R.id.media_pic);
            mediaTime = (TextView) view.findViewById(R.id.media_time);
            mediaTitle = (TextView) view.findViewById(R.id.media_title);
            watchNum = (TextView) view.findViewById(R.id.media_watch_num);
            lookInfo = (TextView) view.findViewById(R.id.look_info);
        }
    }

    /**
     * Image, description and close button that bindRecommendAdHolder fills.
     */
    class VideoRecommendAdHolder extends VideoInfoViewHolder {
        ImageView adImage;
        TextView adDesc;
        ImageView closeAd;

        public VideoRecommendAdHolder(View view) {
            super(view);
            adImage = (ImageView) view.findViewById(R.id.ad_img);
            adDesc = (TextView) view.findViewById(R.id.ad_desc);
            closeAd = (ImageView) view.findViewById(R.id.close_ad);
        }
    }

}
