package com.telteno.ucf.pedestal.interfaces.listener

/** Told when the feature's backend service is connected. */
fun interface OnServiceConnectedListener {
    fun onServiceConnected()
}
