/*
 * Declares registration, policy setup and clearing, dismissal, and registration-status operations
 * for a notifier handler.
 */
package com.minonia.android.features.notifier

interface NotifierHandlerActions {
    fun register()
    fun registerPolicies()
    fun clearParsePolicies()
    fun dismissNotification()
    fun registerNotifierNeeded()
    fun notificationDismissed()
    fun isRegistered(): Boolean
}
