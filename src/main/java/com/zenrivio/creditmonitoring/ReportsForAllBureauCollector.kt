/*
 * Builds a single list of credit bureau details from raw JSON responses and emits it as one
 * result. The one-bureau score and report are parsed and merged into at most one entry, which also
 * updates the stored credit score. The three-bureau score entries are parsed and appended after
 * it. Each parse failure is logged and treated as absent data, so one bad response does not block
 * the others. The list is emitted as a success when it has entries and as a failure otherwise.
 */
package com.zenrivio.creditmonitoring

import com.android.mcafee.features.Feature
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditReportResponse
import com.zenrivio.creditmonitoring.data.oneBReport.OneBReport
import com.zenrivio.creditmonitoring.data.oneBScore.OneBScore
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.data.threeBScore.ThreeBScore
import com.zenrivio.creditmonitoring.util.JsonResponseConverter
import com.zenrivio.creditmonitoring.util.ReportUtility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Emits exactly one APIResponse per call. The responses map is keyed by Feature enum names, and
 * each value is the JSON text of that feature's API response.
 */
internal suspend fun FlowCollector<APIResponse<List<CreditBureauDetail>?>>.emitAllBureauReports(
    responses: Map<String, String>,
    creditReportResponse: CreditReportResponse,
    repository: CMRepositoryImpl
) {
    val creditReportList = mutableListOf<CreditBureauDetail>()
    // These start as null so that a failed or skipped parse below leaves them null instead of
    // aborting the whole collection.
    var creditReport: CreditBureauDetail? = null
    var creditScoreObj: OneBScore? = null
    var creditReportObj: OneBReport? = null

    try {
        val creditScoreJsonString = responses[Feature.ONE_B_SCORE.name]
        //create object for 1B.score API from JSON string
        creditScoreObj = JsonResponseConverter<Any>().convert(
            creditScoreJsonString ?: "",
            OneBScore::class.java
        ) as OneBScore?
    } catch (e: Exception) {
        // A parse failure is only logged. creditScoreObj stays null and is still passed on to the
        // merge step.
        e.printStackTrace()
        McLog.e(
            "CMRepositoryImpl",
            "Error while parsing 1B_SCORE JSON" + e.localizedMessage
        )
    }

    try {
        val creditReportJsonString = responses[Feature.ONE_B_REPORT.name]
        //create object for 1B.report API from JSON string
        creditReportObj = JsonResponseConverter<Any>().convert(
            creditReportJsonString ?: "",
            OneBReport::class.java
        ) as OneBReport?
    } catch (e: Exception) {
        e.printStackTrace()
        McLog.e(
            "CMRepositoryImpl",
            "Error while parsing 1B_REPORT JSON" + e.localizedMessage
        )
    }

    // Merges the 1B score and 1B report, either of which may be null, into one bureau entry. A
    // null result means no 1B entry is added.
    creditReport = ReportUtility().getCreditBureauDetailFromOneBScore(
        creditScoreObj,
        creditReportObj,
        creditReportResponse
    )
    if (creditReport != null) {
        // A score that is missing or not an integer, such as "N/A", is stored as -1.
        repository.appStateManager.setCreditScore(
            creditReport?.score?.toIntOrNull() ?: -1
        )
        creditReportList.add(creditReport!!)
    }

    var above3BSCoreResponse: ThreeBScore? = null
    try {
        val creditScoreJsonString = responses[Feature.THREE_B_SCORE.name]
        //create object for 3B.score API from JSON string
        above3BSCoreResponse =
            JsonResponseConverter<Any>().convert(
                creditScoreJsonString ?: "",
                ThreeBScore::class.java
            ) as ThreeBScore?
    } catch (e: Exception) {
        e.printStackTrace()
        McLog.e(
            "CMRepositoryImpl",
            "Error while parsing 3B_SCORE JSON" + e.localizedMessage
        )
    }
    // The 3B entries are added after the 1B entry, so the 1B bureau, when present, is always at
    // index 0.
    creditReportList.addAll(
        ReportUtility().getCreditBureauDetailFromThreeBScore(
            above3BSCoreResponse,
            creditReportResponse
        )
    )
    if (creditReportList.isNotEmpty()) {
        emit(
            com.zenrivio.creditmonitoring.data.APIResponse.success(
                200,
                creditReportList
            )
        )
    } else {
        // Code 111 is used when neither the 1B nor the 3B data produced any entry. The empty list
        // is still sent as the data.
        emit(
            com.zenrivio.creditmonitoring.data.APIResponse.failure(
                111,
                "Sorry, we’re unable to find your credit score within our system.",
                creditReportList
            )
        )
    }

}

/** The flow of CMRepositoryImpl.getReportsForAllBureau: parses the responses into bureau details. */
internal fun reportsForAllBureauFlow(
    responses: Map<String, String>,
    creditReportResponse: CreditReportResponse,
    repository: CMRepositoryImpl
): Flow<APIResponse<List<CreditBureauDetail>>> =
    flow<APIResponse<List<CreditBureauDetail>?>> {
        emitAllBureauReports(responses, creditReportResponse, repository)
    }.map {
        // Both emit branches pass the non-null creditReportList, so narrowing the type to a
        // non-null list holds for every value.
        @Suppress("UNCHECKED_CAST")
        it as APIResponse<List<CreditBureauDetail>>
    }
