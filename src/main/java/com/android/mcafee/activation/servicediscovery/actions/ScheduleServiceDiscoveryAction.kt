/*
 * Schedules the next service discovery refresh from a TTL that the event may carry. The
 * dependencies are injected at the start of run. The TTL in seconds is then read, defaulting to
 * one day. It is passed in milliseconds to ScheduledRefreshHandler, with the injected manager as
 * the task to refresh.
 */
package com.android.mcafee.activation.servicediscovery.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ScheduleServiceDiscoveryAction(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mServiceDiscoveryManager: ServiceDiscoveryManager

    companion object {
        /**
         * Key looked up in the event data for the TTL in seconds.
         */
        const val REQUEST_TTL_IN_SECONDS = "ttl_in_seconds"
        /**
         * Seconds in a day
         * 60 seconds * 60 minutes * 24 hours.
         */
        const val DEFAULT_INTERVAL: Long = 24 * 60 * 60
    }

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)

        // Only Int and Long values are used. A missing key or any other type, for example the
        // String "3600", gives 86400 seconds.
        val ttlInSeconds = (event.data?.get(REQUEST_TTL_IN_SECONDS) ?: DEFAULT_INTERVAL).let {
            when (it) {
                is Int -> {
                    it.toLong()
                }
                is Long -> {
                    it
                }
                else -> {
                    DEFAULT_INTERVAL
                }
            }
        }
        McLog.d("ScheduleServiceDiscoveryAction", "Service discovery action is " +
                "invoked to schedule ttlInSeconds:$ttlInSeconds")
        (mServiceDiscoveryManager as? ScheduledRefresh)?.let {
            // A TTL of 3600 seconds schedules the refresh 3,600,000 ms ahead.
            ScheduledRefreshHandler(it, mLedgerManager).schedule(ttlInSeconds*1000)
        }
    }
}
