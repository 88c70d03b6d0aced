/*
 * Lists the launcher activities whose package the registry reports as locked, sorted by name, and
 * lets the user unlock the selected ones. getItems asks the package manager for main launcher
 * activities and keeps those with a locked package. performAction hands the selected package names
 * to a task submitted to BackgroundWorker, which unlocks them in the shared appLockRegistry and
 * then shows a toast. onActivityCreated sets the unlock button text and the empty-list text.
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

public class AppLockLockedAppsFragment extends AppLockBaseListFragment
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
				
				// There is one item per launcher activity, not per package, so a locked app with
				// two launcher entries appears twice.
				for(ResolveInfo launchable : list)
				{
					String pkgName =  launchable.activityInfo.packageName;
					if (appLockRegistry.isLocked(pkgName))
					{
						AppItem appItem = new AppItem(activity.getApplicationContext(), pm, launchable, false);
						items.add(appItem);
					}
				}
				
				Collections.sort(items, new AppLockBaseListFragment.AppNameComparator());
			}
			catch(Throwable e)
			{
				// A failure partway through keeps the items already added, unsorted, and loadAll
				// below still runs on that partial list.
				Logger.logException("AppLockLockedAppsFragment", "loadAllData()", e);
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
			BackgroundWorker.submit(new Runnable(){
				@Override
				public void run() {
				
				AppLockLockedAppsFragment.this.appLockRegistry.unlock(selectedPackages);
				
				Activity activity = getActivity();
				if (activity != null)
				{
					// One package picks the singular string. Two or more pass the count as a
					// format argument, so 3 selected packages give the plural text filled with 3.
					String text = (selectedPackages.length == 1)? 
							activity.getString(com.zenrivio.resources.R.string.applock_toast_1app_unlocked) :
							activity.getString(com.zenrivio.resources.R.string.applock_toast_napp_unlocked, 
									selectedPackages.length);
					showToast(activity, text);
				}}});
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setActionText(com.zenrivio.resources.R.string.applock_btn_unlock_selected);
		setSummaryText(com.zenrivio.resources.R.string.applock_locked_app_list_empty);
	}

}
