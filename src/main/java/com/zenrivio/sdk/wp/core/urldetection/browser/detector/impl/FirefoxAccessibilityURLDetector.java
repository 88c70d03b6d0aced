/*
 * Supplies two candidate address-bar view ids for Firefox to AccessibilityURLDetector; the
 * constructor only forwards its arguments to the base class.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl;

import android.content.Context;

import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the address bar of Firefox.
 */
public class FirefoxAccessibilityURLDetector extends AccessibilityURLDetector {

    /**
     * Both ids are returned together, mozac_browser_toolbar_url_view first and url_bar_title
     * second, and the list keeps that order.
     */
    private static final List<String> URL_BAR_IDS = Arrays.asList("org.mozilla.firefox:id/mozac_browser_toolbar_url_view", "org.mozilla.firefox:id/url_bar_title");

    public FirefoxAccessibilityURLDetector(Context context, Browser browser) {
        super(context, browser);
    }

    @Override
    public List<String> getSearchBarIDs() {
        return URL_BAR_IDS;
    }
}
