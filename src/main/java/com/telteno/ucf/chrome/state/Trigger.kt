package com.telteno.ucf.chrome.state

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.result.Result

/** A boolean state that drives the window states; [execute] starts the lookup, [output] carries its results. */
interface Trigger {
    fun execute(params: Unit)

    fun output(): LiveData<Result<Boolean, Throwable>>
}
