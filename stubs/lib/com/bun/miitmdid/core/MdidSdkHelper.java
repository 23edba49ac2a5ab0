// Stand-in for the device-identifier SDK: supplies a per-install identifier kept in preferences.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.content.ContextKeeper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String PREFS = "mdid_stand_in";
    private static final String KEY_OAID = "oaid";

    /** Hands the identifier to the listener at once. */
    public static void InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        ContextKeeper.keep(context);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString(KEY_OAID, null);
        if (oaid == null) {
            // This stub makes the identifier a random UUID kept in its own preferences for the
            // install, unlike the real SDK, which reads the OAID from the device.
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, oaid).apply();
        }
        final String id = oaid;
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return id;
                }
            });
        }
    }
}
