package com.zenrivio.android.urldetection.core;

import android.content.Context;

import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;
import com.zenrivio.sdk.wp.core.urldetection.browser.SupportedBrowsers;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the V1 site advisor its detection results: one per browser of the build's
 * {@link SupportedBrowsers}, the same object each time for the same browser.
 */
public class DetectionManager {
    private static DetectionManager instance;

    private final Context context;
    private final Map<Browser, DetectionResult> results = new IdentityHashMap<Browser, DetectionResult>();

    private DetectionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DetectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new DetectionManager(context);
        }
        return instance;
    }

    private synchronized List<DetectionResult> toResults(List<Browser> browsers) {
        List<DetectionResult> list = new ArrayList<DetectionResult>();
        for (Browser browser : browsers) {
            DetectionResult result = results.get(browser);
            if (result == null) {
                result = new DetectionResult(browser);
                results.put(browser, result);
            }
            list.add(result);
        }
        return list;
    }

    /**
     * All supported browsers, installed or not.
     */
    public List<DetectionResult> getResults() {
        return toResults(SupportedBrowsers.getInstance(context).getBrowsers());
    }

    /**
     * The supported browsers that are installed.
     */
    public List<DetectionResult> getActiveResults() {
        return toResults(SupportedBrowsers.getInstance(context).getInstalledBrowsers());
    }

    /**
     * The browser in which a url was last detected, if it is still installed; else empty.
     */
    public List<DetectionResult> getDetectionResults() {
        List<Browser> browsers = new ArrayList<Browser>();
        Browser last = SiteAdvisorManager.getInstance(context).getLastOnDetectedBrowser();
        if (last != null) {
            browsers.add(last);
        }
        return toResults(browsers);
    }
}
