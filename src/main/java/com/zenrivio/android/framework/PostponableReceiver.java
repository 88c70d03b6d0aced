/*
 * Base receiver that, when postponement is switched on, passes broadcasts arriving before
 * Framework is initialized to EventPostponer and handles them once they come back. Subclasses
 * implement handleBroadcast, which receives the original intent, and may override keepAwake.
 */
package com.zenrivio.android.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.android.debug.McLog;

/**
 * Responsible for receiving Broadcasts and delaying broadcasts if framework is still in initialization.
 */
@Deprecated
public abstract class PostponableReceiver extends BroadcastReceiver {

    private static final String TAG = "PostponalbeReceiver";

    public abstract void handleBroadcast(Context context, Intent intent);

    /**
     * Returning true makes EventPostponer hold a wake lock from postponement until the delivered
     * broadcast has been handled.
     */
    public boolean keepAwake(final Intent intent) {
        return false;
    }

    public PostponableReceiver() {
        super();
        LeakTracer.trace(this, TAG);
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        if (AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            McLog.INSTANCE.d(TAG, "onReceive: Postponable receiver is enabled.");
            // False includes the already-initialized case, so this same call handles the broadcast
            // now.
            if (EventPostponer.postponeBroadcast(context, this, intent, keepAwake(intent))) {
                return;
            }
            try {
                // A delivered wrapper carries the original intent as an extra, and handleBroadcast
                // gets that original. If unwrapping throws, the error is logged and
                // handleBroadcast still runs.
                if (EventPostponer.isPostponedBroadcast(intent)) {
                    intent = EventPostponer.restorePostponedBroadcast(intent);
                    McLog.INSTANCE.d(TAG, "Received postponed intent: " + intent.toUri(0));
                }
            } catch (final Exception e) {
                McLog.INSTANCE.w(TAG, e, "onReceive()");
            }
        }
        handleBroadcast(context, intent);
    }
}
