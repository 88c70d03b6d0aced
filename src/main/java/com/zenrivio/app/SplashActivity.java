/*
 * Shows a splash screen that stays for at least three seconds from first creation before opening
 * the next screen and finishing. onPostCreate runs the FlowTask fragment found in the layout, or
 * goes straight to onTaskFinished when there is none. onTaskFinished then delays the redirect for
 * whatever part of the minimum remains. The next screen is the class named in the
 * "pending_activity_name" extra, falling back to a dashboard intent from IntentFactory when that
 * class cannot be loaded. startTime survives recreation through saved state, a lifecycle
 * preference flag marks the splash as active while it exists, and a launch report is sent off the
 * main thread.
 */
package com.zenrivio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.FlowTask;
import com.zenrivio.framework.resources.R;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wsstorage.StorageSettings;

public class SplashActivity extends PaneActivity
							implements ActionBarCallback, ActivityPluginCallback, FlowTask.Listener
{
	/**
	 * This is a System.nanoTime value taken on first creation and restored after recreation, so
	 * the three-second minimum counts from the original launch.
	 */
	private long 			startTime;
	private FlowTask taskFragment = null;
	
    /**
     * The receiver is registered in onCreate and unregistered in onDestroy. It returns early for
     * close-dialog broadcasts whose reason is not the home key.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver()
    {
        final String reasonKey = "reason";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action))
            {
                String value = intent.getStringExtra(reasonKey);
                if(!homeKeyValue.equalsIgnoreCase(value))
                    return;
            }
        }
    };

	@Override
	public void onTaskFinished(final FragmentHolder f)
	{
		// For example, if the task finishes 1.2 s after creation, 1,800,000,000 ns remain and the
		// redirect is posted 1800 ms later. If more than 3 s have passed, the value is negative
		// and the redirect runs at once.
		long remainingNs = startTime + 3000000000L - System.nanoTime();
		// Integer division truncates, so less than 1 ms remaining becomes 0 and is handled as no
		// wait.
		long remainingMs = remainingNs / 1000000L;
		if (remainingMs > 0 && shouldShowSplash())
		{
			TaskRunner.postDelayed(new Runnable() {
				public void run() {
					redirectToOnboardingIfNeeded();
				}
			}, remainingMs);
		}
		else
		{
			redirectToOnboardingIfNeeded();
		}
	}
	
	/** Whether the splash screen stays up for its minimum time before the next screen opens. */
	public boolean shouldShowSplash()
	{
		return true;
	}

	public boolean shouldWaitForStep()
	{
		return false;
	}
	
	protected void redirectToOnboardingIfNeeded()
    {
		// A delayed redirect may fire after the activity is already finishing; this guard prevents
		// a second navigation.
		if (isFinishing()) return;

		// A failure while starting the next screen is only logged, and the splash still finishes.
		try
    	{
			initRebuildTask();
    	}
    	catch (Exception e)
    	{
    		Logger.debug("SplashActivity", "onStepFinished", e);
    	}
		finish();
    }
	
	private void initRebuildTask() {
		Intent intent = getIntent();
		// The pending class is loaded by name. On success it is started and the method returns. A
		// ClassNotFoundException falls through to the dashboard intent.
		if (intent != null && intent.hasExtra("pending_activity_name")) {
			String activityName = intent.getStringExtra("pending_activity_name");
			if (activityName != null) {
				try {
					Class<?> cls = Class.forName(activityName);
					intent = new Intent(this, cls);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
							Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					finish();
					return;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

		intent = IntentFactory.createIntent(getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard");
    	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
						Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	startActivity(intent);
	}

	@Override
	protected boolean needsOnboarding()
	{
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The flag stays true from creation until onDestroy writes false.
		getSharedPreferences("key_lifecycle_prefs", Context.MODE_PRIVATE)
				.edit().putBoolean("key_splash_active", true).apply();

	    setContentView(R.layout.splash_screen);
	    
	    StorageSettings.getInstance(this).setFlag(false);
	    
	    // Only a fresh start records the time; after recreation onRestoreInstanceState supplies
	    // it, and it runs before onPostCreate starts the task.
	    if (savedInstanceState == null)
	    {
	        startTime = System.nanoTime();
	    }
	    
	    FragmentHolder fragmentHolder = getFragmentManagerEx().findById(R.id.taskFragment);
	    if (fragmentHolder != null && fragmentHolder.getFragment() instanceof FlowTask)
	    {
	    	taskFragment = (FlowTask)(fragmentHolder.getFragment());
	    	taskFragment.addStateListener(this);
	    }

		registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				logLaunchReport();
			}
		});
	}
	
    private void logLaunchReport(){
    	ReportClient tracker = new ReportTrackerImpl(getApplicationContext());
    	if(tracker.isEnabled()){
    		int activeNotification = NotificationModel.getInstance(getApplicationContext()).getCount();
    		// The notification count is clamped to 0..5 before reporting, so for example 8 is sent
    		// as "5".
    		if(activeNotification < 0) activeNotification = 0;
    		else if(activeNotification > 5) activeNotification = 5;
    		Report report = ReportFactory.create("event");
    		report.putField("event", "application_launch_launcher");
    		report.putField("category", "Application");
    		report.putField("action", "Launched");
    		report.putField("value", String.valueOf(activeNotification));
    		report.putField("feature", "General");
    		report.putField("screen", "Application - Main Screen");
    		report.putField("trigger", "Splash");
    		report.putField("interactive", "true");
    		report.putField("userInitiated", "true");
    		tracker.report(report);
    	}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeKeyReceiver);
		getSharedPreferences("key_lifecycle_prefs", Context.MODE_PRIVATE)
				.edit().putBoolean("key_splash_active", false).apply();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		
		// The task starts here rather than in onCreate, after any restored startTime is in place.
		if (taskFragment != null)
		{
			taskFragment.execute();
		}
		else
		{
			onTaskFinished(null);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// The saved time is read before super so that it is set before any state-restoring
		// callbacks.
		startTime = savedInstanceState.getLong("mfe:splash:savedCreationTime");
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * The empty override means no loading overlay is shown on the splash.
	 */
	@Override
	protected void showLoadingOverlay() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		outState.putLong("mfe:splash:savedCreationTime", startTime);
	}
}
