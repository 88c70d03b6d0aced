/*
 * Fetches a credit alert's details in two stages: run looks up the alert by id on an IO coroutine,
 * and RunResponseCollector then calls fetchDetailedResponse with the alert's display URL. The
 * second fetch runs on a separate scope, so cancelling the first coroutine does not stop it.
 * Outcomes reach callers only as liveData bundles keyed by status.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionCreditAlertDetails constructor(
    application: Application,
    eventWithLiveData: EventWithLiveData
) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    @Named("credit_monitoring_Default")
    lateinit var coroutineScopeDefault: CoroutineScope

    @Inject
    lateinit var repository: CMRepository

    private val eventData: Map<String, Any> = eventWithLiveData.data

    override fun run() {
        super.run()
        (application as CMComponentProvider).cmComponent.inject(this)
        McLog.d(TAG, "ActionCreditAlertDetails-started")
        // alert_id must be a String in the event data, or the cast throws before any fetch starts.
        val alertId: String = eventData["alert_id"] as String
        coroutineScope.launch(Dispatchers.IO) {
            repository.getCreditAlertDetails(alertId).collect(
                RunResponseCollector(
                    this@ActionCreditAlertDetails,
                    this
                )
            )
        }
    }

    // Loads the alert's display URL and posts its content to the live data
    internal fun fetchDetailedResponse(fetchUrl: String) {
        coroutineScopeDefault.launch(Dispatchers.Default) {
            repository.getCreditAlertDetailsFromUrl(fetchUrl).collect(
                DetailedResponseCollector(
                    this@ActionCreditAlertDetails,
                    this
                )
            )
        }
    }

    /**
     * Reports code 1001 with an empty message when the alert lookup succeeds but carries no data.
     */
    internal fun postFailure() {
        liveData.postValue(
            bundleOf(
                Pair("status", "FAILURE"),
                Pair("error_code", "1001"),
                Pair("error_msg", "")
            )
        )
    }

    companion object {
        val TAG = ActionCreditAlertDetails::class.java.toString()
    }
}
