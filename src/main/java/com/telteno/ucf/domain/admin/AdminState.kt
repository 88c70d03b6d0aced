package com.telteno.ucf.domain.admin

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.event.Event

/** Whether disabling the device admin was requested; [execute] starts the lookup, [liveData] carries its results. */
interface AdminState {
    fun execute(input: Unit)

    fun liveData(): LiveData<Event<Boolean, *>>
}
