package com.telteno.ucf.instantmessageprotection.data.c

import kotlinx.coroutines.flow.Flow

/**
 * Where the apps that have protection enabled are kept: at the service and on the device.
 */
internal interface ProtectionRepository {

    val remoteSource: RemoteSource

    val localSource: LocalSource

    /** Enables protection at the service for the apps with the given keys. */
    interface RemoteSource {
        fun enable(appKeys: Set<String>): Flow<Result<Unit>>
    }

    /** The apps with protection enabled, as stored on the device. */
    interface LocalSource {
        suspend fun save(apps: Set<String>)
    }
}
