package com.telteno.ucf.pedestal.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.listener.FeatureStateListener

/** A feature's state: requested by the user, available in the subscription, and active. */
interface FeatureStateProvider {
    var isEnabled: Boolean

    val isActive: LiveData<Boolean>

    val isAvailable: LiveData<Boolean>

    fun addListener(listener: FeatureStateListener)

    fun reset()

    /** Sets whether the feature is available. */
    fun updateState(state: Boolean)
}
