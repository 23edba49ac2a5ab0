/*
 * Reads device and package information through Android system services.
 */
package com.ralvelio.three.util43;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ralvelio.three.MyApplication;

/**
 * 应用与设备信息工具
 */
public class AppUtils {

    /**
     * 设备唯一标识（ANDROID_ID），取不到时为 null
     */
    public static String getUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备标识，高版本系统拿不到 IMEI，用 ANDROID_ID 代替
     */
    public static String getIMEI() {
        // Needs MyApplication.appContext to be set before the call, since no Context is passed in.
        return getUniqueID(MyApplication.appContext);
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        try {
            // Flags 0 asks for no extra details: only whether the lookup succeeds matters, and a
            // missing package surfaces as NameNotFoundException.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
