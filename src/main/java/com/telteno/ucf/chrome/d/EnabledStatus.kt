package com.telteno.ucf.chrome.d

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.event.Event

/** Whether browser protection is enabled; [execute] starts the lookup, [liveData] carries its results. */
interface EnabledStatus {
    fun execute(input: Unit)

    fun liveData(): LiveData<Event<Boolean, *>>
}
