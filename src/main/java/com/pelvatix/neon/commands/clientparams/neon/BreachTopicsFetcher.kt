/*
 * Asks the identity SDK for all breach topics and turns the reply into a string-keyed map stored
 * in functions.requestResult. fetch passes a callback to getAllBreachTopics, and the companion
 * handler does the work, so the handler can also be called directly with a result. The handler
 * logs elapsed time against startTime, which must come from System.nanoTime. It builds
 * subscribed-topic and all-topic entries, each cut to limit.element when that is set. A failure is
 * logged and still stored as a success with an empty map.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fetches breach topics using UnifiedIdentitySecureImpl.
 */
class BreachTopicsFetcher(
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val limit: Ref.ObjectRef<Double?>
) {
    /**
     * requestResult is written by the callback handed to getAllBreachTopics, not by this method
     * itself.
     */
    suspend fun fetch() {
        functions.unifiedIdentitySecureImpl.getAllBreachTopics(
            context,
        ) { result -> handleBreachTopicsResult(model, startTime, functions, limit, result) }
    }

    companion object {
        fun handleBreachTopicsResult(
            model: NeonClientParameterModel,
            startTime: Long,
            functions: SecurityNewsFunctions,
            limit: Ref.ObjectRef<Double?>,
            result: UnifiedIdentitySecureResult<Any, Any>
        ) {
            val endTime = System.nanoTime()
            Timber.d(
                "sdk call duration - " + model.functionName + " - " +
                    TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + " ms"
            )

            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val successResult = result as UnifiedIdentitySecureResult.Success<List<UafBreachNewsTopic>>
                    // A topic whose isSubscribed is null counts as not subscribed.
                    val resultList = successResult.data.filter { it.isSubscribed ?: false }
                    // limit is read when the callback runs, so a value set on the shared ref after
                    // construction still applies. A fractional value is cut by toInt, so 3.7 keeps
                    // 3 topics, and a negative value makes take throw.
                    val limitValue = limit.element
                    val map: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                        // With no subscribed topics, the subscribed flag, the subscribed list and
                        // the accessibility text are left out of the map entirely rather than set
                        // to false or empty.
                        if (resultList.isNotEmpty()) {
                            put("isSubscribedTopicsAvailable", true)
                            put("subscribedTopics", limitValue?.let { resultList.take(it.toInt()) } ?: resultList)
                            val shown = limitValue?.let { resultList.take(it.toInt()) }
                                ?: resultList.take(4)
                            val shownTopicNames = shown.map { it.name }
                            // Counts the topics beyond the shown ones. With 6 subscribed and no
                            // limit, 6 - 4 = 2, so the text ends ", and 2 more companies". When
                            // the limit, or 4, is at least the list size, the count is zero or
                            // negative and no suffix is added.
                            val moreCompaniesCount = resultList.size - (limitValue?.toInt() ?: 4)
                            put("subscribedTopicsAccessibilityText", buildString {
                                append(shownTopicNames.joinToString(", "))
                                append(" graphic logo")
                                if (moreCompaniesCount > 0) {
                                    append(", and $moreCompaniesCount more companies")
                                }
                            })
                        }
                        // allTopics uses the unfiltered data, so it includes unsubscribed topics.
                        // isAllTopicsAvailable also reflects that unfiltered list, before any
                        // limit.
                        put(
                            "allTopics",
                            limitValue?.let { successResult.data.take(it.toInt()) }
                                ?: successResult.data
                        )
                        put("isAllTopicsAvailable", successResult.data.isNotEmpty())
                    }
                    functions.requestResult = RequestResult.success(map)
                    CoroutineScope(Dispatchers.IO).launch { }
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e((result.error as UnifiedInfraError).errorReason)
                    // The error reaches callers as a successful empty map, so none of the
                    // availability keys are present.
                    functions.requestResult = RequestResult.success(HashMap<String, Any?>())
                }
                // Loading leaves requestResult unchanged.
                UnifiedIdentitySecureResult.Loading -> Unit
            }
        }
    }
}
