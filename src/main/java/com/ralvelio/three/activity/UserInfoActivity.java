/*
 * Profile screen that shows the stored user's nickname, phone, app version and avatar, opens the
 * edit screens, logs out and replaces the avatar. Changing the avatar runs requestPermission(),
 * then setImagePicker() and its crop callback (or onActivityResult for a Matisse pick). That leads
 * to uploadHeadImgToQiNiu() and the presenter's token request. getQiNiuTokenSuccess() then uploads
 * to Qiniu and asks the presenter to save the new URL, and modifyHeadSuccess() persists the
 * returned user info. isAndroidQ decides, in both the pick and upload steps, whether the image
 * travels as in-memory JPEG bytes (mFileByte) or as a file (mLuBanFile), so the matching field
 * must be filled before the token request. Sticky EventBus subscriptions, active between init()
 * and onDestroy(), apply nickname, phone and password changes made on other screens.
 */
package com.ralvelio.three.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.QiNiuTokenBean;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.cropper.CropImage;
import com.ralvelio.three.cropper.CropImageView;
import com.ralvelio.three.cropper.ImagePicker;
import com.ralvelio.three.event.LoginSuccessEvent;
import com.ralvelio.three.event.ModifyNicknameEvent;
import com.ralvelio.three.event.ModifyPhoneEvent;
import com.ralvelio.three.event.ModifyPwdEvent;
import com.ralvelio.three.interf.LubanInterface;
import com.ralvelio.three.mvp.contract.ModifyHeadContract;
import com.ralvelio.three.mvp.presenter.ModifyHeadPresenter;
import com.ralvelio.three.util43.FileByUri;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.LogUtil;
import com.ralvelio.three.util43.LubanUtil;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.TitleView;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseMvpActivity<ModifyHeadPresenter> implements View.OnClickListener, ModifyHeadContract.View {

    @BindView(R.id.my_user_info_title_back_view)
    TitleView   mBackView;
    @BindView(R.id.my_user_info_head_img)
    ImageView   mHeadImg;
    @BindView(R.id.my_user_info_name_tv)
    TextView    mNameTv;
    @BindView(R.id.my_user_info_mobile_tv)
    TextView    mMobileTv;
    @BindView(R.id.my_user_info_version_tv)
    TextView    mVersionTv;

    /**
     * File resolved from the picked Uri on the pre-Q path; it is the compression input and the
     * upload fallback.
     */
    File        mHeadFile;
    /**
     * File actually uploaded on the pre-Q path: the compressed result, or mHeadFile when
     * compression fails.
     */
    File        mLuBanFile;

    /**
     * Created only in setImagePicker(), which runs after permissions are granted.
     */
    ImagePicker imagePicker;

    /**
     * Request code matched in onActivityResult() for a Matisse selection.
     */
    private int REQUEST_CODE_CHOOSE = 1002;
    UploadManager uploadManager;
    /**
     * JPEG bytes uploaded on the Android Q and later path.
     */
    byte[] mFileByte = null;
    /**
     * Fixed when the activity is constructed. The pick handlers and getQiNiuTokenSuccess() branch
     * on this same value, so the upload reads the field the pick step filled.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    protected ModifyHeadPresenter createPresenter() {
        return new ModifyHeadPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void init() {
        // On registration, EventBus at once delivers the latest sticky event already posted for
        // each subscribed type, so a change made before this screen opened is still applied.
        EventBus.getDefault().register(this);

        mBackView.setBackListener(view -> onBackPressed());

        // When no user info is stored, every view keeps its layout default.
        LoginBean.UserinfoBean userInfo = MyUtil.getUserInfo(mContext);
        if (userInfo != null) {
            if (!TextUtils.isEmpty(MyUtil.getUserInfo(mContext).getNick())) {
                mNameTv.setText(MyUtil.getUserInfo(mContext).getNick());
            }
            MyUtil.setPhoneSecret(mContext,mMobileTv);
            // The version name is inserted into the my_user_info_6 format string.
            mVersionTv.setText(String.format(getMyString(R.string.my_user_info_6), MyUtil.getVersionName(mContext)));
            GlideHelper.loadCircleImage(mContext, MyUtil.getRealImgHttpUrl(userInfo.getAvatar()), mHeadImg);
        }
    }


    private void setImagePicker(){
        imagePicker = new ImagePicker();
        imagePicker.setTitle("设置头像");
        //启用裁剪
        imagePicker.setCropImage(true);
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            @Override public void onPickImage(Uri imageUri) {
            }

            @Override public void onCropImage(Uri imageUri) {
                if (imageUri !=null){
                    try {
                        // On Android Q and later, the Uri is shown directly and decoded to a
                        // bitmap, which is re-encoded as JPEG at quality 100 into mFileByte before
                        // upload. A null bitmap means no upload.
                        if (isAndroidQ){
                            GlideHelper.setGlideUri(mContext, mHeadImg, imageUri);
                            Bitmap bitmapFromUri = FileByUri.getBitmapFromUri(mContext, imageUri);
                            if (bitmapFromUri != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmapFromUri.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                mFileByte = stream.toByteArray();
                                //上传七牛云
                                uploadHeadImgToQiNiu();
                            }

                        }else{
                            mHeadFile = FileByUri.getFileByUri(mContext, imageUri);
                            // Cleared so the field never holds the previous pick's file while this
                            // one is being compressed.
                            mLuBanFile = null;
                            if (mHeadFile != null) {
                                GlideHelper.loadCircleImage(mContext, mHeadFile.getAbsolutePath(), mHeadImg);
                                //压缩图片
                                LubanUtil.getInstance().pressImg(mHeadFile, new LubanInterface() {
                                    @Override
                                    public void onStart() {
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        // On compression failure the uncompressed file is uploaded
                                        // instead, so a resolved file always reaches the upload
                                        // step.
                                        mLuBanFile = mHeadFile;
                                        //上传七牛云
                                        uploadHeadImgToQiNiu();
                                    }
                                    @Override
                                    public void onSuccess(File file) {
                                        mLuBanFile = file;
                                        //上传七牛云
                                        uploadHeadImgToQiNiu();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while resolving, decoding or starting compression is
                        // printed, and no upload is made.
                        e.printStackTrace();
                    }
                }

            }

            // Oval crop with a 1:1 aspect, requested output of 288 × 288 pixels, single-touch
            // adjustment and no guidelines.
            @Override public void cropConfig(CropImage.ActivityBuilder builder) {
                builder.setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setRequestedSize(288, 288)
                        .setAspectRatio(1, 1);
            }

            // Denial of the picker's own permissions is ignored here; the picker only opens after
            // requestPermission() has seen a grant.
            @Override public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Butter Knife binds this method to five row layouts; the switch routes by the clicked row's
     * id.
     */
    @OnClick({R.id.my_user_info_head_ll, R.id.my_user_info_nickname_ll, R.id.my_user_info_mobile_ll, R.id.my_user_info_pwd_ll, R.id.my_user_info_logout_ll})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.my_user_info_head_ll:
                requestPermission();
                break;
            case R.id.my_user_info_nickname_ll:
                // An is_edit_nick value of "1" means the single allowed nickname change has been
                // used, so the edit screen is not opened.
                if ("1".equals(MyUtil.getUserInfo(mContext).getIs_edit_nick())) {
                    ToastUtil.show(mContext, "每个用户只有一次机会，你已经修改过昵称了");
                    return;
                }
                startActivity(new Intent(mContext, ModifyNicknameActivity.class));
                break;
            case R.id.my_user_info_mobile_ll:
                startActivity(new Intent(mContext, ModifyPhoneActivity.class));
                break;
            case R.id.my_user_info_pwd_ll:
                startActivity(new Intent(mContext, ModifyPwdActivity.class));
                break;
            case R.id.my_user_info_logout_ll:
                // Stored login data is cleared first, then LoginSuccessEvent is posted so
                // subscribers elsewhere refresh for the logged-out state, and then this screen
                // closes.
                MyUtil.logout(mContext);
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                break;
            default:
                break;
        }
    }

    private void requestPermission() {
        // Requests camera and both storage permissions together; the rationale step continues
        // straight away without showing anything.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(permissions -> {
                    try {
                        // The picker is opened only from the granted callback, which is also the
                        // only place imagePicker gets created.
                        setImagePicker();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .onDenied(permissions -> {
                    ToastUtil.show(mContext, "请开启存储，相机权限");
                    // If the user chose never to be asked again, a toast alone cannot help, so the
                    // system settings page is opened.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        AndPermission.permissionSetting(mContext).execute();
                    }
                })
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first forwarded to the picker so it can handle its own requests; the
        // block below acts only on REQUEST_CODE_CHOOSE with RESULT_OK.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            if (list !=null && list.size()>0){
                // Only the first selected Uri is used, and it goes through the same Q and pre-Q
                // processing as onCropImage.
                Uri imageUri = list.get(0);
                if (imageUri !=null){
                    try {
                        if (isAndroidQ){
                            GlideHelper.setGlideUri(mContext, mHeadImg, imageUri);
                            Bitmap bitmapFromUri = FileByUri.getBitmapFromUri(mContext, imageUri);
                            if (bitmapFromUri != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmapFromUri.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                mFileByte = stream.toByteArray();
                                //上传七牛云
                                uploadHeadImgToQiNiu();
                            }

                        }else{
                            mHeadFile = FileByUri.getFileByUri(mContext, imageUri);
                            mLuBanFile = null;
                            if (mHeadFile != null) {
                                GlideHelper.loadCircleImage(mContext, mHeadFile.getAbsolutePath(), mHeadImg);
                                //压缩图片
                                LubanUtil.getInstance().pressImg(mHeadFile, new LubanInterface() {
                                    @Override
                                    public void onStart() {
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        mLuBanFile = mHeadFile;
                                        //上传七牛云
                                        uploadHeadImgToQiNiu();
                                    }
                                    @Override
                                    public void onSuccess(File file) {
                                        mLuBanFile = file;
                                        //上传七牛云
                                        uploadHeadImgToQiNiu();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * 上传头像到七牛
     */
    private void uploadHeadImgToQiNiu() {

        // Built on the first upload and reused afterwards. A file larger than the 1 MiB threshold
        // is sent in 512 KiB chunks, so a 1.5 MiB file goes up as three chunks. Uploads go to the
        // fixed UPLOAD_HOST zone.
        if (uploadManager == null) {
            //创建UploadManager对象
            Configuration configuration = new Configuration.Builder()
                    .chunkSize(512 * 1024)  //分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)  //启用分片上传阀值
                    .connectTimeout(10) //链接超时
                    .useHttps(false)  //是否使用https上传域名
                    .responseTimeout(60)  //服务器响应超时
                    .zone(new FixedZone(new String[]{MyConstants.UPLOAD_HOST}))
                    .build();
            // 重用uploadManager。一般地，只需要创建一个uploadManager对象
            uploadManager = new UploadManager(configuration);
        }
        // Only fetches a token; the upload itself starts in getQiNiuTokenSuccess(), which reads
        // mFileByte or mLuBanFile as filled above.
        mPresenter.getQiNiuToken();
    }

    @Override
    public void getQiNiuTokenSuccess(QiNiuTokenBean qiNiuTokenBean) {
        // Passing a null key to put() lets the server name the object; that name comes back in the
        // response's "key" field.
        String qiniuToken = qiNiuTokenBean.getUptoken();
        if (isAndroidQ){
            // Android Q and later: uploads the in-memory JPEG bytes. The trailing null means
            // default upload options.
            uploadManager.put(mFileByte, null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    //获取七牛文件信息
                    if (info.isOK()) {
                        LogUtil.i("qiniu", "Upload Success, res = " + response.toString());
                        try {
                            // The public URL is IMG_HOST followed by the stored key; for example,
                            // key "abc.jpg" gives IMG_HOST + "abc.jpg". A response without "key"
                            // throws JSONException, and the avatar is not saved.
                            String imgUrl = MyConstants.IMG_HOST + response.getString("key");
                            mPresenter.modifyHead(imgUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.i("qiniu", "Upload Fail");
                        // A failed upload only shows a toast, and the stored avatar stays
                        // unchanged.
                        ToastUtil.show(mContext, "修改失败");
                    }
                    LogUtil.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }
            }, null);
        }else{
            // Pre-Q path: uploads the compressed file, or the original if compression failed.
            uploadManager.put(mLuBanFile, null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    //获取七牛文件信息
                    if (info.isOK()) {
                        LogUtil.i("qiniu", "Upload Success, res = " + response.toString());
                        try {
                            String imgUrl = MyConstants.IMG_HOST + response.getString("key");
                            mPresenter.modifyHead(imgUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.i("qiniu", "Upload Fail");
                        ToastUtil.show(mContext, "修改失败");
                    }
                    LogUtil.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }
            }, null);
        }
    }

    /**
     * Token failure is ignored: no upload happens and the user sees no message.
     */
    @Override
    public void getQiNiuTokenFail(String msg) {

    }

    @Override
    public void modifyHeadSuccess(LoginBean.UserinfoBean userInfo) {
        ToastUtil.show(mContext, "头像修改成功");
        // Saved under "account_info", the same key the event handlers below write, so later reads
        // of user info return the new avatar.
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", userInfo);
    }

    /**
     * Failure to save the new avatar URL on the server is ignored.
     */
    @Override
    public void modifyHeadFail(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void modifyNicknameEvent(ModifyNicknameEvent modifyNicknameEvent) {
        // Reads, updates and re-saves the stored user, then refreshes the view from the saved
        // copy.
        LoginBean.UserinfoBean userInfo = MyUtil.getUserInfo(mContext);
        userInfo.setNick(modifyNicknameEvent.getNickname());
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", userInfo);
        mNameTv.setText(MyUtil.getUserInfo(mContext).getNick());
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void modifyPwdEvent(ModifyPwdEvent modifyPwdEvent) {
        // A password change logs the user out and closes this screen.
        MyUtil.logout(mContext);
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void modifyPhoneEvent(ModifyPhoneEvent modifyPhoneEvent) {
        LoginBean.UserinfoBean userInfo = MyUtil.getUserInfo(mContext);
        userInfo.setPhone(modifyPhoneEvent.getPhone());
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", userInfo);
        // Refreshes the phone view from the user info just saved.
        MyUtil.setPhoneSecret(mContext,mMobileTv);
    }
}
