package com.telteno.ucf.interfaces

/** Told once the device has been activated. */
fun interface ActivationListener {
    fun onActivated()
}
