package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.news.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * A `FlowCollector` that handles the results of fetching breach news articles.
 * It processes successful results by transforming them into `UafBreachNewsArticle` objects
 * and emitting them. In case of an error, it emits a failure carrying an `UAFBreachNewsError`.
 *
 * @param funcName The name of the function or operation for which the articles are being fetched (for logging).
 * @param startTime The timestamp when the operation started (for duration calculation).
 * @param manager The `SecurityNewsManager` instance, used to invalidate its article cache on error.
 * @param flow The `FlowCollector` to which the transformed `UnifiedIdentitySecureResult` will be emitted.
 * @param subscribed A boolean flag indicating whether to filter articles based on subscription status.
 *                   If true, only articles from subscribed topics are emitted.
 */

internal class BreachArticlesCollector(
    private val funcName: String,
    private val startTime: Long,
    private val manager: SecurityNewsManager,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>>,
    private val subscribed: Boolean
) : FlowCollector<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {

    /**
     * Called when a new `SdkResult` is emitted by the source flow.
     * Handles success and error cases accordingly; loading results are ignored.
     *
     * @param value The `SdkResult` containing either a list of `BreachNewsArticle` (on success)
     *              or a `BreachNewsError` (on failure).
     */
    override suspend fun emit(value: SdkResult<List<BreachNewsArticle>, BreachNewsError>) {

        // Errors are handled first and return early, so one emission never reaches both the
        // failure and success paths.
        if (value is SdkResult.Error) {
            // Uses currentTimeMillis, unlike the nanoTime topic timing, so startTime here must be
            // in epoch milliseconds.
            val endTime = System.currentTimeMillis()
            Timber.tag("SecurityNewsManager")
                .d(
                    "$funcName - duration ${endTime - startTime} ms"
                )
            Timber.tag("SecurityNewsManager")
                .d("-->$funcName ${value.error}")
            // The log text always says getRecentArticles whatever funcName is, so these entries
            // cannot be told apart by operation.
            logError(
                "4001",
                "getRecentArticles ${value.error}"
            )
            // The cache is invalidated before the failure is emitted, so a downstream collector
            // that reacts to it does not read old articles.
            manager.invalidateBreachArticleCache()
            flow.emit(
                UnifiedIdentitySecureResult.failure(
                    value.error.getUnifiedIdentitySecureError()
                )
            )
            return
        }
        if (value is SdkResult.Success) {
            val endTime = System.currentTimeMillis()
            Timber.tag("SecurityNewsManager")
                .d(
                    "$funcName - duration ${endTime - startTime} ms"
                )

            logInfo(
                "4001",
                "getRecentArticles size ${value.data.size}"
            )
            // Transform SDK's BreachNewsArticle to UafBreachNewsArticle
            val result = value.data.map { UafBreachNewsArticle.fromBreachNewsArticle(it) }
            Timber.tag("SecurityNewsManager").d("-->$funcName $result")
            // Cache both SDK and ID types
            SecurityNewsManager._breachArticles = value.data
            SecurityNewsManager._uafBreachArticles = result
            if (subscribed) {
                flow.emit(
                    UnifiedIdentitySecureResult.success(
                        result.filter {
                            // Compared with == true, so a null subscription flag counts as not
                            // subscribed and the article is dropped.
                            it.topic.isSubscribed == true
                        }
                    )
                )
            } else {
                // Emission suspends until the downstream collector takes the value, so a slow
                // consumer also holds up the source flow.
                flow.emit(
                    UnifiedIdentitySecureResult.success(
                        result
                    )
                )
            }
        }
    }

}
