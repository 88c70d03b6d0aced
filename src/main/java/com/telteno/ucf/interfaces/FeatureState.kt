package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData

/** How far a feature is set up: provisioned, enabled by the user, and active. */
interface FeatureState {

    fun isProvisioned(): Boolean

    fun enabled(): LiveData<Boolean>

    fun active(): LiveData<Boolean>

    /** Told when the state of a feature changes. */
    fun interface Listener {
        fun onFeatureStateChanged(state: FeatureState)
    }
}
