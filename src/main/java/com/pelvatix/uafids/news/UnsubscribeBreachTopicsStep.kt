/*
 * Marks the given topics as unsubscribed in the manager's cached topic list and reports success to
 * the caller at once. It then asks the SDK to unsubscribe them and collects the result flow with a
 * collector that gets the start time, the topics and the manager.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal suspend fun SecurityNewsManager.unsubscribeBreachTopicsStep(
    singleTopicList: List<BreachNewsTopic>?,
    completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
) {
    // A null list returns here without ever calling completion.
    val selectedTopics = singleTopicList ?: return

    // Cached ids are matched against the serialized SDK ids, the same form the topic factory
    // stores; topics missing from the cache are skipped.
    selectedTopics.forEach { x ->
        SecurityNewsManager._uafBreachTopics?.find { topic -> topic.id == x.id.serializeToEphemeralID() }?.isSubscribed = false
    }

    // Success is reported before the SDK call runs, so this callback never carries the SDK's
    // outcome.
    completion(UnifiedIdentitySecureResult.success(true))

    val timeSub = System.nanoTime()

    TelteNoSdk.breachNews.unsubscribeTopics(selectedTopics).collect(
        UnsubscribeTopicsCollector(start = timeSub, fs = selectedTopics, manager = this)
    )
}
