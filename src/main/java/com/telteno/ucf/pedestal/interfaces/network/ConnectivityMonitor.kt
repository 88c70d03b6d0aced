package com.telteno.ucf.pedestal.interfaces.network

import kotlinx.coroutines.flow.StateFlow

/** Whether the device is online, now and on each change. */
interface ConnectivityMonitor {
    fun connectivity(): StateFlow<Boolean>
}
