package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError

/**
 * A coroutine that collects all available breach news topics from the F-Secure SDK.
 * It uses `TelteNoSdk.breachNews.topics` to get a flow of topics, which is then
 * collected by the [AllBreachTopicsCollector] to process and deliver the results.
 *
 * @param startTime The start time of the operation, used for performance measurement.
 * @param completion A lambda function to be invoked with the final result (success or failure)
 *                   of the operation. It receives either a list of `UafBreachNewsTopic`
 *                   or a `UnifiedInfraError`.
 * @param manager The `SecurityNewsManager` instance, passed to the [AllBreachTopicsCollector]
 *                for cache invalidation on failure.
 */
internal class GetAllBreachTopicsCoroutine(
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit,
    private val manager: SecurityNewsManager
) {

    /**
     * Collects the breach news topics from the F-Secure SDK.
     * This suspends function initiates the collection process and delegates handling
     * of the emitted topics or errors to the [AllBreachTopicsCollector].
     */
    suspend fun collectTopics() {
        // Suspends until the SDK flow finishes, so completion may run once per emitted result
        // rather than once per call. A new collector is built for each collection, carrying this
        // call's startTime.
        TelteNoSdk.breachNews.getTopics().collect(
            AllBreachTopicsCollector(startTime, completion, manager)
        )
    }

}
