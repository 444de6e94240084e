/*
 * Runs the account screen where the user sees and edits their avatar, nickname, phone binding and
 * WeChat binding. onCreate registers the WeChat API and wires the rows. onResume then asks the
 * server for the user's profile each time the screen comes to the front, so edits made on the
 * nickname or phone screens show on return. Avatar changes go from the popup menu to the image
 * selector, then onActivityResult, then an upload of the cropped file. In onClick, mPhone and
 * mWechat decide whether a tap binds or changes a phone and whether WeChat authorization is
 * started.
 */
package com.pelvivel.lw.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.login.dialog.UnbindWxDialog;
import com.pelvivel.lw.popup.HomePopupWindow;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 个人信息中心
 */


public class AccountManagerActivity extends BaseBackActivity implements View.OnClickListener {

    // TAG
    protected final String TAG = AccountManagerActivity.class.getSimpleName();

    private ImageView back;

    private LinearLayout accountImageLayout;
    ImageView accountImage;
    private LinearLayout accountNameLayout;
    TextView nameTxt;
    private LinearLayout accountPhoneLayout;
    TextView phoneTxt;
    LinearLayout accountWeixinLayout;
    TextView weixinBindTxt;
    private TextView weixinTxt;
    TextView mTv_updata;
    /**
     * Never set in this class. They stay null until other classes in the same package, which can
     * reach them, assign them.
     */
    String mPhone, mWechat;

