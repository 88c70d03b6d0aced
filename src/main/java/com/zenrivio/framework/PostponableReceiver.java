/*
 * Base receiver that lets EventPostponer defer a broadcast before subclass code sees it. onReceive
 * is final: when postponeBroadcast does not defer the intent, an intent marked as postponed is
 * unwrapped with restorePostponedBroadcast, and handleReceive then runs with the resulting intent.
 */
package com.zenrivio.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.LogTagRegistry;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.framework.EventPostponer;

public abstract class PostponableReceiver extends BroadcastReceiver
{

    public PostponableReceiver()
    {
        LogTagRegistry.register(this, "PostponalbeReceiver");
    }

    protected abstract void handleReceive(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // When EventPostponer postpones the intent, handleReceive is not called on this delivery.
        if (!EventPostponer.postponeBroadcast(context, this, intent, false))
        {
            try
            {
                if (EventPostponer.isPostponedBroadcast(intent))
                {
                    intent = EventPostponer.restorePostponedBroadcast(intent);
                    if (Logger.isLoggable("PostponalbeReceiver", 3))
                        Logger.debug("PostponalbeReceiver", (new StringBuilder()).append("Received postponed intent: ").append(intent != null ? ((Object) (intent.toUri(0))) : intent).toString());
                }
            }
            catch (Exception e)
            {
                // A failure while restoring is only logged; handleReceive still runs, with the
                // intent as it was received.
                Logger.warn("PostponalbeReceiver", "onReceive()", e);
            }
            handleReceive(context, intent);
        }
    }
}
