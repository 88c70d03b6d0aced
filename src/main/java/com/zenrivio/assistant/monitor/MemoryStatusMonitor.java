/*
 * Reports memory status for the floating window by comparing ProcessKiller's usage percent with
 * the configured threshold, and copies the result into StatusManager under "memory_usage". While
 * active it listens for ProcessKiller refreshes, and each one updates the stored status and then
 * notifies observers. A sixty-second polling schedule exists only while at least one observer is
 * registered. Device-state callbacks stop and restart that schedule, and all changes to the
 * polling flag happen under the observers lock.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;

import com.zenrivio.android.log.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.floatingwindow.FeatureStatusMonitor;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.floatingwindow.StatusManager.Status;
import com.zenrivio.floatingwindow.StatusMonitor;
import com.zenrivio.monitor.DeviceStateMonitor;
import com.zenrivio.schedule.IntervalTrigger;
import com.zenrivio.schedule.Scheduler;

public class MemoryStatusMonitor extends FeatureStatusMonitor implements ProcessKiller.RefreshListener, DeviceStateMonitor.Listener {
    /**
     * True from the first observer added until the last one leaves. It lets onStateChanged decide
     * whether to restart the schedule.
     */
    private boolean polling = false;
    private Context context = null;

    public MemoryStatusMonitor(Context ctx, int asy) {
        super(ctx, asy);
        context = ctx;
        updateStatus();
    }

    /**
     * Refreshes once at once, then schedules MemoryPollingScheduleReminder every 60000 ms under a
     * fixed name that stopPolling cancels by.
     */
    private void startPolling() {
        Logger.debug("MemoryStatusMonitor", "startPolling");
        ProcessKiller.getInstance(context).refresh();
        IntervalTrigger trigger = new IntervalTrigger(60000L);
        Scheduler scheduler = new Scheduler(context);
        scheduler.schedule("mfe.schedule.assistant.memorypolling", trigger, new MemoryPollingScheduleReminder());
    }

    private void stopPolling() {
        Logger.debug("MemoryStatusMonitor", "stopPolling");
        Scheduler scheduler = new Scheduler(context);
        scheduler.cancel("mfe.schedule.assistant.memorypolling");
    }

    private void updateStatus() {
        Status status = getStatus();
        Status tmpStatus = StatusManager.getInstance(context).getStatus("memory_usage");
        if (status != null && tmpStatus != status) {
            if (Logger.isLoggable("MemoryStatusMonitor", 3)) {
                Logger.debug("MemoryStatusMonitor", "Memory monitor updateStatus from "
                        + tmpStatus + " to " + status);
            }
            StatusManager.getInstance(context).setStatus("memory_usage", status);
        }
    }

    @Override
    public String getFeatureName(Context context) {
        return context.getString(R.string.feature_mc);
    }

    @Override
    public void onActivated() {
        Logger.debug("MemoryStatusMonitor", "start");
        updateStatus();
        ProcessKiller pk = ProcessKiller.getInstance(context);
        pk.addRefreshListener(this);
    }

    /**
     * Polling is set up only on the move from zero observers to one or more, so adding a duplicate
     * or a second observer does not schedule again.
     */
    @Override
    public void addObserver(StatusMonitor.StatusObserver observer) {
        if (observer != null) {
            Logger.debug("MemoryStatusMonitor", "addObserver");
            synchronized (observers) {
                boolean empty = observers.size() == 0;
                super.addObserver(observer);
                if (observers.size() > 0 && empty) {
                    polling = true;
                    // polling is set even when this returns false; the schedule then starts only
                    // on a later onStateChanged(true).
                    if (DeviceStateMonitor.getInstance(context).addListener(this)) {
                        startPolling();
                    }
                }
            }
        }
    }

    @Override
    public void onStateChanged(boolean charging) {
        synchronized (observers) {
            // While observers exist, false cancels the schedule and true starts it again; with no
            // observers the callback does nothing.
            if (!charging) {
                if (polling) {
                    stopPolling();
                }
            } else if (polling) {
                startPolling();
            }
        }
    }

    @Override
    public void onDeactivated() {
        Logger.debug("MemoryStatusMonitor", "stop");
        ProcessKiller pk = ProcessKiller.getInstance(context);
        // The refresh listener goes first so no refresh arrives during teardown; clearing the
        // observers also stops polling.
        pk.removeRefreshListener(this);
        clearObservers();
        updateStatus();
    }

    @Override
    public void removeObserver(StatusMonitor.StatusObserver observer) {
        if (observer != null) {
            Logger.debug("MemoryStatusMonitor", "removeObserver");
            synchronized (observers) {
                boolean remoremBefore = observers.size() > 0;
                super.removeObserver(observer);
                // Only removing the last observer stops polling and drops the device-state
                // listener.
                if (observers.size() == 0 && remoremBefore) {
                    polling = false;
                    stopPolling();
                    DeviceStateMonitor.getInstance(context).removeListener(this);
                }
            }
        }
    }

    @Override
    protected void notifyStatusChanged() {
        // StatusManager is updated before observers are told, so any observer reading it sees the
        // new value.
        updateStatus();
        super.notifyStatusChanged();
    }

    @Override
    protected void clearObservers() {
        Logger.debug("MemoryStatusMonitor", "clearAllObserver");
        synchronized (observers) {
            // Tears polling down only if there were observers, matching the setup in addObserver.
            boolean removeAll = observers.size() > 0;
            super.clearObservers();
            if (removeAll) {
                polling = false;
                stopPolling();
                DeviceStateMonitor.getInstance(context).removeListener(this);
            }
        }
    }

    @Override
    public Status getStatus() {
        Logger.debug("MemoryStatusMonitor", "getStatus");
        if (!isActive()) {
            return Status.Safe;
        } else {
            int percent = ProcessKiller.getInstance(context).getPercent();
            Logger.debug("MemoryStatusMonitor", (String.valueOf(percent)));
            // The threshold itself counts as Reminding: with a threshold of 80, 79 percent gives
            // Safe and 80 gives Reminding.
            return (percent < com.zenrivio.mc.data.MemorySettings.getUsageThreshold(context)) ? Status.Safe : Status.Reminding;
        }
    }

    @Override
    public void onRefresh() {
        notifyStatusChanged();
    }
}
