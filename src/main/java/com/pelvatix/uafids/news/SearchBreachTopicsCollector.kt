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
 * Collects the SDK's breach news topics, caches them, passes the topics whose name contains
 * the search text to [completion], and invalidates the topic cache on error.
 *
 * @property startTime The timestamp (in nanoseconds) when the topic fetch started, used to log the duration.
 * @property completion Callback function to return the search results or error.
 */
internal class SearchBreachTopicsCollector(
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit,
    private val manager: SecurityNewsManager,
    private val searchBreachTopics: String
) : FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {

    /**
     * startTime must come from System.nanoTime, since the duration is the difference of two
     * nanoTime readings.
     */
    override suspend fun emit(value: SdkResult<List<BreachNewsTopic>, BreachNewsError>) {
        val now = System.nanoTime()
        if (value is SdkResult.Success) {
            Timber.tag("SecurityNewsManager")
                .d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(now - startTime)} ms")
            logInfo("4005", "getTopics size ${value.data.size}")
            val uafBreachNewsTopics = value.data.map {
                UafBreachNewsTopic.fromTelteNoBreachNewsTopic(it)
            }
            val filteredTopics = uafBreachNewsTopics.filter {
                // Matching is case-sensitive substring search; an empty search text matches every
                // topic.
                it.name.contains(searchBreachTopics)
            }
            // Both caches are refreshed from the full unfiltered list, so a narrow search never
            // shrinks them.
            SecurityNewsManager._breachTopics = value.data
            SecurityNewsManager._uafBreachTopics = uafBreachNewsTopics.toMutableList()
            // completion runs once per SDK emission, so a topics flow that emits repeatedly calls
            // it repeatedly.
            completion(UnifiedIdentitySecureResult.success(filteredTopics))
        }
        if (value is SdkResult.Error) {
            Timber.tag("SecurityNewsManager")
                .d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(now - startTime)} ms")
            Timber.tag("SecurityNewsManager").d("-->getAllBreachTopics ${value.error}")
            logError("4005", "getTopics ${value.error}")
            // On error the topic cache is invalidated before reporting, so callers retrying from
            // completion refetch.
            manager.invalidateBreachTopicCache()
            completion(
                UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", "getAllBreachTopics ${value.error}"))
            )
        }
    }
}
