/*
 * Enumerates runtime permissions and special access kinds, such as accessibility, device admin and
 * overlay windows.
 */
package com.telteno.ucf.pedestal.interfaces

enum class Permission {
    WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, POST_NOTIFICATIONS, ACCESSIBILITY, DEVICE_ADMIN,
    OVERLAY_WINDOW, RECEIVE_SMS, READ_CONTACTS,
}
