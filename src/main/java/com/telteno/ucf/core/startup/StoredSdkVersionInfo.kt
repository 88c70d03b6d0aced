package com.telteno.ucf.core.startup

import com.telteno.ucf.interfaces.SdkVersionStore
import com.telteno.ucf.pedestal.interfaces.upgrade.SdkVersionInfo

/**
 * Compares the SDK version stored by the run before with the running one ([currentName], e.g.
 * "1.25.0.205").
 */
class StoredSdkVersionInfo(
    private val store: SdkVersionStore,
    private val currentName: String,
) : SdkVersionInfo {

    override fun originalVersion(): Int = store.version()

    override fun currentVersion(): Int = SdkVersions.buildNumber(currentName)

    override fun currentVersionName(): String = currentName

    /** A version is stored and it is older than the running one. */
    override fun isUpgraded(): Boolean = store.version() in 1 until currentVersion()

    /** Only a version name is stored: the data comes from a build that kept no version code. */
    override fun isMigrated(): Boolean = store.version() == 0 && store.versionName() != null
}
