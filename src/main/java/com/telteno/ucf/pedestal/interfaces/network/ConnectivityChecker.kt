package com.telteno.ucf.pedestal.interfaces.network

/** Whether the device can reach the network right now. */
interface ConnectivityChecker {
    fun isOnline(): Boolean

    /** The same question under the name some callers use. */
    fun isConnected(): Boolean = isOnline()
}
