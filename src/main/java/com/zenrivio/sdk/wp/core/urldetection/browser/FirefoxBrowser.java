/*
 * Firefox entry with a lazily cached accessibility detector and its own browse intent.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl.FirefoxAccessibilityURLDetector;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;

public class FirefoxBrowser extends AccessibilityBrowser {
	private final static String sPackageName = "org.mozilla.firefox";

	private URLDetector mDedicateDetector = null;

	public FirefoxBrowser(Context context) {
		super(context, sPackageName);
	}
	
	@Override
	public String getPackageName() {
		return "org.mozilla.firefox";
	}

	@Override
	public Intent getBrowseIntent(String aUrl, boolean nativeBlock) {
		Intent intent = null;
		if (isInstalled()) {
			final Uri uri = getUri(aUrl, nativeBlock);
			intent = new Intent(Intent.ACTION_VIEW, uri);
		}
		return intent;
	}

	@Override
	public synchronized URLDetector generateDetector() {
		if (mDedicateDetector == null) {
			mDedicateDetector = new FirefoxAccessibilityURLDetector(mContext, this);
		}
		return mDedicateDetector;
	}
}
