/*
 * Fetches the full breach-news topic list from the SDK and passes each emitted result to a
 * SubscribeBreachTopicsCollector, along with the shared fs holder, the manager, completion and
 * uafTopics.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlin.jvm.internal.Ref

internal suspend fun subscribeBreachTopicsCoroutine(
    fs: Ref.ObjectRef<List<BreachNewsTopic>?>,
    manager: SecurityNewsManager,
    completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
    uafTopics: List<UafBreachNewsTopic>
) {
    // Taken before getTopics is called and handed to the collector as the request's start time.
    val start = System.nanoTime()
    val resultFlow = TelteNoSdk.breachNews.getTopics()
    resultFlow.collect(SubscribeBreachTopicsCollector(start, fs, manager, completion, uafTopics))
}
