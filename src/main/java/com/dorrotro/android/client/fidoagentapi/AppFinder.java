/*
 * Asks the package manager which activities accept the FIDO operation action for one MIME type. It
 * returns a mutable copy of that list, which the caller can then filter in place. One filter drops
 * every app whose package also answers the AIDL FIDO action as a service. The other keeps only
 * apps flagged as system or updated system apps.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the installed apps whose activities handle the FIDO operation intent for a MIME type.
 */
class AppFinder {
	private static final String FIDO_OPERATION = "org.fidoalliance.intent.FIDO_OPERATION";
	private static final String FIDO_AIDL_OPERATION = "org.fidoalliance.aidl.FIDO_OPERATION";

	private final Context context;
	private final String mimeType;

	AppFinder(Context context, String mimeType) {
		this.context = context;
		this.mimeType = mimeType;
	}

	List<ResolveInfo> getIntentApps() {
		Intent intent = new Intent(FIDO_OPERATION);
		intent.setType(mimeType);
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
		// Copies the result into a new ArrayList so the remove methods can delete entries through
		// the iterator. A null result becomes an empty list.
		return found == null ? new ArrayList<ResolveInfo>() : new ArrayList<>(found);
	}

	/** Removes the apps that also offer the FIDO AIDL service. */
	void removeAidlApps(List<ResolveInfo> apps) {
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(FIDO_AIDL_OPERATION), 0);
		// With no matching services, there is nothing to remove and the list is left as is.
		if (services == null || services.isEmpty()) {
			return;
		}
		Iterator<ResolveInfo> iterator = apps.iterator();
		while (iterator.hasNext()) {
			String packageName = iterator.next().activityInfo.applicationInfo.packageName;
			for (ResolveInfo service : services) {
				// Services without serviceInfo are skipped, and matching is by package name only.
				// The break stops checking once the current entry has been removed.
				if (service.serviceInfo != null && packageName.equals(service.serviceInfo.packageName)) {
					iterator.remove();
					break;
				}
			}
		}
	}

	/** Keeps only preinstalled (system) apps. */
	void removeUserApps(List<ResolveInfo> apps) {
		Iterator<ResolveInfo> iterator = apps.iterator();
		while (iterator.hasNext()) {
			ApplicationInfo info = iterator.next().activityInfo.applicationInfo;
			// An app stays if either bit is set. A preinstalled app that was updated carries
			// FLAG_UPDATED_SYSTEM_APP and is kept, while a user-installed app has neither bit and
			// is removed.
			if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
				iterator.remove();
			}
		}
	}
}
