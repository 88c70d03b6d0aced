package com.telteno.ucf.domain.device

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.result.Result

/** Whether the device password is set; [execute] starts the lookup, [output] carries its results. */
interface PasswordRepository {
    fun execute(params: Unit)

    fun output(): LiveData<Result<Boolean, Throwable>>
}
