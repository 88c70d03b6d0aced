/*
 * When the scheduled grace-period check fires, it cancels that schedule and records in the
 * "grace.period.cfg" branding store that the grace period has expired and is no longer started. If
 * the upgrade EULA is still not accepted and the license state equals 5, it stops the grace period
 * in SdkManager, then on a background thread ends it in LicenseStatus, launches the default
 * activity stack and, when the app is in the foreground, opens the splash screen. The schedule
 * callback is told the work is finished before that background work completes.
 */
package com.zenrivio.verizon.upgrade;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.activitystack.ActivityStackAction;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.Scheduler;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public final class GracePeriodExpiredCheckReminder implements ScheduleReminder {

	private static final long serialVersionUID = 5076452965421043425L;
	
	
	/**
	 * Compares the package of the top activity in the most recent running task with this app's
	 * package; it returns false when the ActivityManager is missing or no task is reported.
	 */
	private boolean isAppOnTop(Context context){
		boolean isTop = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if(manager != null){
			List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
			if(runningTasks != null && runningTasks.size() > 0){
				ComponentName componentName = runningTasks.get(0).topActivity;
				String appPkg = context.getApplicationInfo().packageName;
				if(appPkg.equals(componentName.getPackageName())){
					isTop = true;
				}
			}
		}
		
		return isTop;
	}
	
	@Override
	public void fire(final Context context, int taskid, ScheduleCallback scheduleInfo) {
		Logger.d("GracePeriodExpiredCheckReminder", "Grace time is up!");
		Scheduler scheduler = new Scheduler(context);
		scheduler.cancel("mfe.verizon.upgrade.grace.check");
		
		BrandingStoreLoader loader = new BrandingStoreLoader(context);
		BrandingStore store = (BrandingStore) loader.getStorage("grace.period.cfg");
		// Both flags go in one edit so that UpgradeComponent.needsGracePeriodStart, which needs
		// all three flags false, sees expired set and never starts the grace period again.
		store.edit()
			.putBoolean("grace_period_started", false)
			.putBoolean("grace_period_expired", true)
			.commit();
		
		final LicenseStatus lm = new LicenseStatus(context);
		int status = lm.getLicenseState();
		// The EULA flag is read from the same store just written to, after the two grace flags are
		// updated.
		boolean isEULAAccepted = store.getBoolean("upgrade_eula_accepted", false);
		// Only this combination tears the grace period down; in any other case the two flags are
		// the only change.
		if(!isEULAAccepted && status == 5){
			Logger.d("GracePeriodExpiredCheckReminder", "Stop grace period!");
			//stop grace period in sdk manager and license manager
		    SdkManager.getInstance(context).stopGracePeriod();
		    // Ending the license grace period, relaunching the stack and showing the splash all
		    // run off the calling thread, so fire continues straight to onFinish.
		    BackgroundExecutor.execute(new Runnable(){
		    	@Override
		        public void run() {
		    		new LicenseStatus(context).endGracePeriod();
		    		ActivityStackLauncher launcher = new ActivityStackLauncher(context);
		    		launcher.launch(ActivityStackAction.DEFAULT);
		    		
		    		// The splash is started only while the app is on top, so a backgrounded app is
		    		// not brought forward; FLAG_ACTIVITY_NEW_TASK is needed because the context
		    		// here is not an Activity.
		    		if(isAppOnTop(context)){
		    			Logger.d("GracePeriodExpiredCheckReminder", "Go to splash flow to make sure EULA shows to user.");
		    			try{
		    				Intent splashIntent = IntentFactory.create(context, QuaveVexIntents.SHOW_SPLASH.toString());
		    				splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    				context.startActivity(splashIntent);
		    				
		    				// The expiry event is tracked only if startActivity returned without
		    				// throwing.
		    				AnalyticsTracker.trackEvent(context, VZGAEvent.GRACE_PERIOD_EXPIRED);
		    			}catch(Exception e){
		    			}
		    		}
		        }
		        
		    });
		}

		// onFinish runs on every path, including when background work is still pending.
		scheduleInfo.onFinish();
	}
}
