package com.telteno.ucf.pedestal.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.event.FeatureEvent

/**
 * A feature that can be switched on and off: the state asked for ([padding]) and the state shown
 * to observers ([displayedLiveData]), the feature events it hears, and a reset of its data.
 */
interface FeatureManager {
    val isEnabled: Boolean

    /** The state shown to observers. */
    fun displayedLiveData(): LiveData<Boolean>

    /** The state asked for through [setEnabled]. */
    fun padding(): LiveData<Boolean>

    fun onFeatureEvent(featureEnabledEvent: FeatureEvent)

    fun refreshState(flag: Boolean)

    fun setEnabled(enabled: Boolean)

    /** Clears the feature's data. */
    fun reset()
}
