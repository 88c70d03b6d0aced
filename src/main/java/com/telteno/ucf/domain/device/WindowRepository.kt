package com.telteno.ucf.domain.device

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.result.Result

/** Whether the app's window is visible; [execute] starts the lookup, [output] carries its results. */
interface WindowRepository {
    fun execute(params: Unit)

    fun output(): LiveData<Result<Boolean, Throwable>>
}
