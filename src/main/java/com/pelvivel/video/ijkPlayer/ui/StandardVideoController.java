package com.pelvivel.video.ijkPlayer.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.constants.AppConstants;
import com.pelvivel.lw.ijkPlayer.controller.GestureVideoController;
import com.pelvivel.lw.ijkPlayer.listener.OnAdAddTimerListener;
import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed and detail controller: cover, title, start button, play/pause, time, seek bar,
 * fullscreen and replay. In the home feed a finished video first shows an ad (TT feed or GDT by
 * ad_company_type) with a countdown, skip and "more"; the replay view follows.
 */
public class StandardVideoController extends GestureVideoController implements OnAdPauseCancleListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    final String TAG = StandardVideoController.class.getSimpleName();
    /** 广告展示秒数 */
    private static final int AD_SHOW_SECONDS = 5;

    /** Seconds left on the ad countdown. */
    int time;
    TextView timeTextView;
    /** The list row, told to onAdAddTimerListener. */
    int position;
    AdCountDownTimer countDownTimer;
    OnAdAddTimerListener onAdAddTimerListener;
    /** Where the ad shows: the row's ad content when given, else the controller's own. */
    LinearLayout mAdContent;
    LinearLayout mCompleteContainer;
    /** The row's video and its ad content, swapped while the ad shows. */
    RelativeLayout mVideoContent;
    LinearLayout mHolderAdContent;
    private NativeAdContainer mNativeAdContainer;

    private ImageView mThumb;
    private TextView mStartPlayButton;
    private TextView mVideoSize;
    private ProgressBar mLoadingProgress;
    private LinearLayout mTopContainer;
    private TextView mBackButton;
    private TextView mTitle;
    private LinearLayout mBottomContainer;
    private TextView mPlayButton;
    private TextView mCurrTime;
    private SeekBar mVideoProgress;
    private TextView mTotalTime;
    private TextView mFullScreenButton;
    private ProgressBar mBottomProgress;
    private TextView mOutTitle;
    private TextView mOutVideoTime;
    private onProgressListener mOnProgressListener;
    private boolean mIsDragging;
    private long mSeekStartPosition;

    /**
     * Told of seeks (start, end and duration as mm:ss) and of the position each second while
     * playing.
     */
    public interface onProgressListener {
        void onSeekProgress(String position, String end, String duration, boolean isForward);

        void playCurrentTime(long currentTime);
    }

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mThumb = mControllerView.findViewById(R.id.player_thumb);
        mStartPlayButton = mControllerView.findViewById(R.id.player_start_play);
        mVideoSize = mControllerView.findViewById(R.id.player_video_size);
        mLoadingProgress = mControllerView.findViewById(R.id.player_loading);
        mTopContainer = mControllerView.findViewById(R.id.player_top_container);
        mBackButton = mControllerView.findViewById(R.id.player_back);
        mTitle = mControllerView.findViewById(R.id.player_title);
        mBottomContainer = mControllerView.findViewById(R.id.player_bottom_container);
        mPlayButton = mControllerView.findViewById(R.id.player_iv_play);
        mCurrTime = mControllerView.findViewById(R.id.player_curr_time);
        mVideoProgress = mControllerView.findViewById(R.id.player_seek_bar);
        mTotalTime = mControllerView.findViewById(R.id.player_total_time);
        mFullScreenButton = mControllerView.findViewById(R.id.player_fullscreen);
        mBottomProgress = mControllerView.findViewById(R.id.player_bottom_progress);
        mCompleteContainer = mControllerView.findViewById(R.id.player_complete_container);
        mAdContent = mControllerView.findViewById(R.id.player_ad_content);
        mStartPlayButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mFullScreenButton.setOnClickListener(this);
        mCompleteContainer.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    /** 视频大小, shown under the start button. */
    public void setVideoSize(String size) {
        mVideoSize.setText(size);
        // A null or empty size hides the label. STATE_IDLE re-applies the same rule from the
        // label's text.
        mVideoSize.setVisibility(TextUtils.isEmpty(size) ? GONE : VISIBLE);
    }

    public void setOnAdTimerListener(OnAdAddTimerListener listener, int position) {
        this.onAdAddTimerListener = listener;
        this.position = position;
    }

    public void setVideoContent(RelativeLayout videoContent) {
        mVideoContent = videoContent;
    }

    public void setAdContent(LinearLayout adContent) {
        mHolderAdContent = adContent;
        mAdContent = adContent;
    }

    public void setNativeAdContainer(NativeAdContainer nativeAdContainer) {
        mNativeAdContainer = nativeAdContainer;
    }

    public void setmTitle(String title) {
        mTitle.setText(title);
    }

    /** The row's title over the cover; hidden while the video plays. */
    public void SetOutTitle(TextView outTitle) {
        mOutTitle = outTitle;
    }

    /** The row's duration label over the cover; hidden while the video plays. */
    public void setVideoTime(TextView videoTime) {
        mOutVideoTime = videoTime;
    }

    public void setOnProgressListener(onProgressListener listener) {
        mOnProgressListener = listener;
    }

    public void setFullScreenButtonVisibility(boolean visible) {
        mFullScreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_start_play) {
            mMediaPlayer.start();
        } else if (id == R.id.player_iv_play) {
            doPauseResume();
        } else if (id == R.id.player_fullscreen) {
            doStartStopFullScreen();
        } else if (id == R.id.player_back) {
            mMediaPlayer.stopFullScreen();
        } else if (id == R.id.player_complete_container) {
            mCompleteContainer.setVisibility(GONE);
            mMediaPlayer.replay();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case BaseIjkVideoView.STATE_IDLE:
                // Idle clears any leftover end ad and its countdown first, so a reused row starts
                // without one.
                clearAdInfo();
                hide();
                mCompleteContainer.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mThumb.setVisibility(VISIBLE);
                mStartPlayButton.setVisibility(VISIBLE);
                mVideoSize.setVisibility(TextUtils.isEmpty(mVideoSize.getText()) ? GONE : VISIBLE);
                mBottomProgress.setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mVideoProgress.setProgress(0);
                showOutViews(true);
                break;
            case BaseIjkVideoView.STATE_PREPARING:
                mCompleteContainer.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mVideoSize.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE);
                showOutViews(false);
                break;
            case BaseIjkVideoView.STATE_PREPARED:
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mVideoSize.setVisibility(GONE);
                showOutViews(false);
                break;
            case BaseIjkVideoView.STATE_PLAYING:
            case BaseIjkVideoView.STATE_BUFFERED:
                mThumb.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mPlayButton.setText(R.string.player_pause);
                // The thin bottom bar shows only while the full controls are hidden. show() and
                // hide() keep the two apart.
                if (!mShowing) {
                    mBottomProgress.setVisibility(VISIBLE);
                }
                break;
            case BaseIjkVideoView.STATE_PAUSED:
                mPlayButton.setText(R.string.player_play);
                show();
                break;
            case BaseIjkVideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case BaseIjkVideoView.STATE_PLAYBACK_COMPLETED:
                hide();
                mBottomProgress.setVisibility(GONE);
                // Both bars are pinned to max, because the last timed update may have stopped
                // short of the end.
                mBottomProgress.setProgress(mBottomProgress.getMax());
                mVideoProgress.setProgress(mVideoProgress.getMax());
                mThumb.setVisibility(VISIBLE);
                showOutViews(true);
                // In the home feed the ad replaces the replay view. inflateAdView hides
                // mCompleteContainer again.
                if (mMediaPlayer.isHome()) {
                    loadEndAd();
                } else {
                    mCompleteContainer.setVisibility(VISIBLE);
                }
                break;
            case BaseIjkVideoView.STATE_ERROR:
                hide();
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        boolean fullScreen = playerState == BaseIjkVideoView.PLAYER_FULL_SCREEN;
        mFullScreenButton.setText(fullScreen ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
        // The back button only exists in fullscreen, where it leaves fullscreen.
        mBackButton.setVisibility(fullScreen ? VISIBLE : GONE);
    }

    private void showOutViews(boolean visible) {
        if (mOutTitle != null) {
            mOutTitle.setVisibility(visible ? VISIBLE : GONE);
        }
        if (mOutVideoTime != null) {
            mOutVideoTime.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        mBottomProgress.setVisibility(GONE);
    }

    @Override
    public void hide() {
        super.hide();
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
        if (mCurrentPlayState == BaseIjkVideoView.STATE_PLAYING || mCurrentPlayState == BaseIjkVideoView.STATE_BUFFERED) {
            mBottomProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    protected long setProgress() {
        // While dragging, the bar is not overwritten under the finger, and 0 is returned.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        long position = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        if (duration > 0) {
            // The product is a long, so it does not overflow for long videos. For example, with
            // max 1000, 30000 * 1000 / 120000 = 250.
            int pos = (int) (position * mVideoProgress.getMax() / duration);
            mVideoProgress.setProgress(pos);
            mBottomProgress.setProgress(pos);
        }
        int percent = mMediaPlayer.getBufferedPercentage();
        // A percent of 40 with max 1000 gives 400.
        mVideoProgress.setSecondaryProgress(percent * mVideoProgress.getMax() / 100);
        mBottomProgress.setSecondaryProgress(percent * mBottomProgress.getMax() / 100);
        mTotalTime.setText(stringForTime(duration));
        mCurrTime.setText(stringForTime(position));
        if (mOnProgressListener != null) {
            mOnProgressListener.playCurrentTime(position);
        }
        return position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves update the time label. The seek itself waits for release.
        if (fromUser) {
            long newPosition = mMediaPlayer.getDuration() * progress / seekBar.getMax();
            mCurrTime.setText(stringForTime(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        mSeekStartPosition = mMediaPlayer.getCurrentPosition();
        // The progress ticker and the auto-hide stop during the drag. Both are restarted on
        // release.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    /**
     * Seeks to the bar's place and reports the seek (forward when past the start).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // The same mapping as onProgressChanged is used, so the seek lands on the time that was
        // shown.
        long newPosition = duration * seekBar.getProgress() / seekBar.getMax();
        mMediaPlayer.seekTo(newPosition);
        // Dragging is cleared after seekTo, so setProgress can't redraw the old position first.
        mIsDragging = false;
        if (mOnProgressListener != null) {
            // isForward is strictly greater, so releasing at the start point reports a backward
            // seek.
            mOnProgressListener.onSeekProgress(stringForTime(mSeekStartPosition), stringForTime(newPosition),
                    stringForTime(duration), newPosition > mSeekStartPosition);
        }
        post(mShowProgress);
        show();
    }

    /**
     * 加载视频结束广告: a TT feed ad (slot AppConstants.PLAY_VIDEO_AD_ID) or, for ad_company_type 2,
     * a GDT ad (slot 2_video_below_id).
     */
    private void loadEndAd() {
        // When no value is stored, the default of 1 takes the TT branch.
        int adType = (Integer) SharedPrefUtils.getValue("ad_company_type", 1);
        if (adType == 2) {
            String posId = (String) SharedPrefUtils.getValue("2_video_below_id", "YOUR_GDT_AD_POS_ID");
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(getContext(), "YOUR_GDT_APP_ID", posId, new QqAdLoadListener(this));
            nativeUnifiedAD.loadData(1);
        } else {
            // One ad is requested, with images accepted at 640x320.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AppConstants.PLAY_VIDEO_AD_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(1)
                    .build();
            TTAdManagerHolder.getmTTAdNative(getContext()).loadFeedAd(adSlot, new FeedAdLoadListener(this));
        }
    }

    /** 展示穿山甲信息流广告 */
    final void showAdContent(String imageUrl, TTFeedAd ttFeedAd) {
        // inflateAdView sets timeTextView, so it must run before the skip listener is attached.
        View adView = inflateAdView(imageUrl, ttFeedAd.getTitle());
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView.findViewById(R.id.player_ad_image));
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adView.findViewById(R.id.player_ad_title));
        // The image takes clicks, the title acts as the creative view, and mAdContent is the
        // registered container.
        ttFeedAd.registerViewForInteraction(mAdContent, clickViews, creativeViews, new FeedAdInteractionListener(this));
        timeTextView.setOnClickListener(new FeedAdSkipClickListener(this, ttFeedAd));
        adView.findViewById(R.id.player_ad_more).setOnClickListener(new FeedAdMoreClickListener(this, ttFeedAd));
        if (onAdAddTimerListener != null) {
            onAdAddTimerListener.showAd(position, ttFeedAd);
        }
        // The listener hears of the ad before the countdown starts.
        startCountDown(AD_SHOW_SECONDS + 1);
    }

    /** 展示优量汇广告 */
    final void showQQAd(String imageUrl, NativeUnifiedADData adData) {
        View adView = inflateAdView(imageUrl, adData.getTitle());
        // Without a NativeAdContainer the ad is shown but not bound, so its image and title take
        // no ad clicks.
        if (mNativeAdContainer != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adView.findViewById(R.id.player_ad_image));
            clickViews.add(adView.findViewById(R.id.player_ad_title));
            adData.bindAdToView(getContext(), mNativeAdContainer, null, clickViews);
        }
        timeTextView.setOnClickListener(new AdSkipClickListener(this));
        adView.findViewById(R.id.player_ad_more).setOnClickListener(new AdMoreClickListener(this));
        if (onAdAddTimerListener != null) {
            // This ad has no TTFeedAd, so the listener gets null.
            onAdAddTimerListener.showAd(position, null);
        }
        startCountDown(AD_SHOW_SECONDS + 1);
    }

    private View inflateAdView(String imageUrl, String title) {
        // The view is inflated unattached and then added, so it gets mAdContent's layout params.
        View adView = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_end_ad, mAdContent, false);
        mAdContent.addView(adView);
        ImageView adImage = adView.findViewById(R.id.player_ad_image);
        Glide.with(getContext()).load(imageUrl).into(adImage);
        ((TextView) adView.findViewById(R.id.player_ad_title)).setText(title);
        timeTextView = adView.findViewById(R.id.player_ad_time);
        mAdContent.setVisibility(VISIBLE);
        mCompleteContainer.setVisibility(GONE);
        // The row's video is swapped for the row's ad content only when both were given.
        // clearAdInfo swaps them back.
        if (mVideoContent != null && mHolderAdContent != null) {
            mVideoContent.setVisibility(GONE);
            mHolderAdContent.setVisibility(VISIBLE);
        }
        return adView;
    }

    private void startCountDown(int seconds) {
        // The previous timer is cancelled first, so only one countdown ticks at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 1000L keeps the product a long.
        countDownTimer = new AdCountDownTimer(this, seconds * 1000L, 1000);
        countDownTimer.start();
    }

    /** The "more" popup closed: the countdown goes on from where it stopped. */
    @Override
    public void cancle() {
        // The countdown restarts only while ad views remain and time is left. time 0 means the
        // countdown already ended.
        if (mAdContent.getChildCount() > 0 && time > 0) {
            startCountDown(time);
        }
    }

    /** 清除广告 */
    final void clearAdContent() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mAdContent.getChildCount() > 0) {
            mAdContent.removeAllViews();
            // hideAd is only called when ad views were actually removed.
            if (onAdAddTimerListener != null) {
                onAdAddTimerListener.hideAd(position);
            }
        }
        mAdContent.setVisibility(GONE);
        // The next ad sets this field again through inflateAdView.
        timeTextView = null;
    }

    @Override
    public void clearAdInfo() {
        super.clearAdInfo();
        clearAdContent();
        // This undoes the swap made in inflateAdView.
        if (mVideoContent != null && mHolderAdContent != null) {
            mVideoContent.setVisibility(VISIBLE);
            mHolderAdContent.setVisibility(GONE);
        }
    }
}
