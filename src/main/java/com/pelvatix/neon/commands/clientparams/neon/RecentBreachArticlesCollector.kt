/*
 * Collects recent breach article results from a flow and stores a map of articles in
 * functions.requestResult. Each emitted success or failure overwrites that result, while Loading
 * emissions are ignored. Elapsed time is logged with System.currentTimeMillis, so startTime must
 * be in milliseconds here.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.uafids.news.UafBreachNewsArticle
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RecentBreachArticlesCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val limit: Double?
) : FlowCollector<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>> {

    override suspend fun emit(value: UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>) {
        when (value) {
            is UnifiedIdentitySecureResult.Success -> {
                Timber.d("sdk call duration - ${model.functionName} - ${System.currentTimeMillis() - startTime} ms")
                @Suppress("UNCHECKED_CAST")
                val successResult =
                    value as UnifiedIdentitySecureResult.Success<List<UafBreachNewsArticle>>
                val map = HashMap<String, Any?>()
                val updatedArticlesList = functions.addAccessibilityTextToArticles(context, successResult)
                // The limit applies only when it is set and the list has items, and toInt turns
                // 3.9 into 3. An empty list, or any list with no limit, is stored whole.
                val finalUpdatedArticlesList =
                    if (limit != null && !updatedArticlesList.isNullOrEmpty()) {
                        updatedArticlesList.take(limit.toInt())
                    } else {
                        updatedArticlesList as Any
                    }
                map["articles"] = finalUpdatedArticlesList
                // Availability is judged on the full list, before the limit is applied.
                map["recentArticlesAvailable"] = !updatedArticlesList.isNullOrEmpty()
                // oneArticle follows the untruncated size and is only ever set to true, never to
                // false. Five articles with a limit of 1 store one article but no oneArticle key.
                if (updatedArticlesList.size == 1) {
                    map["oneArticle"] = true
                }
                functions.requestResult = RequestResult.success(map)
            }

            is UnifiedIdentitySecureResult.Failure -> {
                Timber.d("sdk call duration - ${model.functionName} - ${System.currentTimeMillis() - startTime} ms")
                val errorResult =
                    value as UnifiedIdentitySecureResult.Failure<UAFBreachNewsError>
                Timber.e((errorResult.error).toString())
                // A failure is still stored as a success, carrying only the availability flag set
                // to false.
                val map = hashMapOf<String, Any?>("recentArticlesAvailable" to false)
                functions.requestResult = RequestResult.success(map)
            }

            is UnifiedIdentitySecureResult.Loading -> Unit
        }
    }
}
