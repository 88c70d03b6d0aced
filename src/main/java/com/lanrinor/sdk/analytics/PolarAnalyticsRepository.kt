package com.lanrinor.sdk.analytics

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.api.ApiServicePriorityQueue
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.model.AnalyticEvent
import com.lanrinor.sdk.persistence.PersistenceUtility
import com.lanrinor.sdk.view.PolarCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * Implementation of the Analytics Repository, this controls the web calls for analytics
 */
class PolarAnalyticsRepository(
    private val cb: PolarCallback?,
    internal val persistenceUtility: PersistenceUtility,
    internal val apiServicePriorityQueue: ApiServicePriorityQueue
) : AnalyticsRepository {

    companion object {
        private const val TAG = "PolarAnalyticsRepository"
        private const val MAX_INTERNET_ATTEMPTS = 3
        private const val INTERNET_RETRY_DELAY = 1000L

        // Used to lock failed analytics until they can be retransmitted or deleted
        internal val lockRefreshToken: AtomicBoolean = AtomicBoolean(false)
    }

    private fun getFailedAnalytics(): List<AnalyticEvent> {
        // Only the caller that flips the flag from false to true gets the stored failures, so two
        // concurrent sends never upload the same batch; others send just their own event.
        if (!lockRefreshToken.compareAndSet(false, true)) {
            return emptyList()
        }

        return persistenceUtility.getFailedAnalytics()
    }

    private suspend fun isInternetReachable(apiService: ApiService): Boolean {
        return try {
            val response = apiService.polarbearApi.status(
                apiService.url + "status"
            )

            // Any HTTP status, even 4xx or 5xx, counts as reachable; only an exception means no
            // connection.
            return response.code() in 100..599
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Check the internet connection
     *
     * @return True if the device is connected to the internet
     */
    override suspend fun internetCheck(): Boolean {
        val apiService = apiServicePriorityQueue.currentApiService
        // Up to 3 tries with a 1000 ms pause after each failure, so a full failure takes about 3
        // seconds.
        repeat(MAX_INTERNET_ATTEMPTS) {
            if (isInternetReachable(apiService)) return true

            delay(INTERNET_RETRY_DELAY)
        }

        return false
    }

    /**
     * Sends analytics to the endpoint
     *
     * @param analyticEvent - the event to send
     */
    override suspend fun sendAnalyticsEvent(analyticEvent: AnalyticEvent) {
        // Notify UI that analytics was called
        withContext(Dispatchers.Main) {
            // Runs before the upload, so the callback fires whether or not sending succeeds.
            cb?.onAnalyticsSent(analyticEvent)
        }

        val apiService = apiServicePriorityQueue.currentApiService
        val analytics = mutableListOf(analyticEvent)
        analytics.addAll(getFailedAnalytics())

        flow {
            // The merged list is sent as one batch; the cast holds because mutableListOf yields a
            // java.util.ArrayList on the JVM.
            val response = apiService.polarbearApi.sendConnectionAnalytics(
                apiService.url + "upload/analytics",
                analytics as ArrayList<AnalyticEvent>
            )
            emit(response)
        }
        .onEach { response ->
            if (response.isSuccessful) {
                TBLog.d(TAG, "Analytics sent successfully: $analyticEvent")
                apiServicePriorityQueue.requestSucceeded(apiService.name)

                // Remove all stored failed analytics since we just sent them
                persistenceUtility.deleteAllFailedAnalytics()
            } else {
                TBLog.d(TAG, "Sending analytics failed to send!")
                apiServicePriorityQueue.requestFailed(apiService.name)

                // Store these analytics to be sent later as we failed to send them
                persistenceUtility.storeFailedAnalyticsEvents(listOf(analyticEvent))
            }

            // Unlock failed analytics so other calls can resend them
            lockRefreshToken.set(false)
        }
        .catch { error ->
            TBLog.d(TAG, "Sending analytics failed with an exception: : ${error.message}")
        }
        .collect()
    }
}
