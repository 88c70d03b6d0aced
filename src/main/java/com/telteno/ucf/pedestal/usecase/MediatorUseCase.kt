package com.telteno.ucf.pedestal.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A use case that publishes its results on one [MediatorLiveData]: [execute] adds the sources it
 * follows and posts each new value; [clear] ends the work.
 *
 * The values posted are results of type R, either as they are or wrapped in the result type that
 * the subclass reports with (a Resource, a UseCaseResult ...), so the LiveData holds values of any
 * type and observers read them as the subclass documents.
 *
 * @param P parameter type
 * @param R type of the results
 */
abstract class MediatorUseCase<P, R> {

    /** The one LiveData that every result is posted to. */
    val result: MediatorLiveData<Any?> = MediatorLiveData()

    /** The same LiveData as [result]. */
    val liveData: MediatorLiveData<Any?> get() = result

    fun result(): MediatorLiveData<Any?> = result

    fun resultLiveData(): MediatorLiveData<Any?> = result

    fun mediator(): MediatorLiveData<Any?> = result

    /** The same LiveData as [result]. */
    val mediator: MediatorLiveData<Any?> get() = result

    fun liveData(): LiveData<Any?> = result

    abstract fun execute(params: P)

    /** Starts the use case and returns the LiveData it posts to. */
    fun observe(params: P): LiveData<Any?> {
        execute(params)
        return result
    }

    /** Stops following the sources; the default calls [onCleared]. */
    open fun clear() {
        onCleared()
    }

    /** Hook for releasing resources. The default does nothing. */
    open fun onCleared() {
    }

    /** Hook for releasing resources. The default does nothing. */
    open fun cleanUp() {
    }

    /** Stops following the sources added by [execute]. The default does nothing. */
    open fun removeSources() {
    }
}
