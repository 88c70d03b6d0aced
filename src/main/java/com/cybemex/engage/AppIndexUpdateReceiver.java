/*
 * Handles the Firebase App Indexing update broadcast by asking AppIndexJobIntentService to enqueue
 * a refresh. Other actions are ignored, and failures are logged.
 */
package com.cybemex.engage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppIndexUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("com.google.firebase.appindexing.UPDATE_INDEX".equals(intent.getAction())) {
                Log.i("ENGAGE-AppIndexReceiver", "Processing App Indexing update");
                // The enqueue can still be skipped by the enabled flag or the interval check.
                AppIndexJobIntentService.enqueueIndexUpdate(context);
            }
        } catch (Exception e) {
            Log.e("ENGAGE-AppIndexReceiver", "Error processing App Indexing update", e);
        }
    }
}
