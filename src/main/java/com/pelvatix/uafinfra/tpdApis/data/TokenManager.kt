package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.utils.getErrorString

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.Response

import timber.log.Timber

/**
 * Handles API responses that failed with a 403 (Forbidden) status.
 *
 * This singleton object queues such requests, runs a single authentication
 * cycle at a time and then reports success or failure to every queued request.
 */
object TokenManager {
    private const val TAG = "TokenManager"
    private val mutex = Mutex()

    /**
     * A property to track the token refresh process.
     *
     * **State Management by Reference:**
     * This property uses a "state by reference" pattern. The state is not stored in a
     * separate variable, but rather by its reference:
     * - **When it is `null`**: It accurately represents an **idle state**, meaning no
     * refresh is in progress.
     * - **When it is not `null`**: It holds a reference to the single, active `Job` that
     * is currently managing the token refresh and request retries. This makes the
     * state of the class directly observable simply by checking if this property
     * is null.
     *
     * It is read and written while holding [mutex].
     */
    private var activeRefreshJob: Job? = null

    /**
     * A list that acts as a queue for pending requests.
     *
     * When a token refresh is needed, any incoming request that would otherwise trigger
     * another refresh is "queued" here. This prevents multiple, unnecessary token
     * refresh operations from occurring, which is a key part of thread-safe token
     * management.
     *
     * **State Management:**
     * - When `activeRefreshJob` is `null` (the idle state), this list is empty and
     * will not contain any items.
     * - The list is only populated when `activeRefreshJob` is *not* `null`. It holds
     * all the incoming API requests and their corresponding completion callbacks
     * that are waiting for the current token refresh to finish.
     */
    private val pendingRequests = mutableListOf<Pair<Response<String>, suspend (ApiCompletion) -> Unit>>()

    const val SUCCESS = "Success"

    /**
     * Handles API responses, specifically managing the case of a 403 (Forbidden) response.
     *
     * This function is a suspending function that should be called from a coroutine.
     * It uses a mutex to ensure that only one auth process can be in progress at a time,
     * and a list to queue up any concurrent API calls that receive a 403 response.
     *
     * @param response The API response to check.
     * @param function A lambda function that will be called once the appropriate action is taken.
     */
    suspend fun tokenManager(response: Response<String>, function: suspend (ApiCompletion) -> Unit) {
        // Any other status code bypasses the queue and the lock and is reported as an error right
        // away.
        if (response.code() != 403) {
            // If it's not a 403 error, handle it immediately and return
            val errorMessage = getErrorString(response)
            Timber.tag(TAG).e(errorMessage)
            function(ApiCompletion.error(errorMessage))
            return
        }

        // If we get here, we have a 403 error. Acquire the lock.
        mutex.withLock {
            // Add the current request to the pending list
            pendingRequests.add(Pair(response, function))

            // The current request is already in pendingRequests, so a running cycle will deliver
            // its result; returning here means at most one refresh job runs at a time.
            if (activeRefreshJob?.isActive == true) {
                Timber.tag(TAG).d("--> Request queued. Refresh already in progress.")
                return
            }

            Timber.tag(TAG).d("--> Starting a new refresh job for a 403 error...")
            // The job runs in its own IO scope, not the caller's, so cancelling the caller that
            // started it does not cancel the refresh that other queued requests are waiting on.
            activeRefreshJob = CoroutineScope(Dispatchers.IO).launch {
                runRefreshCycle()
            }
        }
    }

    private suspend fun runRefreshCycle() {
        var authSuccess = false
        try {
            // Authentication runs outside the lock, so 403 responses that arrive meanwhile can
            // still join the queue for this cycle.
            authSuccess = UnifiedInfraServicesImpl.authenticate()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Authentication failed with an exception.")
        }

        // Taking the queue and clearing activeRefreshJob under one lock means a 403 arriving after
        // this point starts a fresh cycle instead of joining a batch that was already taken.
        val requestsToProcess = mutex.withLock {
            val currentList = pendingRequests.toList()
            pendingRequests.clear()
            activeRefreshJob = null // Reset the state *inside* the lock
            currentList
        }

        // Callbacks run after the lock is released, so a callback that calls tokenManager again
        // cannot deadlock on the mutex.
        if (!authSuccess) {
            Timber.e("--> Auth failed. Clearing ${requestsToProcess.size} requests.")
            requestsToProcess.forEach { (response, function) ->
                val request = try {
                    // The request is read only for logging, and any failure to read it becomes
                    // null so that the callback below still runs.
                    response.raw().request
                } catch (_: Exception) { null }

                Timber.tag(TAG).e("--> 403 retry FAIL for ${request?.method} ${request?.url?.encodedPath}")
                function(ApiCompletion.error(getErrorString(response)))
            }
        } else {
            Timber.d("--> Auth successful. Retrying ${requestsToProcess.size} requests.")
            requestsToProcess.forEach { (response, function) ->
                val request = try {
                    response.raw().request
                } catch (_: Exception) { null }

                Timber.tag(TAG).d("--> 403 retry SUCCESS for ${request?.method} ${request?.url?.encodedPath}")
                // Success here reports only that authentication succeeded; the callback receives
                // SUCCESS, not the original response, and must repeat its own request.
                function(ApiCompletion.success(SUCCESS))
            }
        }
    }
}
