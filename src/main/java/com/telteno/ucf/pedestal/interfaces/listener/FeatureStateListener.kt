package com.telteno.ucf.pedestal.interfaces.listener

/** Told each time a feature turns active or inactive. */
fun interface FeatureStateListener {
    fun onStateChanged(active: Boolean)
}
