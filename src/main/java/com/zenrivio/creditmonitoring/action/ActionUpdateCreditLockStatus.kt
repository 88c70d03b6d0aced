/*
 * Handles an event-bus request to change the credit lock state. run() injects its dependencies
 * from the application's component and reads a CreditLockStatusRequest from the event data. It
 * then collects the repository's doCreditLockUnLock flow into a CreditLockStatusCollector on the
 * injected credit-monitoring coroutine scope. The collector posts each outcome as a Bundle to this
 * action's liveData.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Event Bus event/action class to process update credit lock status
 *
 */
class ActionUpdateCreditLockStatus constructor(application: Application,
                                               eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    /**
     * Internal so that CreditLockStatusCollector can log under the same tag.
     */
    internal val logTag = "ActionUpdateCreditLockStatus"
    /**
     * These lateinit fields stay unset until run() injects them, so nothing may read them before
     * that call.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    private val extras: Map<String, Any?>

    init {
        // The event data is captured at construction, and run() later reads the request from it.
        extras = eventWithLiveData.data
    }

    /**
     * Posts a generic failure result to the live data.
     */
    internal fun showFailure() {
        // CreditLockStatusCollector calls this when a response is marked successful but its code
        // is neither 200 nor 204.
        liveData.postValue(
            bundleOf(
                Pair("status", "FAILURE"),
                Pair("error_code", "1001"),
                Pair("error_msg", "something went wrong.")
            )
        )
    }


    override fun run() {
        super.run()

        (application as CMComponentProvider).getCMComponent().inject(this)
        McLog.d(logTag, "ActionGetCreditLockStatus-started")

        // The entry under credit_lock_status must be a CreditLockStatusRequest. This plain cast
        // throws when the entry is missing or has another type, so no failure bundle is posted in
        // that case.
        val updateCreditLockStatusRequest = extras["credit_lock_status"] as CreditLockStatusRequest

        // run() returns at once, and the launched coroutine posts the result later. Its lifetime
        // follows the shared injected scope, not this action.
        coroutineScope.launch {
            repository.doCreditLockUnLock(updateCreditLockStatusRequest)
                .collect(CreditLockStatusCollector( this@ActionUpdateCreditLockStatus))
        }
    }

}
