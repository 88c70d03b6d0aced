/*
 * Holds a boolean device state and mirrors it into two LiveData objects. value() updates the plain
 * field and, only on a change, posts to the state LiveData. An observer set up at construction
 * forwards each state value to the value LiveData. Because postValue delivers on the main thread,
 * both LiveData values can lag the field for a moment.
 */
package com.telteno.ucf.device.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.device.api.DeviceStateStore
import com.telteno.ucf.pedestal.interfaces.context.ComponentContext

class LiveDeviceStateStore : DeviceStateStore {

    private var currentValue = false

    var stateLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    var valueLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    var observedLive: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * observeForever must run on the main thread, so the store must be built there.
     */
    init {
        // Every state change is forwarded to the value LiveData.
        stateLive.observeForever {
            updateValue(it!!)
        }
    }

    override fun valueLiveData(): LiveData<Boolean> = valueLive

    override fun stateLiveData(): LiveData<Boolean> = stateLive

    override fun currentValue() = currentValue

    override fun updateValue(value: Boolean) {
        valueLive.postValue(value)
    }

    override fun value(value: Boolean) {
        // Duplicate writes are ignored: with the field false, value(true) posts true, and a second
        // value(true) posts nothing.
        if (currentValue != value) {
            currentValue = value
            stateLive.postValue(value)
        }
    }

    override fun initialize(context: ComponentContext) {
    }

    override fun reset() {
        // Goes through value(), so reset posts false only when the current value is true.
        value(false)
    }

    companion object
}
