/*
 * Starts the system image chooser and takes the results forwarded from the host's
 * onActivityResult. A picked image goes to Callback.onPickImage and, with cropping on, on to
 * CropImageActivity, whose result comes back through the same method as onCropImage. The same
 * instance must receive both results, because the callback is held only in this object.
 */
package com.ralvelio.three.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 选图：startChooser 打开系统选图（ACTION_GET_CONTENT，image/*），结果交给 onActivityResult。
 * 启用裁剪时选好的图再进裁剪页 {@link CropImageActivity}，裁剪结果通过 Callback.onCropImage 返回。
 * 宿主 Activity 须把 onActivityResult 转给本类。
 */
public class ImagePicker {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 1200;

    private String mTitle;
    private boolean mCropImage;
    private Callback mCallback;

    /**
     * 选图弹窗的标题
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 选图后是否进入裁剪页
     */
    public void setCropImage(boolean cropImage) {
        mCropImage = cropImage;
    }

    public void startChooser(Activity activity, Callback callback) {
        // Each call replaces the previous callback, so only the latest caller receives results.
        mCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, mTitle), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results, including a cancelled crop, are dropped without calling the
        // callback.
        if (mCallback == null || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            Uri imageUri = data.getData();
            // Called even when cropping follows, so the caller sees both the original and, later,
            // the cropped image.
            mCallback.onPickImage(imageUri);
            if (mCropImage) {
                CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
                // Runs before start, so the callback can change the shape, ratio or size of this
                // crop.
                mCallback.cropConfig(builder);
                builder.start(activity);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Any other request code falls through both branches and is ignored.
            mCallback.onCropImage(data.getData());
        }
    }

    public interface Callback {

        /**
         * 选中了图片
         */
        void onPickImage(Uri imageUri);

        /**
         * 裁剪完成，imageUri 为缓存目录下裁剪后的图片
         */
        void onCropImage(Uri imageUri);

        /**
         * 进入裁剪页前调整裁剪参数
         */
        void cropConfig(CropImage.ActivityBuilder builder);

        /**
         * 选图所需的权限被拒绝。权限由宿主在调用 startChooser 之前申请，本类不会回调它
         */
        void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults);
    }
}
