package com.cybemex.engage;

import android.content.Context;

/** Entry points the receivers and job services use to reach Engage's state. */
final class EngageManager {

    private EngageManager() {
    }

    static SmartLinkCallback getSmartLinkCallback() {
        return Engage.getSmartLinkCallback();
    }

    static SmartLinkCallback getInstallCallback() {
        return Engage.getSmartLinkCallback();
    }

    /** Engage initializes itself on its first call with a context. */
    static void ensureInitialized(Context context) {
        if (Engage.getAppContext() == null) {
            Engage.getDeviceInstanceId(context);
        }
    }

    static void handleInstallReferrer(String referrer) {
        Context context = Engage.getAppContext();
        if (context != null) {
            SdkPreferences.getInstance(context).putString("installReferrer", referrer);
        }
    }
}
