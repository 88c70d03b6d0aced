package com.telteno.ucf.accessibility.callbacks

/**
 * A device admin callback, told apart by the request code it was started with.
 */
interface DeviceAdminCallback {
    fun requestCode(): Int
}
