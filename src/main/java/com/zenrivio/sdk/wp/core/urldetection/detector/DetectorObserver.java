/*
 * Callbacks by which URL detectors report a browser change and each detected URL with browser,
 * user mode, speed flag and country code.
 */
package com.zenrivio.sdk.wp.core.urldetection.detector;

import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;

public interface DetectorObserver {
    enum UserMode {
        Normal,
        Incognito,
        Unknown
    }

    void onDetectorChanged(final Browser browser);

    void onDetectURL(final String url, final Browser browser, final UserMode userMode, final boolean fast, final String countryCode);
}
