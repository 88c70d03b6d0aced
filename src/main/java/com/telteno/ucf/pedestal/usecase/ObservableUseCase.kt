package com.telteno.ucf.pedestal.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A use case that follows other sources on one [MediatorLiveData] from [execute] until [dispose]:
 * [execute] adds the sources and posts each new result; [dispose] stops following them.
 *
 * @param P parameter type
 * @param R type of the results
 */
abstract class ObservableUseCase<P, R> {

    private val mediator: MediatorLiveData<R> = MediatorLiveData()

    @Volatile
    private var disposed = false

    /** The LiveData that the results are posted to. */
    fun mediator(): MediatorLiveData<R> = mediator

    fun results(): LiveData<R> = mediator

    abstract fun execute(o: P)

    /** Stops the work; subclasses remove their sources first. */
    open fun dispose() {
        disposed = true
    }

    fun isDisposed(): Boolean = disposed
}
