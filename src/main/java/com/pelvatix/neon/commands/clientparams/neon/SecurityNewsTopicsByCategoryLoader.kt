/*
 * Requests every breach news topic from the unified identity SDK and turns the callback result
 * into functions.requestResult: a categories view model for the chosen category on success, or an
 * AtomicError on failure. load only starts the request, and the companion handler runs for each
 * callback, logs time elapsed since startTime and then sets the result. The category is held in a
 * Ref.ObjectRef, so the handler reads its element when the callback fires, not when load was
 * called.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Loads all breach news topics and stores the categories view model for the selected
 * category in [SecurityNewsFunctions.requestResult].
 */
internal class SecurityNewsTopicsByCategoryLoader(
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val category: Ref.ObjectRef<String>,
) {
    suspend fun load() {
        functions.unifiedIdentitySecureImpl.getAllBreachTopics(
            context,
            { uafResult -> handleBreachTopicsResult(model, startTime, functions, category, uafResult) },
        )
    }

    internal companion object SecurityNewsTopicsByCategoryHandler {
        fun handleBreachTopicsResult(
            model: NeonClientParameterModel,
            startTime: Long,
            functions: SecurityNewsFunctions,
            category: Ref.ObjectRef<*>,
            uafResult: UnifiedIdentitySecureResult<*, *>,
        ) {
            // startTime must also come from System.nanoTime for the figure to hold; toMillis
            // truncates, so a gap of 2,500,000 ns logs as 2 ms.
            val endTime = System.nanoTime()
            Timber.d(
                "sdk call duration - ${model.functionName} - ${
                    java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                } ms",
            )

            // A Loading result changes nothing, so requestResult keeps its earlier value until a
            // Success or Failure arrives.
            when (uafResult) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val topics = uafResult.data as List<UafBreachNewsTopic>
                    // A null category element is passed on as null to buildCategoriesViewModel.
                    functions.requestResult =
                        RequestResult.success(
                            functions.buildCategoriesViewModel(topics, category.element as String?),
                        )
                }

                is UnifiedIdentitySecureResult.Failure<*> -> {
                    // The error is cast to UnifiedInfraError, and its code and reason go into the
                    // AtomicError together with the model.
                    val unifiedInfraError = uafResult.error as UnifiedInfraError
                    Timber.e(unifiedInfraError.errorReason)
                    functions.requestResult =
                        RequestResult.failure(
                            AtomicError(
                                unifiedInfraError.errorCode,
                                unifiedInfraError.errorReason,
                                model,
                            ),
                        )
                }

                is UnifiedIdentitySecureResult.Loading -> {}
            }
        }
    }
}
