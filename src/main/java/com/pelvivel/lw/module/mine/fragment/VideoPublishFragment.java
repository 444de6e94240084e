/*
 * Publish screen for a chosen video. It shows the video's cover, counts title characters against
 * 60, and on submit hands the MediaBean and title to the host activity's
 * VideoUploadSubmitCallback. createFragment stores the MediaBean in the arguments under
 * ARG_MEDIA_BEAN, and bindParam reads it back under the same key. setupView then loads the cover
 * and shows a zero count. A VideoPublishTitleWatcher on the title field, given this fragment, can
 * reach setUploadTitleCount.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.pelvivel.lw.module.base.CommonBaseFragment;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

/**
 * 发布视频页面
 */
public class VideoPublishFragment extends CommonBaseFragment {


    private static final String ARG_MEDIA_BEAN = "mediaBean";

    /**
     * Can be null when the arguments hold no bean; the cover is then skipped and submit shows an
     * error toast.
     */
    private MediaBean mMediaBean;

    private ImageView mIvVideoCover;
    /**
     * Stays null when the host does not implement the interface; the back button then still closes
     * the screen and submit does nothing after validation.
     */
    private VideoUploadSubmitCallback callback;
    private EditText mInputUploadTitle;
    private TextView mUploadTitleCount;
    private TextView mUploadSubmit;
    private ImageView mIvBackBtn;

    public interface VideoUploadSubmitCallback {
        void onBackEvent();
        void videoUploadSubmit(MediaBean mediaBean, String uploadTitle);
    }

    public static Fragment createFragment(MediaBean mediaBean) {
        Fragment fragment = new VideoPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MEDIA_BEAN, mediaBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListener() {
        mIvBackBtn.setOnClickListener(view -> {
            // The host is told first, then the activity's back handling runs whether or not a
            // callback exists.
            if(callback != null) callback.onBackEvent();
            requireActivity().onBackPressed();
        });
        mUploadSubmit.setOnClickListener((View view) -> {
            uploadSubmit();
        });
        mInputUploadTitle.addTextChangedListener(new VideoPublishTitleWatcher(this));
    }

    @Override
    public void bindParam(Bundle bundle) {
        mMediaBean = bundle.getParcelable(ARG_MEDIA_BEAN);
    }

    private void initView() {
        mIvBackBtn = findViewById(R.id.iv_back_btn);
        mIvVideoCover = findViewById(R.id.iv_video_cover);
        mInputUploadTitle = findViewById(R.id.input_upload_title);
        mUploadTitleCount = findViewById(R.id.tv_upload_title_count);
        mUploadSubmit = findViewById(R.id.tv_submit);
    }

    /**
     * 更新标题输入的总字数
     *
     * @param textLength
     */
    void setUploadTitleCount(int textLength) {
        // For a positive length, the formatted text is split at "/". When that gives exactly two
        // parts, the first part is colored orange and the literal "/60" is appended in place of
        // the second part. Any other split leaves the previous text in place.
        String normalCount = getString(R.string.upload_title_length, textLength);
        if (textLength > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String[] uploadCount = normalCount.split("/");
            if (uploadCount.length == 2) {
                SpannableString highlightSpannableString = new SpannableString(uploadCount[0]);
                highlightSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8127")),
                        0, highlightSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(highlightSpannableString);
                spannableStringBuilder.append("/60");
                mUploadTitleCount.setText(spannableStringBuilder);
            }

        } else {
            // Only the zero case sets the plain text color. The positive case colors the number
            // with a span, so the color set here stays on the rest of the text.
            mUploadTitleCount.setTextColor(Color.parseColor("#252222"));
            mUploadTitleCount.setText(normalCount);
        }
        // The toast appears only at exactly 60 characters, not above it.
        if (textLength == 60) {
            ToastUtils.showSuccessToast(getString(R.string.upload_toast_count_tip));
        }
    }

    /**
     * 加载视频封面图片
     */
    private void setupVideoCover() {
        if (mMediaBean != null) {
            GlideUtils.loadImageWithFade(requireActivity(), mMediaBean.getThumbnailBigPath(), mIvVideoCover);
        }
    }

    /**
     * 视频提交动作
     */
    private void uploadSubmit() {
        String uploadTitle = mInputUploadTitle.getText().toString();
        // The title is checked first, so an empty title with no video reports the missing title.
        if(TextUtils.isEmpty(uploadTitle)) {
            ToastUtils.showSuccessToast("请添加标题");
        }
        else if(mMediaBean == null) {
            ToastUtils.showSuccessToast("选择的视频不可用，请返回重新选择");
        }
        else {
            if(callback != null) callback.videoUploadSubmit(mMediaBean, uploadTitle);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_publish_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface makes the cast throw ClassCastException; it
        // is caught and callback stays null.
        try {
            callback = (VideoUploadSubmitCallback) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupView() {
        initView();
        initListener();
        setupVideoCover();
        // Starts the counter at zero, which takes the plain, unhighlighted branch of
        // setUploadTitleCount.
        setUploadTitleCount(0);
    }
}
