package com.pelvivel.lw.module.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.module.base.CommonBaseActivity;
import com.pelvivel.lw.module.mine.activity.MyCreativeProductActivity;
import com.pelvivel.qukan.video.R;

/**
 * Shows a guidance screen after an upload. Its title carries a clickable creative-center link and
 * its footer shows an orange countdown. setupView draws the text with the full 3 seconds, then
 * initLogic starts a DirectionCountDownTimer of 3000ms ticking every 1000ms, which is given this
 * activity. onStop cancels the timer, and the close icon goes back. starat is the launcher.
 */
public class VideoDirectionActivity extends CommonBaseActivity {

    /**
     * Total countdown in milliseconds; divided by COUNT_DOWN_INTERVAL it gives the 3 seconds shown
     * first.
     */
    private static final int COUNT_TIME_MILL = 3000;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    private CountDownTimer mCountDownTimer;

    private TextView mTvDirectionTitle;
    private TextView mTvDirectionClose;
    private ImageView mIvCloseBtn;

    @Override
    public int getLayoutResId() {
        return R.layout.video_dir_activity;
    }

    private void initListener() {
        mIvCloseBtn.setOnClickListener((View v) -> {
            onBackPressed();
        });
    }

    @Override
    public void initLogic() {
        mCountDownTimer = new DirectionCountDownTimer(this, COUNT_TIME_MILL, COUNT_DOWN_INTERVAL);
        mCountDownTimer.start();
    }

    private void initView() {
        mTvDirectionTitle = findViewById(R.id.tv_direction_title);
        mTvDirectionClose = findViewById(R.id.tv_direction_close);
        mIvCloseBtn = findViewById(R.id.iv_close_btn);
    }

    private void releaseTimer() {
        if (mCountDownTimer != null) {
            // Setting the field to null after cancelling makes repeated calls, such as several
            // onStop passes, harmless no-ops.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 指引界面跳转我的制作界面，跳转之前关闭掉该页面
     */
    void routeToMyCreativePage() {
        // The new activity is started from this activity's context after onBackPressed has run.
        onBackPressed();
        MyCreativeProductActivity.start(this);
    }


    @Override
    public void onStop() {
        // Cancelling before super.onStop keeps the timer from ticking or navigating while the
        // screen is no longer visible.
        releaseTimer();
        super.onStop();
    }

    @Override
    public void setupView() {
        initView();
        setDirectionTitle();
        initListener();
        // Draws the initial 3-second text before the timer started in initLogic gets its first
        // tick.
        setDirectionCountDown(COUNT_TIME_MILL);
    }

    /**
     * 设置 3 s 倒计时的跳转
     */
    void setDirectionCountDown(long countTime) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The seconds come from integer division, so 3000 shows 3 and 2500 shows 2. Only this
        // number part is colored orange; the auto-close text after it keeps the default color.
        SpannableString spannableString = new SpannableString(getString(R.string.auto_direction_time, countTime / COUNT_DOWN_INTERVAL));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8127")), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(getString(R.string.upload_auto_close));
        mTvDirectionClose.setText(spannableStringBuilder);
    }

    /**
     * 设置指引标题， 其中微创作中心添加跳转链接
     */
    private void setDirectionTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.to_creative_center_tip));
        // The color span and the link span both cover exactly the creative-center words, so only
        // that part is orange and clickable.
        SpannableString spannableString = new SpannableString(getString(R.string.direction_creative_center));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8127")), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyCreativeLinkSpan linkSpan = new MyCreativeLinkSpan(this);
        spannableString.setSpan(linkSpan, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        mTvDirectionTitle.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not send taps to the link span.
        mTvDirectionTitle.setMovementMethod(new LinkMovementMethod());
    }

    public static void starat(Context context) {
        Intent directionIntent = new Intent(context, VideoDirectionActivity.class);
        context.startActivity(directionIntent);
    }
}
