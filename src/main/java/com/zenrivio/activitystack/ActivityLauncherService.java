/*
 * Launches an activity on behalf of a PendingIntent by routing the request through this service.
 * The service hands the packed target Intent and the force flag to the activity stack, then stops.
 * getPendingActivityIntent builds the PendingIntent and onStartCommand unpacks it.
 */
package com.zenrivio.activitystack;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.android.debug.McLog;

public class ActivityLauncherService extends Service {

    private static final String TAG = "ActivityLauncherService";
    private static final String EXTRA_PACKED_INTENT = "als:pack_intent";
    private static final String EXTRA_FORCE_ACTIVITY = "als:force_activity";

    public static final PendingIntent getPendingActivityIntent(Context context, Intent target,
            boolean forceActivity, int flags) {
        // cloneFilter copies the matching fields without extras. The target's component name is
        // then moved into the action, so PendingIntents built for different target components
        // differ in their action and are not matched to one another.
        Intent intent = target.cloneFilter();
        ComponentName cn = intent.getComponent();
        if (cn != null) {
            intent.setAction(cn.flattenToString());
        }
        intent.setClass(context, ActivityLauncherService.class);
        intent.putExtra(EXTRA_PACKED_INTENT, target);
        intent.putExtra(EXTRA_FORCE_ACTIVITY, forceActivity);
        // Request code is 0 for every call, so only the Intent's filter fields and the flags
        // decide whether an existing PendingIntent is reused.
        return PendingIntent.getService(context, 0, intent, flags);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        McLog.INSTANCE.d(TAG, "onStartCommand(" + intent + ", " + flags + ", " + startId + ")");
        try {
            Intent target = (Intent) intent.getParcelableExtra(EXTRA_PACKED_INTENT);
            if (target != null) {
                // A missing flag defaults to false.
                boolean force = intent.getBooleanExtra(EXTRA_FORCE_ACTIVITY, false);
                ActivityStack astack = new ActivityStackDelegate(this);
                astack.startActivity(target, force);
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "onStartCommand()");
        }
        // Stopping with this start id ends the service only if no later start has arrived.
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        stopSelf(startId);
        return Service.START_NOT_STICKY;
    }

}
