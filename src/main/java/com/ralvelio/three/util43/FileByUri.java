/*
 * Turns a Uri into a file path, a File or a Bitmap. getFileByUri and getFilePathByUri share the
 * same logic. A file URI has its path decoded and looked up in the external images table. A path
 * with a "camera_photos" segment has that segment removed. Content URIs go to getRealFilePath.
 * getPathFromUri instead handles document URIs from the external storage, downloads and media
 * providers, and reads the data column through queryAbsolutePath. getBitmapFromUri decodes an
 * image straight from a read-only file descriptor.
 */
package com.ralvelio.three.util43;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 根据URI 获取文件的绝对路径
 *
 */
public class FileByUri {

    /**
     * For a file URI, the path is matched against the _data column of external images. If rows
     * match, the _data of the last row replaces the decoded path. The row id is only used to print
     * a content URI. Schemes other than file and content, without a camera_photos segment, return
     * null.
     */
    public static File getFileByUri(Context context,
                                    Uri uri) {
        String encodedPath = uri.getEncodedPath();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver resolver = context.getContentResolver();
                StringBuffer selection = new StringBuffer();
                selection.append("(")
                        .append("_data").append("=")
                        .append("?").append(")");
                Cursor cursor = resolver
                        .query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"_id", "_data"},
                                selection.toString(), new String[]{path}, null);
                int index = 0;
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        index = cursor.getInt(cursor
                                .getColumnIndex("_id"));
                        path = cursor.getString(cursor
                                .getColumnIndex("_data"));
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                if (index != 0) {
                    Uri contentUri = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    System.out.println("temp uri is :" + contentUri);
                }
            }
            if (path != null)
                return new File(path);
        } else {
            // Every "/camera_photos" occurrence is removed. Example:
            // "/camera_photos/storage/emulated/0/DCIM/a.jpg" becomes
            // "/storage/emulated/0/DCIM/a.jpg".
            if (encodedPath.contains("camera_photos")) {
                String path = encodedPath.replace("/camera_photos", "");
                return new File(path);
            }
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                String path = getRealFilePath(context, uri);
                // getRealFilePath always yields some path for content URIs, even one that may not
                // exist, through its Pictures fallback.
                return new File(path);
            }
        }
        return null;
    }

     /**
      * Same steps as getFileByUri, but returns the path string instead of wrapping it in a File.
      */
     public static String getFilePathByUri(Context context, Uri uri) {
        String encodedPath = uri.getEncodedPath();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append("_data").append("=")
                        .append("?").append(")");
                Cursor cur = cr
                        .query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"_id", "_data"},
                                buff.toString(), new String[]{path}, null);
                int index = 0;
                if (cur != null) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        index = cur.getInt(cur.getColumnIndex("_id"));
                        path = cur.getString(cur.getColumnIndex("_data"));
                        cur.moveToNext();
                    }
                    cur.close();
                }
                if (index != 0) {
                    Uri u = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return path;
            }
        } else {
            if (encodedPath.contains("camera_photos")) {
                return encodedPath.replace("/camera_photos", "");
            }
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                return getRealFilePath(context, uri);
            }
        }
        return null;
    }

    // 使用第三方应用打开时的uri(将content uri 转换成真实绝对路径)
    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {
        // Returns null for a null Uri. A document URI from any provider other than the three
        // checked here also returns null.
        String filePath = null;
        if (uri == null) {
            return null;
        }
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Uri is different in versions after KITKAT (Android 4.4)
        if (needToCheckUri && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            // Document ids look like "<volume>:<relative path>". "primary" resolves under the
            // external storage directory, for example "primary:DCIM/a.jpg" becomes
            // "<external>/DCIM/a.jpg". Any other volume becomes "/storage/<volume>/<relative
            // path>".
            if ("com.android.externalstorage.documents".equals(authority)) {
                String document_id = DocumentsContract.getDocumentId(uri);//为了从document的uri中解码出type和file id
                String[] split = document_id.split(":");
                String type = split[0];
                if ("primary".equals(type)) {
                    return Environment.getExternalStorageDirectory().getAbsolutePath().concat("/").concat(split[1]);
                } else {//other type
                    return "/storage/".concat(type).concat("/").concat(split[1]);
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String id = DocumentsContract.getDocumentId(uri);//从document的uri中取出file id
                // A "raw:" id already holds the absolute path, so only the first "raw:" prefix is
                // removed.
                if (id.startsWith("raw:")) {
                    return id.replaceFirst("raw:", "");
                }
                if (!TextUtils.isDigitsOnly(id)) {//如"msf:123"，不是下载记录的id
                    return null;
                }
                // Only numeric ids reach this point, so parseLong is not given a non-digit id. The
                // resulting public_downloads URI is then queried for its data column.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));//转换为content类型的uri
                return queryAbsolutePath(context, contentUri);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String document_id = DocumentsContract.getDocumentId(uri);//为了从document的uri中解码出type和file id
                String[] split = document_id.split(":");
                String type = split[0];
                Uri mediaContentUri = null;
                // An id such as "image:42" selects the images table and row 42. Types other than
                // image, video and audio return null.
                if ("image".equals(type)) {
                    mediaContentUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaContentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaContentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(mediaContentUri, Long.parseLong(split[1]));
                return queryAbsolutePath(context, contentUri);
            }
            return null;
        } else {
            // For non-document URIs, content URIs are queried and file URIs return their path. Any
            // other scheme leaves filePath null.
            String scheme = uri.getScheme();
            if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // handle the media Uri
                filePath = queryAbsolutePath(context, uri);
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            }
            return filePath;
        }
    }

    /**
     * Reads the data column of the first row only. Returns null when there is no cursor, no row,
     * or an exception such as a missing column. The finally block closes the cursor even on the
     * early return inside the try.
     */
    public static String queryAbsolutePath(Context context, Uri uri) {
        String path = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(index);
                return path;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * A null scheme or a file scheme returns the URI's path. A content scheme reads the data
     * column of the first row, if that column exists. The query and column lookups here are not
     * wrapped in a try.
     */
    private static String getRealFilePath(Context context, Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(data) && uri != null) {
            //查不到路径时，按uri末尾的文件名到图片目录中查找
            String uristr = uri.toString();
            String imgName = uristr.substring(uristr.lastIndexOf("/"));
            File imgFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), imgName);
            // The public Pictures directory is used only if the file exists there. Otherwise the
            // app-specific Pictures path is returned without checking that it exists.
            if (imgFile.exists()) {
                data = imgFile.getAbsolutePath();
            } else {
                File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                data = new File(appDir, imgName).getAbsolutePath();
            }
        }
        return data;
    }

    /**
     * 根据uri获取图片对象
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // The descriptor is closed by try-with-resources once decoding has finished. Any
        // exception, including a null descriptor, is printed and yields null.
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
