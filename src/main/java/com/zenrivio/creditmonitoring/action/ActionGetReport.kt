/*
 * Fetches a credit report through CMRepository in three chained stages and reports each outcome as
 * a Bundle posted to the action's liveData. run injects dependencies and launches the first stage,
 * whose flow is turned into a StateFlow and handed to CreditReportCollector; a usable report leads
 * to the bureau URL request handled by BureauReportCollector, which then starts the per-bureau
 * fetch on coroutineScopeDefault. Every path posts one of the statuses "SUCCESS", "FAILURE" or
 * "MAX_ATTEMPTS_EXCEEDED" and then cancels the scope it was collecting in. All injected fields are
 * lateinit, so nothing may touch them before run has called inject.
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
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.CreditReportResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Get the credit report from server
 *
 * <pre>
 * Sequence of call for data call the server for credit report
 * 1. fetchReport
 * 2. Based on response call{@link #loadCreditReportResponse(CreditReportResponse, CoroutineScope)} or Send failure message to caller
 * 3. Get the bureau reports URL's from server
 * 4. {@link #fetchCreditReportData(CreditReportResponse, Map )}
 *
 * </pre>
 */
class ActionGetReport constructor(
    application: Application, event: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, event) {

    private val logTag: String = "ActionGetReport"

    /**
     * Source of all three flows used here: the report, the bureau report URLs and the reports for
     * every bureau.
     */
    @Inject
    public lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    public lateinit var coroutineScope: CoroutineScope

    /**
     * Scope used only by fetchCreditReportData, so the last stage runs outside the scope that the
     * first two stages cancel.
     */
    @Inject
    @Named("credit_monitoring_Default")
    public lateinit var coroutineScopeDefault: CoroutineScope

    /**
     * Written to only on a 403 response, where a serialized CreditMonitoringStatus is stored.
     */
    @Inject
    public lateinit var appStateManager: AppStateManager

    /**
     * Collector to handle the credit report call
     *
     */
    internal inner class CreditReportCollector(private val scope: CoroutineScope):FlowCollector<APIResponse<CreditReportResponse?>>{
        /**
         * Every value the StateFlow emits is passed straight to handleCreditReport.
         */
        override suspend fun emit(value: APIResponse<CreditReportResponse?>) {
            handleCreditReport(value)
        }

        /**
         * Handle the credit report response and get the report URL's
         *
         * @param response
         */
        private suspend fun handleCreditReport(response: APIResponse<CreditReportResponse?>) {
            if (response.isSuccess) {
                val creditReportResponse: CreditReportResponse? = response.data
                // A null report is logged as the JSON of the string "{}", so Gson never receives a
                // null.
                McLog.d(logTag, "onSuccess() " + Gson().toJson(creditReportResponse ?: "{}"))
                // A success that carries no data is still treated as a failure: postFailure sends
                // code "1001" and collection stops.
                if(creditReportResponse!=null){
                    loadCreditReportResponse(creditReportResponse,scope)
                }else{
                    postFailure()
                    scope.cancel()
                }

            } else {
                // A 403 both stores a status object built as ("Support", false, false) and reports
                // "MAX_ATTEMPTS_EXCEEDED" instead of a plain "FAILURE".
                if (response.code == 403) {
                    val statusObject = CreditMonitoringStatus("Support", false, false)
                    val status: String = Gson().toJson(statusObject)
                    appStateManager.setCreditMonitoringStatus(status)
                    McLog.d(logTag, "CreditMonitoring Status: Error --> 403")

                    McLog.d(
                        logTag, "onFailure() code: " + response.code +
                                ", message: " + "MAX_ATTEMPTS_EXCEEDED"
                    )
                    liveData.postValue(
                        bundleOf(
                            "status" to "MAX_ATTEMPTS_EXCEEDED",
                            "error_code" to response.code,
                            "error_msg" to response.message
                        )
                    )
                    // Collecting a StateFlow never ends by itself, so cancelling the scope is the
                    // only thing that stops this collector.
                    scope.cancel()
                } else {
                    McLog.d(
                        logTag,
                        "onFailure() code: " + response.code + ", message: " + response.message
                    )
                    liveData.postValue(
                        bundleOf(
                            "status" to "FAILURE",
                            "error_code" to response.code,
                            "error_msg" to response.message
                        )
                    )
                    scope.cancel()
                }

            }
        }



    }

    /**
     * Collector to handle the report URL's from all the  bureau
     *
     * @param response
     */
    internal inner class BureauReportCollector(
        private val response: CreditReportResponse,
        private val scope: CoroutineScope
    ): FlowCollector<APIResponse<Map<String, String>>> {
        override suspend fun emit(value: APIResponse<Map<String, String>>) {
            handleReportsMap(value)
        }

        private suspend fun handleReportsMap(result: APIResponse<Map<String, String>>) {
            val reportsURLs = result.data
            // Continues only if the call succeeded and returned a non-null map; a success with a
            // null map is posted as "FAILURE" carrying that result's code and message.
            if(result.isSuccess && reportsURLs != null){
                fetchCreditReportData(response, reportsURLs)
            }else{
                liveData.postValue(
                    bundleOf(
                        "status" to "FAILURE",
                        "error_code" to result.code,
                        "error_msg" to result.message
                    )
                )

            }

            // Runs on every path; fetchCreditReportData only launches on coroutineScopeDefault and
            // returns, so this cancel follows at once and stops collection in scope, not work
            // launched in that other scope.
            scope.cancel()
        }
    }

    /**
     * super.run runs first, then inject fills the lateinit fields; reading repository or a scope
     * before inject would throw UninitializedPropertyAccessException.
     */
    override fun run() {
        super.run()
        (application as CMComponentProvider).getCMComponent().inject(this)

        // The launched coroutine's own scope is passed down, so the collectors' scope.cancel()
        // calls cancel this job rather than the injected coroutineScope.
        coroutineScope.launch(Dispatchers.IO) {
            fetchReport(this)
        }

    }

    private suspend fun fetchReport(scope: CoroutineScope) {
        // stateIn with only a scope suspends until the first value arrives, and collect on the
        // result never returns normally, so the collectors must cancel.
        val responseStateFlow = repository.getCreditReport().stateIn(scope = scope)
        responseStateFlow.collect(CreditReportCollector(scope))
    }

    private suspend fun loadCreditReportResponse(
        response: CreditReportResponse,
        scope: CoroutineScope
    ) {
        // The repository gets the same scope, and this StateFlow is shared in it until
        // BureauReportCollector cancels it.
        val responseStateFlow =
            repository.getReportsBureau(response, scope).stateIn(scope = scope)
        responseStateFlow.collect(BureauReportCollector(response, scope))
    }

    /**
     * Unlike the other failure bundles, error_code here is the string "1001" and error_msg is
     * empty.
     */
    private fun postFailure() {
        liveData.postValue(
            bundleOf(
                "status" to "FAILURE",
                "error_code" to "1001",
                "error_msg" to ""
            )
        )

    }

    /**
     * * Get Credit report from all the bureau
     *
     * @param creditReportResponse - Provides the Credit report data
     * @param reportsURLs          - Provides all the bureau reports URL's
     */
   private fun fetchCreditReportData(
        creditReportResponse: CreditReportResponse, reportsURLs: Map<String, String>
    ) {
        coroutineScopeDefault.launch(Dispatchers.Default) {

            // toMutableMap gives the repository its own mutable copy, so the map received by
            // BureauReportCollector is left as it was.
            val reportStateFLow =
                repository.getReportsForAllBureau(creditReportResponse, reportsURLs.toMutableMap()).stateIn(this)
            reportStateFLow.collect {
                val creditBureauDetailList = it.data
                if(it.isSuccess && creditBureauDetailList != null){
                    liveData.postValue(
                        bundleOf(
                            "status" to "SUCCESS",
                            "response" to ArrayList(creditBureauDetailList)
                        )
                    )
                }else{
                    liveData.postValue(
                        bundleOf(
                            "status" to "FAILURE",
                            "error_code" to it.code,
                            "error_msg" to it.message
                        )
                    )
                }
                // Cancels after the first emitted value, so exactly one result bundle is posted by
                // this stage.
                this.cancel() // Cancel the coroutine
            }
        }

    }


}
