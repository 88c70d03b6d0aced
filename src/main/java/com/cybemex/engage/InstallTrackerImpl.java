package com.cybemex.engage;

import android.content.Context;

/**
 * Records the install and the app version. The install tracking server is not rebuilt: the
 * install time and tracked version are kept in the SDK preferences, and a pending smart link
 * (the deferred link) goes to the callback.
 */
final class InstallTrackerImpl implements InstallTracker {
    private final Context context;

    InstallTrackerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void trackInstall(SmartLinkCallback callback) {
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        if (preferences.getString("installDate") == null) {
            preferences.putString("installDate", ScreenUtils.getCurrentTimestamp());
            AppInstallListener listener = Engage.getInstallListener();
            if (listener != null) {
                listener.onInstall(new AppInstall(preferences.getFirstSmartLink(), new java.util.Date()));
            }
        }
        trackAppUpdate(callback, true);
    }

    @Override
    public void trackAppUpdate(SmartLinkCallback callback, boolean checkForPendingSmartLink) {
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        String version = EngageUtils.getAppVersion(context);
        preferences.putString("trackedAppVersion", version);
        preferences.putString("appVersion", version);
        if (checkForPendingSmartLink) {
            new DefaultSmartLinkWorker(context).processPendingSmartLink(callback);
        }
    }
}
