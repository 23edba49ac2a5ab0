/*
 * Sets up the libraries the app relies on at startup and keeps a process-wide reference to the
 * application. attachBaseContext stops the finalizer watchdog through reflection before onCreate
 * runs. onCreate then initialises analytics, the ad API, device id lookup on newer Android, the
 * file downloader and the X5 web environment. A static block registers default header and footer
 * builders for every SmartRefreshLayout, and a list of ConfiguresBean is held in memory for other
 * code to read and replace.
 */
package com.ralvelio.three;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.melvilia.task.openapi.DyAdApi;
import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.util43.LogUtil;
import com.ralvelio.three.util43.MiitHelper;
import com.ralvelio.three.widget.MyRefreshFooter;
import com.ralvelio.three.widget.MyRefreshHeader;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyApplication extends Application {
    private static MyApplication mInstance;
    /**
     * Set in onCreate and null before the application is created, so other code should read it
     * only after that.
     */
    public static Context appContext;
    private List<ConfiguresBean> myConfigures;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        appContext = getApplicationContext();
        // Analytics and the ad API are set up first, with fixed key, channel and flag values.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        DyAdApi.getDyAdApi().init(this, "YOUR_DY_APP_ID", "YOUR_DY_APP_SECRET", "channel", true);
        try {
            // Device ids are requested only on Android 10 (API 29) and later, and the callback
            // only logs them; any exception while asking is caught and printed so startup
            // continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //注意：oaid也存在获取失败的可能
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(@NonNull String ids) {
                        LogUtil.i("json","oaid = " + ids);
                    }
                });
                LogUtil.i("json","oaid = " + "获取OAID");
                miitHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileDownloader.setup(this);
        QbSdk.initX5Environment(this, null);
    }
    /**
     * Returns null if called before onCreate has stored the instance.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the runtime for a garbage collection; nothing held by this class is released.
        System.gc();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 通过反射停止FinalizerWatchdogDaemon
     *
     */
    public static void fix() {
        try {
            // The watchdog class is internal to the runtime: stop is looked up on its superclass
            // and invoked on the object in the static INSTANCE field. Any Throwable, for example
            // when the class does not exist on this runtime, is caught and printed.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the watchdog is stopped before any other
        // startup work.
        fix();
    }

    /**
     * Null until setMyConfigures is called; the list is stored and returned by reference.
     */
    public List<ConfiguresBean> getMyConfigures() {
        return myConfigures;
    }

    public void setMyConfigures(List<ConfiguresBean> myConfigures) {
        this.myConfigures = myConfigures;
    }

    static {//设置全局的Header构建器
        // The static block runs when the class loads, so these builders are in place before any
        // SmartRefreshLayout asks for a default header or footer. Each call also sets the layout's
        // header or footer height to 60, and the header builder sets its primary colours.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NotNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                layout.setHeaderHeight(60);
                return new MyRefreshHeader(context);
            }
        });
//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NotNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setFooterHeight(60);
                return new MyRefreshFooter(context);
            }
        });
    }
 }
