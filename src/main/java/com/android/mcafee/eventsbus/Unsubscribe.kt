package com.android.mcafee.eventsbus

/**
 * Handle returned by a subscription; [unsubscribe] stops further deliveries to that subscriber.
 */
interface Unsubscribe {
    fun unsubscribe()
}
