package com.telteno.ucf.pedestal.interfaces.observers

/** Told when a feature's state turns on or off. */
fun interface StateObserver {
    fun onStateChanged(enabled: Boolean)
}
