package com.telteno.ucf.pedestal.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/**
 * A use case without a result type of its own: [execute] posts [DeviceAdminEvents.Event] values on
 * [liveData].
 */
abstract class LiveUseCase<P> {

    private val data: MediatorLiveData<DeviceAdminEvents.Event<Any?>> = MediatorLiveData()

    fun liveData(): MediatorLiveData<DeviceAdminEvents.Event<Any?>> = data

    /** The same LiveData as [liveData], for subclasses that post their own event types on it. */
    @Suppress("UNCHECKED_CAST")
    fun mediator(): MediatorLiveData<Any?> = data as MediatorLiveData<Any?>

    abstract fun execute(input: P)

    /** Starts the use case and returns the LiveData it posts to. */
    fun observe(input: P): LiveData<DeviceAdminEvents.Event<Any?>> {
        execute(input)
        return data
    }

    /** Stops following the sources; the default does nothing. */
    open fun clear() {
    }
}
