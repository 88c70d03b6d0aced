/*
 * Starts the SDK topic fetch and hands every result to a SearchBreachTopicsCollector. That
 * collector caches the topics and reports the name matches or an error through completion, and the
 * call suspends until the SDK flow completes.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult

@Suppress("NestedBlockDepth", "CognitiveComplexMethod")
internal suspend fun searchBreachTopicsFlow(
    startTime: Long,
    completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit,
    manager: SecurityNewsManager,
    searchBreachTopics: String
) {
    TelteNoSdk.breachNews.getTopics()
        .collect(
            SearchBreachTopicsCollector(
                startTime,
                completion,
                manager,
                searchBreachTopics
            )
        )
}
