package com.telteno.ucf.pedestal.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult

/**
 * A use case that posts [UseCaseResult] values of R on one [MediatorLiveData] ([mediator]); [execute]
 * adds the sources it follows, [clear] ends the work.
 */
abstract class LiveDataUseCase<P, R> {

    /** The one LiveData that every result is posted to. */
    protected val mediator: MediatorLiveData<UseCaseResult<R>> = MediatorLiveData()

    fun liveData(): MediatorLiveData<UseCaseResult<R>> = mediator

    fun resultLiveData(): MediatorLiveData<UseCaseResult<R>> = mediator

    fun result(): MediatorLiveData<UseCaseResult<R>> = mediator

    abstract fun execute(params: P)

    /** Starts the use case and returns the LiveData it posts to. */
    fun observe(params: P): LiveData<UseCaseResult<R>> {
        execute(params)
        return mediator
    }

    /** Stops following the sources; the default does nothing. */
    open fun clear() {
    }
}
