/*
 * Asks the identity SDK for all breach topics, keeps the subscribed ones, and stores the view
 * model built by buildCategoriesViewModel in functions.requestResult. fetch hands a callback to
 * getAllBreachTopics, and the companion handler does the work, so the handler can also be driven
 * directly. Elapsed time is taken with System.nanoTime, so startTime must come from the same
 * clock. Unlike BreachTopicsFetcher, an SDK failure here is stored as a failure result.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Fetches subscribed breach topics and builds a categories view model.
 */
class SubscribedTopicsViewModelFetcher(
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val model: NeonClientParameterModel,
    private val startTime: Long
) {
    suspend fun fetch() {
        functions.unifiedIdentitySecureImpl.getAllBreachTopics(
            context
        ) { result -> handleSubscribedTopicsResult(model, startTime, functions, result) }
    }

    companion object {
        fun handleSubscribedTopicsResult(
            model: NeonClientParameterModel,
            startTime: Long,
            functions: SecurityNewsFunctions,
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
                    // A null isSubscribed counts as unsubscribed. The whole filtered list is
                    // passed on with no limit, and an empty list is passed on as well.
                    val subscribed = successResult.data.filter { it.isSubscribed ?: false }
                    functions.requestResult =
                        RequestResult.success(
                            functions.buildCategoriesViewModel(subscribed)
                        )
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e((result.error as UnifiedInfraError).errorReason)
                    // The AtomicError carries the SDK error's code and reason together with the
                    // model that made the call.
                    functions.requestResult =
                        RequestResult.failure(
                            AtomicError(
                                (result.error as UnifiedInfraError).errorCode,
                                (result.error as UnifiedInfraError).errorReason,
                                model
                            )
                        )
                }
                // Loading leaves requestResult as it was.
                UnifiedIdentitySecureResult.Loading -> Unit
            }
        }
    }
}
