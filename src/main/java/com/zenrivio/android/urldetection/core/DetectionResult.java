package com.zenrivio.android.urldetection.core;

import com.zenrivio.android.urldetection.detector.DetectorObserver;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;

/**
 * A browser the detection core watches, seen through the V1 detector interface: it wraps the
 * build's {@link Browser}, whose monitor reports the urls.
 */
public class DetectionResult {
    private final Browser browser;

    DetectionResult(Browser browser) {
        this.browser = browser;
    }

    public String getPackageName() {
        return browser.getPackageName();
    }

    /**
     * The browser holds one observer; a later call replaces the earlier one.
     */
    public void addObserver(final DetectorObserver observer) {
        browser.register(new com.zenrivio.sdk.wp.core.urldetection.detector.DetectorObserver() {
            @Override
            public void onDetectorChanged(Browser changed) {
                observer.onUrlDetected(DetectionResult.this);
            }

            @Override
            public void onDetectURL(String url, Browser source, UserMode userMode, boolean fast, String countryCode) {
                observer.onUrlDetectedInMode(url, DetectionResult.this,
                        DetectorObserver.UserMode.valueOf(userMode.name()));
            }
        });
    }

    public void start() {
        browser.startMonitor();
    }

    public void stop() {
        browser.stopMonitor();
    }

    public void release() {
        browser.unregister();
    }
}
