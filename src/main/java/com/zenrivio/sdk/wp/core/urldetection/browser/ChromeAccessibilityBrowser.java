/*
 * Chrome entry monitored through accessibility. generateDetector builds one
 * ChromeAccessibilityURLDetector on its first call and returns that same instance afterwards, so
 * stopping and restarting the monitor reuses it.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;

import com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl.ChromeAccessibilityURLDetector;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;

public class ChromeAccessibilityBrowser extends AccessibilityBrowser {
	private final static String sPackageName = "com.android.chrome";

    private URLDetector mDedicateDetector = null;

	public ChromeAccessibilityBrowser(Context context) {
		super(context, sPackageName);
	}

	@Override
	public String getPackageName() {
		return "com.android.chrome";
	}

	@Override
	public URLDetector generateDetector() {
		if (mDedicateDetector == null) {
			mDedicateDetector = new ChromeAccessibilityURLDetector(mContext, this);
		}
		return mDedicateDetector;
	}
}
