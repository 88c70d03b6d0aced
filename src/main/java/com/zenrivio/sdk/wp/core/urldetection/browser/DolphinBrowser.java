/*
 * Dolphin entry that turns off new tabs, so includeApplicationIdExtra adds create_new_tab=false
 * and the extra launch flags to its intents. Its accessibility detector is built once and then
 * reused.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;

import com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl.DolphinAccessibilityURLDetector;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;

public class DolphinBrowser extends AccessibilityBrowser {
	private static final String TAG = "DolphinBrowser";
	
	private final static String sPackageName = "mobi.mgeek.TunnyBrowser";

    private URLDetector mDedicateDetector = null;

	public DolphinBrowser(Context context) {
		super(context, sPackageName);
	}

	@Override
	public String getPackageName() {
		return "mobi.mgeek.TunnyBrowser";
	}

	@Override
	public boolean isCreateNewTabDisabled() {
		return true;
	}

	@Override
	public synchronized URLDetector generateDetector() {
		if (mDedicateDetector == null) {
			mDedicateDetector = new DolphinAccessibilityURLDetector(mContext, this);
		}
		return mDedicateDetector;
	}

}
