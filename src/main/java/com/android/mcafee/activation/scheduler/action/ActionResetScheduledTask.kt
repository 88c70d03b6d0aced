/*
 * Cancels the scheduled refresh tasks of the subscription, product-feature and service-discovery
 * managers. After injection and the base run, it publishes one cancel event for each manager that
 * implements ScheduledRefresh. Each task is addressed by its notificationKey used as the unique
 * name.
 */
package com.android.mcafee.activation.scheduler.action

import android.app.Application

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.common.event.CancelBy
import com.android.mcafee.common.event.EventCancelScheduleTask
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class ActionResetScheduledTask(application: Application,
                               event: Event
) : AndroidActionASync(application, event) {
    @Inject
    lateinit var mPfManager: PFManager
    @Inject
    lateinit var mServiceDiscoveryManager: ServiceDiscoveryManager
    @Inject
    lateinit var mSubscriptionManager: SubscriptionManager

    /**
     * A manager that does not implement ScheduledRefresh gives null here, so no cancel event is
     * published for it.
     */
    private fun asScheduledRefresh(value: Any?): ScheduledRefresh? {
        return if (value is ScheduledRefresh) value else null
    }

    private fun cancelAllScheduledTasks() {
        asScheduledRefresh(mSubscriptionManager)?.let {
            cancelScheduledTask(it.notificationKey)
        }

        asScheduledRefresh(mPfManager)?.let {
            cancelScheduledTask(it.notificationKey)
        }

        asScheduledRefresh(mServiceDiscoveryManager)?.let {
            cancelScheduledTask(it.notificationKey)
        }
    }

    override fun run() {
        // This fills the lateinit managers and must run before cancelAllScheduledTasks reads them.
        application.let {
            (it as ActivationComponentProvider).activationComponent.inject(this)
        }

        super.run()

        McLog.d(TAG, "Reset Scheduler invoked");

        cancelAllScheduledTasks()
    }

    /**
     * Cancelling by UNIQUE_NAME matches ScheduledRefreshHandler.schedule, which sets the unique
     * name to the same notificationKey.
     */
    private fun cancelScheduledTask(uniqueName: String) {
        EventCancelScheduleTask(CancelBy.UNIQUE_NAME, uniqueName).publish()
    }

    companion object {
        private const val TAG = "ActionResetScheduledTask"
    }
}
