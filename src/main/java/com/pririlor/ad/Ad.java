/*
 * Shows a web-page ad in one of two modes, either as full-screen popup dialogs or as a web view
 * placed inside a FrameLayout the host supplies. The constructors only store the key and ids; init
 * must run before show, hide, onKeyBack or resetAdSize, because it builds the engine URLs, web
 * views, popups, web view clients and keyboard listener. A null container selects dialog mode,
 * which builds the activity and reward dialogs; a non-null container builds the inline web view,
 * the reward dialog and a prize dialog instead. show loads the common engine URL into whichever
 * web view the mode created, onKeyBack steps the back key through the open popups, and destroy
 * tears everything down.
 */
package com.pririlor.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pririlor.ad_base.jsbridgeimpl.impl.DefaultCallBackFunction;
import com.pririlor.ad_base.util.AdLogUtils;
import com.pririlor.ad_base.util.BarUtils;
import com.pririlor.ad_base.util.KeyboardUtils;
import com.pririlor.ad_base.util.ScreenUtils;
import com.pririlor.ad_base.util.TuiaUtil;
import com.pririlor.ad_base.xpopup.XPopup;
import com.pririlor.ad_base.xpopup.core.BasePopupView;
import com.pririlor.ad_base.xpopup.interfaces.XPopupCallback;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class Ad {

    /**
     * The two templates differ only in returnScene, 0 here and 2 below. init and resetSlotId fill
     * the six placeholders in order: version name, version code, app key, slot id, user id and
     * device id.
     */
    protected static final String ROOT_AD_PATH_COMM = "https://engine.adhost.example/index/activity" +
            "?sdkVersionName=%s" +
            "&sdkVersionCode=%s" +
            "&returnScene=0" +
            "&appKey=%s" +
            "&adslotId=%s" +
            "&userId=%s" +
            "&device_id=%s";
    protected static final String ROOT_AD_PATH_MORE = "https://engine.adhost.example/index/activity" +
            "?sdkVersionName=%s" +
            "&sdkVersionCode=%s" +
            "&returnScene=2" +
            "&appKey=%s" +
            "&adslotId=%s" +
            "&userId=%s" +
            "&device_id=%s";

    protected static final String BLANK_URL = "about:blank";
    /**
     * These type codes select the activity branch in initDialogAd, resetDialogSize and
     * resetWebViewSize, and any other value selects the reward branch. They are also passed to the
     * AdWebView constructor, where the inline web view gets 300.
     */
    protected static final int DIALOG_AD_TYPE_ACTIVITY = 100;
    protected static final int DIALOG_AD_TYPE_REWARD = 200;
    private static final String TAG = "Ad";
    /**
     * Only setActivityHost assigns this, and it has no default, so it stays null until the host
     * sets it.
     */
    protected String mActivityHost;
    /**
     * Package-private and assigned only in initInsertAd, so it stays null in dialog mode.
     */
    AdWebViewClient mInsertAdWebViewClient;
    private Activity mActivity;
    /**
     * This field holds the mode switch: null means dialog mode and non-null means inline mode.
     * initWebView, init, show and resetAdSize branch on it.
     */
    private FrameLayout mAdWrap;
    private AdWebView mActivityWebView;
    private AdWebViewClient mActivityWebViewClient;
    private AdWebView mRewardWebView;
    private AdWebViewClient mRewardWebViewClient;
    private AdWebView mInsertWebView;
    private String mAppKey;
    private String mSlotId;
    private String mUserId;
    private String mDeviceId;
    private AdCallBack mAdCallBack;
    private BasePopupView mActivityDialog;
    private BasePopupView mRewardDialog;
    private BasePopupView mPageLoadingDialog;
    private BasePopupView mMyPrizeDialog;
    /**
     * Both engine URLs are null until init and are rebuilt by resetSlotId.
     */
    private String mCommEngineUrl;
    private String mMoreEngineUrl;

    /**
     * 初始化Ad
     *
     * @param appkey APPKEY
     * @param slotId 广告位ID
     */
    public Ad(String appkey, String slotId) {
        this(appkey, slotId, "", "");
    }

    /**
     * 初始化Ad
     *
     * @param appkey APPKEY
     * @param slotId 广告位ID
     * @param userId 用户ID
     */
    public Ad(String appkey, String slotId, String userId) {
        this(appkey, slotId, userId, "");
    }

    /**
     * 初始化Ad
     *
     * @param appkey   APPKEY
     * @param slotId   广告位ID
     * @param userId   用户ID
     * @param deviceId 设备ID
     */
    public Ad(String appkey, String slotId, String userId, String deviceId) {
        // A null or empty app key or slot id becomes "000000", so the slot id can only become
        // empty later through resetSlotId.
        mAppKey = TextUtils.isEmpty(appkey) ? "000000" : appkey;
        mSlotId = TextUtils.isEmpty(slotId) ? "000000" : slotId;
        // User and device ids are kept as given here. init replaces an empty device id with
        // TuiaUtil.getPhoneSign and then an empty user id with the device id.
        this.mUserId = userId;
        this.mDeviceId = deviceId;
    }

    /**
     * 初始化活动广告/优惠券广告
     *
     * @param type 100：活动广告；200：优惠券广告
     */
    private void initDialogAd(int type) {
        // Type 100 wraps the activity web view, and any other type wraps the reward web view.
        // Inline mode leaves mActivityWebView null, but it only requests the reward type, so no
        // null web view is wrapped.
        AdWebView adWebView;
        if (type == DIALOG_AD_TYPE_ACTIVITY) {
            adWebView = mActivityWebView;
        } else {
            adWebView = mRewardWebView;
        }

        if (type == DIALOG_AD_TYPE_ACTIVITY) {
            // Neither the back key nor an outside touch closes this popup; the back key reaches it
            // only through onKeyBack.
            mActivityDialog = new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .enableDrag(false)
                    .hasShadowBg(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            try {
                                if (mActivityDialog != null) {
                                    // The popup is forced to fill its parent on show, and the web
                                    // view is resized then, because resetWebViewSize finds it by
                                    // R.id.ad_webView inside the popup.
                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                    mActivityDialog.setLayoutParams(lp);
                                    resetWebViewSize(DIALOG_AD_TYPE_ACTIVITY);
                                    if (mAdCallBack != null) {
                                        mAdCallBack.onActivityShow();
                                    }
                                }
                            } catch (Exception e) {
                                // An exception thrown while resizing or in the host callback is
                                // printed and swallowed, so it does not escape the popup callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (mAdCallBack != null) {
                                mAdCallBack.onActivityClose();
                            }
                        }
                    })
                    .asCustom(new AdActivityDialog(mActivity, adWebView));
            // Sizing the content view right after building, before any show, gives it full-screen
            // dimensions for the current orientation.
            resetDialogSize(type);
        } else {
            // The reward popup has no shadow and takes focus, but it neither opens the keyboard
            // nor moves up for it; registerSoftInput shifts its parent instead.
            mRewardDialog = new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .enableDrag(false)
                    .hasShadowBg(false)
                    .isRequestFocus(true)
                    .autoOpenSoftInput(false)
                    .moveUpToKeyboard(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            //This code setup the full width placement
                            if (mRewardDialog != null) {
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                mRewardDialog.setLayoutParams(lp);
                                resetWebViewSize(DIALOG_AD_TYPE_REWARD);
                                if (mAdCallBack != null) {
                                    mAdCallBack.onRewardShow();
                                }
                            }

                        }

                        @Override
                        public void onDismiss() {
                            // On close, the back view is hidden and both the activity and inline
                            // web views are told through the "moreBenefits" bridge handler with an
                            // empty JSON object. Focus is then handed back to the activity dialog,
                            // the host is notified, and the prepare-show flag is reset.
                            AdLogUtils.vTag(TAG, "mRewardDialog  onDismiss");
                            if (mRewardDialog instanceof AdRewardDialog) {
                                if (mRewardDialog != null && ((AdRewardDialog) mRewardDialog).getBack() != null) {
                                    ((AdRewardDialog) mRewardDialog).getBack().setVisibility(View.GONE);
                                }
                            }
                            if (mActivityWebView != null) {
                                mActivityWebView.callHandler("moreBenefits", new JSONObject().toString(), new DefaultCallBackFunction());
                            }

                            if (mInsertWebView != null) {
                                mInsertWebView.callHandler("moreBenefits", new JSONObject().toString(), new DefaultCallBackFunction());
                            }

                            // The reward popup requested focus when shown, so focus is moved back
                            // to the activity popup underneath once it closes.
                            if (mActivityDialog != null) {
                                mActivityDialog.setFocusableInTouchMode(true);
                                mActivityDialog.requestFocus();
                            }
                            if (mAdCallBack != null) {
                                mAdCallBack.onRewardClose();
                            }
                            if (mRewardDialog != null) {
                                ((AdRewardDialog) mRewardDialog).setPrepareShow(false);
                            }
                        }
                    })
                    .asCustom(new AdRewardDialog(mActivity, adWebView));
            resetDialogSize(type);
        }

    }

    /**
     * 插屏初始化
     */
    private void initInsertAd() {
        // Each inline web view gets its own chrome client and its own AdWebViewClient, whose
        // bridge and H5 callbacks are bound to this Ad. The client is kept for
        // getInsertAdWebViewClient.
        H5CallBackImpl h5CallBack = new H5CallBackImpl(this);
        WebViewCallBackImpl jsBridgeCallBack = new WebViewCallBackImpl(this);
        mInsertWebView.setWebChromeClient(new AdWebChromeClient(this));
        mInsertAdWebViewClient = new AdWebViewClient(this, mInsertWebView, jsBridgeCallBack, h5CallBack);
        mInsertWebView.setWebViewClient(mInsertAdWebViewClient);
        // A view that already has a parent cannot be added to another; removeAllViews on the old
        // parent detaches it, along with any siblings, before addView.
        if (mInsertWebView.getParent() != null) {
            ((ViewGroup) mInsertWebView.getParent()).removeAllViews();
        }
        mAdWrap.addView(mInsertWebView);
        // After addView the container has given the web view FrameLayout params, so the cast
        // holds; the view then fills the container and is centred.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mInsertWebView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        mInsertWebView.setLayoutParams(layoutParams);
    }

    /**
     * loading 框初始化
     */
    private void initLoadingDialog() {
        // The loading popup is built only while the activity is alive. Otherwise it stays null,
        // which show, onKeyBack and destroy all check for. Unlike the ad popups, it closes on back
        // press.
        if (mActivity != null && !mActivity.isFinishing()) {
            mPageLoadingDialog = new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .enableDrag(false)
                    .hasShadowBg(false)
                    .isRequestFocus(true)
                    .asLoading("页面加载中...");
        }

    }

    /**
     * 我的奖品初始化
     */
    private void initMyPrizeDialog() {
        // The prize popup is built only in inline mode; it only reports its show and close to the
        // host callback.
        mMyPrizeDialog = new XPopup.Builder(mActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .enableDrag(false)
                .hasShadowBg(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        if (mAdCallBack != null) {
                            mAdCallBack.onPrizeShow();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (mAdCallBack != null) {
                            mAdCallBack.onPrizeClose();
                        }
                    }
                })
                .asCustom(new AdMyPrizeDialog(mActivity));

    }

    /**
     * WebView配置
     */
    private void initWebView() {
        // Dialog mode creates only the activity web view and inline mode only the inline one (type
        // 300). The reward web view is created in both modes.
        if (mAdWrap == null) {
            mActivityWebView = new AdWebView(mActivity, DIALOG_AD_TYPE_ACTIVITY);
            mActivityWebView.setHorizontalScrollBarEnabled(false);
            mActivityWebView.setVerticalScrollBarEnabled(false);
            mActivityWebView.setScrollContainer(false);
        } else {
            mInsertWebView = new AdWebView(mActivity, 300);
            mInsertWebView.setHorizontalScrollBarEnabled(false);
            mInsertWebView.setVerticalScrollBarEnabled(false);
            mInsertWebView.setScrollContainer(false);
        }
        mRewardWebView = new AdWebView(mActivity, DIALOG_AD_TYPE_REWARD);
        mRewardWebView.setHorizontalScrollBarEnabled(false);
        mRewardWebView.setVerticalScrollBarEnabled(false);
        mRewardWebView.setScrollContainer(false);
    }

    /**
     * 软键盘监听
     *
     * @param activity activity
     */
    private void registerSoftInput(Activity activity) {
        // The listener receives a keyboard height and slides each matching web view's parent up by
        // half of it over 200 ms. For example, a height of 801 gives -400 through integer
        // division, and a height of 0 returns the parent to 0. Tension 0 makes
        // OvershootInterpolator decelerate without overshooting.
        KeyboardUtils.fixAndroidBug5497(activity);

        KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
            // This branch applies only in inline mode, where mActivityDialog is null, and only
            // while the prize popup is showing.
            if (mActivityDialog == null && mMyPrizeDialog != null && mMyPrizeDialog.isShow()) {
                WebView myPrizeWebView = ((AdMyPrizeDialog) mMyPrizeDialog).getAdWebView();
                if (myPrizeWebView != null && myPrizeWebView.getParent() != null && myPrizeWebView.getParent() instanceof FrameLayout) {
                    ViewParent viewParent = myPrizeWebView.getParent();
                    ((FrameLayout) viewParent).animate()
                            .translationY(-(height / 2))
                            .setDuration(200)
                            .setInterpolator(new OvershootInterpolator(0))
                            .start();
                }
            }

            // The reward layer is shifted whenever the reward dialog exists and its web view sits
            // in a FrameLayout, whether or not the dialog is currently showing.
            if (mRewardDialog != null && mRewardWebView.getParent() != null && mRewardWebView.getParent() instanceof FrameLayout) {
                ViewParent viewParent = mRewardWebView.getParent();
                ((FrameLayout) viewParent).animate()
                        .translationY(-(height / 2))
                        .setDuration(200)
                        .setInterpolator(new OvershootInterpolator(0))
                        .start();
            }

            // The activity layer moves only while the reward dialog is dismissed, so only one of
            // those two layers shifts at a time.
            if (mRewardDialog != null && mRewardDialog.isDismiss() && mActivityWebView != null && mActivityWebView.getParent() != null && mActivityWebView.getParent() instanceof FrameLayout) {
                ViewParent viewParent = mActivityWebView.getParent();
                ((FrameLayout) viewParent).animate()
                        .translationY(-(height / 2))
                        .setDuration(200)
                        .setInterpolator(new OvershootInterpolator(0))
                        .start();
            }
        });

    }

    /**
     * 调整DiaLog 基准面
     *
     * @param type 广告类型
     */
    private void resetDialogSize(int type) {
        // Type 100 picks the activity popup and any other type picks the reward popup; the chosen
        // popup must already be built.
        BasePopupView basePopupView;
        if (type == DIALOG_AD_TYPE_ACTIVITY) {
            basePopupView = mActivityDialog;
        } else {
            basePopupView = mRewardDialog;
        }
        basePopupView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) basePopupView.getPopupContentView().getLayoutParams();
        // The content view takes the full screen in the current orientation. On a 1080x2340 screen
        // that is 1080 wide by 2340 high in portrait and 2340 by 1080 in landscape.
        if (ScreenUtils.isPortrait()) {
            layoutParams.width = TuiaUtil.getScreenShortSide();
            layoutParams.height = TuiaUtil.getScreenLongSide();
        } else {
            layoutParams.width = TuiaUtil.getScreenLongSide();
            layoutParams.height = TuiaUtil.getScreenShortSide();
        }
        basePopupView.getPopupContentView().setLayoutParams(layoutParams);
    }

    /**
     * 调整WebView尺寸
     *
     * @param type 广告类型
     */
    private void resetWebViewSize(int type) {
        // The web view is looked up inside the popup, and if it is not found nothing is resized.
        WebView adWebView;
        if (type == DIALOG_AD_TYPE_ACTIVITY) {
            adWebView = (AdWebView) mActivityDialog.findViewById(R.id.ad_webView);
        } else {
            adWebView = (AdWebView) mRewardDialog.findViewById(R.id.ad_webView);
        }
        if (adWebView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adWebView.getLayoutParams();
            // In portrait the width is the short side, and the height is the long side minus the
            // status bar, minus the nav bar as well when one is supported and visible. For
            // example, 2340 - 80 - 130 gives 2130, placed just below the status bar.
            if (ScreenUtils.isPortrait()) {
                layoutParams.width = TuiaUtil.getScreenShortSide();
                if (BarUtils.isSupportNavBar() && BarUtils.isNavBarVisible(mActivity)) {
                    layoutParams.height = TuiaUtil.getScreenLongSide() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight();
                } else {
                    layoutParams.height = TuiaUtil.getScreenLongSide() - BarUtils.getStatusBarHeight();
                }
                layoutParams.topMargin = BarUtils.getStatusBarHeight();
                layoutParams.gravity = Gravity.TOP;
            } else {
                // In landscape the width is derived from a ratio so the page keeps a tall shape.
                // For a 1080x2340 screen with no nav bar, baseSize is 2340/1080 = 2.1667 and the
                // width is 1080/2.1667, about 498. With a 130 px nav bar, baseSize is 2210/1080 =
                // 2.0463 and the width is 950/2.0463, about 464. This branch checks only nav bar
                // support, not visibility.
                layoutParams.height = TuiaUtil.getScreenShortSide() - BarUtils.getStatusBarHeight();
                float baseSize;
                int baseSideLength;
                if (BarUtils.isSupportNavBar()) {
                    baseSize = (float) (TuiaUtil.getScreenLongSide() - BarUtils.getNavBarHeight()) / (TuiaUtil.getScreenShortSide());
                    baseSideLength = TuiaUtil.getScreenShortSide() - BarUtils.getNavBarHeight();
                } else {
                    baseSize = (float) TuiaUtil.getScreenLongSide() / (TuiaUtil.getScreenShortSide());
                    baseSideLength = TuiaUtil.getScreenShortSide();
                }

                layoutParams.width = (int) (baseSideLength / baseSize);
                layoutParams.topMargin = BarUtils.getStatusBarHeight();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            }
            adWebView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化WebViewClient
     */
    private void setWebviewClient() {
        // Each existing web view gets its own chrome client, bridge callback and H5 callback, all
        // bound to this Ad. In inline mode only the reward web view is handled here, because
        // initInsertAd covers the inline one.
        if (mActivityWebView != null) {
            mActivityWebView.setWebChromeClient(new AdWebChromeClient(this));
            H5CallBackImpl impl = new H5CallBackImpl(this);
            WebViewCallBackImpl jsBridgeCallBack = new WebViewCallBackImpl(this);
            mActivityWebViewClient = new AdWebViewClient(this, mActivityWebView, jsBridgeCallBack, impl);
            mActivityWebView.setWebViewClient(mActivityWebViewClient);
        }
        if (mRewardWebView != null) {
            mRewardWebView.setWebChromeClient(new AdWebChromeClient(this));
            H5CallBackImpl impl = new H5CallBackImpl(this);
            WebViewCallBackImpl jsBridgeCallBack = new WebViewCallBackImpl(this);
            mRewardWebViewClient = new AdWebViewClient(this, mRewardWebView, jsBridgeCallBack, impl);
            mRewardWebView.setWebViewClient(mRewardWebViewClient);
        }
    }

    /**
     * 销毁WebView
     */
    public void destroy() {
        // Teardown posts the "destroy" event first, then clears and destroys the web views, then
        // dismisses the popups, then releases the keyboard.
        MaidianUtil.build("destroy", this).post();
        if (mActivityWebView != null) {
            // Each web view is blanked and its history cleared, detached from its parent,
            // destroyed and set to null. Getters return null afterwards, and the null checks here
            // make a second destroy do nothing.
            mActivityWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mActivityWebView.clearHistory();
            if (mActivityWebView.getParent() != null) {
                ((ViewGroup) mActivityWebView.getParent()).removeAllViews();
            }
            mActivityWebView.destroy();
            mActivityWebView = null;
        }
        if (mRewardWebView != null) {
            mRewardWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRewardWebView.clearHistory();
            if (mRewardWebView.getParent() != null) {
                ((ViewGroup) mRewardWebView.getParent()).removeAllViews();
            }
            mRewardWebView.destroy();
            mRewardWebView = null;
        }

        if (mInsertWebView != null) {
            mInsertWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mInsertWebView.clearHistory();
            if (mInsertWebView.getParent() != null) {
                ((ViewGroup) mInsertWebView.getParent()).removeAllViews();
            }
            mInsertWebView.destroy();
            mInsertWebView = null;
        }
        if (mActivityDialog != null) {
            mActivityDialog.dismiss();
            mActivityDialog = null;
        }
        if (mRewardDialog != null) {
            mRewardDialog.dismiss();
            mRewardDialog = null;
        }
        if (mPageLoadingDialog != null) {
            mPageLoadingDialog.dismiss();
            mPageLoadingDialog = null;
        }
        if (mMyPrizeDialog != null) {
            mMyPrizeDialog.dismiss();
            mMyPrizeDialog = null;
        }
        //界面销毁，软键盘也隐藏
        if (mActivity != null) {
            // This releases the keyboard's hold on the activity once the views are gone.
            KeyboardUtils.fixSoftInputLeaks(mActivity);
        }
    }

    /**
     * These accessors expose live state; any field set by init or cleared by destroy reads null
     * before init and after destroy.
     */
    protected Activity getActivity() {
        return mActivity;
    }

    protected BasePopupView getActivityDialog() {
        return mActivityDialog;
    }

    public String getActivityHost() {
        return mActivityHost;
    }

    protected AdWebView getActivityWebView() {
        return mActivityWebView;
    }

    protected AdWebViewClient getActivityWebViewClient() {
        return mActivityWebViewClient;
    }

    protected AdCallBack getAdCallBack() {
        return mAdCallBack;
    }

    protected FrameLayout getAdWrap() {
        return mAdWrap;
    }

    protected String getAppKey() {
        return mAppKey;
    }

    protected String getCommEngineUrl() {
        return mCommEngineUrl;
    }

    protected String getDeviceId() {
        return mDeviceId;
    }

    protected AdWebViewClient getInsertAdWebViewClient() {
        return mInsertAdWebViewClient;
    }

    protected AdWebView getInsertWebView() {
        return mInsertWebView;
    }

    protected BasePopupView getLoadingDialog() {
        return mPageLoadingDialog;
    }

    protected String getMoreEngineUrl() {
        return mMoreEngineUrl;
    }

    protected BasePopupView getMyPrizeDialog() {
        return mMyPrizeDialog;
    }

    protected BasePopupView getRewardDialog() {
        return mRewardDialog;
    }

    protected AdWebView getRewardWebView() {
        return mRewardWebView;
    }

    protected AdWebViewClient getRewardWebViewClient() {
        return mRewardWebViewClient;
    }

    protected String getSlotId() {
        return mSlotId;
    }

    protected String getUserId() {
        return mUserId;
    }

    /**
     * 隐藏活动和优惠券广告
     */
    public void hide() {
        // This acts only while the activity is alive. It closes whichever of the reward, activity
        // and prize popups is showing, which runs their onDismiss callbacks, and leaves the
        // loading popup alone.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mRewardDialog != null && mRewardDialog.isShow()) {
                mRewardDialog.dismiss();
            }
            if (mActivityDialog != null && mActivityDialog.isShow()) {
                mActivityDialog.dismiss();
            }
            if (mMyPrizeDialog != null && mMyPrizeDialog.isShow()) {
                mMyPrizeDialog.dismiss();
            }
            MaidianUtil.build("hide", this).post();
        }

    }

    /**
     * 初始化参数
     *
     * @param activity  activity
     * @param container 插屏广告容器，为null时使用弹窗广告
     * @param callBack  回调函数
     */
    public void init(Activity activity, FrameLayout container, AdCallBack callBack) {
        // Order matters: the ids and URLs come first, then the web views, because the popups and
        // clients wrap them, and the keyboard listener last.
        mActivity = activity;
        mAdWrap = container;
        mAdCallBack = callBack;
        // After these two fallbacks the user id equals the device id whenever none was given.
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = TuiaUtil.getPhoneSign(activity);
        }
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = mDeviceId;
        }
        AdLogUtils.vTag(TAG, "deviceId====>" + mDeviceId);
        // Both URLs get the same six arguments and differ only in the template's returnScene.
        mCommEngineUrl = String.format(Ad.ROOT_AD_PATH_COMM, "1.0.4.7", 1047, mAppKey, mSlotId, mUserId, mDeviceId);
        mMoreEngineUrl = String.format(Ad.ROOT_AD_PATH_MORE, "1.0.4.7", 1047, mAppKey, mSlotId, mUserId, mDeviceId);
        AdLogUtils.vTag(TAG, "mCommEngineUrl====>" + mCommEngineUrl);
        initWebView();
        initLoadingDialog();
        // Dialog mode builds the activity and reward popups; inline mode builds the reward popup,
        // attaches the inline web view and builds the prize popup.
        if (mAdWrap == null) {
            initDialogAd(DIALOG_AD_TYPE_ACTIVITY);
            initDialogAd(DIALOG_AD_TYPE_REWARD);

        } else {
            initDialogAd(DIALOG_AD_TYPE_REWARD);
            initInsertAd();
            initMyPrizeDialog();
        }
        // Clients are set here, after initWebView, so every web view this method checks for
        // already exists.
        setWebviewClient();
        MaidianUtil.build("init", this).post();
        registerSoftInput(activity);
    }

    /**
     * 按键处理，在Activity中使用
     *
     * @param keyCode keyCode
     * @param event   event
     * @return true：处理， false：未处理
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Only the back key is handled. The loading popup is closed without consuming the key,
        // then the prize, reward and activity popups are tried in that order, each returning true
        // once handled. false lets the Activity do its default.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mPageLoadingDialog != null && mPageLoadingDialog.isShow()) {
                mPageLoadingDialog.dismiss();
            }
            // Inside the prize popup the back key first steps back through web history. With no
            // history left, the popup closes and its page is blanked and its history cleared.
            if (mMyPrizeDialog != null && mMyPrizeDialog.isShow()) {
                AdMyPrizeDialog adMyPrizeDialog = (AdMyPrizeDialog) mMyPrizeDialog;
                WebView webView = adMyPrizeDialog.getAdWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    mMyPrizeDialog.dismiss();
                    if (webView != null) {
                        webView.loadUrl("about:blank");
                        webView.clearHistory();
                    }

                }
                return true;
            }
            // The reward popup closes at once without stepping through its history.
            if (mRewardDialog != null && mRewardDialog.isShow()) {
                mRewardDialog.dismiss();
                if (mRewardWebView != null) {
                    mRewardWebView.clearHistory();
                }
                return true;
            }

            if (mActivityDialog != null && mActivityDialog.isShow()) {
                if (mActivityWebView != null && mActivityWebView.canGoBack()) {

                    if (mActivityWebView.getUrl().startsWith("file://")) {
                        mActivityDialog.dismiss();
                        if (mActivityWebView != null) {
                            mActivityWebView.clearHistory();
                        }
                    } else {
                        mActivityWebView.goBack();
                    }
                    return true;
                }
                mActivityDialog.dismiss();
                // Closing with no history also blanks the page, so the next show starts fresh.
                mActivityWebView.loadUrl(BLANK_URL);
                return true;
            }
        }
        return false;
    }

    /**
     * 调整宽高
     *
     * @param type 未使用
     */
    @Deprecated
    public void resetAdSize(int type) {
        // Inline mode is skipped and type is ignored; each popup that exists has both its popup
        // and its web view sizes re-applied.
        if (mAdWrap != null) {            //插屏不处理
            return;
        }
        if (mRewardDialog != null) {
            resetDialogSize(DIALOG_AD_TYPE_REWARD);
            resetWebViewSize(DIALOG_AD_TYPE_REWARD);
        }
        if (mActivityDialog != null) {
            resetDialogSize(DIALOG_AD_TYPE_ACTIVITY);
            resetWebViewSize(DIALOG_AD_TYPE_ACTIVITY);
        }
    }

    /**
     * 重置广告位ID
     *
     * @param slotId 广告位ID
     */
    public void resetSlotId(String slotId) {
        // No "000000" fallback is applied here, so an empty id is stored as given and show throws.
        // The new URLs take effect on the next show, and init rebuilds them from this slot id.
        mSlotId = slotId;
        mCommEngineUrl = String.format(Ad.ROOT_AD_PATH_COMM, "1.0.4.7", 1047, mAppKey, mSlotId, mUserId, mDeviceId);
        mMoreEngineUrl = String.format(Ad.ROOT_AD_PATH_MORE, "1.0.4.7", 1047, mAppKey, mSlotId, mUserId, mDeviceId);

    }

    /**
     * 设置服务域名
     *
     * @param host 域名
     */
    public void setActivityHost(String host) {
        // The host is only stored here; nothing in this class reads it back except
        // getActivityHost.
        mActivityHost = host;
    }

    /**
     * 展示活动和优惠券广告
     */
    public void show() {
        // An empty slot id throws NullPointerException before anything loads.
        if (TextUtils.isEmpty(mSlotId)) {
            throw new NullPointerException("请先初始化slotId或者调用resetSlotId(String slotId)重置slotId");
        }
        // Dialog mode flags the client to clear history, loads the URL, shows the activity popup
        // and then the loading popup on top of it. Inline mode only loads the URL into the
        // attached view.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mAdWrap == null) {
                if (mActivityWebViewClient != null) {
                    mActivityWebViewClient.setNeedClearHistory(true);
                }
                mActivityWebView.loadUrl(mCommEngineUrl);
                mActivityDialog.show();
                if (mPageLoadingDialog != null) {
                    mPageLoadingDialog.show();
                }
            } else {
                if (mInsertWebView != null) {
                    mInsertWebView.loadUrl(mCommEngineUrl);
                }
            }
            // The "show" event is posted in both modes, but only while the activity is alive.
            MaidianUtil.build("show", this).post();
        }
    }


}
