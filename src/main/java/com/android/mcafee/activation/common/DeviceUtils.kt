/*
 * Stateless helpers that read device and app facts from Build and PackageManager, and shape the
 * strings used as device identifiers.
 */
package com.android.mcafee.activation.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object DeviceUtils {
    private val allowedSymbols = listOf('.', '-', ',', '_','@','!','#','$','%','&','=','+','~','`','?','|')

    private fun isAllowedChar(ch: Char) = ch.isLetterOrDigit() || allowedSymbols.contains(ch)

    /**
     * A missing package falls back to "0.1", while a null versionName becomes the text "null"
     * through toString.
     */
    fun getAppVersion(context: Context): String = try {
        (context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName)
            .toString()
    } catch (exception: PackageManager.NameNotFoundException) {
        "0.1"
    }

    fun getDeviceId(cspClientId: String): String = Build.MODEL + "_" + cspClientId
    /**
     * Null and empty both map to null, so callers check a single absent value.
     */
    fun getHardwareId(hardwareIdFromStorage: String?): String? = if (hardwareIdFromStorage.isNullOrEmpty()) null else hardwareIdFromStorage
    fun getManufacturerName(): String = Build.MANUFACTURER
    fun getModel(): String = getManufacturerName() + " " + Build.MODEL
    fun getOSAPILevel(): Int = Build.VERSION.SDK_INT
    fun getOSVersion(): String = Build.VERSION.RELEASE
    fun getPlatform(deviceOs: String): String {
        // Keeps the first space-separated word, e.g. "Android 13" gives "Android".
        val platform = deviceOs.split(' ')
        return if (platform.isNotEmpty()) {
            platform[0]
        } else {
            "Android"
        }
    }

    /**
     * Drops each character that is neither a letter, a digit nor a listed symbol, e.g. "a b/c!"
     * becomes "abc!".
     */
    fun sanitizeValue(value: String): String {
        var result = ""
        value.forEach { ch -> if (isAllowedChar(ch)) result += ch }
        return result
    }
}
