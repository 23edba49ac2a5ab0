/*
 * Collects crop settings in a builder and starts CropImageActivity for a result. The settings
 * travel as Intent extras under the EXTRA_ keys, which CropImageActivity reads back in onCreate.
 */
package com.ralvelio.three.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 启动裁剪页 {@link CropImageActivity}。裁剪页返回 RESULT_OK 时，结果 Intent 的 data 是裁剪后图片
 * （缓存目录下的文件）的 Uri。
 */
public final class CropImage {

    /**
     * Kept distinct from ImagePicker's chooser code 1200, so ImagePicker.onActivityResult can tell
     * a crop result from a pick result.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 1201;

    /**
     * Package-private so that only CropImageActivity in this package reads these keys.
     */
    static final String EXTRA_CROP_SHAPE = "crop_image_crop_shape";
    static final String EXTRA_ASPECT_RATIO_X = "crop_image_aspect_ratio_x";
    static final String EXTRA_ASPECT_RATIO_Y = "crop_image_aspect_ratio_y";
    static final String EXTRA_REQUESTED_WIDTH = "crop_image_requested_width";
    static final String EXTRA_REQUESTED_HEIGHT = "crop_image_requested_height";

    private CropImage() {
    }

    /**
     * 裁剪 source 指向的图片
     */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * 裁剪页的参数，最后 {@link #start(Activity)} 启动
     */
    public static final class ActivityBuilder {
        private final Uri mSource;
        /**
         * Passed as a Serializable extra and cast back to the enum in CropImageActivity.
         */
        private CropImageView.CropShape mCropShape = CropImageView.CropShape.RECTANGLE;
        /**
         * Both stay 0 unless setAspectRatio is called, and CropImageView treats 0 as no ratio.
         */
        private int mAspectRatioX, mAspectRatioY;
        /**
         * 0 here makes CropImageView.getCroppedImage keep that side at the crop frame's pixel
         * size.
         */
        private int mRequestedWidth, mRequestedHeight;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        /**
         * The crop frame here takes no touch at all, so there is no multi-touch to switch on.
         */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            // Takes no effect and returns this only so calls can stay chained.
            return this;
        }

        /**
         * The crop frame here draws no guidelines, so there are none to switch off.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mCropShape = cropShape;
            return this;
        }

        /**
         * 输出图片的宽高（像素），不设则为裁剪框在原图上的大小
         */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            mRequestedWidth = reqWidth;
            mRequestedHeight = reqHeight;
            return this;
        }

        /**
         * 裁剪框宽高比，不设则裁剪整张图片
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            return this;
        }

        /**
         * Must be called on an Activity; the cropped file's Uri comes back through that Activity's
         * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(mSource);
            intent.putExtra(EXTRA_CROP_SHAPE, mCropShape);
            intent.putExtra(EXTRA_ASPECT_RATIO_X, mAspectRatioX);
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, mAspectRatioY);
            intent.putExtra(EXTRA_REQUESTED_WIDTH, mRequestedWidth);
            intent.putExtra(EXTRA_REQUESTED_HEIGHT, mRequestedHeight);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
