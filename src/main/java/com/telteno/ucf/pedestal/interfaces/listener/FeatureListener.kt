package com.telteno.ucf.pedestal.interfaces.listener

/** Told when a feature's enabled state changes. */
fun interface FeatureListener {
    fun onFeatureStateChanged(enabled: Boolean)
}
