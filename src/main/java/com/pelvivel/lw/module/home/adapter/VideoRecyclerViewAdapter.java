/*
 * Feeds a RecyclerView from one mixed list, and the runtime class of each element picks its row:
 * HomeMedia items become playable video rows, while TTFeedAd, GeekAdBean and NativeUnifiedADData
 * items become ad rows. The constructor reads ad timing and detail-navigation settings from
 * SharedPrefUtils once. Binding then wires each video row's player, controller and click
 * listeners, and those listeners call back into the adapter. Popup callbacks for praise, collect,
 * complain, share, copy and dislike act on the row held in choosedPosition and, when set, on
 * videoHolder. They update the local database and the row's icons and counts, then report the
 * change through BusinessRequest.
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
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.popup.AdPopupListener;
import com.pelvivel.lw.popup.ComplainItemListener;
import com.pelvivel.lw.popup.HomePopupWindow;
import com.pelvivel.lw.popup.HomePopups;
import com.pelvivel.lw.popup.MoreActionListener;
import com.pelvivel.lw.popup.ShareActionListener;
import com.pelvivel.lw.share.model.ShareContent;
import com.pelvivel.lw.constants.AppConstants;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.ijkPlayer.listener.OnAdAddTimerListener;
import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;
import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.PlayerConfig;
import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.database.data.PraiseBean;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.home.model.CategoryBean;
import com.pelvivel.lw.module.home.model.GeekAdBean;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.ReportBeanResponse;
import com.pelvivel.lw.module.share.view.ShareDialog;
import com.pelvivel.lw.module.widget.HomeDislikeDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Implements the popup and player callback interfaces itself, so every popup opened here is given
 * this adapter and reports user choices back to the matching method below.
 */
public class VideoRecyclerViewAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements View.OnClickListener, MoreActionListener, ComplainItemListener, AdPopupListener, ShareActionListener, OnAdAddTimerListener {
    /**
     * View type codes. getAdapterItemViewType returns them and onCreateViewHolder switches on
     * them, so the two must stay in step. Codes 1 and 2 share one ad layout, and 3 has its own.
     */
    private final int TYPE_COMMON_VIDEO = 0;
    private final int TYPE_VIDEO_AD = 1;
    private final int TYPE_GEEK_AD = 2;
    private final int TYPE_QQ_AD = 3;
    final String TAG = VideoRecyclerViewAdapter.class.getSimpleName();
    /**
     * Mixed list of HomeMedia and ad objects, where list index equals adapter position. The
     * row-removing methods edit it in place, and setData swaps in a new list.
     */
    List<Object> data;
    /**
     * Hosting Activity taken from the fragment at construction. It is used for Glide loads,
     * popups, toasts and the isFinishing checks that keep popups from being shown or dismissed on
     * a finishing Activity.
     */
    Activity context;
    String mLabel;
    int mPage_id;
    RequestOptions requestOptions;
    int currentState = -1;
    /**
     * Row the more-popup callbacks act on. onCollect, onPraise and onUnLike do nothing when it is
     * -1 or not below data.size().
     */
    int choosedPosition;
    /**
     * Holder whose praise and collect icons the popup callbacks repaint. Each callback sets it
     * back to null after use, so it only serves the action in progress.
     */
    VideoViewHolder videoHolder;
    private CategoryBean categoryBean;
    int categoryId;
    private TTAdNative mTTAdNative;
    private HomePopupWindow morePopupWindow;
    private HomePopupWindow commonPopupWindow;
    private HomePopupWindow complainisPopuWindow;
    ReportBeanResponse response;
    private String url = "http://mp4.video.example/image/2019-03-25/1/73a8c67a2de69107a35a03b16f0a4f9b4586883.jpg";
    /**
     * Keeps one download listener per ad holder. Weak keys let a discarded holder drop out of the
     * map, and re-binding the same holder replaces its entry.
     */
    Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    int playTime = 0;
    Handler mHandler = new VideoAdHandler(this, Looper.getMainLooper());
    private RxPermissions rxPermissions;
    NativeAdContainer videoAdContent;
    ImageView videoAdImg;
    TextView videoAdText;
    String updateVideoId;
    /**
     * Ad timing values parsed in the constructor. Each stays 0 when its stored string fails
     * CommonUtils.isNumeric.
     */
    int playTimeShowAd, playAdIntevalTime, playProcess;
    /**
     * True only when the stored setting is exactly "true". Any other value, including a missing
     * one replaced by its default, decides it by that same comparison.
     */
    boolean isEnableGotoDetails;
    String isShowBelowAd;
    private HomePopupWindow adPopupWindow;
    int adType;
    /**
     * adsSize and pageIndex are only assigned through setData.
     */
    int adsSize;
    int pageIndex;


