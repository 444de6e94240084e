/*
 * Plays one local video, passed in as a MyCreativeVideoUIData extra, in a TextureView, with its
 * title and the session user's name. The like, comment and connections controls only show an
 * under-review toast. handIntent reads the extra and setupView binds the views and listeners;
 * initLogic needs both, then fills the text and installs VideoSurfaceListener.
 * VideoSurfaceListener posts the playback start on mHandler. initMediaPlay drives the long-lived
 * player and then sizes the view with a second, throwaway player; onDestroy releases the
 * long-lived one.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.model.VideoModel;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.base.CommonBaseActivity;
import com.pelvivel.lw.module.mine.model.MyCreativeVideoUIData;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.utils.ScreenUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SimpleVideoPlayerActivity extends CommonBaseActivity {

    private static final String PARAM_VIDEO = "video";

    MyCreativeVideoUIData myCreativeVideoUIData;
    /**
     * Main-thread handler VideoSurfaceListener posts the playback start to.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextureView mVideoTextureView;
    private MediaPlayer mediaPlayer;
    /**
     * Must hold the TextureView's texture before initMediaPlay runs, because the playback Surface
     * is built from it.
     */
    SurfaceTexture mSurfaceTexture;

    private ImageView back_btn;

    private LinearLayout mUserInfo;
    private TextView small_video_details_nickname;
    private TextView small_video_details_title;
    private LinearLayout small_video_details_connections_layout;
    private LinearLayout small_video_details_like_layout;
    private LinearLayout small_video_details_comment_count_layout;
    private TextView small_video_details_edit_comment;

    /**
     * The extra key pairs with handIntent, which reads the data back with getParcelableExtra.
     */
    public static void start(Context context, MyCreativeVideoUIData myCreativeVideoUIData) {
        Intent intent = new Intent(context, SimpleVideoPlayerActivity.class);
        intent.putExtra(PARAM_VIDEO, myCreativeVideoUIData);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        myCreativeVideoUIData = intent.getParcelableExtra(PARAM_VIDEO);
    }

    @Override
    protected void setupView() {
        initImmersionBar(false);
        initView();
        initListener();
    }

    /**
     * Builds a separate player from a file path. MediaPlayer.create returns null on failure, and a
     * thrown exception also leaves null, so the caller must check for null and release the player.
     */
    private MediaPlayer getVideoMediaPlayer(String url) {
        MediaPlayer mp = null;
        File outFile = new File(url);
        try {
            mp = MediaPlayer.create(this, Uri.fromFile(outFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mp;
    }

    private void initListener(){
        small_video_details_edit_comment.setOnClickListener(view -> {
            showExamineTip();
        });

        small_video_details_comment_count_layout.setOnClickListener(view -> {
            showExamineTip();
        });

        small_video_details_like_layout.setOnClickListener(view -> {
            showExamineTip();
        });

        small_video_details_connections_layout.setOnClickListener(view -> {
            showExamineTip();
        });

        back_btn.setOnClickListener(view -> {
            onBackPressed();
        });

        mUserInfo.setOnClickListener(view -> {
            // Posts an empty VideoModel on EventBus before closing, so subscribers can react to
            // the user-info tap.
            EventBus.getDefault().post(new VideoModel());
            onBackPressed();
        });
    }

    final void initMediaPlay(String url) {
        try {
            // reset returns the player to idle so it can accept a new data source even after
            // earlier use.
            mediaPlayer.reset();
            Surface surface = new Surface(mSurfaceTexture);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            // The same string is used as a data source here and as a file path in initVideoSize,
            // so it must be a local path.
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when playback setup threw, so the view is still sized from the file.
        initVideoSize(url);
    }

    /**
     * 计算视频尺寸
     */
    private void initVideoSize(String url) {
        MediaPlayer mediaPlayer = getVideoMediaPlayer(url);
        if (mediaPlayer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoTextureView.getLayoutParams();
            double videoWidth = mediaPlayer.getVideoWidth();
            double videoHeight = mediaPlayer.getVideoHeight();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Portrait videos fill the screen height; landscape and square ones fill the width,
            // keeping the aspect ratio. For example, 720x1280 on a 1920-pixel-high screen becomes
            // 1080 by 1920, and 1920x1080 on a 1080-pixel-wide screen becomes 1080 by 607. If both
            // sizes read 0, the else branch computes 0/0 as NaN, and the int cast turns it into 0.
            if (videoHeight > videoWidth) {
                layoutParams.height = ScreenUtils.getScreenHeight(this);
                layoutParams.width = (int) (layoutParams.height * (videoWidth / videoHeight));
                mVideoTextureView.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = ScreenUtils.getScreenWidth(this);
                layoutParams.height = (int) (layoutParams.width * (videoHeight / videoWidth));
                mVideoTextureView.setLayoutParams(layoutParams);
            }
            // 仅用于读取视频尺寸，用完释放
            mediaPlayer.release();
        }
    }

    private void initView() {
        // Created here, before any surface exists, so initMediaPlay and releaseVideo have a player
        // to act on.
        mediaPlayer = new MediaPlayer();
        mVideoTextureView = findViewById(R.id.txv_video_preview);
        back_btn = findViewById(R.id.back_btn);
        mUserInfo = findViewById(R.id.ll_user_info);
        small_video_details_nickname = findViewById(R.id.small_video_details_nickname);
        small_video_details_title = findViewById(R.id.small_video_details_title);
        small_video_details_connections_layout = findViewById(R.id.small_video_details_connections_layout);
        small_video_details_like_layout = findViewById(R.id.small_video_details_like_layout);
        small_video_details_comment_count_layout = findViewById(R.id.small_video_details_comment_count_layout);
        small_video_details_edit_comment = findViewById(R.id.small_video_details_edit_comment);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.simple_video_player_activity;
    }

    @Override
    protected void initLogic() {
        // Without data no surface listener is set, so nothing plays and only the toast appears.
        if (myCreativeVideoUIData == null) {
            ToastUtils.showSuccessToast("视频无法播放");
            return;
        }
        setVideoInfo();
        mVideoTextureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
    }

    private void releaseVideo() {
        try {
            // isPlaying can throw IllegalStateException in some player states; the catch keeps
            // onDestroy going.
            boolean playing = mediaPlayer.isPlaying();
            if (playing) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVideoInfo() {
        // The nickname comes from the logged-in session, not from the video data.
        small_video_details_nickname.setText(UserSession.getName());
        small_video_details_title.setText(myCreativeVideoUIData.title);
    }

    private void showExamineTip() {
        ToastUtils.showSuccessToast("当前视频处于审核状态");
    }

    @Override
    protected void onDestroy() {
        releaseVideo();
        super.onDestroy();
    }
}
