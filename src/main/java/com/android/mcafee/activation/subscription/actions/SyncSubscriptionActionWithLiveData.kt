/*
 * Starts a subscription sync through the injected SubscriptionManager and reports its outcome
 * through the event's LiveData. A ScheduledRefresh.OnSyncListener turns each progress, success or
 * failure callback into a Bundle whose "status" key holds one of the companion constants, and a
 * failure adds "error_code" and "error_msg". Observers therefore see a series of status bundles
 * rather than one result.
 */
package com.android.mcafee.activation.subscription.actions

import android.app.Application

import androidx.core.os.bundleOf

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class SyncSubscriptionActionWithLiveData(application: Application, eventWithLiveData: EventWithLiveData): AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var mSubscriptionManager : SubscriptionManager

    /**
     * These are the strings posted under the "status" key, which observers compare against.
     */
    companion object {
        const val SUCCESS = "success"
        const val FAILED = "failed"
        const val PROGRESS = "progress"
    }

    /**
     * postValue lets these callbacks run on any thread. LiveData hands only the latest value to
     * the main thread, so several quick posts can merge into one update.
     */
    private val syncListener = object : ScheduledRefresh.OnSyncListener{
        override fun onSyncSuccess() {
            McLog.d("SyncSubscriptionActionW", "onSyncSuccess()")
            liveData.postValue(bundleOf(Pair("status", SUCCESS)))

        }

        override fun onSyncFailed(code: String, message: String) {
            McLog.d("SyncSubscriptionActionW", "onSyncFailed()")
            liveData.postValue(bundleOf(
                Pair("status", FAILED),
                Pair("error_code", code),
                Pair("error_msg", message)))
        }

        override fun onSyncProgress() {
            McLog.d("SyncSubscriptionActionW", "onSyncProgress()")
            liveData.postValue(bundleOf(Pair("status", PROGRESS)))
        }

    }

    /**
     * The listener is passed on every run, so each invocation reports through this action's own
     * LiveData.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)

        McLog.d("SyncSubscriptionActionW", "Sync Subscription Action is invoked")
        mSubscriptionManager.syncSubscription(syncListener)
    }
}
