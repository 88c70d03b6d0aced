package com.zenrivio.notification.dagger

/** Implemented by the application, which holds the notification component. */
interface NotificationComponentProvider {
    fun getNotificationComponent(): NotificationComponent
}
