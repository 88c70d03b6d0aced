/*
 * Handles a request to enroll in a credit monitoring type, reporting the outcome asynchronously
 * through the action's live data. run injects dependencies, reads the requested type from the
 * event data and launches a coroutine on the injected scope. That coroutine collects the
 * repository's enroll flow with a ResponseCollector, which posts a status bundle for each
 * response. The collector falls back to postFailure for unexpected success codes.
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
 * Action to handle the credit monitoring type enroll request
 */
class ActionEnrollCreditMonitorType(application: Application, eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {
    /**
     * These lateinit fields are only filled by the injection in run, so reading them earlier
     * throws.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var repository: CMRepository

    /**
     * Internal so that ResponseCollector can tag its logs with the same name.
     */
    internal val logTag = "ActionEnrollCreditMonitorType"

    private val eventData = eventWithLiveData.data

    /**
     * Runs the enroll request and posts its result to the live data.
     */
    override fun run() {
        // The injection right after super.run must come before coroutineScope and repository are
        // used below, and it needs the application to implement CMComponentProvider or the cast
        // throws.
        super.run()
        (application as CMComponentProvider).getCMComponent().inject(this)

        McLog.d(logTag, "ActionEnrollCreditMonitorType-started")

        // Throws if the key is absent or does not hold a String, before any request is launched.
        val enrollCreditMonitorType = eventData["enroll_credit_monitor_type"] as String

        // run returns once the coroutine is launched, and the result reaches observers later
        // through liveData.
        coroutineScope.launch {
            repository.enrollCreditMonitorType( enrollCreditMonitorType)
                .collect(ResponseCollector(this@ActionEnrollCreditMonitorType))
        }
    }

    /**
     * post failure
     */
    internal fun postFailure() {
        // Posts a fixed error code and message whatever response was received.
        liveData.postValue(
                bundleOf(
                        "status" to "FAILURE",
                        "error_code" to "1001",
                        "error_msg" to "something went wrong."
                )
        )
    }
}
