/*
 * Requests the credit lock status in the background and reports it as a Bundle on the action's
 * live data. run injects the dependencies, then launches a coroutine in the credit_monitoring
 * scope that collects the repository flow with a LockStatusCollector. The collector builds and
 * posts the SUCCESS, MAX_ATTEMPTS_EXCEEDED and FAILURE bundles, and calls postFailure back when a
 * response reports success but has a code other than 200 or 204.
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
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionGetCreditLockStatus(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var repository: CMRepository

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    override fun run() {
        super.run()
        (application as CMComponentProvider).cmComponent.inject(this)

        McLog.d(logTag, "ActionGetCreditLockStatus-started")
        coroutineScope.launch {
            val creditLockStatus = repository.getCreditLockStatus()
            // collect suspends inside the launched coroutine until the flow completes, and run
            // returns without waiting for it.
            creditLockStatus.collect(LockStatusCollector(this@ActionGetCreditLockStatus))
        }
    }

    internal val logTag: String = "ActionGetCreditLockStatus"

    // Posted when the call succeeded with an unexpected status code
    internal fun postFailure() {
        // error_code is stored as the String "1001", whereas LockStatusCollector stores the HTTP
        // code as an Int under the same key.
        val bundle = bundleOf(
            "status" to "FAILURE",
            "error_code" to "1001",
            "error_msg" to "Something went wrong"
        )

        liveData.postValue(bundle)
    }
}
