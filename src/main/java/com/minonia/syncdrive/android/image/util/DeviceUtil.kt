/*
 * Reads available memory and screen size from system services, and classifies the device as
 * low-memory. The answer is cached in a companion field shared by every instance.
 * isLowMemoryDevice computes the flag lazily through setupIsLowMemoryDevice, which reads available
 * memory via getDeviceMemory.
 */
package com.minonia.syncdrive.android.image.util

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.view.WindowManager

class DeviceUtil {

    fun getAvailMem(mi: ActivityManager.MemoryInfo): Long = mi.availMem

    fun getDeviceMemory(context: Context): Long {
        val mi = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(mi)
        println(getAvailMem(mi))
        // Integer division to whole mebibytes, e.g. 1,610,612,736 bytes gives 1536.
        return getAvailMem(mi) / MEBIBYTE
    }

    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    fun isLowMemoryDevice(context: Context): Boolean {
        if (isLowMemoryDevice == null) {
            setupIsLowMemoryDevice(context)
        }
        return isLowMemoryDevice ?: false
    }

    fun setupIsLowMemoryDevice(context: Context) {
        val deviceMemory = getDeviceMemory(context)
        println("CloudGlideModule, deviceMemory: $deviceMemory")
        // Under 1024 MiB of currently available memory counts as low: 900 gives true, 1024 gives
        // false. A direct call recomputes and overwrites the cached flag.
        isLowMemoryDevice = LOW_MEMORY_DEVICE_SIZE > deviceMemory
    }

    companion object {
        private const val MEBIBYTE: Long = 1048576
        private const val LOW_MEMORY_DEVICE_SIZE: Long = 1024
        private const val DEFAULT_X_LARGE_THUMBNAIL_SIZE = 320
        const val MAXIMUM_SCREEN_WIDTH_SIZE_FOR_REGULAR_QUALITY = 960

        /**
         * Null means not yet computed; because it lives in the companion, the first context that
         * asks decides the result for all instances.
         */
        private var isLowMemoryDevice: Boolean? = null
    }
}
