package com.telteno.ucf.interfaces

/** The SDK version that last ran on this device, as the upgrade step stores it. */
interface SdkVersionStore {

    /** The stored version code; 0 when none is stored. */
    fun version(): Int

    fun setVersion(version: Int)

    /** The stored version name; null when none is stored. */
    fun versionName(): String?

    fun setVersionName(name: String)
}
