/*
 * Runs broadcast intents on the shared background handler, debouncing connectivity changes so a
 * burst of them ends in one call to InfectionReportManager.onNetworkChanged. A connectivity intent
 * is posted with a 3-second delay and replaces any task still waiting in the static pendingTask
 * slot. Any other intent is posted at once, and run only logs its action. The handler and
 * pendingTask are static and shared by every instance, and pendingTask is guarded by the class
 * lock.
 */
package com.zenrivio.mcs.engine;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;

/*package*/ final class McsBroadcastTask extends BackgroundTask {

    private final static Handler handler = BackgroundExecutor.getHandler();
    /**
     * The connectivity task most recently posted with a delay, or null once that task has started
     * running.
     */
    private static Runnable pendingTask = null;

    private final Context context;
    private final Intent intent;

    public McsBroadcastTask(Context context, Intent intent) {
        super("MCS", "McsBroadcastTask");
        this.context = context.getApplicationContext();
        this.intent = intent;
    }

    private void handleConnectivityChange() {
        // Clears the slot only if it still holds this task, so a newer task queued in the meantime
        // keeps its place.
        cancelTask(this);
        // The value is used only for the debug log; onNetworkChanged checks the network state
        // again by itself.
        Boolean connected = !intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (Logger.isLoggable("McsBroadcastTask", 3)) {
            Logger.d("McsBroadcastTask", "Network state changed to " + connected);
        }
        InfectionReportManager.getInstance(context).onNetworkChanged();
    }

    public static void dispatch(Context context, Intent intent) {
        McsBroadcastTask task = new McsBroadcastTask(context, intent);
        // connectivity actions are delayed, other actions are posted at once
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // schedule this action to be executed after 3 seconds. If another
            // request come before the task has a chance to be executed, cancel
            // it.
            synchronized (McsBroadcastTask.class) {
                scheduleTask(task);
            }
        } else {
            handler.post(task);
        }
    }

    /**
     * Example: broadcasts arrive at t=0 s and t=1 s; the second call removes the first task from
     * the handler, so only the second task runs, at t=4 s.
     */
    private static synchronized void scheduleTask(final Runnable task) {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        pendingTask = task;
        handler.postDelayed(task, 3 * 1000);
    }

    private static synchronized void cancelTask(final Runnable task) {
        if (task == pendingTask) {
            pendingTask = null;
        }
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (Logger.isLoggable("McsBroadcastTask", 3)) {
            Logger.d("McsBroadcastTask", "Get action " + action);
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            handleConnectivityChange();
        }
    }

}
