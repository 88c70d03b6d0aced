/*
 * Groups two compile-time integer constants for storage push notifications.
 */
package com.minonia.android.notification.storage

interface StorageNotificationConstants {
    companion object {
        const val CNCID_Storage = 112

        const val CNID_STORAGE_ANALYTICS_PUSH_NOTIFICATION = 7344128
    }
}
