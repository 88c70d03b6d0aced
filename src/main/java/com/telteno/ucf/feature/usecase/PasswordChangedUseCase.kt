/*
 * Runs the action repository's passwordChanged flow when the feature repository reports itself
 * available, and otherwise emits a single PasswordChangedError NotAvailable failure and then
 * completes.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.ActionRepository
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.PasswordChangedError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PasswordChangedUseCase private constructor(
    private val repository: FeatureRepository,
    private val secondRepository: ActionRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Any>(coroutineDispatcher) {
    /**
     * Nothing from the input is passed on. Availability is checked once, when doWork runs, so a
     * flow that is held and collected later keeps that earlier decision.
     */
    override fun doWork(input: Unit): Flow<Any> =
        if (repository.isAvailable())
            secondRepository.passwordChanged()
        else
            flowOf(Outcome.Failure(PasswordChangedError.Precondition.NotAvailable))
}
