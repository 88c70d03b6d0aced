/*
 * Receives schedule alarm and time-change broadcasts and moves their handling onto
 * BackgroundWorker, where HandleBroadcast first reports a time change to DateTimeChange and then
 * asks the registered schedule service to run a check.
 */
package com.zenrivio.stp.schedule;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.sdk.enablers.policy.DateTimeChange;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.framework.PostponableReceiver;

/**
 * This receiver forwards schedule alarms and time changes to the schedule service.
 */
public class ScheduleEventReceiver extends PostponableReceiver {
    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // The receiver callback only submits the work; the check itself runs in the background.
        BackgroundWorker.submit(new HandleBroadcast(context, intent));
    }

    /**
     * delegate to handler broadcast in background.
     */
    public static class HandleBroadcast implements Runnable {
        /**
         * context.
         */
        private final Context mContext;
        /**
         * schedule intent.
         */
        private final Intent mIntent;

        /**
         * constructor.
         * @param context context.
         * @param intent intent
         */
        public HandleBroadcast(final Context context, final Intent intent) {
            mContext = context;
            mIntent = intent;
        }

        @Override
        public void run() {
            // A null intent is treated as an empty action, so only the time-change branch is
            // skipped for it.
            final String action = (mIntent == null) ? "" : mIntent.getAction();
            if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                DateTimeChange.getInstance(mContext).dateTimeChanged();
            }
            // The service is looked up by name on each run and used only when it is a
            // ScheduleManagerImpl; otherwise the broadcast is dropped.
            final Delegable delegable = Framework.getInstance(mContext).getService(
                    ScheduleManager.NAME);
            if (delegable instanceof ScheduleManagerImpl) {
                ((ScheduleManagerImpl) delegable).onEvent(mIntent);
            }
        }
    }

}
