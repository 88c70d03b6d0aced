/*
 * Holds three LiveData flags and derives enabled as requested and available. Available is a plain
 * volatile field that only setActive and reset change. Every flag update goes through postValue,
 * so observers see it later on the main thread.
 */
package com.telteno.ucf.breachnews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.pedestal.interfaces.listener.FeatureListener

/**
 * State of the breach-news feature: requested by the user, available in the subscription and
 * active when both hold.
 */
class BreachNewsController {
    private val requested = MutableLiveData(false)
    private val enabled = MutableLiveData(false)
    private val active = MutableLiveData(false)

    @Volatile
    private var available = false

    @Volatile
    private var listener: FeatureListener? = null

    fun setRequested(state: Boolean) {
        requested.postValue(state)
        enabled.postValue(state && available)
    }

    fun setActive(state: Boolean) {
        // Set before posting, so a setRequested call that follows already sees the new
        // availability.
        available = state
        active.postValue(state)
        enabled.postValue(state && requested.value == true)
    }

    fun featureEnabled(): LiveData<Boolean> = enabled

    fun activeState(): LiveData<Boolean> = active

    fun isAvailable(): Boolean = available

    fun setListener(listener: FeatureListener) {
        this.listener = listener
    }

    fun listener(): FeatureListener? = listener

    /**
     * Clears availability as well as the three flags, so enabled stays false until both
     * setActive(true) and setRequested(true) run again.
     */
    fun reset() {
        available = false
        requested.postValue(false)
        enabled.postValue(false)
        active.postValue(false)
    }
}
