/*
 * Decodes the picture from the Intent data at reduced size, shows it in CropImageView with the
 * shape, ratio and size sent by CropImage, and on confirm writes the cropped bitmap to a new cache
 * file. Each failure, in decoding or in writing, ends the page with a short message and
 * RESULT_CANCELED.
 */
package com.ralvelio.three.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvelio.three.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页：显示 Intent data 指向的图片和裁剪框，点“确定”把框内图片写到缓存目录，
 * 以 RESULT_OK 返回，结果 Intent 的 data 为该文件的 Uri（file://）。返回键则为 RESULT_CANCELED。
 */
public class CropImageActivity extends Activity {

    /**
     * 解码时图片长边不超过这个值，避免大图占满内存
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView mCropImageView;
    private CropImageView.CropShape mCropShape;
    private int mRequestedWidth, mRequestedHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        mCropImageView = findViewById(R.id.crop_image_view);

        Intent intent = getIntent();
        mCropShape = (CropImageView.CropShape) intent.getSerializableExtra(CropImage.EXTRA_CROP_SHAPE);
        // A missing extra gives 0, which keeps the crop frame's own pixel size for that side.
        mRequestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        mRequestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        mCropImageView.setCropShape(mCropShape);
        mCropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0));

        Bitmap bitmap = decodeBitmap(intent.getData());
        // Reached when the Uri is missing, cannot be opened, or does not decode to an image.
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
        findViewById(R.id.crop_image_ok_tv).setOnClickListener(v -> cropAndFinish());
    }

    /**
     * Decodes in two passes: the first reads only the size, the second decodes with a power-of-two
     * sample size so the longer side is at most MAX_DECODE_SIZE.
     */
    private Bitmap decodeBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Example: a 5000x3000 image tests 5000, then 2500 (both above 2048), then 1250, so
            // sampleSize ends at 4 and decodes about 1250x750. If the first pass fails, outWidth
            // and outHeight are -1, the loop never runs, and the second pass returns null.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void cropAndFinish() {
        Bitmap cropped = mCropImageView.getCroppedImage(mRequestedWidth, mRequestedHeight);
        // 椭圆裁剪框外是透明的，需要 png 才能保留
        boolean oval = mCropShape == CropImageView.CropShape.OVAL;
        // The timestamp gives each crop a new file name, so an earlier result is not overwritten.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + (oval ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
