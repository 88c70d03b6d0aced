/*
 * Declares how subscription status is synced, optionally silently and with a sync listener.
 */
package com.android.mcafee.activation.subscription

import com.android.mcafee.activation.scheduler.ScheduledRefresh

interface SubscriptionManager {

    /**
     * Sync the subscription status.
     */
    fun syncSubscription(listener: ScheduledRefresh.OnSyncListener? = null, silent: Boolean = false)
}
