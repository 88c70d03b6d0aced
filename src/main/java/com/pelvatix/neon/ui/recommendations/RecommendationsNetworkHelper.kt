/*
 * Fetches the user's recommendation cards through a Retrofit service and turns the callback-based
 * call into a suspending one. Callers share one instance from getInstance, whose service is built
 * on the first fetch. getRecommendationCards enqueues the request, then resumes the waiting
 * coroutine with either the card list or an exception, logging each outcome under its own code.
 */
package com.pelvatix.neon.ui.recommendations

import com.pelvatix.neon.network.RetrofitBuilder
import com.pelvatix.neon.utils.LoggerUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RecommendationsNetworkHelper {

    /**
     * Every callback path resumes the continuation exactly once, because a second resume would
     * throw. suspendCoroutine has no cancellation hook, so cancelling the caller does not cancel
     * the network call.
     */
    suspend fun getRecommendationCards(
        defaultHeaders: Map<String, String?>?,
    ): List<RecommendationCard> {
        return suspendCoroutine { continuation ->
            service.getRecommendations(defaultHeaders)
                .enqueue(object : Callback<RecommendationsCardResponse> {

                    override fun onFailure(
                        call: Call<RecommendationsCardResponse>,
                        throwable: Throwable,
                    ) {
                        LoggerUtils.logNeonError(
                            "ERROR",
                            "2001",
                            throwable.localizedMessage ?: throwable.toString(),
                            LoggerUtils.getLocation(TAG, "getRecommendations")
                        )
                        // Network and conversion failures reach the caller as the original
                        // throwable.
                        continuation.resumeWithException(throwable)
                    }

                    override fun onResponse(
                        call: Call<RecommendationsCardResponse>,
                        response: Response<RecommendationsCardResponse>,
                    ) {
                        Timber.tag(TAG)
                            .d("getRecommendations API response code : ${response.code()} - Body : ${response.body()}")
                        if (response.isSuccessful && response.body() != null) {
                            // A 204 resumes with an empty list instead of reading recommendations
                            // from the body.
                            if (response.code() == 204)
                                continuation.resume(emptyList())
                            else
                                continuation.resume(response.body()!!.recommendations)
                            // This log line runs after the resume, so the caller may already be
                            // continuing.
                            LoggerUtils.log(
                                "INFO",
                                "2002",
                                "${response.code()} recommendations: ${response.body()?.recommendations?.joinToString(
                                    prefix = "[",
                                    postfix = "]",
                                    separator = ","
                                )}",
                                LoggerUtils.getLocation(TAG, "getRecommendationCards")
                            )
                        } else {
                            LoggerUtils.logNeonError(
                                "ERROR",
                                "2000",
                                response.errorBody()?.string() ?: response.code().toString(),
                                LoggerUtils.getLocation(TAG, "getRecommendations")
                            )
                            // The caller gets a bare exception with no message, so the status and
                            // error body appear only in the log.
                            continuation.resumeWithException(Exception())
                        }
                    }
                })
        }
    }

    companion object {
        private const val TAG = "RecommendationsNetworkHelper"
        private const val BASE_URL = "https://service.example"

        @Volatile
        private var INSTANCE: RecommendationsNetworkHelper? = null
        /**
         * The volatile field is read first without a lock, and the second check inside
         * synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): RecommendationsNetworkHelper =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: RecommendationsNetworkHelper().also { INSTANCE = it }
            }

        private fun createService(): RecommendationsService {
            return RetrofitBuilder.createService(BASE_URL, RecommendationsService::class.java)
        }
    }

    /**
     * Kotlin's lazy synchronizes initialization by default, so concurrent first fetches share one
     * service.
     */
    private val service by lazy { createService() }
}
