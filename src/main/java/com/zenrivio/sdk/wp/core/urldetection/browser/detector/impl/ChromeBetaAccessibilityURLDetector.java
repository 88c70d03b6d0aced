/*
 * Supplies the Chrome Beta address-bar view id to AccessibilityURLDetector; it works like the
 * Chrome detector, but the id carries the Beta package's own prefix.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl;

import android.content.Context;

import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the address bar of Chrome Beta.
 */
public class ChromeBetaAccessibilityURLDetector extends AccessibilityURLDetector {

    /**
     * A single resource id in package:id/name form, whose package part is Chrome Beta's.
     */
    private static final List<String> URL_BAR_IDS = Arrays.asList("com.chrome.beta:id/url_bar");

    public ChromeBetaAccessibilityURLDetector(Context context, Browser browser) {
        super(context, browser);
    }

    @Override
    public List<String> getSearchBarIDs() {
        return URL_BAR_IDS;
    }
}
