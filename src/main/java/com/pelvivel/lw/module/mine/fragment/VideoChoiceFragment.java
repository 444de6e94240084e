/*
 * Lets the user pick one video from a media grid, previews it looping on a TextureView, and hands
 * the choice to the hosting activity. setupView wires the views, the nav bar and the child
 * MediaGridFragment. Each selection goes to initMediaPlay, which restarts the shared MediaPlayer
 * on the texture's surface and then resizes the preview. onStop releases the player and
 * resumeVideoPlay rebuilds it from the remembered selection. Tapping the right button pauses
 * playback and passes the selection to the host activity's VideoChoiceResultCallback.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.pelvivel.lw.module.base.CommonBaseFragment;
import com.pelvivel.lw.module.widget.NavActionBar;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.utils.ScreenUtils;

import java.io.File;

/**
 * 上传视频，选择视频界面
 */
public class VideoChoiceFragment extends CommonBaseFragment {

    /**
     * Set from the host context in onAttach; it stays null when the host does not implement the
     * interface, and then the next button does nothing.
     */
    private VideoChoiceResultCallback callback;
    private TextureView mVideoTextureView;
    /**
     * The last selected video. It is kept even if playback fails, so the next button and
     * resumeVideoPlay still see it.
     */
    private MediaBean mMediaBean;
    /**
     * The single preview player: created in initView, reused by each selection, and released and
     * set to null in onStop.
     */
    private MediaPlayer mediaPlayer;
    /**
     * initMediaPlay wraps whatever this holds in a new Surface, so the preview can only render
     * once it has been set.
     */
    SurfaceTexture mSurfaceTexture;

    private NavActionBar mNavActionBar;

    public static Fragment createFragment() {
        return new VideoChoiceFragment();
    }

    public interface VideoChoiceResultCallback {

        void choiceResult(MediaBean mediaBean);
    }

    public VideoChoiceFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a throwaway player only to read the video's dimensions. It returns null when creation
     * throws, and MediaPlayer.create itself also returns null when it cannot prepare the file.
     */
    private MediaPlayer getVideoMediaPlayer(String path) {
        File file = new File(path);
        MediaPlayer mediaPlayer;
        try {
            mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception ex) {
            ex.printStackTrace();
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_choice_fragment;
    }

    private void initActionBar() {

        mNavActionBar.displayBackListener((View it) -> {
            requireActivity().onBackPressed();
        });
        mNavActionBar.displayTitle("选择视频");
        mNavActionBar.setDisplayBackIcon(R.mipmap.ic_choice_video_close);
        mNavActionBar.displayRightBtnListener("下一步", Color.parseColor("#FF8127"), (View it) -> {
            // Without a selection the button only shows a toast and the callback is not reached.
            if (mMediaBean == null) {
                ToastUtils.showSuccessToast("请选择要上传的视频");
                return;
            }
            if (callback != null) {
                // Pausing first keeps the preview from playing on while the host shows its next
                // screen.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                callback.choiceResult(mMediaBean);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast throws ClassCastException for a host that does not implement the interface;
            // it is caught, so callback simply stays null.
            callback = (VideoChoiceResultCallback) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Stopping and releasing frees the decoder while the fragment is hidden. Setting the
            // field to null tells resumeVideoPlay and initMediaPlay to create a fresh player.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 返回页面时，恢复播放；播放器已在 onStop 释放时重新准备所选视频。
     */
    public void resumeVideoPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        } else if (mMediaBean != null) {
            initMediaPlay(mMediaBean);
        }
    }

    private void initMediaPlay(MediaBean mediaBean) {
        mMediaBean = mediaBean;
        // Only needed after onStop has released the player; otherwise the player created in
        // initView is reused.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns a reused player to the idle state, which setDataSource requires when a
            // video was already loaded.
            mediaPlayer.reset();
            mediaPlayer.setSurface(new Surface(mSurfaceTexture));
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(mediaBean.getOriginalPath());
            // prepare is synchronous, so a large file blocks the calling thread until it is ready.
            // Any failure in this sequence is only logged and leaves the player unstarted.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even if playback failed, using a separate probe player to read the size.
        initVideoSize(mMediaBean);
    }

    private void initVideoGridView() {
        Configuration pickerConfig = new Configuration();
        // The picker is configured for video only, since images are turned off.
        pickerConfig.setRadio(true);
        pickerConfig.setImage(false);
        MediaGridFragment gridFragment = MediaGridFragment.newInstance(pickerConfig);
        // Every tap in the grid restarts the preview with the newly chosen video.
        gridFragment.setOnMediaSelectedListener((mediaBean) -> {
            initMediaPlay(mediaBean);
        });
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_video_grid_container, gridFragment, MediaGridFragment.class.getSimpleName())
                .commit();
    }

    private void initVideoSize(MediaBean mediaBean) {
        MediaPlayer sizeProbe = getVideoMediaPlayer(mediaBean.getOriginalPath());
        if (sizeProbe != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoTextureView.getLayoutParams();
            int videoWidth = sizeProbe.getVideoWidth();
            int videoHeight = sizeProbe.getVideoHeight();
            // Height is 40% of the screen height minus 40dp, and width keeps the video's aspect
            // ratio. Example: a 2000px screen at density 3 gives 800 - 120 = 680px high. A
            // 1920x1080 video then gives 680 * 1.777 = 1208px wide.
            layoutParams.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.4) - ScreenUtils.dip2px(requireActivity(), 40);
            layoutParams.width = (int) (layoutParams.height * ((double) videoWidth / (double) videoHeight));
            mVideoTextureView.setLayoutParams(layoutParams);
            // 仅用于读取视频尺寸，用完释放
            sizeProbe.release();
        }
    }

    private void initView() {
        // Creating the player here lets the first selection reuse it without a null check.
        mediaPlayer = new MediaPlayer();
        mVideoTextureView = findViewById(R.id.txv_video_preview);
        mNavActionBar = findViewById(R.id.mNavActionBar);
        mVideoTextureView.setSurfaceTextureListener(new VideoChoiceSurfaceListener(this));
    }

    @Override
    public void setupView() {
        initView();
        initActionBar();
        initVideoGridView();
    }

    @Override
    public void initData() {

    }
}
