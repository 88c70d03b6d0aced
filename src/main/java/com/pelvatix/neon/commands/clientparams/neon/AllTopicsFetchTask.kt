/*
 * Fetches every breach-news topic through the SDK held by functions and records the outcome in
 * functions.requestResult. On success that result wraps the category view models built from the
 * topic list; on failure it wraps an AtomicError carrying the SDK error's code and reason plus the
 * requesting model. Each callback also logs the time elapsed since the caller-supplied startTime.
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

class AllTopicsFetchTask(
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val model: NeonClientParameterModel,
    private val startTime: Long,
) {
    suspend fun run() {
        functions.unifiedIdentitySecureImpl.getAllBreachTopics(context) {
            // startTime is subtracted from System.nanoTime, so the caller must take it from
            // System.nanoTime too; for example, a gap of 250,000,000 ns logs as "250 ms".
            val endTime = System.nanoTime()
            Timber.d(
                "sdk call duration - ${model.functionName} - ${
                    TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                } ms"
            )

            when (it) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    // The success payload is treated as the full topic list and handed to
                    // buildCategoriesViewModel.
                    val list = it.data as List<UafBreachNewsTopic>
                    functions.requestResult = RequestResult.success(functions.buildCategoriesViewModel(list))
                }
                is UnifiedIdentitySecureResult.Failure<*> -> {
                    Timber.e((it.error as UnifiedInfraError).errorReason)
                    functions.requestResult = RequestResult.failure(
                        AtomicError(
                            (it.error as UnifiedInfraError).errorCode,
                            (it.error as UnifiedInfraError).errorReason,
                            model
                        )
                    )
                }
                // Loading leaves requestResult as it was, so only a Success or Failure callback
                // sets it.
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }
    }
}
