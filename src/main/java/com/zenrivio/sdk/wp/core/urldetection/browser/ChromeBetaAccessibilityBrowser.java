/*
 * Chrome Beta entry whose one detector is created in the constructor and returned by every
 * generateDetector call.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;

import com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl.ChromeBetaAccessibilityURLDetector;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;
import com.zenrivio.sdk.wp.core.util.Log;

/**
 * Class to represent the Chrome Beta Browser.
 */
public class ChromeBetaAccessibilityBrowser extends AccessibilityBrowser {
    private static final String PACKAGE_NAME = "com.chrome.beta";
    /**
     * This field hides the inherited mDetector. startMonitor stores generateDetector's result in
     * the inherited field and stopMonitor clears only that one, so this instance survives for
     * later starts.
     */
    private final URLDetector mDetector;

    public ChromeBetaAccessibilityBrowser(final Context context) {
        super(context, PACKAGE_NAME);
        mDetector = new ChromeBetaAccessibilityURLDetector(context, this);
        Log.i("Support Chrome Beta");
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public URLDetector generateDetector() {
        return mDetector;
    }
}
