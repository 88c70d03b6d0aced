/*
 * Broadcast receiver that starts a real-time sync through MessagingFacade when it gets an intent
 * aimed at a component in this app's own package, logging any exception instead of letting it
 * propagate.
 */
package com.zenrivio.bp.messaging.internal.scheduler.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.bp.messaging.MessagingFacade;
import com.zenrivio.bp.messaging.internal.logging.Tracer;

public class SyncRealTimeReceiver extends BroadcastReceiver
{
    private static final String logTag = SyncRealTimeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Tracer.debug(logTag, "Inside SyncRealTimeReceiver on receive");

        // Proceeds only when every value in this chain is non-null and the intent's target
        // component is in this app's package, so intents with no explicit component are ignored.
        if(context != null && context.getPackageName() != null && intent != null &&
                intent.getComponent() != null && intent.getComponent().getPackageName() != null &&
                context.getPackageName().equals(intent.getComponent().getPackageName()))
        {
            try {
                MessagingFacade.syncRealTime(context);
            }catch(Exception exception)
            {
                Tracer.error(logTag, exception.getMessage());
            }
        }
    }
}
