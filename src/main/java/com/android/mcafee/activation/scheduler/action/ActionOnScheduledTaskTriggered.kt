/*
 * Handles a triggered scheduled task for the activation managers. After Dagger injection,
 * isNotificationKeyMatched searches the subscription, product-feature and service-discovery
 * managers in that order for a ScheduledRefresh whose key matches, and stores the first hit.
 * onExecuteScheduledTask then gives that stored refresh to a new ScheduledRefreshHandler to sync.
 * It therefore depends on a successful match having happened first.
 */
package com.android.mcafee.activation.scheduler.action

import android.app.Application

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.ledger.LedgerManager

import javax.inject.Inject

class ActionOnScheduledTaskTriggered(
        application: Application, event: Event
) : ActionOnScheduledTaskTriggeredBase(application, event) {
    /**
     * Only a successful isNotificationKeyMatched sets this, and onExecuteScheduledTask reads it.
     */
    private lateinit var mScheduledRefresh: ScheduledRefresh
    @Inject
    lateinit var mLedgerManager: LedgerManager
    @Inject
    lateinit var mPfManager: PFManager
    @Inject
    lateinit var mServiceDiscoveryManager: ServiceDiscoveryManager
    @Inject
    lateinit var mSubscriptionManager: SubscriptionManager

    override fun getTag(): String {
        return "ActionScheduledTaskTriggered"
    }

    /**
     * Returns input only when it implements ScheduledRefresh and its key equals notificationKey
     * ignoring case, so "SUB_SYNC" matches "sub_sync". Any other input gives null.
     */
    private fun findMatchingRefresh(input: Any?, notificationKey: String): ScheduledRefresh? {
        return if (input is ScheduledRefresh) {
            val refresh: ScheduledRefresh = input
            if (notificationKey.equals(refresh.notificationKey, true)) refresh else null
        } else null
    }

    /**
     * The first match wins, so if two managers share a key the subscription manager takes
     * priority, then the product-feature manager.
     */
    private fun findRefresh(notificationKey: String): ScheduledRefresh? {
        findMatchingRefresh(mSubscriptionManager, notificationKey)?.let {
            return it
        }

        findMatchingRefresh(mPfManager, notificationKey)?.let {
            return it
        }

        findMatchingRefresh(mServiceDiscoveryManager, notificationKey)?.let {
            return it
        }
        return null
    }

    override fun onExecuteScheduledTask(aTask: ScheduledTask) {
        ScheduledRefreshHandler(mScheduledRefresh, mLedgerManager).sync(aTask)
    }

    override fun isNotificationKeyMatched(notificationKey: String): Boolean {
        val refresh: ScheduledRefresh? = findRefresh(notificationKey)
        if (refresh != null) {
            // With no match, any earlier value stays in place.
            mScheduledRefresh = refresh
        }
        return refresh != null
    }

    override fun run() {
        // Injection has to come before super.run() because the lateinit managers are read during
        // matching.
        application.let {
            (it as ActivationComponentProvider).activationComponent.inject(this)
        }

        super.run()
    }
}
