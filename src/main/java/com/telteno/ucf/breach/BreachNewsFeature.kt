package com.telteno.ucf.breach

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.pedestal.interfaces.listener.FeatureStateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * State of the breach-news feature: [isEnabled] is what the user chose, [isAvailable] whether the
 * subscription includes it, and [isActive] both at once. Listeners hear every change of the
 * active state.
 */
class BreachNewsFeature {
    private val listeners = CopyOnWriteArrayList<FeatureStateListener>()
    private val active = MutableLiveData(false)
    private val available = MutableLiveData(false)

    val isActive: LiveData<Boolean> get() = active

    val isAvailable: LiveData<Boolean> get() = available

    @Volatile
    var isEnabled: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    fun addListener(listener: FeatureStateListener) {
        listeners += listener
    }

    /** Sets whether the subscription includes the feature. */
    fun updateState(state: Boolean) {
        available.postValue(state)
        refresh(state)
    }

    fun reset() {
        isEnabled = false
        available.postValue(false)
    }

    private fun refresh(availableNow: Boolean = available.value == true) {
        val nowActive = isEnabled && availableNow
        if (active.value != nowActive) {
            active.postValue(nowActive)
            listeners.forEach { it.onStateChanged(nowActive) }
        }
    }
}
