package com.telteno.ucf.pedestal.interfaces.network

/** The state of the device's active network. */
interface NetworkProvider {
    fun isConnected(): Boolean
    fun isMetered(): Boolean
}
