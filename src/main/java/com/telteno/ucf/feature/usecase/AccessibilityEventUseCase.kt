/*
 * Passes a string input to the feature repository's accessibilityEvent flow when the repository
 * reports itself available, and otherwise returns a flow that emits one NotAvailable precondition
 * failure and completes.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.AccessibilityEventError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AccessibilityEventUseCase private constructor(
    private val repository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, Any>(coroutineDispatcher) {
    /**
     * Availability is read once, when doWork is called, not when the returned flow is collected.
     */
    override fun doWork(input: String): Flow<Any> =
        if (repository.isAvailable()) {
            repository.accessibilityEvent(input)
        } else {
            flowOf(Outcome.Failure(AccessibilityEventError.Precondition.NotAvailable))
        }
}
