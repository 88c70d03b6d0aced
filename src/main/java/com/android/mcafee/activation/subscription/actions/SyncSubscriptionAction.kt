/*
 * Runs as an asynchronous event-bus action that asks the injected SubscriptionManager to sync the
 * subscription, with no listener and a silent flag read from the triggering event's data.
 */
package com.android.mcafee.activation.subscription.actions

import android.app.Application

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class SyncSubscriptionAction(application: Application, aEvent: Event): AndroidActionASync(application, aEvent) {

    @Inject
    lateinit var mSubscriptionManager : SubscriptionManager

    companion object {
        const val REQ_PERFORM_SILENTLY = "do_silently"
    }

    /**
     * Injection must happen before mSubscriptionManager is used, because reading a lateinit field
     * before it is set throws.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)

        McLog.d("SyncSubscriptionAction", "Sync Subscription Action is invoked")
        // A missing key means a non-silent sync. A present value must be a non-null Boolean, or
        // the cast throws.
        val isSilently : Boolean = if(event.data.containsKey(REQ_PERFORM_SILENTLY)){
            event.data[REQ_PERFORM_SILENTLY] as Boolean
        } else {
            false
        }
        mSubscriptionManager.syncSubscription(null, isSilently)
    }
}