    /**
     * The fragment must be attached when this runs, because getActivity() returns null otherwise,
     * and context is dereferenced right away by RxPermissions and the ad manager.
     */
    public VideoRecyclerViewAdapter(List<Object> data, Fragment fragment, int categoryId, String mLabel, int mPageId) {
        super();
        this.data = data;
        this.context = fragment.getActivity();
        this.mLabel = mLabel;
        this.categoryId = categoryId;
        this.mPage_id = mPageId;
        // One RequestOptions instance, with the same drawable as placeholder and as error image,
        // is applied to every Glide load in this adapter.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.shape_video_default);
        requestOptions.error(R.drawable.shape_video_default);
        rxPermissions = new RxPermissions(context);
        mTTAdNative = TTAdManagerHolder.getmTTAdNative(context);
        //视频播放过程中的广告ID
        AppConstants.PLAY_VIDEO_AD_ID = (String) SharedPrefUtils.getValue("video_below_id", "YOUR_TT_VIDEO_AD_SLOT_ID");
        isShowBelowAd = (String) SharedPrefUtils.getValue("video_below_id_show", "true");
        //视频播放多少秒开始出现广告
        String timeShow = (String) SharedPrefUtils.getValue("video_below_id_time", "10");
        // Example: a stored "10" gives playTimeShowAd = 10, while a non-numeric string skips
        // parseInt and leaves the field at 0. The two settings below follow the same rule.
        if (CommonUtils.isNumeric(timeShow))
            playTimeShowAd = Integer.parseInt(timeShow);
        //广告出现间隔时长
        String playIntevalTime = (String) SharedPrefUtils.getValue("video_below_id_interval", "10");
        if (CommonUtils.isNumeric(playIntevalTime))
            playAdIntevalTime = Integer.parseInt(playIntevalTime);
        //视频播放百分之多少出现广告
        String playProce = (String) SharedPrefUtils.getValue("video_below_id_process", "50");
        if (CommonUtils.isNumeric(playProce))
            playProcess = Integer.parseInt(playProce);
        String gotoDetail = (String) SharedPrefUtils.getValue("llsp_homepage_goto_detail", "true");
        // TextUtils.equals is null-safe, so a null setting simply compares unequal and disables
        // navigation to details.
        isEnableGotoDetails = TextUtils.equals(gotoDetail, "true");
    }

    /**
     * Always wraps the view as a VideoViewHolder, whatever row type it came from.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new VideoViewHolder(view);
    }

    /**
     * Copies the display fields of a HomeMedia into the BaseVideoBean form that the player and the
     * database JSON use. Watch mode is always 0.
     */
    private BaseVideoBean createBaseVideo(HomeMedia media) {
        BaseVideoBean baseVideoBean = new BaseVideoBean();
        baseVideoBean.setId(media.getId());
        baseVideoBean.setCommentNums(media.getCommentNums());
        baseVideoBean.setCoverImage(media.getCoverImage());
        baseVideoBean.setDuration(media.getDuration());
        baseVideoBean.setTitle(media.getTitle());
        baseVideoBean.setUrl(media.getUrl());
        if (media.getWatchedTimes() != null) {
            if (media.getWatchedTimes().contains("万")) {
                // Watched times may carry the 万 unit, meaning ten thousand. "1.5万" keeps "1.5" and
                // stores (long)(1.5 * 10000) = 15000. The text before 万 must parse as a double.
                double watchNum = Double.parseDouble(media.getWatchedTimes().substring(0, media.getWatchedTimes().indexOf("万")));
                baseVideoBean.setWatchNums((long) (watchNum * 10000));
            } else if (CommonUtils.isNumeric(media.getWatchedTimes())) {
                baseVideoBean.setWatchNums(Long.parseLong(media.getWatchedTimes()));
            }
        }
        baseVideoBean.setWatchMode(0);
        return baseVideoBean;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        Object object = data.get(position);
        if (object instanceof HomeMedia) return TYPE_COMMON_VIDEO;
        if (object instanceof TTFeedAd) return TYPE_VIDEO_AD;
        else if (object instanceof GeekAdBean)
            return TYPE_GEEK_AD;
        else if (object instanceof NativeUnifiedADData)
            return TYPE_QQ_AD;
        return TYPE_COMMON_VIDEO;
    }

    private void getComplainsReasons() {
        // The callback receives this adapter so the fetched reasons can come back to it.
        BusinessRequest.getComplainsReasons(new ComplainsCallback(this));
    }

    private void reportVideo(int category, String videoId, String reason) {
        // Sends the report along with the adapter's categoryId. The result is delivered to
        // ReportCallback.
        BusinessRequest.reportVideo(category, videoId, reason, new ReportCallback(this));
    }

    /**
     * operator 1 sends operatorId 1 with state 1 when the item is collected and 2 when it is not.
     * onCollect calls it after toggling locally, so isCollect already holds the new state. Any
     * other operator, as onUnLike uses with 2, sends operatorId 2 with state -1. Logged-out users
     * are sent as user id -1.
     */
    final void collectOrNotCollect(HomeMedia item, int operator) {
        int state;
        int operatorId;
        if (operator == 1) {
            operatorId = 1;
            state = item.isCollect() ? 1 : 2;
        } else {
            operatorId = 2;
            state = -1;

        }
        BusinessRequest.collectVideo(item.getId(), categoryId, UserSession.isLoggedIn() ? UserSession.getUserId() : -1L, state, operatorId, new CollectCallback(this));
    }

    /**
     * Database rows are keyed by the logged-in user id as text, or by the device UUID when logged
     * out. Delete and add in onCollect rely on building the same key both times.
     */
    final CollectionBean createCollectBean(HomeMedia media) {
        CollectionBean collectionBean = new CollectionBean();
        String userId = UserSession.isLoggedIn() ? UserSession.getUserId() + "" : DeviceUtils.getUuid();
        collectionBean.setUserId(userId);
        collectionBean.setVideoId(media.getId());
        BaseVideoBean baseVideoBean = createBaseVideo(media);
        // The stored content is the BaseVideoBean serialized to JSON, not the HomeMedia itself.
        collectionBean.setContent(GsonUtils.toJson(baseVideoBean));
        return collectionBean;
    }

