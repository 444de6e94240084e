/*
 * Runs a two-step publish flow inside fl_content. VideoChoiceFragment reports a chosen MediaBean
 * through choiceResult, which adds VideoPublishFragment, and that fragment's submit reaches
 * videoUploadSubmit. Submission waits, checks the local database for the same file, saves a record
 * on the io scheduler and delivers the outcome to UploadCallback on the main thread. uploadSuccess
 * and uploadError both dismiss the loading dialog shown at submission. A back press during the
 * publish step returns to the choice step instead of closing.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.pelvivel.lw.exception.NetworkException;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.model.AdModel;
import com.pelvivel.lw.module.base.CommonBaseActivity;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.mine.fragment.VideoChoiceFragment;
import com.pelvivel.lw.module.mine.fragment.VideoDirectionActivity;
import com.pelvivel.lw.module.mine.fragment.VideoPublishFragment;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.qukan.video.R;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class VideoPublishActivity extends CommonBaseActivity
        implements VideoChoiceFragment.VideoChoiceResultCallback, VideoPublishFragment.VideoUploadSubmitCallback {

    /**
     * NetworkException is what submission emits for a file already in the database, so it maps to
     * the already-uploaded toast; any other error shows a generic failure.
     */
    final void uploadError(Throwable e) {
        dismissLoadingDialog();
        if (e instanceof NetworkException) {
            ToastUtils.showSuccessToast("该视频已经上传过");
        } else {
            ToastUtils.showSuccessToast("上传失败");
        }
    }

    /**
     * Posts an AdModel event, closes this screen and opens VideoDirectionActivity, passing this
     * activity.
     */
    final void uploadSuccess() {
        ToastUtils.showSuccessToast("上传成功");
        EventBus.getDefault().post(new AdModel());
        dismissLoadingDialog();
        finish();
        VideoDirectionActivity.starat(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoPublishActivity.class));
    }

    /**
     * Saves with status 1, the device uuid as user id and a new random UUID for each record; the
     * duplicate check in videoUploadSubmit matches on the original path instead.
     */
    private void saveMyCreativeContent(MediaBean media, String title) {
        MyCreativeVideoEntity data = new MyCreativeVideoEntity();
        data.setLocalUrl(media.getOriginalPath());

        data.setStatus(1);
        data.setUserId(DeviceUtils.getUuid());
        data.setCoverImage(media.getThumbnailBigPath());
        data.setUuid(UUID.randomUUID().toString());
        data.setTitle(title);
        DataBaseManager.INSTANCE.add(data);
    }

    @Override
    public void choiceResult(MediaBean media) {
        // A null choice is ignored, so the choice step stays on screen.
        if (media == null) {
            return;
        }
        addFragment(R.id.fl_content, VideoPublishFragment.createFragment(media), true);
    }

    @Override
    protected void initLogic() {
        addFragment(R.id.fl_content, VideoChoiceFragment.createFragment());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_publish_activity;
    }


    @Override
    public void onBackEvent() {
        // Looks up the choice fragment by its simple-name tag; if it is found its preview resumes,
        // otherwise the back tap is only tracked.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VideoChoiceFragment.class.getSimpleName());
        if (fragment instanceof VideoChoiceFragment) {
            ((VideoChoiceFragment) fragment).resumeVideoPlay();
        } else {
            NiuBuriedManager.getInstance().trackClickEvent("click_back", "发布视频页_返回");
        }
    }

    private boolean isPublishFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VideoPublishFragment.class.getSimpleName());
        return fragment != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the publish step exists, back pops it and resumes the choice preview instead of
        // closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPublishFragment()) {
            getSupportFragmentManager().popBackStack();
            onBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each foreground period is recorded as one page
        // view.
        NiuBuriedManager.getInstance().onPageEnd("video_publish_page_view_page", "发布视频页面浏览");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiuBuriedManager.getInstance().onPageStart("video_publish_page_view_page", "发布视频页面浏览");
    }

    @Override
    public void videoUploadSubmit(MediaBean media, String title) {
        NiuBuriedManager.getInstance().trackClickEvent("click_upload", "‘确认上传’点击");
        showLoadingDialog();

        // Waits a fixed 3000 ms, then checks the database for media.getOriginalPath(). A match fails with
        // NetworkException; otherwise the record is saved and true emitted. UploadCallback
        // receives the outcome.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {

            // Blocks only the io thread; the loading dialog stays up for the whole 3000 ms.
            Thread.sleep(3000);

            boolean existVideo = DataBaseManager.INSTANCE.isExistVideo(media.getOriginalPath());

            // On the duplicate path the error reaches UploadCallback and no record is saved.
            if (existVideo) {
                emitter.onError(new NetworkException());
                return;
            }
            saveMyCreativeContent(media, title);
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadCallback(this));
    }

}
