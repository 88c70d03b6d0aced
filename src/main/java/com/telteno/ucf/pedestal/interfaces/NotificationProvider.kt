/*
 * Declares a Feature that supplies an Android Notification, the currently active notifications and
 * whether it is enabled.
 */
package com.telteno.ucf.pedestal.interfaces

import android.app.Notification

interface NotificationProvider : Feature {
    fun getNotification(): Notification
    fun getActiveNotifications(): ActiveNotifications
    fun isEnabled(): Boolean

    companion object
}
