/*
 * Collects the results of an SDK topic-unsubscription request. On success it logs the elapsed time
 * and the first submitted topic's id under code 4002, then invalidates the cached breach articles.
 * On error it logs the error message under the same code and invalidates the cached topic list.
 * Loading emissions do nothing.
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

internal class UnsubscribeTopicsCollector(
    private val start: Long,
    private val fs: List<BreachNewsTopic>,
    private val manager: SecurityNewsManager
) : FlowCollector<SdkResult<Unit, BreachNewsError>> {

    override suspend fun emit(result: SdkResult<Unit, BreachNewsError>) {
        // Each emission is timed from the start passed in, converted to whole milliseconds. For
        // example, 1,999,999 ns is logged as 1 ms.
        val end = System.nanoTime()

        when (result) {
            is SdkResult.Success -> {
                // getOrNull keeps an empty topic list from throwing; the log then shows "null" as
                // the id.
                val id = fs.getOrNull(0)?.id
                Timber.tag("SecurityNewsManager").d("unsubscribeTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
                Timber.tag("SecurityNewsManager").d("-->unsubscribeTopics ${result.data}")
                logInfo("4002", "unsubscribeTopics $id")
                manager.invalidateBreachArticleCache()
            }
            is SdkResult.Loading -> {}
            is SdkResult.Error -> {

                Timber.tag("SecurityNewsManager").d("unsubscribeTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
                Timber.tag("SecurityNewsManager").d(StringAndPathUtils.appendErrorMessage(result, StringBuilder("-->unsubscribeTopics ")))
                logError("4002", StringAndPathUtils.appendErrorMessage(result, StringBuilder("unsubscribeTopics ")))
                // An error drops the topic cache instead of the article cache, mirroring the split
                // in the success branch.
                manager.invalidateBreachTopicCache()
            }
        }
    }
}
