/*
 * Wraps one installed application package as a scan object of the app content type, identified by
 * its package name. It carries no in-memory data; its URI is the package's source directory,
 * looked up on every call, while the display label is looked up once and cached.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;

public class AppScanObj extends ScanObj {
	private final String mPkgName;
	private final Context mContext;
	private String mAppName = null;

	public AppScanObj(Context context, String packageName) {
		super(ContentType.APP.getTypeString());
		mContext = context.getApplicationContext();
		mPkgName = packageName;
	}

	public byte[] getData() {
		return null;
	}

	public String getDisplayName() {
		// Any lookup failure, such as a package that is not installed, caches the package name as
		// the label instead.
		if (mAppName == null) {
			try {
				PackageManager pm = mContext.getPackageManager();
				ApplicationInfo appInfo = pm.getApplicationInfo(mPkgName, 0);
				mAppName = (String) appInfo.loadLabel(pm);
			} catch (Exception e) {
				mAppName = mPkgName;
			}
		}

		return mAppName;
	}

	public String getID() {
		return mPkgName;
	}

	public DataType getObjType() {
		return DataType.URI;
	}

	public String getPkgName() {
		return mPkgName;
	}

	public String getURI() {
		// Stays null if the package cannot be found.
		String sourceDir = null;
		try {
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(mPkgName, 0);
			if (appInfo != null) {
				sourceDir = appInfo.sourceDir;
			}
		} catch (Exception e) {
		}
		return sourceDir;
	}
}
