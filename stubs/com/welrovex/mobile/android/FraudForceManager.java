// Stand-in for the device-reputation SDK's manager (its maker's SDK is served by no public
// registry). The "blackbox" it hands out is the collected device description, Base64-encoded, as
// the credit bureau's session call expects an opaque string; refresh collects it anew. Only the
// members that the app calls.
package com.welrovex.mobile.android;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class FraudForceManager {

    private static final FraudForceManager INSTANCE = new FraudForceManager();

    private FraudForceConfiguration configuration;
    private String blackbox;

    private FraudForceManager() {
    }

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(FraudForceConfiguration configuration, Context context) {
        this.configuration = configuration;
        refresh(context);
    }

    /** Collects the device description again. */
    public synchronized void refresh(Context context) {
        String description = "pkg=" + context.getPackageName()
                + ";model=" + Build.MODEL
                + ";manufacturer=" + Build.MANUFACTURER
                + ";sdk=" + Build.VERSION.SDK_INT
                + ";time=" + System.currentTimeMillis();
        blackbox = Base64.encodeToString(description.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public synchronized String getBlackbox(Context context) {
        if (blackbox == null) {
            refresh(context);
        }
        return blackbox;
    }
}
