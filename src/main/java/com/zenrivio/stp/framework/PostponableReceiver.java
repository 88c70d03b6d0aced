/*
 * Base receiver that lets subclasses process broadcasts in handleBroadcast while onReceive, which
 * cannot be overridden, deals with the framework and postponement. It offers the intent to
 * EventPostponer, stops if the intent was queued, unwraps a redelivered intent, and then hands the
 * result to handleBroadcast. keepAwake decides whether postponement holds a wake lock.
 */
package com.zenrivio.stp.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.McLog;

public abstract class PostponableReceiver extends BroadcastReceiver {
    private static final String TAG = "PostponalbeReceiver";

    public abstract void handleBroadcast(Context context, Intent intent);

    /**
     * Keeps awake if this receiver needs waiting on framework initializing.
     */
    public boolean keepAwake(Intent intent) {
        // Default is no wake lock; subclasses return true for intents whose delivery must not be
        // delayed by device sleep.
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        McLog.INSTANCE.d(TAG, "onReceive() called");

        Framework framework = Framework.getInstance(context);
        if (!framework.isInitialized()) {
            // Framework not initialized, the event is dropped
            return;
        }

        try {
            // True means the broadcast was queued for later redelivery to this receiver, so it
            // must not be handled now.
            if (EventPostponer.postponeBroadcast(context, this, intent, keepAwake(intent))) {
                return;
            }

            if (EventPostponer.isPostponedBroadcast(intent)) {
                // Replaces the wrapper with the original broadcast; this can be null, and
                // handleBroadcast then receives null.
                intent = EventPostponer.restorePostponedBroadcast(intent);
                String str = intent != null ? intent.toUri(0) : "null";
                McLog.INSTANCE.d(TAG, "Received postponed intent: " + str);
            }
        } catch (Exception e) {
            // A failure while postponing or unwrapping is only logged, and the intent as it stands
            // is still handled below.
            McLog.INSTANCE.w(TAG, "onReceive()", new Object[]{e});
        }

        // Handle it
        handleBroadcast(context, intent);
    } // onReceive()
}
