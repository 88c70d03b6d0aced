/*
 * Enumerates application package names and hands each one out as an AppScanObj, with a progress
 * fraction and the configured urgency attached. The package list is built lazily by the first
 * hasNext, next or reset call. It comes from a single package name, from a caller-supplied list,
 * or from the package manager's installed applications filtered by flags and by bypassApp. The
 * list is built once per instance, and reset only restarts the iterator over it.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class ApplicationEnumerator implements ContentEnumerator {
	protected final Context mContext;

	/**
	 * Null until initAppList runs, and that null state is what triggers lazy initialization.
	 */
	private List<String> mApps = null;
	private Iterator<String> mItor = null;
	private int mUrgency;
	private final String mSinglePackageName;
	private boolean mCustomizeApps = false;
	private List<String> mCustomizeList = null;
	private int mTotal;
	/**
	 * Counts the objects returned by next, and reset does not clear it.
	 */
	private int mEnumerated = 0;
	private float mWeight = 1.0f;
	private final boolean mDownloadedOnly;
	private final boolean mSystemAppOnly;

	/**
	 * Enumerate a single application package
	 * 
	 * @param context
	 *            Application context, cannot be NULL
	 * @param packageName
	 *            Package name of the application to enumerate
	 */
	public ApplicationEnumerator(Context context, String packageName) {
		mContext = context.getApplicationContext();
		mSinglePackageName = packageName;
		mDownloadedOnly = false;
		mSystemAppOnly = false;
		LeakTracer.trace(this, "ApplicationEnumerator");
	}

	public ApplicationEnumerator(Context context, List<String> applist) {
		mContext = context.getApplicationContext();
		mSinglePackageName = null;
		mDownloadedOnly = false;
		mSystemAppOnly = false;
		mCustomizeApps = true;
		mCustomizeList = applist;
	}

	/**
	 * Enumerate application package(s).
	 * 
	 * @param context
	 *            Application context, cannot be NULL
	 * @param downloadedOnly
	 *            Only enumerate those downloaded apps
	 */
	public ApplicationEnumerator(Context context, boolean downloadedOnly) {
		mContext = context.getApplicationContext();
		mDownloadedOnly = downloadedOnly;
		mSinglePackageName = null;
		mSystemAppOnly = false;
		LeakTracer.trace(this, "ApplicationEnumerator");
	}

	public ApplicationEnumerator(Context context, boolean systemOnly, boolean systemAppOnly) {
		mContext = context.getApplicationContext();
		mSystemAppOnly = systemAppOnly;
		mDownloadedOnly = false;
		mSinglePackageName = null;
		LeakTracer.trace(this, "ApplicationEnumerator");
	}

	/**
	 * Check if the specific application need to be bypassed or not
	 * 
	 * @param appInfo
	 *            Application info
	 * @return Indicates if it need to bypass the specific application or not
	 */
	public boolean bypassApp(ApplicationInfo appInfo) {
		return false;
	}

	/**
	 * Fill the application package name
	 * 
	 * @param list
	 *            List to store the application package name
	 * @param appInfo
	 *            Application info
	 */
	private void fillAppList(List<String> list, ApplicationInfo appInfo) {
		if (bypassApp(appInfo)) {
			return;
		}

		list.add(appInfo.packageName);
	}

	private List<String> getApps() {
		List<ApplicationInfo> appList = null;
		List<String> retlist = new LinkedList<String>();

		// Sources are tried in this order: a single package name first, then a custom list, then
		// the installed list.
		if (mSinglePackageName != null) {
			retlist.add(mSinglePackageName);
			return retlist;
		}

		if (mCustomizeApps) {
			retlist.addAll(mCustomizeList);
			return retlist;
		}

		PackageManager pm = getContext().getPackageManager();
		// If the query throws or there is no package manager, the result is an empty list.
		try {
			appList = pm != null ? pm.getInstalledApplications(0) : null;
		} catch (Exception e) {
		}

		if (appList != null) {
			for (ApplicationInfo app : appList) {
				if (mDownloadedOnly) {
					// Drops apps that have flag bit 0x1 set and bit 0x80 clear. The system-only
					// branch below instead drops apps that have both bits set.
					if ((((0x00000001 & app.flags) != 0) && ((0x00000080 & app.flags) == 0))) {
						continue;
					}
				} else if (mSystemAppOnly) {
					if (((0x00000001 & app.flags) != 0) && ((0x00000080 & app.flags) != 0)) {
						continue;
					}
				}

				fillAppList(retlist, app);
			}
		}

		return retlist;
	}

	/**
	 * Get the Application context
	 * 
	 * @return Application context
	 */
	public final Context getContext() {
		return mContext;
	}

	public String getEnumeratorName() {
		return getClass().getName();
	}

	public String getSupportedContentType() {
		return ContentType.APP.getTypeString();
	}

	public float getWeight() {
		return mWeight;
	}

	public boolean hasNext() {
		if (mApps == null) {
			initAppList();
		}

		return mItor.hasNext();
	}

	/**
	 * mTotal is fixed here and is the denominator of the progress ratio in next.
	 */
	private void initAppList() {
		mApps = getApps();
		mItor = mApps.iterator();
		mTotal = mApps.size();
	}

	public ScanObj next() {
		if (mApps == null) {
			initAppList();
		}

		String pkgName = null;
		// An exhausted iterator makes next return null rather than throw.
		try {
			pkgName = mItor.next();
		} catch (NoSuchElementException e) {
			return null;
		}

		ScanObj scanObj = new AppScanObj(getContext(), pkgName);
		mEnumerated += 1;
		// With 4 apps, the first object gets 0.25 and the fourth gets 1.0. After a reset the
		// counter keeps growing past mTotal, so the value is held at 1.0.
		float progress = (mEnumerated < mTotal) ? (float) mEnumerated / mTotal : 1.0f;
		scanObj.attachToken("DeviceContentEnumerator.Progress", progress);
		scanObj.setUrgency(mUrgency);
		return scanObj;
	}

	public void reset() {
		if (mApps == null) {
			initAppList();
		}
		// Rewinds over the list that was already built, without querying the package manager
		// again.
		mItor = mApps.iterator();
	}

	public final void setUrgency(int urgency) {
		mUrgency = urgency;
	}

	public void setWeight(float weight) {
		mWeight = weight;
	}

	public void open() {

	}

	public void close() {

	}

}
