/*
 * A scheduled reminder that goes ahead only while a home screen activity is in the foreground.
 * When home is not showing, it postpones itself by one hour. Otherwise it notifies
 * BackupCheckHelper and reports the schedule finished. Home detection compares the foreground
 * activity's name against every activity that resolves the ACTION_MAIN intent with the HOME
 * category.
 */
package com.ixsarix.backup.reminder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.monitor.TopAppUtils;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

import java.util.ArrayList;
import java.util.List;

public class BackupCheckReminder implements ScheduleReminder {

	private static final long serialVersionUID = 5360417168259328299L;

	public BackupCheckReminder() {

	}

	/**
	 * Returns false when the foreground app is unknown, when no home activities are found, or when
	 * the top activity name cannot be resolved.
	 */
	private boolean isHomeScreenShowing(Context context) {
		TopAppMonitor.TopAppInfo topApp = TopAppMonitor.getInstance(context).getTopAppInfo();
		if (topApp == null || topApp.packageName == null) {
			return false;
		}

		List<String> homeActivities = getHomeActivityNames(context);
		if (homeActivities == null || homeActivities.size() == 0) {
			return false;
		}

		// The lookup key is the package name followed by ".topActivity", for example
		// "pkg.topActivity".
		String key = topApp.packageName + "." + "topActivity";
		String topActivity = TopAppUtils.getTopActivityName(context, topApp, key);
		if (topActivity != null) {
			return homeActivities.contains(topActivity);
		} else {
			return false;
		}
	}

	/**
	 * Find all activities that can handle the home intent.
	 * 
	 * @return a list of all the home activities found.
	 */
	private List<String> getHomeActivityNames(Context context) {
		// Returns null, not an empty list, when there is no PackageManager or the query returns
		// null. The caller treats null and empty alike as "not home".
		PackageManager packageManager = context.getPackageManager();
		if (packageManager == null) {
			return null;
		}

		List<String> homeActivityNames = new ArrayList<String>();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		List<ResolveInfo> resolveInfos = packageManager
				.queryIntentActivities(
						intent,
						PackageManager.MATCH_DEFAULT_ONLY);

		if (resolveInfos == null) {
			return null;
		}

		for (ResolveInfo resolveInfo : resolveInfos) {
			// Entries without activity info are skipped, so they add no names.
			if (resolveInfo == null || resolveInfo.activityInfo == null) {
				continue;
			}

			if (resolveInfo.activityInfo.targetActivity == null) {
				homeActivityNames.add(resolveInfo.activityInfo.name);
			} else {
				// an alias activity: record both the alias and its target
				homeActivityNames.add(resolveInfo.activityInfo.name);
				homeActivityNames.add(resolveInfo.activityInfo.targetActivity);
			}
		}
		return homeActivityNames;
	}

	@Override
	public void fire(Context context, int type, ScheduleCallback scheduleInfo) {
		if (!isHomeScreenShowing(context)) {
			// 1000 * 60 * 60 = 3,600,000 ms, one hour until the next check.
			final long rescheduleDelay = 1000 * 60 * 60; // 1 hour
			scheduleInfo.onPostpone(rescheduleDelay);
			return;
		}

		// The helper is told first; only then is the schedule reported finished.
		BackupCheckHelper.getInstance(context).onHomeScreenShowing();

		scheduleInfo.onFinish();
	}

}
