/*
 * Samsung browser entry that disables new tabs, so includeApplicationIdExtra adds
 * create_new_tab=false with NO_HISTORY and SINGLE_TOP. It builds its accessibility detector once
 * under the object lock and reuses it afterwards.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;

import com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl.SamsungAccessibilityURLDetector;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;

public class SamsungBrowser extends AccessibilityBrowser {
	private final static String sPackageName = "com.sec.android.app.sbrowser";

	private URLDetector mDedicateDetector = null;

	public SamsungBrowser(Context context) {
		super(context, sPackageName);
	}
	
	@Override 
	public String getPackageName() {
		return "com.sec.android.app.sbrowser";
	}

	@Override
	public boolean isCreateNewTabDisabled() {
		return true;
	}

	@Override
	public synchronized URLDetector generateDetector() {
		if (mDedicateDetector == null) {
			mDedicateDetector = new SamsungAccessibilityURLDetector(mContext, this);
		}
		return mDedicateDetector;
	}
}
