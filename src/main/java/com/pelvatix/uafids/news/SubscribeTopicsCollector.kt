/*
 * Collects the results of an SDK topic-subscription request. On success it logs the elapsed time
 * and the first submitted topic's id, then invalidates the cached breach articles. On error it
 * logs the error message and invalidates the cached topic list. Loading emissions do nothing.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class SubscribeTopicsCollector(
    private val start: Long,
    private val fs: List<BreachNewsTopic>,
    private val manager: SecurityNewsManager
) : FlowCollector<SdkResult<Unit, BreachNewsError>> {

    override suspend fun emit(result: SdkResult<Unit, BreachNewsError>) {
        // Each emission is timed from the start passed in, and the difference is converted to
        // whole milliseconds. For example, 2,500,000 ns is logged as 2 ms.
        val end = System.nanoTime()

        when (result) {
            is SdkResult.Success -> {
                // Only the first topic's id is logged. For an empty list, getOrNull yields null,
                // so the log reads "null" instead of throwing.
                val id = fs.getOrNull(0)?.id
                Timber.tag("SecurityNewsManager").d("getTopics, subscribeTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
                Timber.tag("SecurityNewsManager").d("-->subscribeTopics ${result.data}")
                logInfo("4003", "subscribeTopics $id")
                manager.invalidateBreachArticleCache()
            }
            is SdkResult.Loading -> {}
            is SdkResult.Error -> {

                Timber.tag("SecurityNewsManager").d("getTopics, subscribeTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
                Timber.tag("SecurityNewsManager").d(StringAndPathUtils.appendErrorMessage(result, StringBuilder("-->subscribeTopics ")))
                logError("4003", StringAndPathUtils.appendErrorMessage(result, StringBuilder("subscribeTopics ")))
                // Error and success invalidate different caches: an error drops the topic cache,
                // while a success drops the article cache.
                manager.invalidateBreachTopicCache()
            }
        }
    }
}
