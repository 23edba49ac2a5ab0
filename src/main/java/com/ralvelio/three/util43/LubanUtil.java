/*
 * Shrinks an image file on a new background thread and writes the result as a JPEG into the app
 * cache. pressImg calls onStart on the caller's thread. compress then reads only the bounds and
 * picks a power-of-two sample size so the long side divided by it is at most 1280. It decodes with
 * that size and encodes at quality 80 into cache/luban. Afterwards onSuccess or onError is posted
 * to the main thread.
 */
package com.ralvelio.three.util43;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ralvelio.three.MyApplication;
import com.ralvelio.three.interf.LubanInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩：按长边缩小采样后以 JPEG 重新编码，在子线程中进行，结果回调在主线程
 */
public class LubanUtil {

    /** 压缩后长边不超过该像素 */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private static LubanUtil mInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized LubanUtil getInstance() {
        if (mInstance == null) {
            mInstance = new LubanUtil();
        }
        return mInstance;
    }

    public void pressImg(File file, LubanInterface listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                File result = compress(file);
                mHandler.post(() -> listener.onSuccess(result));
            } catch (Throwable e) {
                mHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int sampleSize = 1;
        // Example: for 4000 x 3000 the long side over 1, 2 and 4 is 4000, 2000 and 1000, so 4 is
        // chosen and the decode comes out near 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + file);
        }
        File dir = new File(MyApplication.appContext.getCacheDir(), "luban");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The stream is closed before the finally block runs, and the bitmap is recycled even when
        // encoding fails.
        try (OutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return outFile;
    }
}
