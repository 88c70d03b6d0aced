/*
 * Enumerates the four request kinds that the ActionBase subclasses carry.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

enum class ActionRequest {
    PAUSE_RESUME,
    CANCEL_ITEM,
    CANCEL_BACKUP,
    CANCEL_ALL;
}
