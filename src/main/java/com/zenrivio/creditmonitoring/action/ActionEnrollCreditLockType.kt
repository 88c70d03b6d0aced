/*
 * Action that reads the requested lock type from the event data and launches a coroutine on the
 * injected scope to enroll it through the repository. Results reach the caller only through
 * liveData. EnrollCollector posts success or error bundles and calls postFailure for unexpected
 * success codes.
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

/**
 * Handles credit lock enrollment
 */
class ActionEnrollCreditLockType(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var repository: CMRepository

    @Inject
    lateinit var appStateManager: AppStateManager

    internal val logTag = "ActionEnrollCreditLockType"

    private val eventData: Map<String, Any> = eventWithLiveData.data

    override fun run() {
        super.run()
        (application as CMComponentProvider).getCMComponent().inject(this)
        McLog.d(logTag, "ActionEnrollCreditLockType-started")

        // The cast throws if the key is absent or holds a non-String value, before any coroutine
        // is started.
        val enrollCreditLockType = eventData["enroll_credit_lock_type"] as String
        coroutineScope.launch {
            repository.enrollCreditLockType(enrollCreditLockType).collect(EnrollCollector(this@ActionEnrollCreditLockType))
        }
    }

    /**
     * Posts a fixed failure bundle with error code 1001 as a string and an empty message;
     * EnrollCollector calls it.
     */
    internal fun postFailure() {
        liveData.postValue(
            bundleOf(
                "status" to "FAILURE",
                "error_code" to "1001",
                "error_msg" to ""
            )
        )
    }
}
