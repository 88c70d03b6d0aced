/*
 * Contract for a feature that can be switched on and off. Callers read its state directly or as
 * LiveData, check it with or without a string value, and can register or unregister FeatureState
 * listeners.
 */
package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.FeatureBase
import com.telteno.ucf.pedestal.interfaces.FeatureParts

public interface ToggleableFeature :
    FeatureParts.Component,
    FeatureBase {

    public fun check(): Boolean

    public fun update(value: Array<String>)

    public fun check(value: String): Boolean

    public fun isEnabled(): Boolean

    public fun liveEnabled(): LiveData<Boolean>

    public fun register(value: FeatureState.Listener)

    public fun unregister(state: FeatureState.Listener)

    public companion object
}
