/*
 * Exposes the repository's windowEvents flow with each WindowEvent wrapped in Result.Success, so
 * this use case never emits an error value of its own.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.e.a.ScanRepository
import com.telteno.ucf.interfaces.m.WindowEvent
import com.telteno.ucf.pedestal.c.MainFlowUseCase
import com.telteno.ucf.pedestal.interfaces.g.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WindowInteractiveUseCase(
    private val repository: ScanRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) :
    MainFlowUseCase<WindowEvent>(dispatcher) {

    override fun execute(params: Unit): Flow<Result.Success<WindowEvent>> {
        // params is ignored. Each event maps to one Success, and Dispatchers.Main is used when no
        // dispatcher is supplied.
        return repository.windowEvents.map { Result.Success(it) }
    }
}
