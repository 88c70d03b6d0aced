package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * A [FlowCollector] that processes the result of fetching all breach news topics from an F-Secure SDK.
 * It transforms the SDK's `BreachNewsTopic` objects into `UafBreachNewsTopic` objects,
 * invokes a completion callback with the result, and caches the topics.
 *
 * @param startTime The start time of the operation, used for calculating duration.
 * @param completion A lambda function to be invoked with the final result (success or failure)
 *                   of the operation. It receives either a list of `UafBreachNewsTopic`
 *                   or a `UnifiedInfraError`.
 * @param manager The `SecurityNewsManager` instance, used to invalidate its breach topic cache
 *                on failure.
 */
internal class AllBreachTopicsCollector(
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit,
    private val manager: SecurityNewsManager
) : FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {

    /**
     * Processes the `SdkResult` emitted by the F-Secure SDK's breach topics flow.
     *
     * @param value The `SdkResult` containing either a list of `BreachNewsTopic` on success,
     *              or a `BreachNewsError` on failure.
     */
    override suspend fun emit(value: SdkResult<List<BreachNewsTopic>, BreachNewsError>) {

        // Measured with System.nanoTime, so startTime must also come from nanoTime; a
        // currentTimeMillis start would give a meaningless duration. Only the difference is valid,
        // e.g. 250000000 ns apart logs 250 ms.
        val endTime = System.nanoTime()
        // Success and Error are checked separately, so any other SdkResult kind falls through both
        // branches and neither caches, invalidates nor calls completion.
        if (value is SdkResult.Success) {
            Timber.tag("SecurityNewsManager").d(
                "getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms"
            )

            logInfo(
                "4006",
                "getTopics size ${value.data.size}"
            )
            // Conversion runs once here, so the cached list and the list passed to completion hold
            // the same converted objects.
            val result = value.data.map { UafBreachNewsTopic.fromTelteNoBreachNewsTopic(it) }
            Timber.tag("SecurityNewsManager").d("-->getAllBreachTopics $result")
            // Cache the converted and original breach topics for later use.
            SecurityNewsManager._uafBreachTopics = result.toMutableList()
            // Both caches are static members on SecurityNewsManager, shared by every manager
            // instance, and are overwritten on each successful emission.
            SecurityNewsManager._breachTopics = value.data
            // The caches are filled before completion runs, so code inside the callback already
            // sees the new topics.
            completion(UnifiedIdentitySecureResult.success(result))
        }
        if (value is SdkResult.Error) {
            Timber.tag("SecurityNewsManager").d(
                "getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms"
            )
            Timber.tag("SecurityNewsManager")
                .d("-->getAllBreachTopics ${value.error}")
            logError(
                "4006",
                "getTopics ${value.error}")
            // Invalidate any existing cache on error.
            manager.invalidateBreachTopicCache()
            completion(
                UnifiedIdentitySecureResult.failure(
                    UnifiedInfraError(
                        "1",
                        StringBuilder().append("getAllBreachTopics ")
                            .append(value.error).toString()
                    )
                )
            )
        }
    }

}
