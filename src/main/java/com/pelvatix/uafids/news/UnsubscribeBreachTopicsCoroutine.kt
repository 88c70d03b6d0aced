/*
 * Fetches the full breach-news topic list from the SDK. Each emitted result goes to an
 * UnsubscribeBreachTopicsCollector, which fills fs or reports failure through completion.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlin.jvm.internal.Ref

internal suspend fun unsubscribeBreachTopicsCoroutine(
    fs: Ref.ObjectRef<List<BreachNewsTopic>?>,
    manager: SecurityNewsManager,
    completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
    uafTopics: List<UafBreachNewsTopic>
) {
    // Passed to the collector so it can log how long getTopics took.
    val start = System.nanoTime()
    val resultFlow = TelteNoSdk.breachNews.getTopics()
    resultFlow.collect(UnsubscribeBreachTopicsCollector(start, fs, manager, completion, uafTopics))
}
