/*
 * Fetches three bureau documents at the same time and emits one combined result. reportsBureauFlow
 * wraps a ReportsBureauCollector in a cold flow, so no request starts until the flow is collected.
 * collect launches three blocking Retrofit calls on Dispatchers.IO in the supplied scope and
 * awaits them in a fixed order. Each successful, non-empty body is normalized by
 * impl.normalizeFactorText and stored under a Feature name. If at least one body was stored it
 * emits success with 200; otherwise it emits failure with the status code of the last failing
 * call.
 */
package com.zenrivio.creditmonitoring

import com.android.mcafee.features.Feature
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditReportResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.net.HttpURLConnection

internal class ReportsBureauCollector(
    private val coroutineScope: CoroutineScope,
    private val impl: CMRepositoryImpl,
    private val creditReportResponse: CreditReportResponse
) {

    suspend fun collect(
        collector: FlowCollector<APIResponse<Map<String, String>>>
    ) {
        // LinkedHashMap keeps the entries in the order they are checked: one-bureau score,
        // one-bureau report, three-bureau score.
        val resultMap: MutableMap<String, String> = LinkedHashMap()
        // Every failed or empty response overwrites this, so the initial value survives only if an
        // exception is thrown before any response is checked.
        var responseCode = 101


        try {
            // The jobs run in the caller's scope rather than the flow's scope, so the three
            // requests overlap instead of running one after another.
            val oneBScoreDeferred = coroutineScope.async(Dispatchers.IO) {
                doOneBScoreCall(creditReportResponse)
            }
            val oneBReportDeferred = coroutineScope.async(Dispatchers.IO) {
                doOneBReportCall(creditReportResponse)
            }
            val threeBReportDeferred = coroutineScope.async(Dispatchers.IO) {
                doThreeBScoreCall(creditReportResponse)
            }

            // If a call threw, await rethrows that exception and control jumps to the catch before
            // anything is stored.
            val zeroBScoreResponse = oneBScoreDeferred.await()
            val oneBReportResponse = oneBReportDeferred.await()
            val threeBScoreResponse = threeBReportDeferred.await()

            val zeroBScoreResponseBody = zeroBScoreResponse.body()
            // A 2xx response with a null or empty body also counts as a failure. For example, if
            // score returns 200 with an empty body, report returns 404 and three-bureau returns
            // 500, the emitted failure code is 500.
            if (!zeroBScoreResponse.isSuccessful || zeroBScoreResponseBody.isNullOrEmpty()) {
                responseCode = zeroBScoreResponse.code()
            } else {
                resultMap[Feature.ONE_B_SCORE.name] =
                    impl.normalizeFactorText(zeroBScoreResponseBody)
            }

            val oneBReportResponseBody = oneBReportResponse.body()
            if (!oneBReportResponse.isSuccessful || oneBReportResponseBody.isNullOrEmpty()) {
                responseCode = oneBReportResponse.code()
            } else {
                resultMap[Feature.ONE_B_REPORT.name] =
                    impl.normalizeFactorText(oneBReportResponseBody)
            }

            val threeBScoreResponseBody = threeBScoreResponse.body()
            if (!threeBScoreResponse.isSuccessful || threeBScoreResponseBody.isNullOrEmpty()) {
                responseCode = threeBScoreResponse.code()
            } else {
                resultMap[Feature.THREE_B_SCORE.name] =
                    impl.normalizeFactorText(threeBScoreResponseBody)
            }
        } catch (e: Exception) {
            McLog.e("CMRepositoryImpl", "Error while fetching 1B_SCORE/REPORT 3B_SCORE\n${e.localizedMessage}")
        }


        // One stored body is enough for success, and any failure codes from the other calls are
        // then dropped.
        if (resultMap.isNotEmpty()) {
            collector.emit(
                APIResponse.success(
                    HttpURLConnection.HTTP_OK,
                    resultMap
                )
            )
        } else {
            // Error message is hardcoded
            collector.emit(
                APIResponse.failure(
                    responseCode,
                    "Sorry, we’re unable to find your credit score within our system.",
                    resultMap
                )
            )
        }
    }

    /**
     * execute blocks its thread, which is why each call is wrapped in an IO async. A missing entry
     * passes an empty string to getReport.
     */
    private fun doOneBScoreCall(operationalPageResponse: CreditReportResponse): Response<String> {
        return impl.bureauAPI.getReport(operationalPageResponse.oneBScore?.productDisplayUrl ?: "")
            .execute()
    }

    private fun doOneBReportCall(operationalPageResponse: CreditReportResponse): Response<String> {
        return impl.bureauAPI.getReport(operationalPageResponse.oneBReport?.productDisplayUrl ?: "")
            .execute()
    }

    private fun doThreeBScoreCall(operationalPageResponse: CreditReportResponse): Response<String> {
        // Reads the threeBReport entry's URL; collect stores the resulting body under
        // THREE_B_SCORE.
        return impl.bureauAPI.getReport(operationalPageResponse.threeBReport?.productDisplayUrl ?: "")
            .execute()
    }
}

/** The flow of CMRepositoryImpl.getReportsBureau: runs the three report calls when collected. */
internal fun reportsBureauFlow(
    coroutineScope: CoroutineScope,
    impl: CMRepositoryImpl,
    creditReportResponse: CreditReportResponse
): Flow<APIResponse<Map<String, String>>> = flow {
    // The flow's own collector is passed in, so emissions go directly to whoever collects this
    // flow.
    ReportsBureauCollector(coroutineScope, impl, creditReportResponse).collect(this)
}
