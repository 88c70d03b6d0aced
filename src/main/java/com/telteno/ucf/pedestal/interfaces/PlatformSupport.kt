package com.telteno.ucf.pedestal.interfaces

/** Whether the device's platform supports the feature. */
interface PlatformSupport {
    fun isSupported(): Boolean
}
