package com.telteno.ucf.pedestal.interfaces.network

/**
 * The state of the device's network connection, as the SDK's network services read it, with a switch
 * for whether its changes are being followed.
 */
interface NetworkStatus {

    fun startMonitoring()

    fun stopMonitoring()

    /** 0 when not connected, 4 when connected while roaming, 1 otherwise. */
    fun getConnectionState(): Int

    fun isConnected(): Boolean

    fun isMetered(): Boolean

    fun isCellular(): Boolean

    /** Whether monitoring has been started. */
    fun isActive(): Boolean

    fun reset()
}
