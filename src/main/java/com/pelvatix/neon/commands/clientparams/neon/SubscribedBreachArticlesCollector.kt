/*
 * Collects subscribed breach article results from a flow and stores a map of articles in
 * functions.requestResult. It overwrites that result on each success or failure and ignores
 * Loading. It mirrors the recent-articles collector, except that the limit comes from a shared Ref
 * and availability is judged on the raw SDK data. startTime must be in milliseconds, since elapsed
 * time uses System.currentTimeMillis.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.uafids.news.UafBreachNewsArticle
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SubscribedBreachArticlesCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val limit: Ref.ObjectRef<Double?>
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
                // The limit is read again on every emission, so a change to the shared ref between
                // emissions affects the later ones.
                val limitValue = limit.element
                val finalUpdatedArticlesList =
                    if (limitValue != null && !updatedArticlesList.isNullOrEmpty()) {
                        // A fractional limit is cut by toInt, so 2.5 keeps two articles.
                        updatedArticlesList.take(limitValue.toInt())
                    } else {
                        updatedArticlesList as Any
                    }
                map["articles"] = finalUpdatedArticlesList
                // Uses successResult.data rather than the list returned by
                // addAccessibilityTextToArticles, so the flag reflects what the SDK sent.
                map["subscribedArticlesAvailable"] = !successResult.data.isNullOrEmpty()
                // Set from the size before the limit is applied, and only ever to true.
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
                // A failure becomes a success carrying only subscribedArticlesAvailable set to
                // false.
                val map = hashMapOf<String, Any?>("subscribedArticlesAvailable" to false)
                functions.requestResult = RequestResult.success(map)
            }

            is UnifiedIdentitySecureResult.Loading -> Unit
        }
    }
}
