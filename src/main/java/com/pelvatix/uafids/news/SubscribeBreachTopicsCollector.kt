/*
 * Handles each topic result from the SDK for a subscribe operation. On success it keeps the
 * fetched topics that match the requested UAF topics in a shared reference and refreshes both
 * shared topic caches. On error it invalidates the topic cache and reports failure through
 * completion. The success path never calls completion, so singleTopicList is its only output
 * there.
 */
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
import kotlin.jvm.internal.Ref

/**
 * startTime must be a System.nanoTime value, because durations are converted from nanoseconds.
 */
internal class SubscribeBreachTopicsCollector(
    private val startTime: Long,
    private val singleTopicList: Ref.ObjectRef<List<BreachNewsTopic>?>,
    private val manager: SecurityNewsManager,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
    private val topics: List<UafBreachNewsTopic>
) : FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {

    override suspend fun emit(value: SdkResult<List<BreachNewsTopic>, BreachNewsError>) {
        val now = System.nanoTime()
        if (value is SdkResult.Success) {
            Timber.tag("SecurityNewsManager")
                .d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(now - startTime)} ms")
            logInfo("4004", "getTopics size ${value.data.size}")
            // A fetched topic is kept when any requested topic id equals its id after
            // serializeToEphemeralID. Requested topics absent from the SDK list are left out, and
            // no matches gives an empty list rather than null.
            singleTopicList.element =
                value.data.filter { data ->
                    topics.any { uafTopic ->
                        uafTopic.id == data.id.serializeToEphemeralID()
                    }
                }
            SecurityNewsManager._breachTopics = value.data
            SecurityNewsManager._uafBreachTopics = (value.data.map {
                UafBreachNewsTopic.fromTelteNoBreachNewsTopic(it)
            }).toMutableList()
            Timber.tag("SecurityNewsManager").d("-->getTopics ${singleTopicList.element}")
        }
        if (value is SdkResult.Error) {
            Timber.tag("SecurityNewsManager")
                .d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(now - startTime)} ms")
            Timber.tag("SecurityNewsManager").d("-->getTopics $value")
            logError("4004", "getTopics ${value.error}")
            manager.invalidateBreachTopicCache()
            completion(
                UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", "getTopics ${value.error}"))
            )
        }
    }
}
