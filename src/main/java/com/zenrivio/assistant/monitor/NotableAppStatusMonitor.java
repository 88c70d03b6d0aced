/*
 * Keeps the "notable_app" entry of StatusManager in step with the ApManager notable-app count, and
 * broadcasts a widget update when that entry changes. The constructor computes the status once and
 * then stores itself as the static instance, so getInstance returns null until a monitor has been
 * built and returns the latest one after that. While the monitor is active it listens to
 * ApManager, and each add or remove callback recomputes the status. refreshStatus writes the
 * status only when it differs from the stored value, and only then drains the apps queued by
 * addApps on a background thread.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.assistant.AssistantBatteryMonitor;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.FeatureStatusMonitor;
import com.zenrivio.floatingwindow.StatusManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NotableAppStatusMonitor extends FeatureStatusMonitor implements ApManager.AppPrivacyListener {

	private Context appContext = null;
	/**
	 * Filled by addApps on the caller's thread and drained by the background task in
	 * broadcastUpdate, so it is a concurrent queue.
	 */
	private ConcurrentLinkedQueue<AppData> pendingApps = new ConcurrentLinkedQueue<>();

    private static NotableAppStatusMonitor instance;

    public NotableAppStatusMonitor(Context context, int flags) {
        super(context, flags);

        appContext = context.getApplicationContext();
        refreshStatus();

        instance = this;
    }

	public static NotableAppStatusMonitor getInstance() {
        return instance;
    }

    private void broadcastUpdate() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each polled entry runs one pass, so an empty queue sends nothing. A notable
                    // count of zero drops the rest of the queue, which makes this pass the last
                    // one.
                    while (pendingApps.poll() != null) {
                        int count = ApManager.getInstance(appContext).getNotableAppCount();
                        if (count == 0) {
                            pendingApps.clear();
                        }

                        StatusManager.Status status = StatusManager.getInstance(appContext).getCurrentStatus();
                        // A broadcast goes out only when StatusManager's current status is Safe.
                        // Otherwise the entry is still consumed.
                        if (status == StatusManager.Status.Safe) {
                            Intent intent = QuaveVexIntents.WIDGET_AFTER_TASK_RECEIVER.createIntent(appContext);
                            intent.putExtra("after_task_ad_screen", 4);
                            // The size sent is what remains after this poll. For example, three
                            // queued apps with a nonzero count send 2, then 1, then 0.
                            intent.putExtra("notable_count", pendingApps.size());
                            appContext.sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

	@Override
    public void onStatusChanged(int flags) {
        // Only the first matching bit is handled, so with both bits set only the update is
        // scheduled. The status is recomputed in every case.
        if ((flags&2) != 0) {
            super.scheduleUpdate();
            
        } else if ((flags&4) != 0) {
            AssistantBatteryMonitor.getInstance(appContext).refresh();
        }

        refreshStatus();
    }

	@Override
    public StatusManager.Status computeStatus() {
	    // An inactive monitor reports Safe whatever the notable count is.
	    if (! isActive()) {
            return StatusManager.Status.Safe;

        } else {
            int notableCount = ApManager.getInstance(appContext).getNotableAppCount();
            if (notableCount > 0)
                return StatusManager.Status.Reminding;

            return StatusManager.Status.Safe;
        }
    }
        
    @Override
    public void onActivated() {
        refreshStatus();
        // The listener is added after the refresh, and onDeactivated removes it again.
        ApManager.getInstance(appContext).addListener(this);
    }

    @Override
    public void onDeactivated() {
        super.clearPending();
        ApManager.getInstance(appContext).removeListener(this);
    }

    private void refreshStatus() {
        StatusManager.Status status = computeStatus();
        StatusManager.Status oldStatus = StatusManager.getInstance(appContext).getStatus("notable_app");

        // A null status is never stored. An equal status skips both the write and the broadcast,
        // but scheduleUpdate below still runs on every call.
        if (status != null && oldStatus != status) {
            if (Logger.isLoggable("NotableAppStatusMonitor", 3))
                Logger.print("NotableAppStatusMonitor", "notable monitor updateStatus from " + oldStatus + " to " + status);

            StatusManager.getInstance(appContext).setStatus("notable_app", status);
            broadcastUpdate();
        }
        super.scheduleUpdate();
    }

	@Override
    public String getFeatureName(Context context) {
	    return context.getString(R.string.feature_aa);
    }

    @Override
    public void onAppsAdded(List<String> items) {
        refreshStatus();
    }

    @Override
    public void onAppsRemoved(List<String> items) {
	    refreshStatus();
    }

    /**
     * This only queues the apps. They are broadcast the next time refreshStatus sees a status
     * change.
     */
    public void addApps(List<AppData> apps) {
        this.pendingApps.addAll(apps);
    }
}
