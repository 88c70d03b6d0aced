/*
 * On each non-null broadcast, makes sure EngageManager is initialized with the application
 * context, then hands the intent to a new NotificationEventDispatcher.
 */
package com.cybemex.engage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            EngageManager.ensureInitialized(context.getApplicationContext());

            Log.i("ENGAGE-NotifEvent", "Received notification event");
            new NotificationEventDispatcher(context.getApplicationContext()).handleIntent(intent);
        }
    }
}
