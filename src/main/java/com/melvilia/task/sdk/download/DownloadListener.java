/*
 * Receives the outcome of a DownloadManager download: progress ticks, a string error code with a
 * message, or the finished file. onComplete is a ready-made handler that passes a downloaded .apk
 * to the system installer through this app's FileProvider.
 */
package com.melvilia.task.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.xutils.x;

import java.io.File;

/**
 * 下载回调，回到主线程
 */

public abstract class DownloadListener {

    /**
     * @param progress     0-100
     * @param speed        字节/秒
     * @param bytesWritten 已下载字节数
     * @param totalSize    总字节数
     */
    public abstract void onProgress(int progress, long speed, long bytesWritten, long totalSize);

    public abstract void onError(String errorCode, String errorMsg);

    /**
     * 下载成功，result 为下载好的文件
     */
    public abstract void onSuccess(Object result);

    /**
     * 文件下载完成：安装包直接打开安装界面
     */
    public void onComplete(File file) {
        // Anything that is not an existing file ending in .apk is ignored, e.g. a null result or a
        // .zip.
        if (file == null || !file.exists() || !file.getName().endsWith(".apk")) {
            return;
        }
        try {
            Context context = x.app();
            // The authority is the package name plus .fileprovider, so a provider with exactly
            // that authority must be declared for this call to succeed.
            Uri data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because x.app() is the application, not an Activity; the read
            // grant lets the installer open the content Uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
