package com.cybemex.engage;

import android.content.Context;

/** Sends notification events, and sends again those that could not go. */
interface NotificationEventWorker {
    void send(Context context, NotificationEvent event);

    void retry(Context context);
}
