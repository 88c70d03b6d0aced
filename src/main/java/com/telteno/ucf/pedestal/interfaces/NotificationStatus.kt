package com.telteno.ucf.pedestal.interfaces

/** Whether the user lets the app post notifications. */
interface NotificationStatus {

    fun isEnabled(): Boolean
}
