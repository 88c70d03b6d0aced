/*
 * Receives a broadcast and initializes messaging with the application context. This happens only
 * for the getPolicy action, and only when the intent's explicit component is in this app's
 * package; intents without a component are ignored. Any exception from initialization is logged at
 * debug level and swallowed.
 */
package com.zenrivio.bp.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.bp.messaging.internal.logging.MessagingLogger;

public class MessagingConfigReciever extends BroadcastReceiver {

    // Log tag
    private static final String TAG = MessagingConfigReciever.class
            .getSimpleName();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only accept intents addressed to this package
        if (   context != null 
            && context.getPackageName() != null 
            && intent != null 
            && intent.getComponent() != null
            && intent.getComponent().getPackageName() != null
            && context.getPackageName().equals(intent.getComponent().getPackageName())) { 
            // compareTo returning 0 means the action matches exactly.
            if (intent != null 
                && intent.getAction() != null 
                && intent.getAction()
                        .compareTo("com.zenrivio.bp.messaging.internal.provider.CspProvider.getPolicy") == 0) {
                try {
                    MessagingInitializer.initialize(context.getApplicationContext());

                } catch (Exception e) {
                    MessagingLogger.d(TAG, e.getMessage());
                }
            }
        }
    }

}
