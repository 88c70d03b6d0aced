package com.telteno.ucf.core.startup

import com.telteno.ucf.interfaces.StartupDependency
import com.telteno.ucf.utils.AppStorage

/** Makes the SDK's folder when it is created, so that the setup finds its storage in place. */
class SdkStorageStartup(private val storage: AppStorage) : StartupDependency {

    init {
        storage.directory()
    }

    override fun isReady(): Boolean = storage.isWritable()
}
