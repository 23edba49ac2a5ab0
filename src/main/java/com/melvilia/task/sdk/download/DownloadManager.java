/*
 * Downloads one DownloadInfo with xUtils into the app's files/downloads directory and relays the
 * xUtils callbacks to a DownloadListener. download() picks the file name, configures the request
 * and starts it. The anonymous callback keeps the time and byte count of the previous progress
 * tick so that each onLoading can compute a speed. Errors reach the listener as string codes: the
 * HTTP status, -1 for other failures and -2 for cancellation.
 */
package com.melvilia.task.sdk.download;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.net.Proxy;

/**
 * 用xUtils下载文件到 files/downloads，进度与结果交给 DownloadListener
 */

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(Context context, DownloadInfo info, final DownloadListener listener) {
        File dir = new File(context.getFilesDir(), "downloads");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name falls back from info.name to the url's last path segment, then to id plus .apk;
        // e.g. a url ending in /files/game.apk with no name saves as game.apk.
        String name = info.name;
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(info.url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = info.id + ".apk";
        }
        RequestParams params = new RequestParams(info.url);
        params.setProxy(Proxy.NO_PROXY);
        params.setSaveFilePath(new File(dir, name).getAbsolutePath());
        // With auto-resume off, each call fetches from the start rather than continuing a partial
        // file.
        params.setAutoRename(false);
        params.setAutoResume(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            private long lastTime;
            private long lastBytes;

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                lastTime = SystemClock.elapsedRealtime();
                lastBytes = 0;
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (!isDownloading) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                // Speed is the bytes since the last tick over the elapsed milliseconds, scaled to
                // one second: 500000 bytes in 250 ms gives 2000000. Equal timestamps give 0
                // instead of dividing by zero.
                long speed = now > lastTime ? (current - lastBytes) * 1000 / (now - lastTime) : 0;
                lastTime = now;
                lastBytes = current;
                // e.g. 3000 of 12000 bytes gives 25; an unknown total of 0 or less reports 0.
                int progress = total > 0 ? (int) (current * 100 / total) : 0;
                listener.onProgress(progress, speed, current, total);
            }

            @Override
            public void onSuccess(File result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    listener.onError(String.valueOf(((HttpException) ex).getCode()), "下载失败：" + ex.getMessage());
                } else {
                    listener.onError("-1", "下载失败：" + ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                listener.onError("-2", "下载已取消");
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
