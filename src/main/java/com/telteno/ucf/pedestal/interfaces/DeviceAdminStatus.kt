package com.telteno.ucf.pedestal.interfaces

/** Whether the protection's device admin service is connected and active now. */
interface DeviceAdminStatus {
    fun isConnected(): Boolean

    fun isActive(): Boolean
}
