/*
 * Feeds a RecyclerView with a mixed list of video items (HomeMedia) and two kinds of native feed
 * ads, choosing a layout and holder for each item from its runtime class. Videos are bound to an
 * IjkVideoView and its controller. Ads are registered with their SDK for impressions, clicks,
 * downloads and dislike handling. The adapter is also the listener for the more, share, complain
 * and ad popups: showMorePopupWindow records choosedPosition, and the praise, collect, unlike,
 * complain and share callbacks read that index, update the item and the local database, send a
 * tracking event and issue a network request.
 */
package com.pelvivel.lw.lockscreen;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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
import com.pelvivel.lw.module.share.view.ShareDialog;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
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
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.ReportBeanResponse;
import com.pelvivel.lw.module.widget.HomeDislikeDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VideoFlowAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements MoreActionListener, ComplainItemListener, View.OnClickListener, AdPopupListener, ShareActionListener, OnAdAddTimerListener {

    final String TAG = VideoFlowAdapter.class.getSimpleName();
    /**
     * View-type codes returned by getAdapterItemViewType and switched on in onCreateViewHolder;
     * the two methods must agree, or onBindViewHolder's casts to VideoViewHolder or AdViewHolder
     * fail.
     */
    private final int TYPE_COMMON_VIDEO = 0;


    private final int TYPE_VIDEO_AD = 1;
    private final int TYPE_QQ_AD = 3;
    Activity context;
    private CategoryBean categoryBean;
    /**
     * Popup windows are kept in fields so later callbacks can check isShowing() and dismiss them;
     * each is replaced whenever its show method runs again.
     */
    private HomePopupWindow morePopupWindow;
    private HomePopupWindow commonPopupWindow;
    private HomePopupWindow adPopupWindow;
    private HomePopupWindow complainisPopuWindow;
    private RequestOptions requestOptions;
    List<Object> data;
    /**
     * Holder whose praise and collect views onPraise and onCollect repaint when it is non-null;
     * every action callback resets it to null once it finishes.
     */
    private VideoViewHolder videoHolder;
    /**
     * Index into data recorded by showMorePopupWindow; the more-popup callbacks (onPraise,
     * onCollect, onUnLike, the share callbacks, onComplainsItem) all read the item at this index.
     */
    private int choosedPosition;//选中的video
    String mLabel;
    int categoryId;//视频分类ID
    int mPage_id;
    private RxPermissions rxPermissions;
    int currentState = -1;
    int pageIndex;
    private String url = "http://mp4.media.example/image/2019-03-25/1/73a8c67a2de69107a35a03b16f0a4f9b4586883.jpg";
    /**
     * Weak keys let an AdViewHolder and its download listener drop out of the map once the holder
     * itself is no longer referenced.
     */
    Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    /**
     * Complaint reasons used by showComplainsPopuWindow; it must be set before that method runs,
     * because the popup reads response.data.
     */
    ReportBeanResponse response;
    /**
     * Handler built with a reference to this adapter, for messages aimed at it.
     */
    Handler mHandler = new VideoFlowHandler(this);
    String updateVideoId;


    /**
     * Only the Activity is kept from the fragment, and it is read at construction, so the fragment
     * must already be attached. RxPermissions is built from the fragment itself. The shared
     * RequestOptions give every Glide load the same placeholder and error drawable.
     */
    public VideoFlowAdapter(List<Object> data, Fragment fragment, int categoryId, String label, int pageId) {
        this.data = data;
        this.context = fragment.getActivity();
        this.mLabel = label;
        this.categoryId = categoryId;
        this.mPage_id = pageId;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.shape_video_default);
        requestOptions.error(R.drawable.shape_video_default);
        rxPermissions = new RxPermissions(fragment);
    }

    /**
     * Wires a feed ad into an ad row. The whole row is the container, the image counts as a click
     * view and the download button as a creative view, and AdInteractionListener receives the
     * events with this position and holder. The button is set up only when the ad has at least one
     * image; the dislike dialog and the more-button click are attached only when the ad supplies
     * filter words.
     */
    private void bindData(final AdViewHolder holder, TTFeedAd ad, final int position) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(holder.adImage);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(holder.downloadButton);
        ad.registerViewForInteraction((ViewGroup) holder.itemView, clickViews, creativeViews,
                new AdInteractionListener(this, position, holder));
        holder.adTitle.setText(ad.getDescription());
        holder.adName.setText(ad.getTitle());
        List<TTImage> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            TTImage image = images.get(0);
            // An image that is null or not valid is not loaded, so the view keeps whatever the
            // recycled holder last showed.
            if (image != null && image.isValid()) {
                RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(image.getImageUrl());
                drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
                drawableTypeRequest.apply(requestOptions);
                drawableTypeRequest.into(holder.adImage);
            }
            LogUtils2.logDebug(TAG, "ad_url------>" + images.get(0).getImageUrl());
            TextView button = holder.downloadButton;
            //判断广告交互类型
            int interactionType = ad.getInteractionType();
            //渲染交互或展示区域
            switch (interactionType) {
                // Download ads get the Activity to start the download and a download listener that
                // drives the button's state; browser, landing-page and dial ads get a fixed label;
                // any other type hides the button.
                case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                    if (context instanceof Activity) {
                        ad.setActivityForDownloadApp((Activity) context);
                    }
                    button.setVisibility(View.VISIBLE);
                    bindDownloadListener(button, holder, ad);
                    break;
                case TTAdConstant.INTERACTION_TYPE_BROWSER:
                case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                    button.setVisibility(View.VISIBLE);
                    button.setText("查看详情");
                    break;
                case TTAdConstant.INTERACTION_TYPE_DIAL:
                    button.setVisibility(View.VISIBLE);
                    button.setText("立即下载");
                    break;
                default:
                    button.setVisibility(View.GONE);
            }
        }
        List<FilterWord> words = ad.getFilterWords();
        if (words != null && words.size() > 0) {
            // The dialog is handed to the SDK through getDislikeDialog, and a tap on the row's
            // more area opens it for this position.
            HomeDislikeDialog dislikeDialog = new HomeDislikeDialog(context, words);
            if (dislikeDialog.getData() != null) {
                dislikeDialog.setOnDislikeItemClick(new DislikeItemClickListener2(this, position, holder));
            }
            ad.getDislikeDialog(dislikeDialog);
            holder.moreLayout.setOnClickListener(new DislikeClickListener(this, dislikeDialog, position));
        }
    }

    /**
     * The listener is also stored under its holder in mTTAppDownloadListenerMap, so a holder maps
     * to the most recent download listener bound to it.
     */
    private void bindDownloadListener(TextView button, AdViewHolder holder, TTFeedAd ad) {
        AppDownloadListener appDownloadListener = new AppDownloadListener(this, button, holder);
        ad.setDownloadListener(appDownloadListener); // 注册下载监听器
        mTTAppDownloadListenerMap.put(holder, appDownloadListener);
    }

    final void updateVideoScore(String videoId) {
        BusinessRequest.updateVideoScore(videoId, new LogResponseCallback(this));
    }

    /**
     * Does nothing while the Activity is finishing or while a complaint popup is already showing,
     * which keeps repeated taps from stacking popups.
     */
    public void showComplainsPopuWindow() {
        if (context.isFinishing()) {
            return;
        }
        if (complainisPopuWindow != null && complainisPopuWindow.isShowing()) {
            return;
        }
        complainisPopuWindow = HomePopups.showComplainsPopup(context, response.data, this);
    }

    private void getComplainsReasons() {
        BusinessRequest.getComplainsReasons(new ComplainsReasonCallback(this));
    }

    /**
     * Sends the praise state after onPraise has toggled it: 1 when the item is now praised, 2 when
     * not. A guest is sent user id -1.
     */
    private void praiseOrNotPraise(HomeMedia object) {
        BusinessRequest.praiseVideo(object.getId(), categoryId, UserSession.isLoggedIn() ? UserSession.getUserId() : -1L, object.isPraise() ? 1 : 2, new PraiseCallback(this));
    }

    /**
     * where 1 is a collect toggle and where 2 is the "not interested" path from onUnLike. For
     * example, where=1 on a now-collected item sends state 1 and type 1; where=2 always sends
     * state -1 and type 2.
     */
    private void collectOrNotCollect(HomeMedia object, int where) {
        long userId = UserSession.isLoggedIn() ? UserSession.getUserId() : -1L;
        int collectState = -1;
        if (where == 1) {
            collectState = object.isCollect() ? 1 : 2;
        }
        BusinessRequest.collectVideo(object.getId(), categoryId, userId, collectState, where == 1 ? 1 : 2, new CollectStatusCallback(this));
    }

    /**
     * flag picks the action: 1 and 2 share with types 1 and 2, 3 shares with type 5, 4 copies the
     * share URL to the clipboard. Open popups are dismissed first, even when the position turns
     * out to be out of range and the method returns early.
     */
    private void dealWithShareAndCopy(int flag, int position) {//处理分享
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            videoHolder = null;
        }
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            // The share popup is dismissed only while the Activity is alive, since dismissing it
            // during teardown is avoided.
            if (!context.isFinishing())
                commonPopupWindow.dismiss();
        }
        if (position == -1 || position >= data.size()) {
            return;
        }
        HomeMedia object = (HomeMedia) data.get(position);
        switch (flag) {
            case 1:
                ShareContent content = new ShareContent();
                content.setTitle(object.getTitle());
                content.setDescription(context.getString(R.string.share_msg));
                content.setImageUrl(object.getCoverImage());
                content.setUrl(H5Constants.getShareUrl());
                content.setShareType(1);
                new ShareDialog(context, "", content).show(context, content);
                break;
            case 2:
                ShareContent contentPyq = new ShareContent();
                contentPyq.setTitle(object.getTitle());
                contentPyq.setDescription(context.getString(R.string.share_msg));
                contentPyq.setImageUrl(object.getCoverImage());
                contentPyq.setUrl(H5Constants.getShareUrl());
                contentPyq.setShareType(2);
                new ShareDialog(context, "", contentPyq).show(context, contentPyq);
                break;
            case 3:
                ShareContent contentQQ = new ShareContent();
                contentQQ.setTitle(object.getTitle());
                contentQQ.setDescription(context.getString(R.string.share_msg));
                contentQQ.setImageUrl(object.getCoverImage());
                contentQQ.setUrl(H5Constants.getShareUrl());
                contentQQ.setShareType(5);
                ShareDialog dialog = new ShareDialog(context, "", contentQQ);
                // Storage permissions are requested before the type-5 share dialog opens; the
                // dialog is shown in both the granted and the denied branch.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                dialog.show(context, contentQQ);
                            } else {
                                dialog.show(context, contentQQ);
                            }
                        });
                break;
            case 4:
                // The application context is used here, so copying works regardless of the
                // adapter's Activity.
                ClipboardManager clipboardManager = (ClipboardManager) LwVideoApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", H5Constants.getShareUrl());
                clipboardManager.setPrimaryClip(clip);
                ToastUtils.showSuccessToast("复制成功,请在浏览器中打开");
                break;
            default:
                break;
        }
    }

    private void showAdData(TTFeedAd ad, AdViewHolder holder, int position) {
        bindData(holder, ad, position);
    }

    /**
     * Binds the second ad type: image, title and description are filled, the logo view is hidden,
     * and the button text is set from the ad by CommonUtils. Image and button are the clickable
     * views, passed to bindAdToView together with zero-size layout params anchored to the
     * bottom-right of adContainer. GdtAdEventListener receives the ad's events, and the more area
     * opens the ad popup through AdPopupClickListener.
     */
    private void showQQAd(NativeUnifiedADData ad, AdViewHolder holder, int position) {
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(ad.getImgUrl());
        drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        drawableTypeRequest.apply(requestOptions);
        drawableTypeRequest.into(holder.adImage);
        holder.adName.setText(ad.getTitle());
        holder.adTitle.setText(ad.getDesc());
        holder.adLogo.setVisibility(View.GONE);
        CommonUtils.setAdButtonText(holder.downloadButton, ad);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.adImage);
        clickableViews.add(holder.downloadButton);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 0));
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 0);
        ad.bindAdToView(context, holder.adContainer, layoutParams, clickableViews); // 绑定曝光和点击view
        ad.setNativeAdEventListener(new GdtAdEventListener(this, ad, position, holder)); // 注册广告事件监听器
        holder.moreLayout.setOnClickListener(new AdPopupClickListener(this, position));
    }

    private CollectionBean createCollectBean(HomeMedia object) {
        CollectionBean bean = new CollectionBean();
        // A logged-in user is stored by numeric id as text; a guest falls back to the device UUID,
        // so guest entries are keyed per device.
        bean.setUserId(UserSession.isLoggedIn() ? UserSession.getUserId() + "" : DeviceUtils.getUuid());
        bean.setVideoId(object.getId());
        bean.setContent(GsonUtils.toJson(createBaseVideo(object)));
        return bean;
    }

    /**
     * Builds the snapshot that is serialized into the database beans and handed to the player. The
     * watch count string is parsed into a number: text with the ten-thousand unit is scaled, so
     * "1.5万" gives 1.5 × 10000 = 15000, while a plain numeric string such as "320" is parsed
     * directly. Any other text, or null, leaves the watch count unset.
     */
    private BaseVideoBean createBaseVideo(HomeMedia object) {
        BaseVideoBean baseVideoBean = new BaseVideoBean();
        baseVideoBean.setId(object.getId());
        baseVideoBean.setCommentNums(object.getCommentNums());
        baseVideoBean.setCoverImage(object.getCoverImage());
        baseVideoBean.setDuration(object.getDuration());
        baseVideoBean.setTitle(object.getTitle());
        baseVideoBean.setUrl(object.getUrl());
        if (object.getWatchedTimes() != null) {
            if (object.getWatchedTimes().contains("万")) {
                String watchTime = object.getWatchedTimes();
                int index = watchTime.indexOf("万");
                double watchD = Double.parseDouble(watchTime.substring(0, index));
                baseVideoBean.setWatchNums((long) (watchD * 10000));
            } else if (CommonUtils.isNumeric(object.getWatchedTimes())) {
                baseVideoBean.setWatchNums(Long.parseLong(object.getWatchedTimes()));
            }
        }
        baseVideoBean.setWatchMode(0);
        return baseVideoBean;
    }

    private PraiseBean createPraiseBean(HomeMedia object) {
        PraiseBean praiseBean = new PraiseBean();
        praiseBean.setUserId(UserSession.isLoggedIn() ? UserSession.getUserId() + "" : DeviceUtils.getUuid());
        praiseBean.setVideoId(object.getId());
        praiseBean.setContent(GsonUtils.toJson(createBaseVideo(object)));
        return praiseBean;
    }

    public List<Object> getData() {
        return data;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Counts every entry, ads included, so positions here are indices into data.
     */
    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Anything that is not one of the two ad classes is treated as a video row, HomeMedia
        // included.
        Object object = data.get(position);
        if (object instanceof HomeMedia) {
            return TYPE_COMMON_VIDEO;
        }
        if (object instanceof TTFeedAd) {
            return TYPE_VIDEO_AD;
        }
        if (object instanceof NativeUnifiedADData) {
            return TYPE_QQ_AD;
        }
        return TYPE_COMMON_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // An unrecognised viewType falls through and returns a null holder.
        RecyclerView.ViewHolder holder = null;
        View view = null;

        switch (viewType) {
            case TYPE_COMMON_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.layout_home_video_item, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case TYPE_VIDEO_AD:
                view = LayoutInflater.from(context).inflate(R.layout.home_video_ad_item, parent, false);
                holder = new AdViewHolder(view);
                break;
            case TYPE_QQ_AD:
                view = LayoutInflater.from(context).inflate(R.layout.home_video_qq_ad, parent, false);
                holder = new AdViewHolder(view);
                break;
            default:
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {

        // The bind dispatch uses the item's class again instead of the view type, so each item
        // must keep the class it had when its holder was created.
        Object object = data.get(position);
        if (object instanceof HomeMedia) {
            showVideoData((HomeMedia) object, (VideoViewHolder) holder, position);
        } else if (object instanceof TTFeedAd) {
            showAdData((TTFeedAd) data.get(position), (AdViewHolder) holder, position);
        } else if (object instanceof NativeUnifiedADData) {
            showQQAd((NativeUnifiedADData) data.get(position), (AdViewHolder) holder, position);
        }
        LogUtils2.logDebug(TAG, "position--->" + position);
    }

    /**
     * The popup's dismiss listener carries the caller's pause listener, so the caller is told when
     * the popup closes. Nothing is shown while the Activity is finishing.
     */
    final void showAdPopupWindow(int position, OnAdPauseCancleListener listener) {
        if (context.isFinishing()) {
            return;
        }
        adPopupWindow = HomePopups.showAdPopup(context, position, this);
        adPopupWindow.setOnDismissListener(new PopupDismissListener(this, listener));
    }

    /**
     * Closes the more popup and starts fetching complaint reasons; the popup with those reasons is
     * opened separately, once the reasons have arrived.
     */
    @Override
    public void onComplains() {
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        getComplainsReasons();
    }

    @Override
    public void onQQShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_29", "lockpage", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "QQ分享");
        dealWithShareAndCopy(3, choosedPosition);
    }

    @Override
    public void onWXShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_27", "lockpage", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "微信分享");
        dealWithShareAndCopy(1, choosedPosition);
    }

    @Override
    public void onWxPyqShare() {
        NiuBuriedManager.getInstance().trackClickEvent("click_28", "lockpage", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "朋友圈分享");
        dealWithShareAndCopy(2, choosedPosition);
    }

    /**
     * Toggles praise for the item at choosedPosition by checking the local database. A praised
     * item is deleted and the count drops by one; otherwise it is added and the count rises by
     * one. For example, 5 thumbs unpraised becomes 6 and praised. The database is then re-read to
     * repaint the holder, raising a count of 0 to 1 when the item is praised, and the request is
     * sent last with the new state.
     */
    @Override
    public void onPraise() {
        if (choosedPosition == -1 || choosedPosition >= data.size()) {
            return;
        }
        int increaseNum = -1;
        HomeMedia object = (HomeMedia) data.get(choosedPosition);
        if (DataBaseManager.INSTANCE.isPraiseInDB(object.getId())) {
            ((HomeMedia) data.get(choosedPosition)).setPraise(false);
            DataBaseManager.INSTANCE.delete(createPraiseBean(object));
            ToastUtils.showSuccessToast(context.getString(R.string.unpraise));
        } else {
            ((HomeMedia) data.get(choosedPosition)).setPraise(true);
            DataBaseManager.INSTANCE.add(createPraiseBean(object));
            ToastUtils.showSuccessToast(context.getString(R.string.praise_success));
            increaseNum = 1;
        }
        NiuBuriedManager.getInstance().trackClickEvent("click_31", "lockpage", mLabel, object.getId(), "点赞");
        object.setGiveThumbsNums(object.getGiveThumbsNums() + increaseNum);
        if (videoHolder != null) {
            int resourceId = -1;
            if (DataBaseManager.INSTANCE.isPraiseInDB(object.getId())) {
                videoHolder.praiseImage.setImageResource(R.mipmap.dianzan_yizan);
                resourceId = R.color.color_FF6C23;
                object.setPraise(true);
                if (object.getGiveThumbsNums() == 0) {
                    object.setGiveThumbsNums(1);
                }
            } else {
                videoHolder.praiseImage.setImageResource(R.mipmap.dianzan_weidian);
                resourceId = R.color.color_D1D1D1;
                object.setPraise(false);
            }
            videoHolder.praiseNum.setTextColor(context.getResources().getColor(resourceId));
            videoHolder.praiseNum.setText(object.getGiveThumbsNums() + "");
        }
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        videoHolder = null;
        praiseOrNotPraise(object);
    }


    /**
     * Mirrors onPraise for collection. The count is a string and is adjusted only when it is
     * numeric: "7" becomes "8" on collect or "6" on uncollect. A repainted, collected item showing
     * "0" is shown as "1". The collect request with where=1 is sent last.
     */
    @Override
    public void onCollect() {
        if (choosedPosition == -1 || choosedPosition >= data.size()) {
            return;
        }
        int increaseNum = -1;
        HomeMedia object = (HomeMedia) data.get(choosedPosition);
        if (DataBaseManager.INSTANCE.isCollectionVideoInDB(object.getId())) {
            ((HomeMedia) data.get(choosedPosition)).setCollect(false);
            DataBaseManager.INSTANCE.delete(createCollectBean(object));
            ToastUtils.showSuccessToast(context.getString(R.string.cancle_collect));
        } else {
            ((HomeMedia) data.get(choosedPosition)).setCollect(true);
            DataBaseManager.INSTANCE.add(createCollectBean(object));
            ToastUtils.showSuccessToast(context.getString(R.string.collect_success));
            increaseNum = 1;
        }
        NiuBuriedManager.getInstance().trackClickEvent("click_32", "lockpage", mLabel, object.getId(), "收藏");
        if (CommonUtils.isNumeric(object.getHasBeenCollected())) {
            int collectNum = Integer.parseInt(object.getHasBeenCollected()) + increaseNum;
            object.setHasBeenCollected(collectNum + "");
        }
        if (videoHolder != null) {
            int resourceId = -1;
            if (DataBaseManager.INSTANCE.isCollectionVideoInDB(object.getId())) {
                videoHolder.collectImage.setImageResource(R.mipmap.shoucang_yishouc);
                resourceId = R.color.color_FF6C23;
                object.setCollect(true);
                if ("0".equals(object.getHasBeenCollected())) {
                    object.setHasBeenCollected("1");
                }
            } else {
                videoHolder.collectImage.setImageResource(R.mipmap.shoucang);
                resourceId = R.color.color_D1D1D1;
                object.setCollect(false);
            }

            videoHolder.collectNum.setTextColor(context.getResources().getColor(resourceId));
            videoHolder.collectNum.setText(object.getHasBeenCollected());
        }
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        videoHolder = null;
        collectOrNotCollect(object, 1);
    }

    /**
     * Removes the chosen video from the list and tells the server it is not wanted
     * (collectOrNotCollect with where=2). After removal every later row shifts down one, so those
     * rows are rebound. For example, removing index 2 from 5 items leaves 4 and refreshes
     * positions 2 and 3; removing the last item refreshes nothing.
     */
    @Override
    public void onUnLike() {
        if (choosedPosition == -1 || choosedPosition >= data.size()) {
            return;
        }
        HomeMedia object = (HomeMedia) data.get(choosedPosition);
        object.setCollect(false);
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        videoHolder = null;
        data.remove(choosedPosition);
        notifyItemRemoved(choosedPosition);
        if (choosedPosition != data.size()) {
            notifyItemRangeChanged(choosedPosition, data.size() - choosedPosition);
        }
        ToastUtils.showSuccessToast(context.getString(R.string.delete_video_tip));
        collectOrNotCollect(object, 2);
        NiuBuriedManager.getInstance().trackClickEvent("click_33", "lockpage", mLabel, object.getId(), "不感兴趣");
    }

    final void showReportSuccessToast() {
        ToastUtils.showIconToast("投诉成功", R.mipmap.right_img);
    }

    /**
     * A null reason means nothing was picked, so the user is prompted and the popup stays open.
     * Otherwise the popup closes and the report is sent for the video at choosedPosition under
     * this adapter's categoryId.
     */
    @Override
    public void onComplainsItem(String reason) {
        if (reason == null) {
            ToastUtils.showSuccessToast("请选择投诉原因！");
            return;
        }
        if (complainisPopuWindow.isShowing()) {
            complainisPopuWindow.dismiss();
        }
        videoHolder = null;
        NiuBuriedManager.getInstance().trackClickEvent("click_34", "lockpage", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "投诉");
        reportVideo(categoryId, ((HomeMedia) data.get(choosedPosition)).getId(), reason);
    }

    private void reportVideo(int categoryId, String videoId, String reason) {
        BusinessRequest.reportVideo(categoryId, videoId, reason, new ReportVideoCallback(this));
    }

    /**
     * Binds a video row. Glide loads the cover into the controller's thumbnail; the controller is
     * given the content and ad containers and reports ad timing to this adapter with the row's
     * position. The player gets a fresh snapshot from createBaseVideo plus the score and request
     * id.
     */
    private void showVideoData(HomeMedia object, VideoViewHolder holder, int position) {
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(object.getCoverImage());
        drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        drawableTypeRequest.apply(requestOptions);
        drawableTypeRequest.into(holder.videoController.getThumb());
        holder.videoController.setVideoSize(object.getSize());
        holder.videoPlayer.setIsHome(true);
        holder.videoController.setOnAdTimerListener(this, position);
        holder.videoController.setVideoContent(holder.videoContent);
        holder.videoController.setAdContent(holder.adContent);
        holder.videoPlayer.setPlayerConfig(holder.playerConfig);
        holder.videoPlayer.setUrl(object.getUrl());
        holder.videoController.setmTitle(object.getTitle());
        holder.videoPlayer.setVideoController(holder.videoController);
        holder.videoPlayer.setScreenScale(0);
        holder.videoPlayer.setBaseVideoBean(createBaseVideo(object));
        holder.videoPlayer.score = object.getScore();
        holder.videoTitle.setText(object.getTitle());
        holder.videoTime.setText(object.getDuration());
        holder.videoPlayer.setRecRequestId(object.getRecRequestId());
        LogUtils2.logDebug(TAG, "recRequestId--->" + object.getRecRequestId());
        holder.watchNum.setText(object.getWatchedTimes() + "次观看");
        // Recycled holders keep their player, so old state listeners are cleared before one for
        // the current item is added; without this, events would also reach listeners bound to
        // earlier items.
        holder.videoPlayer.clearOnVideoViewStateChangeListeners();
        holder.videoPlayer.addOnVideoViewStateChangeListener(new PlayStateListener(this, object, holder));
        // Praise, collect and more controls are hidden in this list, even though onPraise and
        // onCollect can still update them.
        holder.praiseNum.setVisibility(View.GONE);
        holder.praiseImage.setVisibility(View.GONE);
        holder.collectNum.setVisibility(View.GONE);
        holder.collectImage.setVisibility(View.GONE);
        holder.moreLayout.setVisibility(View.GONE);
    }

    /**
     * Rejects a null ad or an out-of-range position. When the ad has filter words and the dialog
     * ends up holding data after the SDK fills it, the dislike dialog is shown; in every other
     * case the generic ad popup opens instead. Both paths pass the pause listener on to their
     * dismiss handling.
     */
    @Override
    public void showAdMore(int position, TTFeedAd nativeAd, OnAdPauseCancleListener listener) {
        if (nativeAd == null || position < 0 || position >= data.size()) {
            return;
        }
        List<FilterWord> words = nativeAd.getFilterWords();
        if (words != null && words.size() > 0) {
            HomeDislikeDialog dislikeDialog = new HomeDislikeDialog(context, words);
            dislikeDialog.setOnDismissListener(new AdDismissListener(this, listener));
            if (dislikeDialog.getData() != null) {
                dislikeDialog.setOnDislikeItemClick(new DislikeItemClickListener(this, position));
            }
            nativeAd.getDislikeDialog(dislikeDialog);
            if (dislikeDialog.getData() != null) {
                dislikeDialog.show();
            } else {
                showAdPopupWindow(position, listener);
            }
        } else {
            showAdPopupWindow(position, listener);
        }
    }

    @Override
    public void clickTime(int position, TTFeedAd nativeAd) {
        LogUtils2.logDebug(TAG, "ad----show--->click" + position);
    }

    @Override
    public void showAd(int position, TTFeedAd nativeAd) {
        LogUtils2.logDebug(TAG, "ad----show--->" + position);
    }

    @Override
    public void hideAd(int position) {
        LogUtils2.logDebug(TAG, "ad----show--->hide" + position);
    }

    /**
     * Must run before the more-popup callbacks, since they all act on the position stored here.
     * The popup is seeded with the item's current praise and collect flags, and the item must be a
     * HomeMedia.
     */
    public void showMorePopupWindow(int position) {
        choosedPosition = position;
        HomeMedia object = (HomeMedia) data.get(position);
        Map<String, Boolean> flags = new HashMap<>();
        flags.put("isPraise", object.isPraise());
        flags.put("isCollect", object.isCollect());
        morePopupWindow = HomePopups.showMorePopup(context, flags, this);
    }

    public void setCategoryBean(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    /**
     * Swaps in a new list reference and redraws every row; the caller's list becomes the adapter's
     * backing list.
     */
    public void setData(List<Object> data, int pageIndex) {
        this.data = data;
        this.pageIndex = pageIndex;
        notifyDataSetChanged();
    }

    /**
     * Share callbacks from the share popup receive their position directly, unlike the more-popup
     * variants, which read choosedPosition.
     */
    @Override
    public void sharePYQ(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_28", "lockpage", mLabel, ((HomeMedia) data.get(position)).getId(), "朋友圈分享");
        dealWithShareAndCopy(2, position);
    }

    @Override
    public void shareQQ(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_29", "lockpage", mLabel, ((HomeMedia) data.get(position)).getId(), "QQ分享");
        dealWithShareAndCopy(3, position);
    }

    @Override
    public void shareWX(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_27", "lockpage", mLabel, ((HomeMedia) data.get(position)).getId(), "微信分享");
        dealWithShareAndCopy(1, position);
    }

    @Override
    public void copyLink(int position) {
        NiuBuriedManager.getInstance().trackClickEvent("click_30", "lockpage", mLabel, ((HomeMedia) data.get(position)).getId(), "复制");
        dealWithShareAndCopy(4, position);
    }

    @Override
    public void cancel() {
        if (adPopupWindow.isShowing()) {
            adPopupWindow.dismiss();
        }
    }

    /**
     * Drops an ad row and rebinds the rows after it, using the same index arithmetic as onUnLike.
     */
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

    @Override
    public void onCopyLink() {
        NiuBuriedManager.getInstance().trackClickEvent("click_30", "lockpage", mLabel, ((HomeMedia) data.get(choosedPosition)).getId(), "复制");
        dealWithShareAndCopy(4, choosedPosition);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new VideoViewHolder(view);
    }

    /**
     * Dismisses the share popup, guarded for null, for a popup already closed and for a finishing
     * Activity.
     */
    @Override
    public void cancle() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            if (!context.isFinishing())
                commonPopupWindow.dismiss();
        }
    }

    /**
     * Opens the share popup unless the Activity is finishing or a share popup is already showing.
     */
    private void showSharePopupWindow(int position) {
        if (context.isFinishing()) {
            return;
        }
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = HomePopups.showSharePopup(context, position, this);
    }

    /**
     * Holds a video row's views along with its own controller and player config. The controller is
     * built once per holder and rebound to each new item in showVideoData.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView watchNum;
        private RelativeLayout videoContent;
        private LinearLayout adContent;
        IjkVideoView videoPlayer;
        private FrameLayout commentParent;
        private LinearLayout moreLayout;
        private TextView videoTitle;
        private TextView videoTime;
        private TextView praiseNum;
        private TextView collectNum;
        private TextView commentNum;
        private ImageView shareImage;
        private ImageView praiseImage;
        private ImageView collectImage;
        private FrameLayout praiseLayout;
        private FrameLayout collectLayout;
        private StandardVideoController videoController;
        private PlayerConfig playerConfig;

        VideoViewHolder(View itemView) {
            super(itemView);
            LogUtils2.logDebug(TAG, "videoholder---->" + getAdapterPosition());
            videoPlayer = (IjkVideoView) itemView.findViewById(R.id.video_player);
            commentParent = (FrameLayout) itemView.findViewById(R.id.comment_parent);
            watchNum = itemView.findViewById(R.id.watch_num);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.more);
            videoTime = (TextView) itemView.findViewById(R.id.video_time);
            videoTitle = (TextView) itemView.findViewById(R.id.video_title);
            praiseNum = (TextView) itemView.findViewById(R.id.praise_num);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            praiseImage = (ImageView) itemView.findViewById(R.id.praise_img);
            collectImage = (ImageView) itemView.findViewById(R.id.collect_img);
            praiseLayout = (FrameLayout) itemView.findViewById(R.id.praise_layout);
            collectLayout = (FrameLayout) itemView.findViewById(R.id.collect_layout);
            shareImage = (ImageView) itemView.findViewById(R.id.share_img);
            videoContent = (RelativeLayout) itemView.findViewById(R.id.videoContent);
            adContent = (LinearLayout) itemView.findViewById(R.id.ad_Content);
            // Title and duration views are handed to the controller, which therefore shares them
            // with the row. The progress listener receives this holder and the adapter.
            videoController = new StandardVideoController(context);
            videoController.SetOutTitle(videoTitle);
            videoController.setVideoTime(videoTime);
            playerConfig = new PlayerConfig.Builder().addToPlayerManager().savingProgress().build();
            videoController.setOnProgressListener(new VideoSeekTracker(this, VideoFlowAdapter.this));
            videoController.setFullScreenButtonVisibility(false);
        }


    }

    /**
     * Shared by both ad layouts, so any view missing from one layout's IDs is null for that
     * layout. adContainer is used only by the second ad type.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        private TextView adTitle;
        private TextView adName;
        private ImageView adImage;
        private TextView adFlag;
        private ImageView adLogo;
        private NativeAdContainer adContainer;
        private LinearLayout moreLayout;
        TextView downloadButton;

        public AdViewHolder(View itemView) {
            super(itemView);
            adTitle = (TextView) itemView.findViewById(R.id.ad_title);
            adImage = (ImageView) itemView.findViewById(R.id.ad_img);
            adFlag = (TextView) itemView.findViewById(R.id.ad_flag);
            downloadButton = (TextView) itemView.findViewById(R.id.download);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.more);
            adName = (TextView) itemView.findViewById(R.id.ad_name);
            adLogo = (ImageView) itemView.findViewById(R.id.ad_logo);
            adContainer = (NativeAdContainer) itemView.findViewById(R.id.ad_container);
        }
    }
}
