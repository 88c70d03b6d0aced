/*
 * Marks the given topics as subscribed in the manager's local copy and reports success. It then
 * asks the SDK to subscribe them and feeds the SDK results to SubscribeTopicsCollector. If fs
 * holds no list, it returns without calling completion.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlin.jvm.internal.Ref

internal suspend fun subscribeTopicsCoroutine(
    fs: Ref.ObjectRef<List<BreachNewsTopic>?>,
    completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
    manager: SecurityNewsManager
) {
    val topicList = fs.element ?: return

    for (topic in topicList) {
        // Local entries are matched on the converted id. A topic with no match, or a null
        // _uafBreachTopics, changes nothing.
        val id = topic.id.serializeToEphemeralID()
        val uafSubscribedTopic = SecurityNewsManager._uafBreachTopics?.find { it.id == id }
        uafSubscribedTopic?.isSubscribed = true
    }
    // completion receives true before the SDK call is made, so the caller sees success even if
    // subscribeTopics later emits an error.
    completion(UnifiedIdentitySecureResult.success(true))

    val start = System.nanoTime()
    val resultFlow = TelteNoSdk.breachNews.subscribeTopics(topicList)
    resultFlow.collect(SubscribeTopicsCollector(start, topicList, manager))
}
