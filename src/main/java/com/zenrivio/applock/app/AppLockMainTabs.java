/*
 * Hosts the locked and unlocked app lists as two tabs, picks the starting tab from how many
 * launcher apps are locked, and sends a screen report when the shown tab changes.
 * ensureInitialized counts locked apps, selects tab 0 if any are locked and tab 1 otherwise, and
 * reports that screen. onChanged goes through refreshTabs onto the UI thread, where
 * selectTabByCount compares a fresh count with lastLockedCount. The tabs array built in
 * onBeforeSetupTabs must exist before ensureInitialized indexes it.
 */
package com.zenrivio.applock.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TabHost;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.applock.AppLockHelper;
import com.zenrivio.applock.core.AppLockRegistry;
import com.zenrivio.fragment.toolkit.TabFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.utils.ClickTarget;

import java.util.List;

public class AppLockMainTabs extends TabFragment implements TabHost.OnTabChangeListener, ClickTarget
{

	/**
	 * Holds the locked count from the last check. Only a change from zero to a nonzero value makes
	 * selectTabByCount switch tabs.
	 */
	int lastLockedCount;

	private void reportLockedTabScreen(Context context) {
		// A new sender is built on each call, and nothing is sent when reporting is disabled. The
		// two report methods differ only in the screen name and the log text.
		ReportSender sender = new ReportSenderImpl(this.getActivity().getApplicationContext());
        if (sender.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Privacy - Lock Apps - Locked");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", "true");
            sender.send(report);
            Logger.log("REPORT", "reportScreenLockAppsLockedAppsReport");
        }
    }

	private void reportUnlockedTabScreen(Context context) {
		ReportSender sender = new ReportSenderImpl(this.getActivity().getApplicationContext());
        if (sender.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Privacy - Lock Apps - Unlocked");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", "true");
            sender.send(report);
            Logger.log("REPORT", "reportScreenLockAppsUnLockedAppsReport");
        }
    }

	private void selectTabByCount()
	{
		if (this.getActivity() != null)
		{
			int lockedCount = countLockedApps();
			// With lastLockedCount 0 and 2 apps now locked, this switches to tabs[1]. Going from 2
			// to 3, or from 2 to 0, leaves the tab alone and only updates the stored count.
			if (lockedCount != 0 && this.lastLockedCount == 0)
			{
				this.lastLockedCount = lockedCount;
				currentTag = tabs[1].tag;
				tabHost.setCurrentTabByTag(currentTag);
			}
			
			this.lastLockedCount = lockedCount;
		}
	}
	
	@Override
	protected void onBeforeSetupTabs()
	{
		super.onBeforeSetupTabs();
	    // Index order matters: ensureInitialized and selectTabByCount pick tabs by position, 0 for
	    // locked and 1 for unlocked.
	    tabs = new TabInfo[] {
	    		new TabInfo(0, "LockedAppsTab", R.string.applock_tab_locked, R.id.tab_locked_apps),
	            new TabInfo(1, "UnLockedAppsTab", R.string.applock_tab_all, R.id.tab_unlocked_apps)
	    };
	}
	
	@Override
	protected void onInitialize(Context context)
	{
		super.onInitialize(context);
		layoutResId = R.layout.applock_fragment_tabs;
	}

	protected void refreshTabs() {
	    Activity activity = getActivity();
	    if (activity != null) {
	        // tabHost is a view, so the tab switch is posted to the UI thread. Nothing is posted
	        // if the fragment has no activity.
	        activity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                selectTabByCount();
	            }
	        });
	    }
	}

	@Override
	protected void ensureInitialized(Context context)
	{
		super.ensureInitialized(context);
		
		lastLockedCount = this.countLockedApps();
		// With 3 locked apps this gives index 0, LockedAppsTab and a locked-screen report. With 0
		// it gives index 1 and an unlocked-screen report.
		int selectedIndex = lastLockedCount > 0 ? 0 : 1;
		currentTag = tabs[selectedIndex].tag;       
		if ("LockedAppsTab".equals(currentTag)) {
			reportLockedTabScreen(this.getContext());
		} else if ("UnLockedAppsTab".equals(currentTag))	{
			reportUnlockedTabScreen(this.getContext());
		}
	}
    
	public int countLockedApps()
	{
		int total = 0;
		Activity activity = getActivity();
		if (activity != null)
		{
			AppLockRegistry appLockRegistry = AppLockHelper.getRegistry(activity);
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			try
			{
				PackageManager pm = activity.getPackageManager();
				List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
				
				// This counts launcher activities, not distinct packages, so one locked package
				// with two launcher entries adds 2. If anything throws, the count reached so far
				// is returned.
				for(ResolveInfo launchable : list)
				{
					String pkgName =  launchable.activityInfo.packageName;
					if (appLockRegistry.isLocked(pkgName))
					{
						total++;
					}
				}
			}
			catch(Throwable e)
			{
				Logger.logException("AppLockMainTabs", "loadAllData()", e);
			}
		}
		return total;
	}

	@Override
	public void onChanged()
	{
		refreshTabs();
	}

	@Override
	public void onTabChanged(String tabId) {
		// The tag is read before the superclass call so it can be compared with currentTag
		// afterwards. Reselecting the tab already shown sends no report.
		String oldTab = currentTag;
		super.onTabChanged(tabId);
		if (!oldTab.equals(currentTag)) {
			if ("LockedAppsTab".equals(currentTag)) {
				reportLockedTabScreen(this.getContext());
			} else if ("UnLockedAppsTab".equals(currentTag)) {
				reportUnlockedTabScreen(this.getContext());
			}
		}
	}
	
}
