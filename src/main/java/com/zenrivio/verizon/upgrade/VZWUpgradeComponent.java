/*
 * Sets up analytics, then starts HelpFileLocator and queues two background jobs that add a
 * migration listener and a notification listener to that same locator instance. Because the
 * listeners are added on other threads, start may run before either of them is registered.
 */
package com.zenrivio.verizon.upgrade;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.verizon.analytics.AnalyticsInitializer;
import com.zenrivio.verizon.notifications.MigrationListener;
import com.zenrivio.verizon.notifications.NotificationListener;

public class VZWUpgradeComponent implements Component {

	private Context appContext;
	
	public VZWUpgradeComponent(Context context, AttributeSet attrs) {
		this.appContext = context.getApplicationContext();
	}

	@Override
	public String getName() {
		// Returns null instead of a name.
		return null;
	}
	@Override
	public void initialize() {
		Logger.d("VZWUpgradeComponent", "VZWUpgradeComponent called");
		AnalyticsInitializer.initialize(appContext);
		
		addMigrationListener();
		addNotificationListener();
		// Runs on the calling thread right after the two listener jobs are queued, not after they
		// finish.
		HelpFileLocator.getInstance(this.appContext).start();
	}
	
	@Override
	public void reset() {
		
	}
	
	@Override
	public void onLowMemory() {
		
	}
	
	private void addMigrationListener(){
		BackgroundExecutor.execute(new Runnable(){
			public void run(){
				HelpFileLocator.getInstance(appContext).addListener(new MigrationListener(appContext));
			}
		});
	}
	
	private void addNotificationListener(){
		BackgroundExecutor.execute(new Runnable(){
			public void run(){
				HelpFileLocator.getInstance(appContext).addListener(new NotificationListener(appContext));
			}
		});
	}

}
