/*
 * Asks the miitmdid SDK for the OAID and passes a non-null value to the AppIdsUpdater. When the
 * SDK gives no supplier or no OAID, nothing is called back, so callers cannot wait on a result.
 */
package com.ralvelio.three.util43;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 获取设备标识（oaid），结果通过 AppIdsUpdater 回调
 */
public class MiitHelper {
    private AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        mAppIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context cxt) {
        MdidSdkHelper.InitSdk(cxt, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean support, IdSupplier supplier) {
                // 不支持或获取失败时没有 supplier，不回调
                if (supplier == null || mAppIdsUpdater == null) {
                    return;
                }
                String oaid = supplier.getOAID();
                // A null OAID is dropped here as well; an empty string is still passed on.
                if (oaid != null) {
                    mAppIdsUpdater.OnIdsAvalid(oaid);
                }
            }
        });
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
