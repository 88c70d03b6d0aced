/*
 * Fetches the credit monitoring enrollment status once, stores a JSON status in AppStateManager
 * and reports the outcome on liveData. run() injects dependencies, launches on the injected scope
 * and collects the repository flow, handling only its first emission. Each branch both saves a
 * status and posts a bundle: the returned data on success, a "Failure" status when success carries
 * no data or the call fails, and a "Support" status with MAX_ATTEMPTS_EXCEEDED when the code is
 * 403.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ActionCreditMonitoringStatus(application: Application,
    eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application,
    eventWithLiveData) {

    @Inject
    lateinit var ledgerManager: LedgerManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    private val tag = "ActionCMStatus"

    override fun run() {
        super.run()
        (application as CMComponentProvider).cmComponent.inject(this)
        // The scope and repository are lateinit and are only usable because injection ran on the
        // line above.
        coroutineScope.launch {
            repository.getEnrollmentStatus().collect { response ->
                when {
                    response.isSuccess -> {
                        McLog.d(tag, "onSuccess() ${Gson().toJson(response.data ?: "{}")}")
                        // A success with null data is handled as a failure: a "Failure" status is
                        // saved and FAILURE is posted with error_code as the string "1001" and an
                        // empty error_msg, whereas the other failure branches pass response.code.
                        if (response.data != null) {
                            val data = Gson().toJson(
                                response.data)
                            // The stored value is the response data re-serialized to JSON, the
                            // same string that is posted below.
                            appStateManager.setCreditMonitoringStatus(data)
                            liveData.postValue(bundleOf("status" to "SUCCESS",
                                "response" to Gson().toJson(
                                    response.data).toString()))
                        } else {
                            val data = Gson().toJson(
                                CreditMonitoringStatus("Failure"))
                            appStateManager.setCreditMonitoringStatus(data)
                            liveData.postValue(bundleOf("status" to "FAILURE",
                                "error_code" to "1001",
                                "error_msg" to ""))
                        }
                    }
                    // Reached only when isSuccess is false; a 403 saves a "Support" status built
                    // with two false arguments and posts MAX_ATTEMPTS_EXCEEDED rather than
                    // FAILURE.
                    response.code == 403 -> {
                        val data = Gson().toJson(
                            CreditMonitoringStatus("Support", false, false))
                        appStateManager.setCreditMonitoringStatus(data)
                        McLog.d(tag,
                            "onFailure() code: ${response.code}, message: MAX_ATTEMPTS_EXCEEDED")
                        liveData.postValue(bundleOf("status" to "MAX_ATTEMPTS_EXCEEDED",
                            "error_code" to response.code,
                            "error_msg" to response.message))
                    }
                    else -> {
                        // Any other failure, for example code 500, saves a plain "Failure" status
                        // and posts FAILURE with the response's code and message.
                        val data = Gson().toJson(
                            CreditMonitoringStatus("Failure"))
                        appStateManager.setCreditMonitoringStatus(data)
                        McLog.d(tag,
                            "onFailure() code: ${response.code}, message: ${response.message}")
                        liveData.postValue(bundleOf("status" to "FAILURE",
                            "error_code" to response.code,
                            "error_msg" to response.message))
                    }
                }
                // Cancelling the launched coroutine stops collection, so later emissions from
                // getEnrollmentStatus are not handled.
                cancel()
            }
        }
    }
}
