package com.cybemex.engage;

/** Tracks the app's install and updates. */
interface InstallTracker {
    void trackInstall(SmartLinkCallback callback);

    void trackAppUpdate(SmartLinkCallback callback, boolean checkForPendingSmartLink);
}
