/*
 * Downloads an update package with FileDownloader and installs it. downLoadApp writes the file to
 * the given path and reports progress into the views from the update dialog. When the download
 * completes it passes the same path to installAPK. On Android N and later, installAPK first copies
 * the package into the app's internal "downloads" directory with copyFile, because the installer
 * receives a FileProvider content URI. Older versions get a plain file URI instead.
 */
package com.ralvelio.three.util43;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvelio.three.constant.MyConstants;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadHelper {

    /**
     * 下载app的更新包
     * @param refreshTv 下载完成后重新显示
     */
    public static void downLoadApp(Context context, final String apkName, final String path, String url, final ProgressBar progressBar, final TextView progressTv, final TextView refreshTv) {
        // Callbacks update views directly. The path must be the same file that installAPK later
        // opens.
        FileDownloader.getImpl().create(url)//下载链接
                .setPath(path)//路径
                .setCallbackProgressTimes(100)//回调频率
                .setMinIntervalUpdateSpeed(100)//更新频率
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(final BaseDownloadTask task, final int soFarBytes,  final int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        //等待
                        LogUtil.i("refresh pending");
                    }

                    @Override
                    protected void progress (BaseDownloadTask task,  int soFarBytes,  int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        LogUtil.i("refresh progress");

                        // A total of -1 is treated as an unknown size and shown as 0% rather than
                        // being divided by.
                        if (totalBytes == -1) {
                            progressTv.setText("0%");
                            progressBar.setProgress(0);
                        } else {
                            // The long cast keeps soFarBytes * 100 from overflowing int above
                            // about 21 MB. Example: 5,242,880 of 10,485,760 bytes gives 50.
                            int pro = (int)((long) soFarBytes * 100 / totalBytes);
                            progressTv.setText(pro + "%");
                            progressBar.setProgress(pro);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);

                        LogUtil.i("refresh completed");

                        // Without a refresh button, the percent label stays visible showing its
                        // last value. With one, the label is hidden and the button is shown again
                        // so the user can retry.
                        progressTv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        if (refreshTv != null) {
                            refreshTv.setVisibility(View.VISIBLE);
                            progressTv.setVisibility(View.GONE);
                        }

                        // Installation starts right after the UI reset, using the file at the
                        // download path.
                        installAPK(context, new File(path), apkName);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        LogUtil.i("refresh paused");
                    }

                    // Errors are only logged; the progress views stay as they were and the refresh
                    // button stays invisible.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        LogUtil.i("refresh error");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        LogUtil.i("refresh warn");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        LogUtil.i("refresh connected");
                    }
                })
                .start();//开启下载
    }

    /**
     * Returns silently if the downloaded file is missing or if the copy fails; in both cases no
     * installer activity starts.
     */
    protected static void installAPK(Context context, File file, String apkName){
        if(!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            // On N and later the package is exposed from the app's files/downloads directory, not
            // from the download path. It is copied there under apkName, overwriting any earlier
            // copy.
            File files = new File(context.getFilesDir().getPath() + "/downloads");
            if(!files.exists()) {
                files.mkdirs();
            }
            String path2 = files.getPath() + "/" + apkName;
            //创建拷贝的地址
            if (!copyFile(file.getPath(), path2)) {
                return;
            }
            //这里是将刚刚拷贝的文件创建一个新的文件对象
            File file2 = new File(path2);
            // The URI authority comes from MyConstants.FILE_PROVIDER. The read-grant flag lets the
            // installer open the content URI.
            data = FileProvider.getUriForFile(context, MyConstants.FILE_PROVIDER, file2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {//7.0以下系统
            data = Uri.parse("file://" + file.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This MIME type is what routes the view intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * @return 是否拷贝成功
     */
    protected static boolean copyFile(String sourceFilePath , String targetFilePath) {
        // Returns false if the source is missing or if any exception occurs while opening, reading
        // or writing. A failure partway through can leave a partly written target. Both streams
        // are closed by try-with-resources.
        try {
            File file = new File(sourceFilePath);
            if (!file.exists()) {
                return false;
            }
            //拷貝結束或出錯時關閉流
            try (InputStream inputStream = new FileInputStream(sourceFilePath);//源文件位置
                 FileOutputStream fileOutputStream = new FileOutputStream(targetFilePath)) { //目标文件位置
                int count ;
                //創建字節數組
                byte[] bytes = new byte[1444];
                int len = 0;
                //一次拷貝
                while((count = inputStream.read(bytes)) != -1) {
                    len += count;//記錄傳輸的字節
                    System.out.println(len);
                    fileOutputStream.write(bytes, 0, count);//寫入本次讀到的字節
                }
            }
            return true;
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return false;
    }
}
