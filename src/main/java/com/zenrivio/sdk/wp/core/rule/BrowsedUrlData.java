/*
 * Holds the mutable state for one browsed URL as it moves through the rule chain. The URL and
 * browser are set when it is built. RiskTypeRuleProcessor later attaches the HtiResult and
 * GtiResult pair and the blocked flag, then passes the rating, in-app flag and package name to the
 * attached UrlCheckListener.
 */
package com.zenrivio.sdk.wp.core.rule;

import com.zenrivio.android.heron.GtiResult;
import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;

public class BrowsedUrlData {

	Browser browser;
	/**
	 * Both ratings stay null until setRating is called with a lookup result.
	 */
	HtiResult rating = null;
	GtiResult gtiRating =null;
	String url;
	private String packageName;
	private SiteAdvisorManager.UrlCheckListener urlCheckListener;
	private boolean isInAppBrowser;
	/**
	 * Set to true only for medium or high risk, and to false for risk levels that are neither
	 * malicious nor minimal.
	 */
	private boolean isPageBlocked;

	public BrowsedUrlData(String url, Browser browser) {
		this.url = url;
		this.browser = browser;
	}

	public Browser getBrowser() {
		return browser;
	}

	public GtiResult getGtiRating() {
		return gtiRating;
	}

	public String getPackageName() {
		return packageName;
	}

	public HtiResult getRating() {
		return rating;
	}

	public String getUrl() {
		return url;
	}

	public SiteAdvisorManager.UrlCheckListener getUrlCheckListener() {
		return urlCheckListener;
	}

	public boolean isInAppBrowser() {
		return isInAppBrowser;
	}

	public boolean isPageBlocked() {
		return isPageBlocked;
	}

	public void setBrowser(Browser browser) {
		this.browser = browser;
	}

	public void setInAppBrowser(boolean inAppBrowser) {
		isInAppBrowser = inAppBrowser;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPageBlocked(boolean pageBlocked) {
		isPageBlocked = pageBlocked;
	}

	/**
	 * Set together because RiskTypeRuleProcessor builds the GtiResult from the same HtiResult, so
	 * the two always describe one lookup.
	 */
	public void setRating(HtiResult rating, GtiResult gtiRating) {
		this.rating = rating;
		this.gtiRating = gtiRating;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlCheckListener(SiteAdvisorManager.UrlCheckListener urlCheckListener) {
		this.urlCheckListener = urlCheckListener;
	}
}
