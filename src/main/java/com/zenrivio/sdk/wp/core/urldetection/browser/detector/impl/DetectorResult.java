package com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl;

import com.zenrivio.sdk.wp.core.urldetection.detector.DetectorObserver;

/**
 * A URL found on screen by a detector, with the browsing mode it was seen in and, for in-app
 * browsers, the app that showed it.
 */
public class DetectorResult {
    public final DetectorObserver.UserMode mMode;
    public final String mUrl;
    private boolean mInAppBrowser = false;
    private String mPackageName = "";

    public DetectorResult(DetectorObserver.UserMode mode, String url) {
        mMode = mode;
        mUrl = url;
    }

    public boolean isInAppBrowser() {
        return mInAppBrowser;
    }

    public void setInAppBrowser(boolean inAppBrowser) {
        mInAppBrowser = inAppBrowser;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public String toString() {
        return "DetectorResult{mode=" + mMode + ", url=" + mUrl + ", inApp=" + mInAppBrowser + ", package=" + mPackageName + "}";
    }
}
