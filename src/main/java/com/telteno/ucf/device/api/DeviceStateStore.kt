package com.telteno.ucf.device.api

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.context.ComponentContext

/** A device state flag: its current value, and the live values that observers watch. */
interface DeviceStateStore {
    fun valueLiveData(): LiveData<Boolean>
    fun stateLiveData(): LiveData<Boolean>
    fun currentValue(): Boolean
    fun updateValue(value: Boolean)
    fun value(value: Boolean)
    fun initialize(context: ComponentContext)
    fun reset()
}
