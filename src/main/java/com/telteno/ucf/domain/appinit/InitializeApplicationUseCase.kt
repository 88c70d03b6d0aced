/*
 * Runs application startup as a flow: it emits Loading at once, then follows the start use case's
 * results until the first one that is not Loading. Loading results are re-emitted as fresh Loading
 * values; the terminal result notifies the state listener with a completed or failed-general state
 * before being re-emitted, with startup errors mapped to InitError.
 */
package com.telteno.ucf.domain.appinit

import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile

internal class InitializeApplicationUseCase(
    private val service: com.telteno.ucf.interfaces.ApplicationStateListener,
    private val homeAction: StartApplicationUseCase,
    dispatcher: CoroutineDispatcher
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<Unit, UseCaseResult<Unit>>(dispatcher) {
    companion object {
        internal fun StartupError.toInitError(): InitError = when (this) {
            is StartupError.Failed -> InitError.General
        }
    }

    override fun execute(params: Unit): Flow<UseCaseResult<Unit>> = flow {
        // Emitted before the start use case is invoked, so collectors see Loading immediately.
        emit(UseCaseResult.Loading())

        // Pass results through until the first one that is no longer loading
        homeAction(Unit).transformWhile {
            emit(it)
            // Returning false after emitting a non-Loading result ends collection, so an upstream
            // of Loading, Loading, Success, Loading yields Loading, Loading, Success here.
            it is UseCaseResult.Loading
        }.collect {
            when (it) {
                is UseCaseResult.Success -> {
                    service.onApplicationStateChanged(com.telteno.ucf.interfaces.ApplicationStateListener.ApplicationState.APPLICATION_INIT_COMPLETED)
                    emit(UseCaseResult.Success(Unit))
                }
                is UseCaseResult.Error -> {
                    service.onApplicationStateChanged(com.telteno.ucf.interfaces.ApplicationStateListener.ApplicationState.APPLICATION_INIT_FAILED_GENERAL)
                    emit(UseCaseResult.Error(it.error.toInitError()))
                }
                is UseCaseResult.Loading -> emit(UseCaseResult.Loading())
                is UseCaseResult.Failure -> {
                    service.onApplicationStateChanged(com.telteno.ucf.interfaces.ApplicationStateListener.ApplicationState.APPLICATION_INIT_FAILED_GENERAL)
                    emit(UseCaseResult.Failure(it.cause))
                }
            }
        }
    }
}
