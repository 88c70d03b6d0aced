package com.telteno.ucf.pedestal.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.listener.FeatureListener
import kotlinx.coroutines.flow.Flow

/** The breach-news feature as the host sees it: its state and one request per entry. */
interface BreachNewsFeature {
    fun setRequested(state: Boolean)

    fun enabledState(): LiveData<Boolean>

    fun activeState(): LiveData<Boolean>

    fun setListener(listener: FeatureListener)

    fun isAvailable(): Boolean

    fun reset()

    fun setActive(state: Boolean)

    /** Runs the feature's request with [data]; emits the request's events. */
    fun execute(data: Any?): Flow<DeviceAdminEvents<*, *>>
}
