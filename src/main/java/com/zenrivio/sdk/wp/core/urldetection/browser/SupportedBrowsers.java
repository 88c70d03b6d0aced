/*
 * Holds the list of browsers that URL detection supports and answers lookups over it. getInstance
 * fills one shared list on first use. newInstance builds a separate list of fresh browser objects
 * on each call and leaves the shared one alone. Both add Firefox, Samsung, Opera Mini, Dolphin and
 * Chrome in that order, plus Chrome Beta only in test builds. Lookups lock on the class, the same
 * lock the static factory methods hold.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.sdk.wp.BuildConfig;
import com.zenrivio.sdk.wp.core.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SupportedBrowsers {
	private static SupportedBrowsers sInstance = null;

	private List<Browser> mBrowserList = null;

	/**
	 * The context is unused here; objects come only from the two factories, which fill
	 * mBrowserList right after construction.
	 */
	private SupportedBrowsers(Context context) {
		/* Browsers are instantiated in the static getInstance() and newInstance() */
	}

	/**
	 * Static method to return the SupportedBrowsers singleton.
	 */
	public static synchronized SupportedBrowsers getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SupportedBrowsers(context);

			sInstance.mBrowserList = new ArrayList<Browser>();

			sInstance.mBrowserList.add(new FirefoxBrowser(context));
			sInstance.mBrowserList.add(new SamsungBrowser(context));
			sInstance.mBrowserList.add(new OperaMiniBrowser(context));
			sInstance.mBrowserList.add(new DolphinBrowser(context));
			sInstance.mBrowserList.add(new ChromeAccessibilityBrowser(context));
			if (BuildConfig.TEST_BUILD) {
				Log.i("Test build, adding browsers for testing");
				sInstance.mBrowserList.add(new ChromeBetaAccessibilityBrowser(context));
			}
		}

		return sInstance;
	}

	/**
	 * Creates a new instance of the SupportedBrowsers object.
	 */
	public static synchronized SupportedBrowsers newInstance(Context context) {
		SupportedBrowsers supportedBrowsers = new SupportedBrowsers(context);
		
		supportedBrowsers.mBrowserList = new ArrayList<Browser>();
		
		supportedBrowsers.mBrowserList.add(new FirefoxBrowser(context));
		supportedBrowsers.mBrowserList.add(new SamsungBrowser(context));
		supportedBrowsers.mBrowserList.add(new OperaMiniBrowser(context));
		supportedBrowsers.mBrowserList.add(new DolphinBrowser(context));
		supportedBrowsers.mBrowserList.add(new ChromeAccessibilityBrowser(context));
		if (BuildConfig.TEST_BUILD) {
			Log.i("Test build, adding browsers for testing");
			supportedBrowsers.mBrowserList.add(new ChromeBetaAccessibilityBrowser(context));
		}
		
		return supportedBrowsers;
	}
	
	public Browser getBrowser(String pkgName) {
		synchronized (SupportedBrowsers.class) {
			for (Browser browser : mBrowserList) {
				// Exact, case-sensitive match on getPackageName; the first entry in list order
				// wins, and null is returned when none match.
				if (TextUtils.equals(pkgName, browser.getPackageName()))
					return browser;
			}
		}
		return null;
	}

	public List<Browser> getBrowsers() {
		synchronized (SupportedBrowsers.class) {
			// Returns the list itself rather than a copy, so changes made through it affect every
			// later lookup.
			return mBrowserList;
		}
	}

	public List<Browser> getInstalledBrowsers() {
		List<Browser> installed = new ArrayList<Browser>();
		synchronized (SupportedBrowsers.class) {
			for (Browser browser : mBrowserList) {
				if (browser.isInstalled()) {
					installed.add(browser);
				}
			}
		}
		return installed;
	}

	public List<Browser> getInstalledStockBrowsers() {
		List<Browser> installed = new ArrayList<Browser>();
		synchronized (SupportedBrowsers.class) {
			for (Browser browser : mBrowserList) {
				// The stock flag is tested first, so the package-list query in isInstalled runs
				// only for stock entries.
				if (browser.isStockBrowser()) {
					if (browser.isInstalled()) {
						installed.add(browser);
					}
				}
			}
		}
		return installed;
	}
}
