package com.telteno.ucf.e.d

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.result.Result

/** A source of alert counts: [execute] starts it, and [liveData] carries each count it posts. */
interface AlertSource {

    fun liveData(): LiveData<Result<Int, *>>

    fun execute(data: Unit)
}
