package com.telteno.ucf.pedestal.usecase

import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that answers its params with a flow of [Result]s; [invoke] runs that flow on the
 * dispatcher given at construction.
 *
 * (The LiveData-based base of the same name, used by the scan and admin use cases, is
 * [com.telteno.ucf.pedestal.c.BaseUseCase].)
 */
abstract class BaseUseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {
    abstract fun execute(params: P): Flow<Result<R, *>>

    operator fun invoke(params: P): Flow<Result<R, *>> = execute(params).flowOn(dispatcher)
}
