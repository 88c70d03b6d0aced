/*
 * Starts monetization setup off the calling thread when the task runs. One background job builds
 * and initializes the monetization component. A second job polls the helper's initialized flag
 * and, once it reports ready, preloads ads. The task reports itself finished as soon as both jobs
 * are handed off, not when they complete.
 */
package com.zenrivio.fragment;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.component.MonetizationComponent;
import com.zenrivio.component.MonetizationHelper;
import com.zenrivio.fragment.toolkit.TaskFragment;

public class MonetizationInitTaskFragment extends TaskFragment {
	@Override
	public void execute() {
		try {
			Activity activity = getActivity(); 
			
			if(activity != null) {
			    // Both jobs capture the application context rather than the activity, so neither
			    // holds a reference to the activity while it runs in the background.
			    final Context appContext = activity.getApplicationContext();
			    BackgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        MonetizationComponent i3MComponent = new MonetizationComponent(appContext);
                        i3MComponent.initialize();
                    }
                }); 

                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Check up to three times before preloading, giving up if never ready
                        int retry = 0;
                        boolean ready = false;
                        // Makes at most three checks and sleeps 2000 ms after each check that
                        // finds the helper not yet initialized. retry counts the checks made, so a
                        // helper that is ready on the second check logs "retry 2".
                        for (int idx=0; idx<3; idx++) {
                            retry++;
                            if (!MonetizationHelper.isInitialized())  {
                                try {
                                    Thread.sleep(2000);
                                } catch (Exception e) {
                                    Logger.debug("MonetizationInitTaskFragment", "sleep 2 seconds exception");
                                }
                            } else {
                                ready = true;
                                break;
                            }
                        }
                        // Gives up quietly without preloading when no check saw the helper
                        // initialized.
                        if (!ready) {
                            return;
                        }

                        MonetizationHelper.preloadAds(appContext);
                        Logger.debug("MonetizationInitTaskFragment", "Preload ads...retry "+retry);
                    }
                });
			}
		} catch (Exception e) {
			if(Logger.isLoggable("MonetizationInitTaskFragment", 3))
				Logger.debug("MonetizationInitTaskFragment", "Encountered exception while executing task.");
		} finally {
			// Runs whether or not an exception was caught, and does not wait for the background
			// jobs.
			notifyFinished();
		}
	}
}
