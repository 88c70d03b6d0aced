package com.telteno.ucf.accessibility.core

/**
 * Told when a disable request for the user has been handled.
 */
fun interface DisableListener {
    fun onDisableRequested(userId: String)
}
