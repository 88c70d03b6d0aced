/*
 * Wraps a lazily built Retrofit service for self-assessment requests in suspend functions. Each
 * call enqueues an asynchronous request and connects its callback to the coroutine through
 * suspendCoroutine. It resumes with the parsed body on a successful response, and with an
 * exception on a transport failure or an unsuccessful response. getSecurityScore and
 * getSelfAssessmentScore reuse getScores with one flag set, then pick the matching ratingType from
 * the returned list. Callers share one helper through the companion's double-checked getter, and
 * every outcome is logged through Timber and LoggerUtils before the coroutine resumes.
 */
package com.pelvatix.neon.ui.selfassessment

import com.pelvatix.neon.network.RetrofitBuilder
import com.pelvatix.neon.utils.LoggerUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SelfAssessmentNetworkHelper {
    /**
     * Built on first access and then reused by every request; Kotlin's default lazy is
     * synchronized, so concurrent first calls still create only one service.
     */
    private val service: SelfAssessmentService by lazy {
        RetrofitBuilder.createService(
            BASE_URL,
            SelfAssessmentService::class.java
        )
    }

    /**
     * Suspends until Retrofit calls back on one of the two callback methods, and each of them
     * resumes the continuation exactly once.
     */
    suspend fun getQuestionnaire(
        defaultHeaders: Map<String, String>?,
        lang: String
    ): Questionnaire = suspendCoroutine { continuation ->
        service.getQuestionnaire(defaultHeaders, lang).enqueue(object : Callback<Questionnaire> {
            override fun onFailure(call: Call<Questionnaire>, throwable: Throwable) {
                Timber.tag(TAG)
                    .e(throwable)
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1161",
                    throwable.localizedMessage ?: throwable.toString(),
                    LoggerUtils.getLocation(TAG, "getQuestionnaire")
                )
                // A transport-level failure with no HTTP response reaches the caller as the
                // original throwable.
                continuation.resumeWithException(throwable)
            }

            override fun onResponse(
                call: Call<Questionnaire>,
                response: Response<Questionnaire>
            ) {
                Timber.tag(TAG)
                    .d("" + response.code() + " - " + response.body())
                // Both checks are needed: a 2xx response with an empty body goes to the else
                // branch, so the !! below is only reached with a body present.
                if (response.isSuccessful && response.body() != null) {
                    LoggerUtils.log(
                        "INFO",
                        "1159",
                        "${response.code()} lastAnsweredQuestionId: ${response.body()?.lastAnsweredQuestionId}",
                        LoggerUtils.getLocation(TAG, "getQuestionnaire")
                    )
                    continuation.resume(response.body()!!)
                } else {
                    // Logs the server's error body when one exists and otherwise the status code;
                    // for example, a 404 with no body logs "404".
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1160",

                        response.errorBody()
                            ?.string() ?: response.code().toString(),
                        LoggerUtils.getLocation(TAG, "getQuestionnaire")
                    )
                    continuation.resumeWithException(Exception("Response is not successful"))
                }
            }

        })

    }

    /**
     * Asks only for security scores; if the list holds no entry whose ratingType is "security", a
     * plain Exception is thrown instead of a result.
     */
    suspend fun getSecurityScore(defaultHeaders: Map<String, String>?, lang: String): Score {
        return getScores(
            includeSelfAssessmentScore = false,
            includeSecurityScore = true,
            defaultHeaders = defaultHeaders,
            lang
        )
            .find { it.ratingType == "security" } ?: throw Exception()
    }

    /**
     * Same pattern as getSecurityScore, but keeps only the entry whose ratingType is "self".
     */
    suspend fun getSelfAssessmentScore(defaultHeaders: Map<String, String>? = null, lang: String): Score {
        return getScores(
            includeSelfAssessmentScore = true,
            includeSecurityScore = false,
            defaultHeaders = defaultHeaders,
            lang
        )
            .find { it.ratingType == "self" } ?: throw Exception()
    }

    /**
     * The two flags choose the atype query value: both true gives "self,security", only security
     * gives "security", only self gives "self", and both false fails with IllegalArgumentException
     * before any request is sent.
     */
    suspend fun getScores(
        includeSelfAssessmentScore: Boolean = true,
        includeSecurityScore: Boolean = true,
        defaultHeaders: Map<String, String>?,
        lang: String
    ): List<Score> = suspendCoroutine { continuation ->
        val atype = if (includeSecurityScore && includeSelfAssessmentScore) {
            "self,security"
        } else if (includeSecurityScore) {
            "security"
        } else if (includeSelfAssessmentScore) {
            "self"
        } else {
            continuation.resumeWithException(IllegalArgumentException("Missing atype parameter"))
            // Already resumed with the failure; a request would resume a second time
            return@suspendCoroutine
        }
        // The callback captures atype so that the success log records which score types were asked
        // for.
        service.getScores(defaultHeaders, atype, lang).enqueue(object : Callback<ScoresResponse> {
            override fun onFailure(call: Call<ScoresResponse>, throwable: Throwable) {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1167",
                    throwable.localizedMessage ?: throwable.toString(),
                    LoggerUtils.getLocation(TAG, "getScores")
                )
                continuation.resumeWithException(throwable)
            }

            override fun onResponse(
                call: Call<ScoresResponse>,
                response: Response<ScoresResponse>
            ) {
                Timber.tag(TAG)
                    .d(response.code().toString() + " - " + response.body())
                if (response.isSuccessful && response.body() != null) {
                    LoggerUtils.log(
                        "INFO",
                        "1165",
                        "${response.code()} type: $atype scores: ${
                            response.body()?.scores?.joinToString(",", "[", "]")
                        }",
                        LoggerUtils.getLocation(TAG, "getScores")

                    )
                    // Returns the scores list exactly as parsed; an empty list is not an error
                    // here, but it makes both wrapper methods throw.
                    continuation.resume(response.body()!!.scores)
                } else {
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1166",
                        response.errorBody()
                            ?.string() ?: response.code().toString(),
                        LoggerUtils.getLocation(TAG, "getScores")
                    )
                    // An unsuccessful status, or a 2xx with no body, reaches the caller as an
                    // Exception with no message.
                    continuation.resumeWithException(Exception())
                }
            }

        })
    }

    /**
     * Sends the single answer as a one-element list inside AnswerUpload, with the Int turned into
     * its decimal string, so 3 is sent as "3".
     */
    suspend fun uploadAnswer(
        qid: String,
        answer: Int,
        defaultHeaders: Map<String, String>?
    ): Boolean = suspendCoroutine { continuation ->
        service.uploadAnswer(
            defaultHeaders, AnswerUpload(
                mutableListOf(
                    SelfAssessmentAnswer(
                        qid,
                        answer.toString()
                    )
                )
            )
        )
            .enqueue(object : Callback<AnswerUploadResponse> {
                override fun onFailure(call: Call<AnswerUploadResponse>, throwable: Throwable) {
                    Timber.tag(TAG)
                        .e(throwable)
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1164",
                        throwable.localizedMessage ?: throwable.toString(),
                        LoggerUtils.getLocation(TAG, "uploadAnswer")
                    )
                    continuation.resumeWithException(throwable)
                }

                override fun onResponse(
                    call: Call<AnswerUploadResponse>,
                    response: Response<AnswerUploadResponse>
                ) {
                    Timber.tag(TAG)
                        .d("" + response.code() + " - " + response.body())
                    // Only the HTTP status decides the outcome here, and the body may be null; the
                    // function never returns false, because a failure throws instead.
                    if (response.isSuccessful) {
                        LoggerUtils.log(
                            "INFO",
                            "1162",
                            "${response.code()} message: ${response.body()?.message} success: ${if (response.isSuccessful) "true" else "false"}",
                             LoggerUtils.getLocation(TAG, "uploadAnswer")
                        )
                        continuation.resume(true)
                    } else {
                        LoggerUtils.logNeonError(
                            "ERROR",
                            "1163",
                            response.errorBody()
                                ?.string() ?: response.code().toString(),
                            LoggerUtils.getLocation(TAG, "uploadAnswer")
                        )
                        continuation.resumeWithException(Exception("Answer upload is not successful"))
                    }
                }

            })
    }

    companion object {
        private const val TAG = "SelfAssessmentNH"
        private const val BASE_URL =
            "https://api.service.example/assessment/v1/"

        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees a fully published
         * helper.
         */
        @Volatile
        private var INSTANCE: SelfAssessmentNetworkHelper? = null

        val instance: SelfAssessmentNetworkHelper
            get() = INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a helper.
                INSTANCE ?: SelfAssessmentNetworkHelper().also { INSTANCE = it }
            }
    }
}
