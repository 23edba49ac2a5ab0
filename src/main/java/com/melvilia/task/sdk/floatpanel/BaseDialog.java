/*
 * Base for SDK popups that keeps the host Activity and finds views by resource name through
 * ResourceUtil instead of through R ids.
 */
package com.melvilia.task.sdk.floatpanel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.melvilia.task.sdk.utis.ResourceUtil;

/**
 * SDK弹窗基类：持有宿主Activity，按名字查找控件
 */

public class BaseDialog extends Dialog {
    protected Activity hostActivity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before any content is set, so subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 按资源名查找控件
     */
    protected View findViewByName(String name) {
        return findViewById(ResourceUtil.getId(getContext(), name));
    }
}