    private RxPermissions rxPermissions;
    /**
     * A constant value, which is why it can serve as a case label in onActivityResult.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;

    private HomePopupWindow choosePicturePopupWindow;

    // 微信登陆相关
    private IWXAPI api;

    //解绑微信弹框
    private UnbindWxDialog unBindWxDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        // The API object is created and registered with the same app id before any request is sent
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the profile after returning from the
        // nickname, phone or image screens.
        getUserData();
    }

    private void getUserData() {
        Map<String, Object> parameters = new HashMap<>();
        // The user id comes from the current session, and the request carries only this one
        // parameter.
        parameters.put("id", UserSession.getUserId());
        BusinessRequest.request(RequestConstants.MINE_CENTER, parameters, new AccountInfoCallback(this));
    }


    private void initView() {
        rxPermissions = new RxPermissions(this);

        back = findViewById(R.id.back);
        accountImageLayout = findViewById(R.id.account_image_layout);
        accountNameLayout = findViewById(R.id.account_name_layout);
        accountPhoneLayout = findViewById(R.id.account_phone_layout);
        accountWeixinLayout = findViewById(R.id.account_weixin_layout);
        nameTxt = findViewById(R.id.account_name_txt);
        phoneTxt = findViewById(R.id.account_phone_txt);
        weixinTxt = findViewById(R.id.account_weixin_txt);
        weixinBindTxt = findViewById(R.id.account_weixin_bind_txt);
        accountImage = findViewById(R.id.account_image);
        mTv_updata = findViewById(R.id.tv_updata);

        back.setOnClickListener(this);
        accountImageLayout.setOnClickListener(this);
        accountNameLayout.setOnClickListener(this);
        accountPhoneLayout.setOnClickListener(this);
        accountWeixinLayout.setOnClickListener(this);

        //解绑微信弹框
        unBindWxDialog = new UnbindWxDialog(this);

    }

    final boolean isChinaPhoneLegal(String phone) {
        Pattern p = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$"); // 验证手机号码
        return p.matcher(phone).matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back://返回
                finish();
                break;

            case R.id.account_image_layout://头像管理
                showChooseHeadImageMenu();
                break;

            case R.id.account_name_layout://昵称管理
                Intent intent = new Intent(AccountManagerActivity.this, ChangeNickNameActivity.class);
                startActivity(intent);
                break;
            case R.id.account_phone_layout:
                // An 11-character number counts as already bound and leads to the change-number
                // screen. A null value or any other length, such as an empty string, opens the
                // bind screen with its title passed as LOGIN_TITLE.
                if (mPhone != null && mPhone.length() == 11) {//避免已绑定状态下重复绑定
                    startActivity(new Intent(AccountManagerActivity.this, ChangePhoneNumberActivity.class));
                } else {
                    Intent bindIntent = new Intent(AccountManagerActivity.this, BindPhoneActivity.class);
                    bindIntent.putExtra("LOGIN_TITLE", "绑定手机号");
                    startActivity(bindIntent);
                }
                break;
            case R.id.account_weixin_layout://微信绑定
                // When a WeChat account is already bound, the row is disabled so later taps do
                // nothing. Otherwise it stays enabled and authorization is attempted.
                if (mWechat != null && !mWechat.equals("")) {
                    accountWeixinLayout.setEnabled(false);
                } else {
                    accountWeixinLayout.setEnabled(true);
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showSuccessToast("请先安装微信应用");
                    } else {
                        // Asks WeChat for user-info authorization. The state string lets the reply
                        // be matched to this binding request, and the reply is not handled in this
                        // class.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "WEIXIN_BIND_STATE";
                        api.sendReq(req);
                    }
                }
                break;
            case R.id.choose_head_image_take_picture:
            case R.id.choose_head_image_gallery:
                // These buttons exist only inside the popup, so the popup is set by the time they
                // are clicked. Camera and gallery both lead to the same selector, which also
                // offers the camera.
                if (choosePicturePopupWindow.isShowing()) {
                    choosePicturePopupWindow.dismiss();
                }
                selectedImage();
                break;
            case R.id.choose_head_image_cancel:
                if (choosePicturePopupWindow.isShowing()) {
                    choosePicturePopupWindow.dismiss();
                }
                break;
            default:
                break;
        }

    }


    private void selectedImage() {
        // A single, cropped, circular pick of at most one image. The result returns to
        // onActivityResult under CHOOSE_PHOTO_REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .setCrop(true)
                .setCircle(true)
                .setMaxSelectCount(1)
                .start(this, CHOOSE_PHOTO_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        // Cancelled picks and a missing intent are ignored without a message.
        if (resultCode == Activity.RESULT_OK && data != null) {

            switch (requestCode) {
                case CHOOSE_PHOTO_REQUEST_CODE:
                    ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
                    LogUtils2.logDebug(TAG, "selected:" + GsonUtils.toJson(selectedImages));
                    if (!CollectionUtils.isNullOrEmpty(selectedImages)) {
                        // With single selection and cropping on, the first path is the cropped
                        // file. An empty path is skipped silently, while an empty list shows the
                        // failure toast.
                        String croppedPath = selectedImages.get(0);
                        if (!TextUtils.isEmpty(croppedPath)) {
                            // 获取图片路径
                            changeAvatar(croppedPath);
                        }
                    } else {
                        ToastUtils.showSuccessToast("头像更换失败");
                        LogUtils2.logError("lhy", "-----change bg failed-----");
                    }
                    break;
            }
        }

    }

    private void changeAvatar(String path) {
        // Uploads the file at path, and the callback also gets the path.
        BusinessRequest.doFile(RequestConstants.DOFILE, path, new AvatarUploadCallback(this, path));
    }

    /**
     * 设置修改头像弹窗
     */
    public void showChooseHeadImageMenu() {
        // Tapping the avatar row while the menu is up does nothing. Otherwise a fresh menu view
        // and popup are built on every call.
        if (choosePicturePopupWindow != null && choosePicturePopupWindow.isShowing())
            return;
        View menuView = LayoutInflater.from(this).inflate(R.layout.choose_head_image_pop_menu_layout, null);
        TextView tv_photo = (TextView) menuView.findViewById(R.id.choose_head_image_take_picture);
        TextView tv_gallery = (TextView) menuView.findViewById(R.id.choose_head_image_gallery);
        TextView tv_cancel = (TextView) menuView.findViewById(R.id.choose_head_image_cancel);

        tv_photo.setOnClickListener(this);
        tv_gallery.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        HomePopupWindow.PopupBuilder builder = new HomePopupWindow.PopupBuilder(this);
        builder.setContentView(menuView);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the window behind to half strength and slides in with AnimUp, anchored to the
        // bottom edge across the full width.
        builder.setDimAmount(0.5f);
        builder.setAnimation(R.style.AnimUp);
        choosePicturePopupWindow = builder.build();
        choosePicturePopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


}
