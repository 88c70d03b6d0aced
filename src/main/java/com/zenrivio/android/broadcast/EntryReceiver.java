package com.zenrivio.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.AppConfigInjector;

/**
 * Adds no handling of its own: each received broadcast is handed to BroadcastDispacther and
 * delivered later on the main thread.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class EntryReceiver extends BroadcastReceiver {

    /** Log Tag */
    private static final String TAG = "EntryReceiver";

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // When the feature is off the broadcast is dropped without being queued.
        if (!AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            return;
        } else {
            McLog.INSTANCE.d(TAG, "onReceive: Postponable receiver is enabled.");
        }

        BroadcastDispacther.dispatch(context, getName(), intent, isOrderedBroadcast(context, intent), keepAwake(context, intent));
    }

    /**
     * @return the port name used for dispatching, the class name by default
     */
    public String getName() {
        // Subclasses may override this; the default port is the class name, which matches how
        // manifest entries are keyed by receiver class name.
        return getClass().getName();
    }

    /**
     * Check if this is ordered broadcast.
     *
     * @return true/false flag
     */
    public boolean isOrderedBroadcast(final Context context, final Intent intent) {
        // Subclasses override this to request ordered delivery; a manifest ordered value still
        // takes precedence.
        return false;
    }

    /**
     * Enforce wake lock for broadcast handling.
     * @param context   - Context
     * @param intent    - Broadcast intent
     * @return  true/false flag
     */
    public boolean keepAwake(final Context context, final Intent intent) {
        // Subclasses override this to hold a wake lock of up to 20 s until the job handles the
        // broadcast.
        return false;
    }
}
