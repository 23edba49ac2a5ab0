/*
 * File helpers: one names an image's type from its decoded header, the other copies a file in
 * blocks after creating the target's folders.
 */
package com.ralvelio.three.util43;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class MyFileUtils {

    /**
     * 按文件内容判断图片类型，返回扩展名（如 ".png"），缓存文件没有可靠的后缀名；认不出时为 ".jpg"
     */
    public static String getImageFileExt(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decoding reads the header without allocating pixels; outMimeType stays null
        // when the file is not a decodable image.
        BitmapFactory.decodeFile(path, options);
        String mimeType = options.outMimeType;
        if (mimeType != null && mimeType.startsWith("image/")) {
            String type = mimeType.substring("image/".length());
            // So image/png gives .png, image/webp gives .webp, and image/jpeg maps to .jpg.
            return "jpeg".equals(type) ? ".jpg" : "." + type;
        }
        return ".jpg";
    }

    /**
     * 复制文件，目标目录不存在时先创建
     */
    public static void copy(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close even if a read or write fails; an existing dst is truncated and
        // overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