    /**
     * Builds the praise row the same way as createCollectBean: user key, video id, and
     * BaseVideoBean JSON.
     */
    final PraiseBean createPraiseBean(HomeMedia media) {
        PraiseBean praiseBean = new PraiseBean();
        String userId = UserSession.isLoggedIn() ? UserSession.getUserId() + "" : DeviceUtils.getUuid();
        praiseBean.setUserId(userId);
        praiseBean.setVideoId(media.getId());
        BaseVideoBean baseVideoBean = createBaseVideo(media);
        praiseBean.setContent(GsonUtils.toJson(baseVideoBean));
        return praiseBean;
    }


    /**
     * Closes whichever popup started the action, then runs the requested share. The element at
     * position is cast to HomeMedia, so it must be a video row. shareType 1, 2 and 3 open a
     * ShareDialog with ShareContent share types 1, 2 and 5. Type 4 copies the share URL to the
     * clipboard. A position of -1 or past the end only closes the popups.
     */
    private void dealWithShareAndCopy(int shareType, int position) {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            // videoHolder is cleared only when the more popup was the one showing.
            videoHolder = null;
        }
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            // Dismissing is skipped while the Activity is finishing.
            if (!context.isFinishing())
                commonPopupWindow.dismiss();
        }
        if (position != -1 && position < data.size()) {
            HomeMedia homeMedia = (HomeMedia) data.get(position);
            switch (shareType) {
                case 1://微信
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(homeMedia.getTitle());
                    shareContent.setDescription(context.getString(R.string.share_msg));
                    shareContent.setImageUrl(homeMedia.getCoverImage());
                    // Every share type uses H5Constants.getShareUrl() rather than the video's own
                    // url, with the cover image as its picture.
                    shareContent.setUrl(H5Constants.getShareUrl());
                    shareContent.setShareType(1);//好友
                    ShareDialog shareDialog = new ShareDialog(context, "", shareContent);
                    shareDialog.show(context, shareContent);
                    break;
                case 2://朋友圈
                    shareContent = new ShareContent();
                    shareContent.setTitle(homeMedia.getTitle());
                    shareContent.setDescription(context.getString(R.string.share_msg));
                    shareContent.setImageUrl(homeMedia.getCoverImage());
                    shareContent.setUrl(H5Constants.getShareUrl());
                    shareContent.setShareType(2);//朋友圈
                    shareDialog = new ShareDialog(context, "", shareContent);
                    shareDialog.show(context, shareContent);
                    break;
                case 3://qq
                    shareContent = new ShareContent();
                    shareContent.setTitle(homeMedia.getTitle());
                    shareContent.setDescription(context.getString(R.string.share_msg));
                    shareContent.setImageUrl(homeMedia.getCoverImage());
                    shareContent.setUrl(H5Constants.getShareUrl());
                    shareContent.setShareType(5);
                    final ShareDialog finalShareDialog = new ShareDialog(context, "", shareContent);
                    final ShareContent finalShareContent = shareContent;
                    // QQ sharing first asks for storage permissions. The dialog is shown in the
                    // subscriber for both outcomes, so it opens only once the permission prompt
                    // has been answered.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Consumer<Boolean>) granted -> {
                        if (granted) {
                            finalShareDialog.show(context, finalShareContent);
                        } else {
                            finalShareDialog.show(context, finalShareContent);
                        }
                    });
                    break;
                case 4:
                    // Uses the application-level system service, so the copy does not depend on
                    // the Activity's lifecycle. The toast tells the user the link was copied and
                    // should be opened in a browser.
                    ClipboardManager clipboard = (ClipboardManager) LwVideoApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", H5Constants.getShareUrl()));
                    ToastUtils.showSuccessToastInActivity(context, "复制成功,请在浏览器中打开");
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean isItem) {
        Object object = data.get(position);
        if (object instanceof HomeMedia)
            showVideoData((HomeMedia) object, (VideoViewHolder) viewHolder, position);
        else if (object instanceof TTFeedAd) {
            showAdData((TTFeedAd) data.get(position), (AdViewHolder) viewHolder, position);
        } else if (object instanceof GeekAdBean)
            showGeekAd((GeekAdBean) data.get(position), (AdViewHolder) viewHolder, position);
        else if (object instanceof NativeUnifiedADData)
            showQQAd((NativeUnifiedADData) data.get(position), (AdViewHolder) viewHolder, position);

        LogUtils2.logDebug(TAG, "position--->" + position);
    }

    /**
     * Binding a video row configures the controller first (thumbnail, size, timer listener,
     * content and ad views, title), then attaches it with setVideoController. Next it fills the
     * text views, and last it wires the listeners. position is captured by several listeners at
     * bind time.
     */
    private void showVideoData(HomeMedia media, VideoViewHolder holder, final int position) {
        RequestBuilder<Drawable> requestBuilder;
        requestBuilder = Glide.with(context).load(media.getCoverImage());
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.videoController.getThumb());
        holder.videoController.setVideoSize(media.getSize());
        holder.videoPlayer.setIsHome(true);
        // Passes the row position so ad-timer callbacks such as showAd, hideAd and showAdMore can
        // name the row.
        holder.videoController.setOnAdTimerListener(this, position);
        holder.videoController.setVideoContent(holder.videoContent);
        holder.videoController.setAdContent(holder.adContent);
        holder.videoPlayer.setPlayerConfig(holder.playerConfig);
        holder.videoPlayer.setUrl(media.getUrl());
        holder.videoController.setmTitle(media.getTitle());
        holder.videoController.setNativeAdContainer(holder.adContainer);
        holder.videoPlayer.setVideoController(holder.videoController);
        holder.videoPlayer.setScreenScale(0);
        BaseVideoBean baseVideoBean = createBaseVideo(media);
        holder.videoPlayer.setBaseVideoBean(baseVideoBean);
        holder.videoPlayer.score = media.getScore();
        holder.videoTitle.setText(media.getTitle());
        holder.videoTime.setText(media.getDuration());
        holder.videoPlayer.setRecRequestId(media.getRecRequestId());
        LogUtils2.logDebug(TAG, "recRequestId--->" + media.getRecRequestId());
        holder.watchNum.setText(media.getWatchedTimes() + "次观看");
        // Clears the previous state listeners before adding one, so a recycled holder does not
        // keep reporting for the item it showed before.
        holder.videoPlayer.clearOnVideoViewStateChangeListeners();
        holder.videoPlayer.addOnVideoViewStateChangeListener(new PlayStateListener(this, media, holder));
        holder.videoController.setOnProgressListener(new SeekProgressListener(this, position, media, holder));
        // Local database state decides the praise icon and the isPraise flag. When the item is
        // praised locally, a count of 0 is raised to 1 so the row never shows a praised video with
        // 0 praises.
        if (DataBaseManager.INSTANCE.isPraiseInDB(media.getId())) {
            holder.praiseImg.setImageResource(R.mipmap.dianzan_yizan);
            holder.praiseNum.setTextColor(context.getResources().getColor(R.color.color_FF6C23));
            media.setPraise(true);
            if (media.getGiveThumbsNums() == 0) {
                media.setGiveThumbsNums(1);
            }
        } else {
            holder.praiseImg.setImageResource(R.mipmap.dianzan_weidian);
            holder.praiseNum.setTextColor(context.getResources().getColor(R.color.color_D1D1D1));
            media.setPraise(false);
        }
        holder.praiseNum.setText(media.getGiveThumbsNums() + "");
        if (DataBaseManager.INSTANCE.isCollectionVideoInDB(media.getId())) {
            holder.collectImg.setImageResource(R.mipmap.shoucang_yishouc);
            holder.collectNum.setTextColor(context.getResources().getColor(R.color.color_FF6C23));
            media.setCollect(true);
            // The collect count is a string. Locally collected items turn "0" into "1", and other
            // values are shown unchanged.
            if ("0".equals(media.getHasBeenCollected())) {
                media.setHasBeenCollected("1");
            }
        } else {
            holder.collectImg.setImageResource(R.mipmap.shoucang);
            holder.collectNum.setTextColor(context.getResources().getColor(R.color.color_D1D1D1));
            media.setCollect(false);
        }
        holder.collectNum.setText(media.getHasBeenCollected());
        // Each listener gets the adapter, the item and the bound position. Rows after a removal
        // must be rebound for these positions to stay correct, which is why the removal methods
        // notify the shifted range.
        holder.watchNum.setOnClickListener(new DetailClickListener(this, media, position, holder));
        holder.commentNum.setText(media.getCommentNums() + "");
        holder.commentParent.setOnClickListener(new CommentClickListener(this, media, position, holder));
        holder.moreButton.setOnClickListener(new MoreClickListener(this, media, position, holder));
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, media, holder));
        holder.collectLayout.setOnClickListener(new CollectClickListener(this, media, holder));
        holder.shareImg.setOnClickListener(new ShareClickListener(this, media, position));
        holder.videoAdClose.setOnClickListener(new AdCloseClickListener(this, holder));
    }


    private void showAdData(TTFeedAd ad, AdViewHolder holder, int position) {
        bindData(holder, ad, position);
    }

    /**
     * Registers the whole item view as the ad container, with adImg as the click view and
     * downloadButton as the creative view. The interaction listener also receives the position and
     * holder.
     */
    private void bindData(AdViewHolder holder, TTFeedAd ad, int position) {

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(holder.adImg);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(holder.downloadButton);
        ViewGroup adView = (ViewGroup) holder.itemView;
        ad.registerViewForInteraction(adView, clickViewList, creativeViewList, new TTAdInteractionListener(this, position, holder));

        holder.adTitle.setText(ad.getDescription());
        holder.adName.setText(ad.getTitle());

        // With a null or empty image list, this method touches neither the image nor the download
        // button. Only the first image is used, and only when it reports isValid().
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                RequestBuilder<Drawable> requestBuilder;
                requestBuilder = Glide.with(context).load(image.getImageUrl());
                requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                requestBuilder.apply(requestOptions);
                requestBuilder.into(holder.adImg);
            }
            LogUtils2.logDebug(TAG, "ad_url------>" + (image != null ? image.getImageUrl() : null));
            TextView downloadButton = holder.downloadButton;
            final int interactionType = ad.getInteractionType();
            // The button text depends on the interaction type. A download also installs a download
            // listener that drives the button, and unlisted types hide the button.
            switch (interactionType) {
                case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                    if (context instanceof Activity) {
                        ad.setActivityForDownloadApp((Activity) context);
                    }
                    downloadButton.setVisibility(View.VISIBLE);
                    bindDownloadListener(downloadButton, holder, ad);
                    break;
                case TTAdConstant.INTERACTION_TYPE_BROWSER:
                case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setText("查看详情");
                    break;
                case TTAdConstant.INTERACTION_TYPE_DIAL:
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setText("立即下载");
                    break;
                default:
                    downloadButton.setVisibility(View.GONE);
            }
        }

        // Wires the dislike dialog on every bind, after the views are filled.
        validateAdData(holder, ad, position);
        //设置dislike弹窗
    }

    /**
     * Runs only when the ad has filter words. It builds a HomeDislikeDialog from them and hands it
     * to the ad through getDislikeDialog, then makes the row's more button open it. With no words,
     * no listener is set on moreButton here.
     */
    private void validateAdData(AdViewHolder holder, TTFeedAd ad, int position) {
        List<FilterWord> words = ad.getFilterWords();
        if (words != null && words.size() > 0) {
            HomeDislikeDialog homeDislikeDialog = new HomeDislikeDialog(context, words);
            if (homeDislikeDialog.getData() != null) {
                LogUtils2.logDebug(TAG, " onItemClick------>ad2------>" + words.size());
                // The item-click handler is attached only when the dialog produced data from the
                // words.
                homeDislikeDialog.setOnDislikeItemClick(new DislikeWordClickListener(this, position, holder));
            }
            ad.getDislikeDialog(homeDislikeDialog);
            holder.moreButton.setOnClickListener(new DislikeButtonClickListener(this, homeDislikeDialog, position));
        }
    }


    /**
     * 绑定下载监听器
     */
    private void bindDownloadListener(TextView downloadButton, AdViewHolder holder, TTFeedAd ad) {
        TTAppDownloadListener downloadListener = new AppDownloadStateListener(this, downloadButton, holder);
        ad.setDownloadListener(downloadListener);
        mTTAppDownloadListenerMap.put(holder, downloadListener);
    }

    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type, boolean isItem) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case TYPE_COMMON_VIDEO:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_video_item, viewGroup, false);
                viewHolder = new VideoViewHolder(view);
                break;
            case TYPE_VIDEO_AD:
            case TYPE_GEEK_AD:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_video_ad_item, viewGroup, false);
                viewHolder = new AdViewHolder(view);
                break;
            case TYPE_QQ_AD:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_video_qq_ad, viewGroup, false);
                viewHolder = new AdViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void cancel() {
        if (adPopupWindow.isShowing()) {
            adPopupWindow.dismiss();
        }
    }

    @Override
    public void cancle() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            if (!context.isFinishing())
                commonPopupWindow.dismiss();
        }
    }

    @Override
    public void clickTime(int position, TTFeedAd ad) {
        LogUtils2.logDebug(TAG, "ad----show--->click" + position);
    }

    @Override
    public void copyLink(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_30", "homepage_" + mPage_id + "_1", mLabel, ((HomeMedia) data.get(position)).getId(), "复制");
        dealWithShareAndCopy(4, position);
    }

    @Override
    public void hideAd(int position) {
        LogUtils2.logDebug(TAG, "ad----show--->hide" + position);
    }

    @Override
    public void onCollect() {
        if (choosedPosition != -1 && choosedPosition < data.size()) {
            boolean isAddFavorite = true;
            HomeMedia media = (HomeMedia) data.get(choosedPosition);
            if (DataBaseManager.INSTANCE.isCollectionVideoInDB(media.getId())) {
                ((HomeMedia) data.get(choosedPosition)).setCollect(false);
                DataBaseManager.INSTANCE.delete(createCollectBean(media));
                ToastUtils.showSuccessToastInActivity(context, context.getString(R.string.cancle_collect));
                isAddFavorite = false;
            } else {
                ((HomeMedia) data.get(choosedPosition)).setCollect(true);
                DataBaseManager.INSTANCE.add(createCollectBean(media));
                ToastUtils.showSuccessToastInActivity(context, context.getString(R.string.collect_success));
            }
            NiuBuriedManager.getInstance().trackClickEvent("click_32", "homepage_" + mPage_id + "_2", mLabel, media.getId(), "收藏");
            String strDat = media.getHasBeenCollected();
            // The count changes only when it is numeric. "12" becomes "13" on collect and "11" on
            // uncollect, and a non-numeric value is left unchanged.
            if (CommonUtils.isNumeric(strDat)) {
                int num = Integer.parseInt(strDat);
                num += isAddFavorite ? 1 : -1;
                strDat = num + "";
                media.setHasBeenCollected(strDat);
            }
            if (videoHolder != null) {
                // Repaints from the database again rather than from isAddFavorite, applying the
                // same "0" to "1" rule as showVideoData.
                if (DataBaseManager.INSTANCE.isCollectionVideoInDB(media.getId())) {
                    videoHolder.collectImg.setImageResource(R.mipmap.shoucang_yishouc);
                    videoHolder.collectNum.setTextColor(context.getResources().getColor(R.color.color_FF6C23));
                    media.setCollect(true);
                    if ("0".equals(media.getHasBeenCollected())) {
                        media.setHasBeenCollected("1");
                    }
                } else {
                    videoHolder.collectImg.setImageResource(R.mipmap.shoucang);
                    videoHolder.collectNum.setTextColor(context.getResources().getColor(R.color.color_D1D1D1));
                    media.setCollect(false);
                }
                videoHolder.collectNum.setText(media.getHasBeenCollected());
            }
            // morePopupWindow must already exist, as created by showMorePopupWindow, because it is
            // not null-checked here.
            if (morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            videoHolder = null;
            collectOrNotCollect(media, 1);
        }

    }

    @Override
    public void onComplains() {
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        getComplainsReasons();
    }

    @Override
    public void onComplainsItem(String reason) {
        if (null == reason) {
            ToastUtils.showSuccessToastInActivity(context, "请选择投诉原因！");
            return;
        }
        if (complainisPopuWindow.isShowing()) {
            complainisPopuWindow.dismiss();
        }
        videoHolder = null;
        NiuBuriedManager.getInstance().trackClickEvent("click_34", "homepage_" + mPage_id + "_2", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "投诉");
        reportVideo(categoryId, ((HomeMedia) data.get(choosedPosition)).getId(), reason);
    }

    /**
     * Shows the icon toast confirming that the complaint succeeded.
     */
    final void showDialog() {
        ToastUtils.showIconToast("投诉成功", R.mipmap.right_img);
    }

    @Override
    public void onCopyLink() {
        NiuBuriedManager.getInstance().trackClickEvent("click_30", "homepage_" + mPage_id + "_2", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "复制");
        dealWithShareAndCopy(4, choosedPosition);
    }

    @Override
    public void onPraise() {
        if (choosedPosition != -1 && choosedPosition < data.size()) {
            boolean isAddNum = true;
            HomeMedia media = (HomeMedia) data.get(choosedPosition);
            if (DataBaseManager.INSTANCE.isPraiseInDB(media.getId())) {
                ((HomeMedia) data.get(choosedPosition)).setPraise(false);
                DataBaseManager.INSTANCE.delete(createPraiseBean(media));
                ToastUtils.showSuccessToastInActivity(context, context.getString(R.string.unpraise));
                isAddNum = false;
            } else {
                ((HomeMedia) data.get(choosedPosition)).setPraise(true);
                DataBaseManager.INSTANCE.add(createPraiseBean(media));
                ToastUtils.showSuccessToastInActivity(context, context.getString(R.string.praise_success));
            }
            NiuBuriedManager.getInstance().trackClickEvent("click_31", "homepage_" + mPage_id + "_2", mLabel, media.getId(), "点赞");
            int praise = media.getGiveThumbsNums();
            praise += isAddNum ? 1 : -1;
            media.setGiveThumbsNums(praise);
            if (videoHolder != null) {
                if (DataBaseManager.INSTANCE.isPraiseInDB(media.getId())) {
                    videoHolder.praiseImg.setImageResource(R.mipmap.dianzan_yizan);
                    videoHolder.praiseNum.setTextColor(context.getResources().getColor(R.color.color_FF6C23));
                    media.setPraise(true);
                    // As in showVideoData, a locally praised item never shows a count of 0.
                    if (media.getGiveThumbsNums() == 0) {
                        media.setGiveThumbsNums(1);
                    }
                } else {
                    videoHolder.praiseImg.setImageResource(R.mipmap.dianzan_weidian);
                    videoHolder.praiseNum.setTextColor(context.getResources().getColor(R.color.color_D1D1D1));
                    media.setPraise(false);
                }
                videoHolder.praiseNum.setText(media.getGiveThumbsNums() + "");
            }
            if (morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            videoHolder = null;
            praiseOrNotPraise(media);
        }

    }

    @Override
    public void onQQShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_29", "homepage_" + mPage_id + "_2", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "QQ分享");
        dealWithShareAndCopy(3, choosedPosition);
    }

    @Override
    public void onUnLike() {
        if (choosedPosition == -1 || choosedPosition >= data.size()) return;
        if (!(data.get(choosedPosition) instanceof HomeMedia)) return;
        HomeMedia media = (HomeMedia) data.get(choosedPosition);
        media.setCollect(false);
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        videoHolder = null;
        data.remove(choosedPosition);
        notifyItemRemoved(choosedPosition);
        // Rebinds the rows that moved up so their listeners capture new positions. Removing index
        // 3 from 10 items leaves 9, so rows 3 to 8 (6 rows) change. When the last row was removed,
        // choosedPosition equals data.size() and nothing follows it.
        if (choosedPosition != data.size()) {
            notifyItemRangeChanged(choosedPosition, data.size() - choosedPosition);
        }
        ToastUtils.showSuccessToastInActivity(context, context.getString(R.string.delete_video_tip));
        collectOrNotCollect(media, 2);
        NiuBuriedManager.getInstance().trackClickEvent("click_33", "homepage_" + mPage_id + "_2", mLabel, media.getId(), "不感兴趣");
    }

    @Override
    public void onWXShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_27", "homepage_" + mPage_id + "_2", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "微信分享");
        dealWithShareAndCopy(1, choosedPosition);
    }

    @Override
    public void onWxPyqShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_28", "homepage_" + mPage_id + "_2", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "朋友圈分享");
        dealWithShareAndCopy(2, choosedPosition);
    }

    public void setCategoryBean(CategoryBean bean) {
        this.categoryBean = bean;
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * Keeps the caller's list object itself, so later changes made through either reference are
     * seen by both. The whole list is then rebound.
     */
    public void setData(List<Object> data, int pageIndex, int adsSize) {
        this.data = data;
        this.pageIndex = pageIndex;
        this.adsSize = adsSize;
        notifyDataSetChanged();
    }

    @Override
    public void sharePYQ(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_28", "homepage_" + mPage_id + "_1", mLabel, ((HomeMedia) data.get(position)).getId(), "朋友圈分享");
        dealWithShareAndCopy(2, position);
    }

    @Override
    public void shareQQ(int position) {

        NiuBuriedManager.getInstance().trackClickEvent("click_29", "homepage_" + mPage_id + "_1", mLabel, ((HomeMedia) data.get(position)).getId(), "QQ分享");
        dealWithShareAndCopy(3, position);
    }

    @Override
    public void shareWX(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_27", "homepage_" + mPage_id + "_1", mLabel, ((HomeMedia) data.get(position)).getId(), "微信分享");
        dealWithShareAndCopy(1, position);
    }

    @Override
    public void showAd(int position, TTFeedAd ad) {
        LogUtils2.logDebug(TAG, "ad----show--->" + position);
    }

    @Override
    public void showAdMore(int position, TTFeedAd ad, OnAdPauseCancleListener adPauseCancleListener) {
        //处理广告弹窗
        if (ad == null || position < 0 || position >= data.size()) {
            return;
        }
        List<FilterWord> words = ad.getFilterWords();
        if (words != null && words.size() > 0) {
            LogUtils2.logDebug(TAG, " onItemClick------>ad1");
            HomeDislikeDialog homeDislikeDialog = new HomeDislikeDialog(context, words);
            homeDislikeDialog.setOnDismissListener(new DialogDismissListener(this, adPauseCancleListener));
            if (homeDislikeDialog.getData() != null) {
                homeDislikeDialog.setOnDislikeItemClick(new DislikeRemoveListener(this, position));
            }
            if (homeDislikeDialog.getData() != null) {
                ad.getDislikeDialog(homeDislikeDialog);
                homeDislikeDialog.show();
            } else
                showAdPopupWindow(position, adPauseCancleListener);
        } else {
            showAdPopupWindow(position, adPauseCancleListener);
        }

    }

    /**
     * Does nothing while the Activity is finishing or while the complaint popup is already
     * showing. response.data supplies the list of reasons.
     */
    public void showComplainsPopuWindow() {
        if (context.isFinishing()) return;
        if (complainisPopuWindow != null && complainisPopuWindow.isShowing()) {
            return;
        }
        complainisPopuWindow = HomePopups.showComplainsPopup(context, response.data, this);
    }

    /**
     * Passes the row's current praise and collect flags so the popup can show matching labels.
     * Each call replaces morePopupWindow with a new popup.
     */
    public void showMorePopupWindow(int position) {
        HomeMedia media = (HomeMedia) data.get(position);
        Map<String, Boolean> params = new HashMap<>();
        params.put("isPraise", media.isPraise());
        params.put("isCollect", media.isCollect());
        morePopupWindow = HomePopups.showMorePopup(context, params, this);
    }

    /**
     * Opens the ad popup for the row and attaches a dismiss listener carrying
     * adPauseCancleListener. Nothing happens while the Activity is finishing.
     */
    final void showAdPopupWindow(int position, OnAdPauseCancleListener adPauseCancleListener) {
        if (context.isFinishing()) return;
        adPopupWindow = HomePopups.showAdPopup(context, position, this);
        adPopupWindow.setOnDismissListener(new PopupDismissListener(this, adPauseCancleListener));
    }

    @Override
    public void unLikeAd(int position) {
        if (adPopupWindow.isShowing()) {
            adPopupWindow.dismiss();
        }
        data.remove(position);
        notifyItemRemoved(position);
        if (position != data.size()) {
            notifyItemRangeChanged(position, data.size() - position);
        }
    }


    /**
     * Inner class, because it reads the adapter's TAG and context. Each holder builds its own
     * StandardVideoController and PlayerConfig once, and showVideoData reapplies them on every
     * bind.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        public NativeAdContainer adContainer;
        IjkVideoView videoPlayer;
        private FrameLayout commentParent;
        NativeAdContainer itemAdContent;
        private TextView watchNum;
        private LinearLayout moreButton;
        private TextView videoTime;
        private TextView videoTitle;
        TextView praiseNum;
        TextView collectNum;
        private TextView commentNum;
        ImageView praiseImg;
        ImageView collectImg;
        private FrameLayout praiseLayout;
        private FrameLayout collectLayout;
        private ImageView shareImg;
        private RelativeLayout videoContent;
        private LinearLayout adContent;
        StandardVideoController videoController;
        public LinearLayout adLogoContainer;
        ImageView videoAdImg;
        TextView videoAdTitle;
        private ImageView videoAdClose;
        private PlayerConfig playerConfig;

        VideoViewHolder(View view) {
            super(view);
            // A holder under construction is not bound yet, so getAdapterPosition() logs
            // NO_POSITION (-1) here.
            LogUtils2.logDebug(TAG, "videoholder---->" + getAdapterPosition());
            adContainer = view.findViewById(R.id.ad_container);
            videoPlayer = view.findViewById(R.id.video_player);
            commentParent = view.findViewById(R.id.comment_parent);
            itemAdContent = view.findViewById(R.id.video_item_ad_content);
            watchNum = view.findViewById(R.id.watch_num);
            moreButton = view.findViewById(R.id.more);
            videoTime = view.findViewById(R.id.video_time);
            videoTitle = view.findViewById(R.id.video_title);
            praiseNum = view.findViewById(R.id.praise_num);
            collectNum = view.findViewById(R.id.collect_num);
            commentNum = view.findViewById(R.id.comment_num);
            praiseImg = view.findViewById(R.id.praise_img);
            collectImg = view.findViewById(R.id.collect_img);
            praiseLayout = view.findViewById(R.id.praise_layout);
            collectLayout = view.findViewById(R.id.collect_layout);
            shareImg = view.findViewById(R.id.share_img);
            videoContent = view.findViewById(R.id.videoContent);
            adContent = view.findViewById(R.id.ad_Content);
            videoController = new StandardVideoController(context);
            itemAdContent = view.findViewById(R.id.video_item_ad_content);
            adLogoContainer = view.findViewById(R.id.ad_logo_container);
            videoAdImg = view.findViewById(R.id.video_ad_img);
            videoAdTitle = view.findViewById(R.id.video_ad_title);
            videoAdClose = view.findViewById(R.id.video_ad_close);
            // Gives the controller the row's title and duration views so it can drive them itself.
            videoController.SetOutTitle(videoTitle);
            videoController.setVideoTime(videoTime);
            playerConfig = new PlayerConfig.Builder()
                    .addToPlayerManager()
                    .savingProgress()
                    .build();
        }
    }

    /**
     * Shared by all three ad row types. showGeekAd and showQQAd hide adLogo.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        private ImageView adLogo;
        private TextView adTitle;
        private ImageView adImg;
        private TextView adFlag;
        TextView downloadButton;
        private LinearLayout moreButton;
        private TextView adName;
        private NativeAdContainer adContainer;

        public AdViewHolder(View view) {
            super(view);
            adLogo = view.findViewById(R.id.ad_logo);
            adTitle = view.findViewById(R.id.ad_title);
            adImg = view.findViewById(R.id.ad_img);
            adFlag = view.findViewById(R.id.ad_flag);
            downloadButton = view.findViewById(R.id.download);
            moreButton = view.findViewById(R.id.more);
            adName = view.findViewById(R.id.ad_name);
            adContainer = view.findViewById(R.id.ad_container);
        }
    }


    /**
     * Opens the per-row share popup, unless the Activity is finishing or the popup is already
     * showing.
     */
    final void showSharePopupWindow(int position) {
        if (context.isFinishing()) return;
        if (commonPopupWindow != null) {
            if (commonPopupWindow.isShowing()) return;
        }
        commonPopupWindow = HomePopups.showSharePopup(context, position, this);
    }

    /**
     * Requests one banner-type native ad for the global PLAY_VIDEO_AD_ID slot, with deep links
     * supported and a 50 by 50 accepted image size. VideoAdLoadListener receives the target views
     * to fill.
     */
    final void loadBannerAd(Context context, NativeAdContainer adContainer, ImageView videoAdImg, TextView videoAdText) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConstants.PLAY_VIDEO_AD_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(50, 50)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1).build();
        mTTAdNative.loadNativeAd(adSlot, new VideoAdLoadListener(this, adContainer, context, videoAdImg, videoAdText));
    }

    /**
     * Loads one ad (loadData(1)) for the position id stored in settings. The listener receives the
     * target views and that posId.
     */
    final void loadBannerQQAd(Context context, NativeAdContainer adContainer, ImageView videoAdImg, TextView videoAdText) {
        final String posId = (String) SharedPrefUtils.getValue("2_video_below_id", "YOUR_GDT_AD_POS_ID");
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(this.context, "YOUR_GDT_APP_ID", posId, new NativeAdLoadListener(this, adContainer, context, videoAdImg, videoAdText, posId));
        mAdManager.loadData(1);
    }

    /**
     * A null bean binds nothing, and the image is loaded only when its material URL is non-null.
     * The button always reads "view details" (查看详情). The image opens the ad through
     * AdJumpClickListener, and the more button opens the ad popup for this position.
     */
    private void showGeekAd(GeekAdBean geekAd, AdViewHolder holder, int position) {
        if (geekAd != null) {
            if (geekAd.getMaterialUrl() != null) {
                RequestBuilder<Drawable> requestBuilder;
                requestBuilder = Glide.with(context).load(geekAd.getMaterialUrl());
                requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                requestBuilder.apply(requestOptions);
                requestBuilder.into(holder.adImg);
            }
            holder.adName.setText(geekAd.getMaterialName());
            holder.adTitle.setText(geekAd.getTitle());
            holder.adLogo.setVisibility(View.GONE);
            holder.downloadButton.setText("查看详情");
            holder.adImg.setOnClickListener(new AdJumpClickListener(this, geekAd));
            holder.moreButton.setOnClickListener(new AdPopupClickListener(this, position));
        }
    }


    /**
     * Reads the feed position id on each bind and passes it to the event logger. The image and the
     * download button are both registered as clickable views for bindAdToView.
     */
    private void showQQAd(NativeUnifiedADData adData, AdViewHolder holder, int position) {
        String posId = (String) SharedPrefUtils.getValue("2_llsp_homepage_feeds_ad_id", "YOUR_GDT_AD_POS_ID");
        RequestBuilder<Drawable> requestBuilder;
        requestBuilder = Glide.with(context).load(adData.getImgUrl());
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.adImg);
        holder.adName.setText(adData.getTitle());
        holder.adTitle.setText(adData.getDesc());
        holder.adLogo.setVisibility(View.GONE);
        CommonUtils.setAdButtonText(holder.downloadButton, adData);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.adImg);
        clickableViews.add(holder.downloadButton);
        // dpToPx(0) gives 0, so both layout parameters are 0 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 0));
        adData.bindAdToView(context, holder.adContainer, params, clickableViews);
        adData.setNativeAdEventListener(new AdEventLogger(this, adData, position, posId, holder));
        holder.moreButton.setOnClickListener(new AdPopupShowListener(this, position));
    }

    /**
     * The result is delivered to LogCallback.
     */
    final void updateVideoScore(String score) {
        BusinessRequest.updateVideoScore(score, new LogCallback(this));
    }


    /**
     * Sends state 1 when the item is now praised and 2 when it is not, so it must run after the
     * local toggle, as onPraise does. Logged-out users are sent as user id -1.
     */
    final void praiseOrNotPraise(HomeMedia item) {
        BusinessRequest.praiseVideo(item.getId(), categoryId, UserSession.isLoggedIn() ? UserSession.getUserId() : -1L, item.isPraise() ? 1 : 2, new PraiseCallback(this));
    }

}
