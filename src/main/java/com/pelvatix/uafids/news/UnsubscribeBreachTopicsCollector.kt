/*
 * Collects the SDK's full topic list. On success it narrows fs to the topics the caller chose and
 * replaces both of the manager's topic caches. On error it invalidates the topic cache and reports
 * failure through completion. Success fills fs.element without calling completion. Loading
 * emissions do nothing.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class UnsubscribeBreachTopicsCollector(
    private val start: Long,
    private val fs: Ref.ObjectRef<List<BreachNewsTopic>?>,
    private val manager: SecurityNewsManager,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
    private val uafTopics: List<UafBreachNewsTopic>
) : FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {

    override suspend fun emit(result: SdkResult<List<BreachNewsTopic>, BreachNewsError>) {
        val end = System.nanoTime()

        when (result) {
            is SdkResult.Success -> {
                Timber.tag("SecurityNewsManager").d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")

                // Keeps only the SDK topics whose id, after serializeToEphemeralID, matches an
                // entry in uafTopics. For example, SDK topics A, B and C checked against a
                // uafTopics holding only B's converted id leave fs.element as [B].
                fs.element = result.data.filter { t ->
                    uafTopics.any { it.id == t.id.serializeToEphemeralID() }
                }
                // Both caches take the unfiltered list. The previous UafBreachNewsTopic objects
                // are replaced by freshly mapped ones, not updated in place.
                SecurityNewsManager._breachTopics = result.data
                SecurityNewsManager._uafBreachTopics = result.data.map { UafBreachNewsTopic.fromTelteNoBreachNewsTopic(it) }.toMutableList()

                Timber.tag("SecurityNewsManager").d("-->getTopics ${fs.element}")
            }
            is SdkResult.Loading -> {}
            is SdkResult.Error -> {
                Timber.tag("SecurityNewsManager").d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
                Timber.tag("SecurityNewsManager").d("-->getTopics $result")

                manager.invalidateBreachTopicCache()

                val msg = StringAndPathUtils.appendErrorMessage(result, StringBuilder("getTopics "))
                // Failure carries code "1" and the SDK error text prefixed with "getTopics ".
                completion(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", msg)))
            }
        }
    }
}
