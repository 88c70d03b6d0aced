package com.android.mcafee.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Device type checks used to adjust the UI.
 */
object DeviceUtils {

    private const val FEATURE_ARC = "org.chromium.arc"
    private const val FEATURE_ARC_DEVICE_MANAGEMENT = "org.chromium.arc.device_management"

    /**
     * True when the app runs on a ChromeOS device (Android runtime for Chrome).
     */
    @JvmStatic
    fun isChromeBook(context: Context): Boolean {
        val pm: PackageManager = context.packageManager
        return pm.hasSystemFeature(FEATURE_ARC) || pm.hasSystemFeature(FEATURE_ARC_DEVICE_MANAGEMENT)
    }
}
