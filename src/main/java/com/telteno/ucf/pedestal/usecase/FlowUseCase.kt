package com.telteno.ucf.pedestal.usecase

import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

abstract class FlowUseCase<P, R>(
    /** Where [run] collects the flow; null keeps the collector's context. */
    private val dispatcher: CoroutineDispatcher? = Dispatchers.IO
) {

    fun run(
        input: P
    ): Flow<UseCaseResult<R>> {
        // Exceptions thrown upstream are emitted as a single Error result, which ends the flow, so
        // collectors receive no exception.
        val results = execute(input)
            .map<R, UseCaseResult<R>> { UseCaseResult.Success(it) }
            .catch { emit(UseCaseResult.Error(Exception(it))) }
        return dispatcher?.let { results.flowOn(it) } ?: results
    }

    /**
     * The use case's values; [run] hands each on as a Success. A use case that defines its values
     * through [createFlow] (or [doWork], [buildFlow]) gets them here.
     */
    @Suppress("UNCHECKED_CAST")
    open fun execute(input: P): Flow<R> = createFlow(input) as Flow<R>

    /** The values of the use case; the default is [doWork]. */
    open fun createFlow(input: P): Flow<*> = doWork(input)

    /** The values of the use case; the default is [buildFlow]. */
    open fun doWork(input: P): Flow<*> = buildFlow(input)

    /** The values of the use case; the default is [observe]. */
    open fun buildFlow(input: P): Flow<*> = observe(input)

    /** The values of the use case; a subclass overrides this or one of the functions above. */
    open fun observe(input: P): Flow<*> =
        throw UnsupportedOperationException("${javaClass.name} defines no flow")
}
