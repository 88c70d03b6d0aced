package com.telteno.ucf.pedestal.interfaces.versions

/** The Android API level and the SDK build number, now and as stored by the run before. */
interface VersionInfo {

    /** The Android API level the device runs now. */
    val currentApiLevel: Int

    /** The build number of the running SDK. */
    val sdkBuildNumber: Int

    /** The SDK build number that the run before stored; 0 when none is stored. */
    val lastSdkBuildNumber: Int

    /** Whether a stored API level is set and differs from the current one. */
    fun isApiLevelChanged(): Boolean

    /** Whether a stored SDK build number is set and differs from the current one. */
    fun isSdkBuildChanged(): Boolean
}
