/*
 * A permission prompt window that guides the user through usage access and READ_PHONE_STATE.
 * onShow picks the title, summary and button according to which of the two is missing. The
 * usage-access button opens the system Usage Access settings and shows a guide 500 ms later. It
 * also registers an error callback with the details window manager and watches the app-op. When
 * the op changes to allowed, the window either requests the phone permission through a
 * grant-permission activity or opens the data usage main activity. Each request, and each grant
 * caught by the op watcher, is sent as an analytics event when tracking is enabled.
 */
package com.zenrivio.assistant.ui;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.UsageStatsHelper;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class DataUsagePermissionFlow extends StoragePermissionWindow {
	
	private String tag = DataUsagePermissionFlow.class.getSimpleName();
	
	public DataUsagePermissionFlow(Context context) {
		super(context);
	}

	/**
	 * check() shows an error toast while usage access is still not granted, and returns false in
	 * every case.
	 */
	private class PermissionErrorCallback implements DetailsWindowManager.ActionCallback {
		private final Context context;

		PermissionErrorCallback(Context ctx){
			context = ctx;
		}

		@Override
		public boolean check() {
			if(!PermissionUtils.isUsageAccessGranted(context)){
				ToastHelper.makeText(context, R.string.assistant_permission_toast_error, Toast.LENGTH_LONG).show();
			}
			return false;
		}
		
	}	
	
	@Override
	public void onShow() {
		super.onShow();
		// Branch order: both permissions missing uses the data-usage text; only usage access
		// missing uses the app-usage text. Only the phone permission missing goes straight to the
		// phone request. If both are granted, no tip action is set.
		if(!PermissionUtils.isUsageAccessGranted(getContext()) && !PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
			setTitle(R.string.assistant_data_usage_permission_title);
			setSummary(R.string.assistant_data_usage_permission_summary);
			setTipAction(R.string.assistant_permission_turn_on, new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
						hasStoragePermission();
						watchAppUsageMode(getContext());
				}
	
			});
		} else if (!PermissionUtils.isUsageAccessGranted(getContext())) {
			setTitle(R.string.assistant_app_usage_permission_title);
			setSummary(R.string.assistant_app_usage_permission_summary);
			setTipAction(R.string.assistant_permission_turn_on, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hasStoragePermission();
					watchAppUsageMode(getContext());
				}
			});
			
		} else if (!PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
			setTitle(R.string.assistant_phone_permission_title);
			setSummary(R.string.assistant_phone_permission_summary);
			setTipAction(R.string.assistant_permission_turn_on, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					watchUsageStatsPermission(getContext());
				}
			});
		}

	}

	/**
	 * Registers the error callback under the data-usage permission view name, then opens Usage
	 * Access settings. FLAG_ACTIVITY_NEW_TASK is needed because the view's context may not be an
	 * activity. It finishes by reporting a requested event.
	 */
	private void hasStoragePermission() {
		DetailsWindowManager.getInstance(getContext()).registerCallback(DetailsWindowManagerImpl.VIEW_NAME_DATA_USAGE_PERMISSION,new PermissionErrorCallback(getContext()));
		Intent neededIntent = new Intent();
		neededIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		neededIntent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
		getContext().startActivity(neededIntent);
		// new Handler() uses the calling thread's looper; the guide is shown 500 ms after the
		// settings launch.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				UsageStatsHelper.showGuide(getContext());
			}
		}, 500);
		reportPermissionEvent(getContext(), "Widget Track Data Usage", false, true);
	}

	private void watchAppUsageMode(final Context context) {
	  final AppOpsManager appOps = ((AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE));
	  
	  // On the first op change for this package, it reads the mode for this uid and stops watching
	  // whatever the result, so a change that is not a grant ends the watch without further
	  // action.
	  appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, context.getPackageName(), new AppOpsManager.OnOpChangedListener() {
	      public void onOpChanged(String op, String packageName)
	      {
            int newMode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
            
            appOps.stopWatchingMode(this);
            if(newMode == AppOpsManager.MODE_ALLOWED) {
            	reportPermissionEvent(getContext(),"Widget Track Data Usage", true, false);
            	if (Logger.isLoggable(tag, Log.DEBUG)){
    				Logger.debug(tag, " app usage permission granted ");
    			}
            	// The else-if tests the exact opposite condition, so after a grant exactly one
            	// branch runs: request the phone permission or open data usage.
            	if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            		watchUsageStatsPermission(context);
            	} else if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE )) {
	            	Intent newIntent = QuaveVexIntents.DATAUSAGE_MAIN_ACTIVITY.createIntent(getContext().getApplicationContext());
    				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    						| Intent.FLAG_ACTIVITY_CLEAR_TOP
    						| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
    				startActivitySafely(getContext(), newIntent);
	            }
            }
	      }
	  });
	}

	/**
	 * Builds the grant-permission intent with READ_PHONE_STATE as the only requested permission.
	 * It attaches, under grant_permission_pending_intent, a PendingIntent to the data usage main
	 * activity, using request code 0 and no flags.
	 */
	private void watchUsageStatsPermission(Context context) {
		if (Logger.isLoggable(tag, Log.DEBUG)){
			Logger.debug(tag, " requesting for phone permission ");
		}
		Intent intent = IntentFactory.create(context, "mcafee.intent.action.grant_permission");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		intent.putExtra("permissions_to_be_granted", new String[] { Manifest.permission.READ_PHONE_STATE });
		Intent newIntent = QuaveVexIntents.DATAUSAGE_MAIN_ACTIVITY.createIntent(getContext().getApplicationContext());
		newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		intent.putExtra("grant_permission_pending_intent", PendingIntent.getActivity(context, 0, newIntent, 0));
		context.startActivity(intent);
	}
	
	/**
	 * requested takes priority over granted. A request sends an empty userInitiated value, and a
	 * grant adds desired=true. If neither is set, event and action are null. The interactive field
	 * is always "true"; the local interactive value goes into userInitiated.
	 */
	private void reportPermissionEvent(Context context, String triggered, boolean granted, boolean requested) {
		String event = null;
		String action = null;
		String interactive = "true";
		
		ReportClient tracker = new ReportTrackerImpl(context.getApplicationContext());
        if (tracker.isEnabled()) {
			
			Report report = ReportFactory.create("event");
			
            if (requested) {                
            	
                interactive = "";
            	event= "permission_requested";
                action = "Permission - Requested";
            } else if (granted) { 
            	
                event = "permission_granted";
                action = "Permission - Granted";
                report.putField("desired", String.valueOf(true));
            }
			
			report.putField("event", event);
			report.putField("feature", "General");
			report.putField("trigger", triggered);
			report.putField("category", "Application");
            report.putField("action", action);
            report.putField("label", "App usage ");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", interactive);
			
			tracker.report(report);
			if (Logger.isLoggable(tag, Log.DEBUG)){
				Logger.debug(tag, "permission trigger: " + triggered + ", " + "event: " + event + ", " + "label: " + "App usage ");
			}
        }
	}
	
	
}
