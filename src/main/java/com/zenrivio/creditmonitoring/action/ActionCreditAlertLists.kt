/*
 * Fetches the user's credit alert list once and caches it in app state. run() injects its
 * dependencies, launches on the injected scope and collects the repository flow, handling only the
 * first emission before cancelling the coroutine. On success the untyped data becomes a typed
 * response, alerts with unknown types are dropped, and the filtered list and newest remaining
 * alert are saved through AppStateManager before a SUCCESS bundle is posted. Failures are only
 * logged, so observers receive no post for them.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.data.CreditAlertListResponse
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.util.AlertCategoryTypes
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ActionCreditAlertLists(application: Application,
eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application,
    eventWithLiveData) {

    @Inject
    lateinit var repository: CMRepository

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    companion object {
        val TAG: String = ActionCreditAlertLists::class.java.toString()
    }

    override fun run() {
        super.run()
        (application as CMComponentProvider).cmComponent.inject(this)
        McLog.d(TAG, "ActionCreditAlertLists-started")
        coroutineScope.launch {
            repository.getCreditAlertList().collect { creditAlertListData ->
                when {
                    creditAlertListData.isSuccess -> {
                        McLog.d(TAG, "onSuccess() ${Gson().toJson(creditAlertListData.data ?: "{}")}")
                        if (creditAlertListData.data != null) {
                            try {
                                // The untyped data is serialized back to JSON and parsed as
                                // CreditAlertListResponse; if that fails, the catch below only
                                // logs and nothing is saved or posted.
                                val responseData = Gson().fromJson(
                                    Gson().toJson(
                                        creditAlertListData.data
                                    ), CreditAlertListResponse::class.java)
                                // Keep only alerts whose type is a known alert category
                                val filteredData: ArrayList<Alerts> = ArrayList()
                                responseData.alerts.forEach {
                                    // An alert is kept only if some AlertCategoryTypes entry has
                                    // the same alertType; three alerts where one type matches no
                                    // entry leave two in filteredData.
                                    if (AlertCategoryTypes.values().find { next -> next.alertType == it.type } != null) {
                                        filteredData.add(it)
                                    }
                                }
                                val data = Gson().toJson(filteredData)
                                // Saved even when every alert was filtered out, in which case the
                                // stored value is an empty JSON array.
                                appStateManager.setCreditAlertListData(data)
                                if (filteredData.isNotEmpty()) {
                                    // After sorting by creationDate descending, index 0 holds the
                                    // greatest creationDate; when nothing survived filtering, the
                                    // stored sorted alert keeps its previous value.
                                    val sortedData = filteredData.sortedByDescending { it.creationDate }
                                    McLog.d(TAG, sortedData.toString())
                                    val sortedResponse = Gson().toJson(sortedData[0])
                                    appStateManager.setCreditAlertSortedData(sortedResponse)
                                }
                                // The posted response carries the unfiltered data, not
                                // filteredData.
                                liveData.postValue(bundleOf("status" to "SUCCESS",
                                    "response" to Gson().toJson(
                                        creditAlertListData.data).toString()))
                            } catch (e: Exception) {
                                McLog.e(TAG, e.message)
                            }
                        } else onNoAlerts()
                    }
                    else -> {
                        McLog.d(TAG, "onFailure() code: ${creditAlertListData.code}, message: ${creditAlertListData.message}")
                    }
                }
                // Cancels the launched coroutine, so collection stops after this first emission.
                cancel()
            }
        }
    }

    private fun onNoAlerts() {

    }
}
