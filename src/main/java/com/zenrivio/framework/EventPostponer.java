package com.zenrivio.framework;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.intel.android.log.Tracer;
import com.intel.android.runtime.RuntimeStatus;

/**
 * Works like a delayed event dispatcher which re-sends queued
 * broadcasts to their receivers.
 */
public final class EventPostponer extends IntentService
{
    public EventPostponer()
    {
        super("EventPostponer");
        // Asks the system to redeliver the last intent if the service process dies before
        // onHandleIntent returns, so a postponed broadcast is not silently dropped.
        setIntentRedelivery (true);
    }

    /**
     * Start {@link EventPostponer}'s internal thread. 
     */
    static void startPostponer (Context context)
    {
        context.startService (new Intent (context, EventPostponer.class));
    }

    /**
     * Postpones execution of received broadcast.
     * If the broadcast already carries a postponed intent, that inner
     * intent is postponed instead.
     * 
     * @return true if broadcast was postponed, false otherwise
     */
    static boolean postponeBroadcast (Context context, BroadcastReceiver receiver, Intent intent)
    {
        boolean postponed = false;
        // Nothing is queued while the runtime reports a restricted state; the caller then gets
        // false and must handle the broadcast itself.
        if (! RuntimeStatus.getInstance (context).isRestricted ())
        {
            try
            {
                Intent eventService = new Intent (context, EventPostponer.class);
                // The receiver's class is stored as the target component so onHandleIntent can
                // address the re-sent broadcast to exactly that receiver.
                eventService.putExtra ("iseg.postpone.comp", new ComponentName (context, receiver.getClass ()));
                // Unwrapping an already postponed intent keeps nesting at one level, so postponing
                // twice never wraps a wrapper.
                if (! hasPostponedIntent (intent))
                {
                    eventService.putExtra ("iseg.postpone.intent", intent);
                }
                else
                {
                    eventService.putExtra ("iseg.postpone.intent", 
                        getPostponedIntent (intent));
                }
                context.startService (eventService);
                // Set only after startService returns; any exception leaves the result false and
                // is logged instead of thrown.
                postponed = true;
            }
            catch (Exception ex)
            { 
                if (Tracer.isLoggable ("EventPostponer", Log.WARN))
                {
                    Tracer.w ("EventPostponer", 
                        "postponeBroadcast(" + receiver + ", " + 
                            (intent != null ? intent.toUri (0) : intent) + ")", ex); 
                }
            }
        }
        return postponed;
    }

    /**
     * Checks if specified intent has postponed intent argument.
     * 
     * @return true if postponed intent was found, false otherwise.
     */
    static boolean hasPostponedIntent (Intent intent)
    {
        return intent.hasExtra ("iseg.postpone.intent");
    }

    /**
     * Extracts postponed intent from specified broadcast intent argument.
     * 
     * @return Postponed intent if found, null otherwise.
     */
    static Intent getPostponedIntent (Intent intent)
    {
        // Returns null when the extra is absent, so callers check hasPostponedIntent first.
        return (Intent) intent.getParcelableExtra ("iseg.postpone.intent");
    }

    @Override
    protected void onHandleIntent (Intent intent)
    {
        // Refreshes runtime status before dispatching, since handling runs on the service's worker
        // thread after a delay.
        RuntimeStatus.getInstance (EventPostponer.this).update ();
        if (Tracer.isLoggable ("EventPostponer", Log.DEBUG))
        {
            Tracer.d ("EventPostponer", "Dispatching " + (intent == null ? intent : intent.toUri (0)));
        }
        try
        {
            // The service intent itself is re-sent, carrying the original broadcast as an extra;
            // with a component set it reaches only the recorded receiver, otherwise it goes out as
            // an implicit broadcast.
            if (intent.hasExtra ("iseg.postpone.comp"))
            {
                intent.setComponent (
                    (ComponentName) intent.getParcelableExtra ("iseg.postpone.comp"));
                EventPostponer.this.sendBroadcast (intent);
            }
            else
            {
                EventPostponer.this.sendBroadcast (intent);
            }
        }
        catch (Exception ex)
        {
            // A null intent or a failed send is logged and swallowed so the worker thread goes on
            // to the next queued intent.
            Tracer.w ("EventPostponer", "onHandleIntent()", ex);
        }
    }

}
