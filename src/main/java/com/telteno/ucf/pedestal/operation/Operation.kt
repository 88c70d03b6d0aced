package com.telteno.ucf.pedestal.operation

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.result.DataResult

/**
 * A pedestal operation: [execute] starts it with its input, its results arrive on [liveData], and
 * [release] stops it and frees what it holds.
 */
interface Operation<P, R> {

    fun liveData(): LiveData<DataResult<R>>

    fun execute(input: P)

    fun release()
}
