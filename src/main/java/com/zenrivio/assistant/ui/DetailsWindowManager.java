package com.zenrivio.assistant.ui;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.floatingwindow.StatusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses which details view the assistant window opens. Monitors are registered with a view name
 * and a priority; updateViewName picks the met monitor with the highest priority. A pending window
 * set by a view wins while its callback still agrees. Callbacks registered for a view name are
 * asked again on the next update while that view is current, and are dropped once they answer true.
 */
public abstract class DetailsWindowManager {
    private static final String TAG = "DetailsWindowManager";

    public static final String VIEW_NAME_DEFAULT = "default";

    private static DetailsWindowManager instance;

    private final List<MonitorEntry> monitors = new ArrayList<MonitorEntry>();
    private final Map<String, ActionCallback> callbacks = new HashMap<String, ActionCallback>();
    private String viewName = VIEW_NAME_DEFAULT;
    private String pendingViewName;
    private ActionCallback pendingCallback;
    private int statusBarHeight;

    public static synchronized DetailsWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new DetailsWindowManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    protected DetailsWindowManager(Context context) {
    }

    /** Asked by a details view whether its action took effect, or whether a pending view may show. */
    public interface ActionCallback {
        boolean check();
    }

    public abstract static class ConditionMonitor {
        public abstract boolean isConditionMet();
    }

    /** Always met; it is registered with the lowest priority. */
    public static class DefaultMonitor extends ConditionMonitor {
        @Override
        public boolean isConditionMet() {
            return true;
        }
    }

    /** Met while the named status of StatusManager is one of the given statuses. */
    public static class StatusConditionMonitor extends ConditionMonitor {
        private final Context context;
        private final String monitorName;
        private final StatusManager.Status[] statuses;

        public StatusConditionMonitor(Context context, String monitorName, StatusManager.Status... statuses) {
            this.context = context;
            this.monitorName = monitorName;
            this.statuses = statuses;
        }

        @Override
        public boolean isConditionMet() {
            StatusManager.Status status = StatusManager.getInstance(context).getStatus(monitorName);
            for (StatusManager.Status s : statuses) {
                if (s == status) {
                    return true;
                }
            }
            return false;
        }
    }

    private static class MonitorEntry {
        final String viewName;
        final int priority;
        final ConditionMonitor monitor;

        MonitorEntry(String viewName, int priority, ConditionMonitor monitor) {
            this.viewName = viewName;
            this.priority = priority;
            this.monitor = monitor;
        }
    }

    public synchronized void addMonitor(String viewName, int priority, ConditionMonitor monitor) {
        monitors.add(new MonitorEntry(viewName, priority, monitor));
    }

    public synchronized void registerCallback(String viewName, ActionCallback callback) {
        callbacks.put(viewName, callback);
    }

    public synchronized void setPendingWindow(String viewName, ActionCallback callback) {
        pendingViewName = viewName;
        pendingCallback = callback;
    }

    public synchronized String getViewName() {
        return viewName;
    }

    /** Sets the current view name directly. */
    public synchronized void updateViewName(String name) {
        viewName = name;
    }

    /** Recomputes the current view name from the pending window and the monitors. */
    public synchronized String updateViewName() {
        ActionCallback callback = callbacks.get(viewName);
        if (callback != null && callback.check()) {
            callbacks.remove(viewName);
        }
        if (pendingViewName != null) {
            String pending = pendingViewName;
            boolean show = pendingCallback == null || pendingCallback.check();
            pendingViewName = null;
            pendingCallback = null;
            if (show) {
                viewName = pending;
                return viewName;
            }
        }
        MonitorEntry best = null;
        for (MonitorEntry entry : monitors) {
            if ((best == null || entry.priority > best.priority) && entry.monitor.isConditionMet()) {
                best = entry;
            }
        }
        viewName = best != null ? best.viewName : VIEW_NAME_DEFAULT;
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "view name = " + viewName);
        }
        return viewName;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }
}
