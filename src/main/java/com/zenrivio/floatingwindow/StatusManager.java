/*
 * Process-wide Observable that keeps a status per monitor URI and an overall current status equal
 * to the highest-ordered status in that map. setStatus stores a URI's status and, when it changed,
 * recomputes the maximum. It may then queue a safe notification to StatusListeners and passes the
 * maximum to setCurrentStatus. setCurrentStatus marks the Observable changed and notifies
 * Observers from a background task. Locks are taken in the order uriLock then statusLock, because
 * setStatus calls the status methods while holding uriLock.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.common.AssistantConstants;
import com.zenrivio.assistant.storage.AssistantDataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class StatusManager extends Observable {
    private static final Status SAFE_STATUS = Status.Safe;
    private static final Status DEFAULT_STATUS = Status.Unknown;
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile StatusManager INSTANCE = null;
    private Object uriLock = new Object();
    private Map<String, Status> statusByUri = new HashMap<String, Status>();
    private Status currentStatus = DEFAULT_STATUS;
    private Object statusLock = new Object();
    private List<StatusListener> listeners = new ArrayList<StatusListener>();
    private NotifyObserversTask observerNotifier;
    private Context appContext;

    private StatusManager(Context context) {
        // Only the application context is stored; it is also handed to the background tasks.
        appContext = context.getApplicationContext();
        observerNotifier = new NotifyObserversTask(appContext);
    }

    public static StatusManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StatusManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatusManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private void notifySafeIfNeeded(Status newStatus, String monitorUri) {
        // Fires only when three things hold: the new overall status is Safe, the reporting URI
        // passes AssistantConstants.shouldNotifySafe, and the previous overall status was above
        // Unknown in enum order (Info, Reminding or Risk). Example: the overall status is Risk and
        // the last risky URI reports Safe, so the maximum becomes Safe and a NotifySafeTask runs.
        // Starting from Unknown or Idle, nothing is sent.
        if (newStatus != null && newStatus == SAFE_STATUS &&
                AssistantConstants.shouldNotifySafe(monitorUri)) {
            synchronized (statusLock) {
                // check if the newStatus is differect with the cur status
                if (currentStatus == null ||
                        currentStatus == newStatus) {
                    return;
                }
                // if current status is unknown, thrown away
                if (DEFAULT_STATUS.ordinal() == currentStatus.ordinal()) {
                    return;
                }
                // if current status is safe or less than safe, thrown away
                if (currentStatus.ordinal() <= SAFE_STATUS.ordinal()) {
                    return;
                }
            }

            // The checks above rely on currentStatus still holding the previous overall value, so
            // setStatus must call this method before setCurrentStatus.
            if (Logger.isLoggable("StatusManager", 3)) {
                Logger.debug("StatusManager",
                        "notifyChangeToSafe because of monitor: "
                                + monitorUri);
            }
            // notify in a background task
            BackgroundExecutor.execute(new NotifySafeTask(appContext,
                    monitorUri));
        }
    }

    private void notifyListeners(String uri) {
        // Listeners are copied under the lock and called outside it, so callbacks run without
        // holding the listeners lock.
        List<StatusListener> listenerCopy =
                new ArrayList<StatusListener>();
        synchronized (listeners) {
            listenerCopy.addAll(listeners);
        }

        for (int i = 0, s = listenerCopy.size(); i < s; i++) {
            listenerCopy.get(i).onStatusChanged(uri);
        }
    }

    public void setCurrentStatus(Status currentStatus) {
        if (currentStatus != null) {
            synchronized (statusLock) {
                // Repeating the same status does nothing: the object is not marked changed and no
                // observer is notified.
                if (this.currentStatus == currentStatus) {
                    return;
                }
                this.currentStatus = currentStatus;
            }

            // Observable.notifyObservers does nothing unless the object is marked changed, so
            // setChanged must come first. Observers are then notified on a background thread
            // through the one shared NotifyObserversTask.
            setChanged();
            BackgroundExecutor.execute(observerNotifier);
        }
    }

    public Status getCurrentStatus() {
        synchronized (statusLock) {
            return currentStatus;
        }
    }

    public Status getStatus(String uri) {
        synchronized (uriLock) {
            return statusByUri.get(uri);
        }

    }

    /**
     * Returns the URI's previous status, or null when uri or newstatus is null or the URI had no
     * status before.
     */
    public Status setStatus(String uri, Status newstatus) {
        Status maxStatus = null;
        Status oldStatus = null;
        if (uri == null || newstatus == null) {
            return oldStatus;
        }

        if (Logger.isLoggable("StatusManager", 3)) {
            Logger.debug("StatusManager", "uri = " + uri
                    + " newStatus = " + newstatus);
        }

        synchronized (uriLock) {
            // even if new status is same with the old, we still put.

            // put status in to map
            oldStatus = statusByUri.put(uri, newstatus);

            // only if new status is not same with the old status, we need
            // keep the max status
            if (oldStatus == null || !oldStatus.equals(newstatus)) {
                // find current max status
                Iterator<Map.Entry<String, Status>> it =
                        this.statusByUri.entrySet().iterator();
                // there must be at least one status in the statusByUri map
                maxStatus = it.next().getValue();
                // Scans every entry, including the one just stored, so the maximum may come from
                // another URI. Example: with {a: Safe, b: Risk}, setStatus(b, Safe) returns Risk
                // and the scan finds Safe. The overall status drops from Risk to Safe, with a safe
                // notification.
                while (it.hasNext()) {
                    Status currentStatus = it.next().getValue();
                    if (currentStatus.ordinal() > maxStatus.ordinal()) {
                        maxStatus = currentStatus;
                    }
                }
            }

            // maxStatus stays null when the status did not change, so an unchanged report triggers
            // neither notification.
            if (maxStatus != null) {
                notifySafeIfNeeded(maxStatus, uri); // pass in the maxStatus

                setCurrentStatus(maxStatus);
            }
        }

        if (Logger.isLoggable("StatusManager", 3)) {
            Logger.debug("StatusManager", "maxStatus = " + maxStatus);
        }

        return oldStatus;
    }

    /**
     * Declaration order is the severity order used for the maximum: Idle lowest, Risk highest,
     * with Unknown ranked above Safe.
     */
    public enum Status {
        Idle,

        Safe,

        Unknown,

        Info,

        Reminding,

        Risk
    }

    public interface StatusListener {
        public void onStatusChanged(String uri);
    }

    // stores the last safe uri and notifies the listeners in the background
    private static class NotifySafeTask extends BackgroundTask {

        private String safeUri;
        private Context context;

        private NotifySafeTask(Context context, String safeUri) {
            super("AM", "notify");
            this.safeUri = safeUri;
            this.context = context;
        }

        @Override
        public void run() {
            // Saves the URI under last_safe_uri before calling the listeners, all on the
            // background thread.
            AssistantDataStore
                    .putString(context, "last_safe_uri", safeUri);
            StatusManager manager = StatusManager.getInstance(context);
            manager.notifyListeners(safeUri);
        }
    }

    private static class NotifyObserversTask implements Runnable {
        private Context context;

        private NotifyObserversTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Looks the singleton up through the context rather than holding a reference to the
            // manager.
            StatusManager manager = StatusManager.getInstance(context);
            manager.notifyObservers();
        }
    }

}
