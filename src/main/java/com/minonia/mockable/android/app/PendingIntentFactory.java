/*
 * Injectable singleton whose three methods each forward directly to the matching static
 * PendingIntent factory for an activity, broadcast or service, passing context, request code,
 * intent and flags unchanged.
 */
package com.minonia.mockable.android.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PendingIntentFactory {
    @Inject
    public PendingIntentFactory() {
    }

    /**
     * No flag is added or checked here; whatever the caller passes, including zero, reaches
     * PendingIntent.getActivity as is.
     */
    public PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    public PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
