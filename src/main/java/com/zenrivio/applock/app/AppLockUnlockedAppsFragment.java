/*
 * Lists the launcher activities whose package is not locked, sorted by name, and locks the
 * selected ones. getItems keeps each launcher activity whose package appLockRegistry does not
 * report as locked. performAction locks the selected package names in the registry from a task
 * submitted to BackgroundWorker, then shows a toast that gives the count. onActivityCreated sets
 * the lock button text and the empty-list text.
 */
package com.zenrivio.applock.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.logging.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppLockUnlockedAppsFragment extends AppLockBaseListFragment
{
	
	@Override
	protected List<AppItem> getItems()
	{
		List<AppItem> items = new LinkedList<AppItem>();
	
		Activity activity = getActivity();
		if (activity != null)
		{
			
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			try
			{
				PackageManager pm = activity.getPackageManager();
				List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
			
				// Items are made per launcher activity rather than per package, so an app with
				// several launcher entries is listed several times.
				for(ResolveInfo launchable : list)
				{
					String pkgName =  launchable.activityInfo.packageName;
					if (!appLockRegistry.isLocked(pkgName))
					{
						AppItem appItem = new AppItem(activity.getApplicationContext(), pm, launchable, false);
					

						items.add(appItem);
					}
				}
			
				Collections.sort(items, new AppLockBaseListFragment.AppNameComparator());
			}
			catch(Throwable e)
			{
				// A failure partway through leaves the items gathered so far, unsorted, and
				// loadAll below still processes that partial list.
				Logger.logException("AppLockUnlockedAppsFragment", "loadAllData()", e);
			}
		
			AppItem.loadAll(items);
		}
		return items;
	}

	@Override
	public void performAction()
	{
		final String[] selectedPackages = this.listAdapter.getSelectedPackages(1);
		if (selectedPackages.length > 0)
		{
			// The array is final so the anonymous Runnable can capture it. The toast is skipped if
			// getActivity() returns null when the task runs, such as after the fragment has
			// detached.
			BackgroundWorker.submit(new Runnable(){
				@Override
				public void run() {
					AppLockUnlockedAppsFragment.this.appLockRegistry.lock(selectedPackages);
					Activity activity = getActivity();
					if (activity != null) {
						// A single package uses the singular message. Otherwise the count is
						// passed as a format argument, so 4 packages give the plural text with 4.
						String text = (selectedPackages.length == 1)? 
								activity.getString(com.zenrivio.resources.R.string.applock_toast_1app_locked) :
								activity.getString(com.zenrivio.resources.R.string.applock_toast_napp_locked, 
										selectedPackages.length);
						showToast(activity, text);
					}
				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setActionText(com.zenrivio.resources.R.string.applock_btn_lock_selected);
		setSummaryText(com.zenrivio.resources.R.string.applock_unlocked_app_list_empty);
	}

}
