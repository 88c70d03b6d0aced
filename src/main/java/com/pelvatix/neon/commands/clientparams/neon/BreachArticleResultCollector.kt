/*
 * Collects the result flow of a breach-article request and stores each outcome in
 * functions.requestResult. Every emission logs the time since startTime. A Success stores the
 * article, and a Failure stores an AtomicError with the fixed code "APP-1001" and the error's
 * string form. Each later Success or Failure overwrites the one before it.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.uafids.news.UafBreachNewsArticle
import com.pelvatix.uafids.news.error.UAFBreachNewsArticleError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BreachArticleResultCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val functions: SecurityNewsFunctions,
) :
    FlowCollector<UnifiedIdentitySecureResult<UafBreachNewsArticle, UAFBreachNewsArticleError>> {
        override suspend fun emit(value: UnifiedIdentitySecureResult<UafBreachNewsArticle, UAFBreachNewsArticleError>) {
            // As in the other tasks, startTime must be a System.nanoTime reading, so the logged
            // figure is the total time up to this emission.
            val endTime = System.nanoTime()
            Timber.d(
                "sdk call duration - ${model.functionName} - ${
                    TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                } ms"
            )
            when (value) {
                is UnifiedIdentitySecureResult.Success -> {
                    functions.requestResult = RequestResult.success(value.data)
                }

                is UnifiedIdentitySecureResult.Failure -> {
                    // The error is used only through toString, both for the log and as
                    // errorReason.
                    Timber.e(value.error.toString())
                    functions.requestResult = RequestResult.failure(
                        AtomicError(errorCode = "APP-1001", errorReason = value.error.toString(), request = model)
                    )
                }

                // Loading emissions are skipped, so the last Success or Failure is the one that
                // stays.
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }

}
