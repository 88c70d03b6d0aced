package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.gti.BlockPageImpl;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.sdk.wp.core.urldetection.browser.detector.impl.OperaAccessibilityURLDetector;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;

/**
 * Opera Mini; intents are asked not to open a new tab, and it handles the open-anyway token
 * timeout.
 */
public class OperaMiniBrowser extends AccessibilityBrowser {
	private final static String sPackageName = "com.opera.mini.native";

	private URLDetector mDedicateDetector = null;
	private String TAG = "OperaMiniBrowser";

	public OperaMiniBrowser(Context context) {
		super(context, sPackageName);
	}
	
	@Override
	public String getPackageName() {
		return "com.opera.mini.native";
	}

	@Override 
	public boolean isCreateNewTabDisabled() {
		return true;
	}
	/**
	 *  Opera browser handling on open anyway
	 *   
	 * If less than a second has passed since the stored token timeout time,
	 * updates the token time for the stored timeout URL.
	 */
	@Override
	public void handleOpenAnywayTimeOut(BlockPageImpl gtiBlockPage) {
		super.handleOpenAnywayTimeOut(gtiBlockPage);
		SiteAdvisorManager siteAdvisorManager = SiteAdvisorManager.getInstance(mContext);
		// Milliseconds since the stored token timeout; the stored timeout lies in the past, so the
		// value is normally not negative.
		long differenceTime = System.currentTimeMillis() - siteAdvisorManager.getTokenTimeOutTime();
		McLog.INSTANCE.d(TAG, "handleOpenAnywayTimeOut() currentTime  : " + System.currentTimeMillis() + " , instance.getTokenTimeOutTime() : " + siteAdvisorManager.getTokenTimeOutTime());

		// Only a timeout under 1000 ms old, for example 400 ms, renews the token for the stored
		// URL; older ones are left to expire.
		if(differenceTime < 1000) { //if difference is < 1 sec then check for access token
			String url = siteAdvisorManager.getTokeTimeOutUrl();
			McLog.INSTANCE.d(TAG, "handleOpenAnywayTimeOut() tokeTimeOutUrl : " +url);
			gtiBlockPage.updateTokenTime(url);
		}
		
	}
	@Override
	public synchronized URLDetector generateDetector() {
		if (mDedicateDetector == null) {
			mDedicateDetector = new OperaAccessibilityURLDetector(mContext, this);
		}
		return mDedicateDetector;
	}

}
