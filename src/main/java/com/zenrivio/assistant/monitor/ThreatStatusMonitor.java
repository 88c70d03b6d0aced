/*
 * Mirrors the threat count of the registry's ThreatManager into the "threat" entry of
 * StatusManager: Risk when any threat exists, Safe otherwise. Activation starts a background task
 * that waits for the ThreatManager to appear, refreshes the status, and then subscribes to threat
 * and settings changes. Deactivation clears pending work, unsubscribes from threats and refreshes
 * again. Each threat callback schedules an update and recomputes the status. A status change
 * triggers broadcastUpdate, which drains the threats queued by setThreats. The latest constructed
 * instance is kept in a static field for getInstance.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.AssistantBatteryMonitor;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.floatingwindow.FeatureStatusMonitor;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreatStatusMonitor extends
        FeatureStatusMonitor implements SettingsStore.ConfigChangeListener, ThreatManager.ThreatListener {

	private static final String TAG = "ThreatStatusMonitor";

	private Context appContext;
	private ConcurrentLinkedQueue<Threat> threatQueue = new ConcurrentLinkedQueue<>();
	/**
	 * Holds the size of the last list passed to setThreats. Every broadcast sends this same
	 * number, while the queue shrinks as it drains.
	 */
	private int malwareCount;

    private static ThreatStatusMonitor instance;

    public ThreatStatusMonitor(Context context, int flags) {
        super(context, flags);

        appContext = context.getApplicationContext();
        refreshStatus();

        instance = this;
    }

    public static ThreatStatusMonitor getInstance() {
	    return instance;
    }

	/**
	 * Unlike the notable-app monitor, this refresh does not call scheduleUpdate. The threat
	 * callbacks call it themselves before refreshing.
	 */
	private void refreshStatus() {
		StatusManager.Status status = computeStatus();
		StatusManager.Status oldStatus = StatusManager.getInstance(appContext).getStatus("threat");
		if (status != null && oldStatus != status) {
			if (Logger.isLoggable(TAG, 3))
				Logger.print(TAG, "threat monitor updateStatus from " + oldStatus + " to " + status );

			StatusManager.getInstance(appContext).setStatus("threat", status);

			broadcastUpdate();
		}
	}

	private void broadcastUpdate() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends one broadcast per queued threat while the current status is Safe. A
                    // threat count of zero empties the queue, so the loop ends after that pass.
                    while (threatQueue.poll() != null) {
                        int count = ((ThreatManager)SdkRegistry.getInstance(appContext).get("sdk:ThreatMgr")).getThreatCount();
                        if (count == 0) {
                            threatQueue.clear();
                        }

                        StatusManager.Status status = StatusManager.getInstance(appContext).getCurrentStatus();
                        if (status == StatusManager.Status.Safe) {
                            Intent intent = QuaveVexIntents.WIDGET_AFTER_TASK_RECEIVER.createIntent(appContext);
                            intent.putExtra("after_task_ad_screen", 1);
                            intent.putExtra("malware_count", malwareCount);
                            appContext.sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onConfigChanged(String name, String value) {
        // Only "initScanFlag" triggers work. Any other setting name is ignored.
        if ("initScanFlag".equals(name)) {
	        refreshStatus();
	        AssistantBatteryMonitor.getInstance(appContext).refresh();
        }
    }

	@Override
    public StatusManager.Status computeStatus() {
	    if (! isActive()) {
            return StatusManager.Status.Safe;
            
        } else {
	        ThreatManager threatManager = (ThreatManager)SdkRegistry.getInstance(appContext).get("sdk:ThreatMgr");
	        // A ThreatManager that is not yet registered counts as zero threats, so the status
	        // stays Safe.
	        int threatCount = null != threatManager ? threatManager.getThreatCount() : 0;
            if (threatCount > 0)
                return StatusManager.Status.Risk;

            return StatusManager.Status.Safe;
        }
    }
        
    @Override
    public void onActivated() {
        // Runs off the calling thread because the task may sleep up to ten times for 500 ms each.
        BackgroundExecutor.executeWithPriority(mThreatMonitorTask, 1);
    }

    @Override
    public void onDeactivated() {
        // Pending updates are cleared before the threat listener is removed. refreshStatus runs
        // last so the stored status reflects the state after unsubscribing.
        super.clearPending();
	    ThreatManager threatManager = (ThreatManager)SdkRegistry.getInstance(appContext).get("sdk:ThreatMgr");
	    if (null != threatManager) {
		    threatManager.unregisterListener(this);
	    }
	    refreshStatus();
    }

	@Override
    public String getFeatureName(Context context) {
	    return context.getString(R.string.feature_vsm);
    }

	@Override
	public List<String> getTrackedItems () {
		return null;
	}

	@Override
	public void onThreatAdded(Threat threat) {
		// Scheduling comes first because refreshStatus in this class never schedules an update.
		super.scheduleUpdate();
		refreshStatus();
		Logger.print(TAG, "added");
	}

	@Override
	public void onThreatRemoved(Threat threat) {
		super.scheduleUpdate();
		refreshStatus();
		Logger.print(TAG, "removed");
	}

	@Override
	public void onThreatUpdated(Threat oldInfo, Threat newInfo) {
		super.scheduleUpdate();
		refreshStatus();
		Logger.print(TAG, "changed");
	}
	@Override
	public List<String> getThreatKeys() {
		// Every content type counts for the widget's threat status.
		return null;
	}

	/**
	 * malwareCount is replaced by this list's size, but the threats are appended, so entries left
	 * over from an earlier call stay queued.
	 */
	public void setThreats(ArrayList<Threat> threats) {
		malwareCount = threats.size();
		this.threatQueue.addAll(threats);
	}

	private Runnable mThreatMonitorTask = new BackgroundTask("Assisatant", "threat_monitor") {
		@Override
		public void run() {
			ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(appContext).get("sdk:ThreatMgr");

			// The threat manager may not be ready yet, so retry a few times
			int i = 0;
			// Makes up to ten further lookups, each followed by a 500 ms sleep, even the lookup
			// that succeeds. That is about five seconds at most. An interrupt only cuts one sleep
			// short.
			while (threatManager == null && i < 10) {
				threatManager = (ThreatManager) SdkRegistry.getInstance(appContext).get("sdk:ThreatMgr");
				i++;

				try {
					Logger.print(TAG, "waiting VSM");
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}

			// Runs whether or not a ThreatManager was found. Without one, the status computes as
			// Safe and no threat listener is added, but the settings listener still is.
			refreshStatus();

			if (threatManager != null)
				threatManager.registerListener(ThreatStatusMonitor.this);

			SettingsStore.getInstance(appContext).registerListener(ThreatStatusMonitor.this);
		}
	};
}
