/*
 * Feedback form. The user types text, may pick up to three images and then submits. The path is:
 * ll_add_img or the adapter's addImg opens ImageSelector; onActivityResult appends the picks to
 * imageList; compressImageAndUpload makes reduced copies; uploadImage starts one
 * ImageUploadCallback per copy. ossImageList holds the uploaded image URLs. Submission is refused
 * while its size differs from imageList. Then the text, contact number and joined URLs go to
 * BusinessRequest.suggestionFeedback with a FeedBackSubmitCallback. Callbacks get this activity,
 * and mTv_count, imageList, ossImageList, dismissLoadingDialog and removeImage are
 * package-visible.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.pelvivel.lw.aliOss.OssServiceManager;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.mine.adapter.FeedbackAdapter;
import com.pelvivel.lw.module.versionupdate.DownloadUtils;
import com.pelvivel.lw.module.widget.ProgressLoadingDialog;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;

public class FeedBackActivity extends BaseBackActivity implements View.OnClickListener,FeedbackAdapter.OnAddImgListener {
    static final String TAG = "FeedBackActivity";
    private EditText mEdt_content;
    TextView mTv_count;
    private LinearLayout mLl_add_img;
    private EditText mEdt_input_number;
    private TextView mTv_commit;
    private RecyclerView mXrecyclerview;
    private FeedbackAdapter mHorizontalFeedbackAdapter;
    private ImageView backBtn;
    
    /**
     * Passed as the selector's preselected paths each time it opens.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Ties the selector's result back to onActivityResult.
     */
    private static final int REQUEST_CODE = 101;
    ArrayList<String> imageList = new ArrayList<>();//选择的照片（拍照/选择照片）  本地路径
    ArrayList<String> ossImageList = new ArrayList<>();//图片上传之后从oss上获取的图片路径
    
    /**
     * Built when the field is set up; it is attached to the content field in init.
     */
    private TextWatcher ideaTextWatcher = new FeedBackTextWatcher(this);
    
    private ProgressLoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback_activity);
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));

        // init runs after setContentView, because it looks up every view by id.
        init();
    }

    private void init() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        mEdt_content = (EditText) findViewById(R.id.edt_content);
        mTv_count = (TextView) findViewById(R.id.tv_count);
        mLl_add_img = (LinearLayout) findViewById(R.id.ll_add_img);

        mEdt_input_number = (EditText) findViewById(R.id.edt_input_number);
        mTv_commit = (TextView) findViewById(R.id.tv_commit);
        mTv_commit.setOnClickListener(this);
        mXrecyclerview = (RecyclerView) findViewById(R.id.xrecyclerview);

        //初始化点击非EditText区域，关闭键盘
        findViewById(R.id.ll_feedback).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXrecyclerview.setLayoutManager(linearLayoutManager);

        backBtn.setOnClickListener(this);
        mLl_add_img.setOnClickListener(this);

        //EditText文字变化监听
        mEdt_content.addTextChangedListener(ideaTextWatcher);
        mEdt_content.setOnEditorActionListener(new FeedBackEditorActionListener(this));
        
        // A single dialog is reused. The show and dismiss helpers check isShowing, so repeated
        // calls neither stack nor fail.
        loadingDialog = new ProgressLoadingDialog(this);
        
    }


    /**
     * 点击取消或提交按钮处理事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_commit:
                // A tap that CommonUtils.isFastClick reports as too quick is dropped, so one
                // double tap cannot send two submissions.
                if (CommonUtils.isFastClick()) {
                    return;
                } else {
                    commitSuggestion();
                }
                break;
            case R.id.ll_feedback:
                //初始化点击非EditText区域，关闭键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.ll_add_img:
                // The first pick allows three images; later picks go through addImg, which lowers
                // the limit.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setMaxSelectCount(3)
                        .setSelected(selected)
                        .start(this, REQUEST_CODE);
                break;
        }
    }

    /**
     * 提交意见反馈
     */
    private void commitSuggestion() {
        String feedbackContent = mEdt_content.getText().toString().trim();

        // Text that is empty after trimming blocks submission before the image check.
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.showSuccessToast("请输入您的问题和建议");
        } else {
            //判断是否所有的图片上传是否完毕
            if (ossImageList != null && imageList != null && ossImageList.size() != imageList.size()) {
                ToastUtils.showSuccessToast("图片正在上传中...");
                return;
            }
            // The dialog is shown just before the request, and this method never dismisses it.
            showLoadingDialog();
            StringBuffer buffer = new StringBuffer();
            // Joins the URLs with ";" and no trailing separator: ["a","b","c"] gives "a;b;c", and
            // an empty list gives "".
            for (String url : ossImageList) {
                if (ossImageList.indexOf(url) == ossImageList.size() - 1) {
                    buffer.append(url);
                } else {
                    buffer.append(url + ";");
                }
            }
            LogUtils2.logDebug(TAG, "ossImageList:" + buffer.toString());
            // The contact number is sent trimmed and may be empty.
            BusinessRequest.suggestionFeedback(feedbackContent, mEdt_input_number.getText().toString().trim(), buffer.toString(), new FeedBackSubmitCallback(this));
        }

    }

    /**
     * 展示提交动画框
     */
    private void showLoadingDialog() {
        //提示动画
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭提交动画框
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**选择照片后结果*/
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
            if (!CollectionUtils.isNullOrEmpty(selectedPaths)) {
                // New picks are appended, so imageList grows with each pick. The adapter is built
                // once around this same list, and later it is only notified.
                imageList.addAll(selectedPaths);
                mXrecyclerview.setVisibility(View.VISIBLE);
                mLl_add_img.setVisibility(View.GONE);
                if (mHorizontalFeedbackAdapter == null) {
                    mHorizontalFeedbackAdapter = new FeedbackAdapter(this, imageList);
                    mXrecyclerview.setAdapter(mHorizontalFeedbackAdapter);
                    mHorizontalFeedbackAdapter.setOnAddImgListener(this);
                } else {
                    mHorizontalFeedbackAdapter.notifyDataSetChanged();
                }

                // Only the newly picked paths are passed on, so earlier images are not uploaded
                // again.
                compressImageAndUpload(selectedPaths);

            }

        }
    }

    /**
     * 图片压缩并上传
     */
    private void compressImageAndUpload(ArrayList<String> list) {
        if (CollectionUtils.isNullOrEmpty(list)) {
            return;
        }
        ArrayList<String> compressList = new ArrayList<>();
        for (String path : list) {
            // Each pick is decoded at a reduced size of about 1280×720 and saved under
            // DownloadUtils.DOWNLOAD_CAMERA. Exactly one entry is added per source, in the same
            // order.
            Bitmap bitmap = ImageUtil.decodeSampledBitmapFromFile(path, 1280, 720);
            String compressPath = ImageUtil.saveImage(bitmap, DownloadUtils.DOWNLOAD_CAMERA);
            compressList.add(compressPath);
        }
        if (CollectionUtils.isNullOrEmpty(compressList)) {
            return;
        }
        LogUtils2.logDebug(TAG, "compressList:" + compressList);
        // Both lists go along, so index i pairs each compressed copy with the image it came from.
        uploadImage(compressList, list);
    }

    @Override
    public void addImg(int imageCount) {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(3 - imageCount)
                .setSelected(selected)
                .start(this, REQUEST_CODE);
    }


    /**
     * 上传压缩后的图片
     */
    private void uploadImage(ArrayList<String> compressList, ArrayList<String> sourceList) {
        if (CollectionUtils.isNullOrEmpty(compressList)) {
            return;
        }
        for (int i = 0; i < compressList.size(); i++) {
            // Starts one async upload per file, and each callback is given the copy it uploads and
            // the picked image it was made from.
            String path = compressList.get(i);
            // The pairing relies on compressList matching the source list in size and order, which
            // compressImageAndUpload keeps.
            OssServiceManager.getInstance().asyncUploadLocalFile("jpg", path, new ImageUploadCallback(this, path, sourceList.get(i)));
        }
    }

    /**
     * A failed upload drops its image, so the submit check waits only for the uploads still
     * running.
     */
    final void removeImage(String path) {
        // Removes the first equal path from imageList; ossImageList is not touched here.
        imageList.remove(path);
        if (mHorizontalFeedbackAdapter != null) {
            mHorizontalFeedbackAdapter.notifyDataSetChanged();
        }
        // With no images left, the screen goes back to the add button.
        if (imageList.isEmpty()) {
            mXrecyclerview.setVisibility(View.GONE);
            mLl_add_img.setVisibility(View.VISIBLE);
        }
    }


}
