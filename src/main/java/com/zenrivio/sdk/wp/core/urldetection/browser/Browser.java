/*
 * Describes one browser app by package name and gives subclasses the shared pieces: an install
 * check, a view intent for a URL, extras for that intent, and the choice of detector type.
 * Subclasses report their supported and enabled detector types and create the detector.
 * getDetectorType picks the enabled type with the highest priority, but only once the package is
 * installed. The observer given to register is kept in mObserver for subclasses to pass on.
 * Equality and hashing are built from the stock flag, the package name and the two getMeta URI
 * values.
 */
package com.zenrivio.sdk.wp.core.urldetection.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.gti.BlockPageImpl;
import com.zenrivio.sdk.wp.core.urldetection.detector.DetectorObserver;
import com.zenrivio.sdk.wp.core.urldetection.detector.URLDetector;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.util.List;

public abstract class Browser {
	private static final String TAG = "Browser";
	
	protected Context mContext = null;
	protected final boolean mIsStockBrowser;
	protected DetectorObserver mObserver = null;
	protected boolean mIsStarted = false;
	protected URLDetector mDetector = null;
	protected final String mPackageName;
	
	public final static String BLANK_TAB_URI = "about:blank";

	/* Constants used to return content provider URI keys from getMeta() */
	public final static String KEY_CONTENT_REGISTRATION_URI = "sa.browser.content.registration.uri";
	public final static String KEY_CONTENT_QUERY_URI = "sa.browser.content.query.uri";
	
	public Browser(Context context, String packageName, boolean isStockBrowser) {
		// Only the application context is kept, so a long-lived browser object does not hold on to
		// the caller's Activity.
		mContext = context.getApplicationContext();

		mPackageName = packageName;
		mIsStockBrowser = isStockBrowser;
	}

	public static Uri getUri(String url, boolean allowNativeBlocking) {
		final Uri uri;
		// When allowNativeBlocking is false and native blocking is turned off, about:blank
		// replaces the target; in every other case the URL is parsed as given.
		if (!allowNativeBlocking && Utils.isNativeBlockingDisabled()) {
			uri = Uri.parse(BLANK_TAB_URI);
		} else {
			uri = Uri.parse(url);
		}
		return uri;
	}
	
	public abstract List<URLDetector.DetectorType> getSupportedDetectorType();
	public abstract List<URLDetector.DetectorType> getEnabledDetectorType();
	public abstract void startMonitor();
	public abstract void stopMonitor();
	public abstract void removeHistory(String aUrl);
	public abstract Object getMeta(String key);
	public abstract URLDetector generateDetector();

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (this == obj) {
			result = true;
		} else if (obj != null && obj.getClass() == getClass()) {
			final Browser browser = (Browser) obj;
			// Two objects of the same class with equal hash codes count as equal. So separate
			// objects with the same package name, stock flag and meta values match.
			if (this.hashCode() == browser.hashCode()) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		StringBuilder builder = new StringBuilder();
		builder.append(mIsStockBrowser);
		builder.append(mPackageName);

		// getMeta is asked only for the two keys defined above, since AccessibilityBrowser throws
		// IllegalArgumentException for any other key.
		Object obj = getMeta(KEY_CONTENT_QUERY_URI);
		if (obj != null) {
			builder.append(obj.hashCode());
		}
		obj = getMeta(KEY_CONTENT_REGISTRATION_URI);
		if (obj != null) {
			builder.append(obj.hashCode());
		}

		return builder.toString().hashCode();
	}

	public void pauseDetectBlockPage(String aUrl) {
		//NA
	}
	
	public void resumeDetectBlockPage(String aUrl) {
		//NA
	}

	public void handleOpenAnywayTimeOut(BlockPageImpl gtiBlockPage) {
		//NA for other browser than Opera mini
	}
	
	public String getPackageName() {
		return mPackageName;
	}

	public boolean isInstalled() {
		if (TextUtils.isEmpty(mPackageName)) {
			return false;
		}
		PackageManager packageManager = mContext.getPackageManager();
		if (packageManager == null) {
			return false;
		}
		boolean isAppInstalled = false;
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		for(PackageInfo pInfo : packs){
			// Package names are compared ignoring case, and the loop stops at the first match.
			if (pInfo.packageName.equalsIgnoreCase(mPackageName)) {
				McLog.INSTANCE.d(TAG, "info.packageName = " + pInfo.packageName);
				isAppInstalled = true;
				break;
			}
		}
		return isAppInstalled;
	}

	public void register(DetectorObserver observer) {
		mObserver = observer;
	}

	public void unregister() {
		mObserver = null;
	}

	public Intent getBrowseIntent(String aUrl, boolean nativeBlock) {
		Intent intent = null;
		
		// Below API 33, the package's own launch intent is reused with ACTION_VIEW and the URI; if
		// the package has no launch intent, the result is null. From API 33 on, a plain
		// ACTION_VIEW intent is built only when isInstalled finds the package.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			/* For pre-tiramisu OS, use the launch intent */
			PackageManager packageManager = mContext.getPackageManager();
			if (packageManager == null) {
				return null;
			}
			
			intent = packageManager.getLaunchIntentForPackage(mPackageName);
			if (intent != null) {
				intent.setAction(Intent.ACTION_VIEW);
				final Uri uri = getUri(aUrl, nativeBlock);
				intent.setData(uri);
			}
		} else {
			/* For tiramisu and later, build a plain view intent if the browser is installed */
			if (isInstalled()) {
				final Uri uri = getUri(aUrl, nativeBlock);
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}
		}
		
		return intent;
	}

	public boolean isCreateNewTabDisabled() {
		// Default value is false; browsers that should not open a new tab override this and return true

		return false;
	}

	public void includeApplicationIdExtra(Intent browserIntent) {
		// A null intent is ignored.
		if (browserIntent == null) {
			return;
		}

		// Put the real package name in the application_id extra
		browserIntent.putExtra("com.android.browser.application_id", mPackageName);

		// Ask the browser not to create a new tab and adjust the launch flags
		if (isCreateNewTabDisabled()) {
			// Browsers that disable new tabs get create_new_tab=false plus NO_HISTORY and
			// SINGLE_TOP. The flags read here, with NEW_TASK masked out, go to addFlags, which ORs
			// them into the intent's existing flags.
			int flags = browserIntent.getFlags();
			flags &= ~Intent.FLAG_ACTIVITY_NEW_TASK;
			browserIntent.putExtra("create_new_tab", false);
			browserIntent.addFlags(flags
				| Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
	}

	public URLDetector.DetectorType getDetectorType() {
		// An uninstalled browser never gets a detector type, so startMonitor stops before any
		// detector is made.
		if (!isInstalled()) {
			return null;
		}

		URLDetector.DetectorType type = null;

		List<URLDetector.DetectorType> list = getEnabledDetectorType();
		// A null or empty list gives null. Otherwise the entry with the highest getPriority wins,
		// and because the test is strictly greater, ties keep the earlier entry. For example,
		// priorities 2, 5, 5 select the first 5.
		if (list != null && list.size() > 0) {
			type = list.get(0);
			for (URLDetector.DetectorType t : list) {
				if (t.getPriority() > type.getPriority()) {
					type = t;
				}
			}
		}

		return type;
	}

	public boolean isStockBrowser() {
		return mIsStockBrowser;
	}
}
