/*
 * Handles schedule broadcasts off the receiving thread. BackgroundWorker runs a task that looks up
 * the service registered under ScheduleManager.NAME and passes the intent to its onEvent only if
 * it is a ScheduleManagerImpl.
 */
package com.zenrivio.schedule;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.framework.Delegable;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.PostponableReceiver;

public class ScheduleEventReceiver extends PostponableReceiver {
    @Override
    public void handleBroadcast(final Context context, final Intent intent) {
        BackgroundWorker.submit(new TraceableRunnable("Scheduler", "handle_broadcast") {
            @Override
            public void run() {
                Delegable delegate = Framework.getInstance(context).getService(ScheduleManager.NAME);
                // With no registered service, or with another implementation, the event is dropped
                // without logging.
                if (delegate == null || !(delegate instanceof ScheduleManagerImpl))
                    return;
                
                ((ScheduleManagerImpl)delegate).onEvent(intent);
            }
        });
    }
}
