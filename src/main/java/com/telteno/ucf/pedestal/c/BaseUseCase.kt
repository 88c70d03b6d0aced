package com.telteno.ucf.pedestal.c

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.telteno.ucf.pedestal.interfaces.result.Result

/**
 * A use case that follows other sources and posts a [Result] on one [MediatorLiveData] each time
 * its answer may have changed.
 */
abstract class BaseUseCase<P> {

    private val data: MediatorLiveData<Result<Boolean, Any?>> = MediatorLiveData()

    fun result(): MediatorLiveData<Result<Boolean, Any?>> = data

    fun liveData(): LiveData<Result<Boolean, Any?>> = data

    abstract fun execute(data: P)

    /** Starts the use case and returns the LiveData it posts to. */
    fun observe(data: P): LiveData<Result<Boolean, Any?>> {
        execute(data)
        return this.data
    }

    /** Hook for releasing resources. The default does nothing. */
    open fun onCleared() {
    }
}
