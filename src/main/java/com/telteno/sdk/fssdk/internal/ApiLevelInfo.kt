package com.telteno.sdk.fssdk.internal

import android.os.Build

import com.telteno.ucf.pedestal.interfaces.versions.VersionInfo

/**
 * Holds a stored Android API level and a stored SDK build number.
 */
data class ApiLevelInfo(
    @JvmField var minLevel: Int,
    private val maxLevel: Int
) : VersionInfo {

    /**
     * Get current Android API level.
     * @return current Android API level
     */
    override val currentApiLevel: Int
        get() = Build.VERSION.SDK_INT

    /**
     * Get build number of this SDK.
     * @return build number of this SDK
     */
    override val sdkBuildNumber: Int
        get() = 12500205

    /**
     * Check if a stored API level is set and differs from the current Android API level.
     * @return true if the stored API level is set and differs from the current one
     */
    override fun isApiLevelChanged(): Boolean = minLevel != 0 && minLevel != Build.VERSION.SDK_INT

    /**
     * Get the stored SDK build number.
     * @return stored SDK build number
     */
    override val lastSdkBuildNumber: Int
        get() = maxLevel

    /**
     * Check if a stored SDK build number is set and differs from the current one.
     * @return true if the stored build number is set and differs from the current one
     */
    override fun isSdkBuildChanged(): Boolean = maxLevel != 0 && maxLevel != 12500205

    /**
     * Text labels differ from the field names; minLevel and maxLevel are printed in that order.
     */
    override fun toString(): String = "onEnabled(onCreate=$minLevel, valueOf=$maxLevel)"

    companion object
}
