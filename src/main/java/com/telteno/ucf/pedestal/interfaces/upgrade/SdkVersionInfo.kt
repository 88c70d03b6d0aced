package com.telteno.ucf.pedestal.interfaces.upgrade

/** The SDK version that wrote the stored data and the version that runs now. */
interface SdkVersionInfo {

    /** The version that first wrote the stored data; 0 on a fresh install. */
    fun originalVersion(): Int

    /** The version of the running build. */
    fun currentVersion(): Int

    /** The version name of the running build ("1.25.0.205" ...). */
    fun currentVersionName(): String

    /** Whether the stored data was written by an older build of the SDK. */
    fun isUpgraded(): Boolean

    /** Whether the stored data comes from a build that kept it in another form. */
    fun isMigrated(): Boolean
}
