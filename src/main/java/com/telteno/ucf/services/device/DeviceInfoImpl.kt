/*
 * Reports the device's manufacturer, model and Android API level from android.os.Build.
 */
package com.telteno.ucf.services.device

import android.content.Context
import android.os.Build
import com.telteno.ucf.interfaces.DeviceInfo

/** Reads the device from the platform's build information. */
class DeviceInfoImpl(private val context: Context) : DeviceInfo {
    /**
     * A null build field yields an empty string instead of null.
     */
    override fun manufacturer(): String = Build.MANUFACTURER.orEmpty()
    override fun model(): String = Build.MODEL.orEmpty()
    override fun osVersion(): Int = Build.VERSION.SDK_INT
}
