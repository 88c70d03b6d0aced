package com.telteno.ucf.pedestal.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/**
 * A use case run for its effect: [execute] follows its sources and posts each new value, wrapped in
 * a [DeviceAdminEvents.Event], on [liveData].
 */
abstract class Command<P> {

    /** The one LiveData that every value is posted to. */
    val liveData: MediatorLiveData<DeviceAdminEvents.Event<*>> = MediatorLiveData()

    fun liveData(): LiveData<DeviceAdminEvents.Event<*>> = liveData

    abstract fun execute(param: P)

    /** Stops following the sources; the default does nothing. */
    open fun clear() {
    }
}
