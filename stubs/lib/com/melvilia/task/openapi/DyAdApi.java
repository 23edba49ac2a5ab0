// Stand-in for the task SDK's entry (DyAdApi): set-up of the SDK files and its ad-list panel.
package com.melvilia.task.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bun.miitmdid.content.ContextKeeper;
import com.melvilia.task.sdk.click.ClickLogger;
import com.melvilia.task.sdk.floatpanel.FloatPanelDialog;
import com.melvilia.task.sdk.utis.ConfigManager;

import org.xutils.x;

/**
 * SDK入口：初始化xUtils与配置，打开任务面板并上报点击
 */
public final class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    private DyAdApi() {
    }

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void init(Application application, String appId, String appSecret, String channel, boolean debug) {
        x.Ext.init(application);
        x.Ext.setDebug(debug);
        ContextKeeper.keep(application);
        ConfigManager.getInstance().init(appId, channel);
    }

    /** The ad list page that it titles is not here: nothing is kept. */
    public void setTitle(String title) {
    }

    /** The ad list page that it colours is not here: nothing is kept. */
    public void setTitleBarColor(int colorRes) {
    }

    /**
     * 打开任务面板（需要Activity），并上报这次点击
     */
    public void jumpAdList(Context context, String userId, int advertId) {
        ConfigManager.getInstance().setUserId(userId);
        ConfigManager.getInstance().setAdvertId(String.valueOf(advertId));
        if (context instanceof Activity) {
            FloatPanelDialog.show((Activity) context);
        }
        ClickLogger.logClick(context, "ad_list");
    }
}
