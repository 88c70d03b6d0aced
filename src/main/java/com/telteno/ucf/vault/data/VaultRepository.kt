package com.telteno.ucf.vault.data

import android.content.Context
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** The vault service: whether it is available, its status and the master-key operations. */
interface VaultRepository {
    fun isAvailable(): Boolean

    /** Loads the vault SDK for [context]. */
    fun load(context: Context): Flow<DeviceAdminEvents<Unit, Any>>

    fun status(): Flow<DeviceAdminEvents<Unit, Any>>

    fun updateServiceInfo(): Flow<DeviceAdminEvents<Unit, Any>>

    fun changeMasterKey(oldMasterKey: String, newMasterKey: String): Flow<DeviceAdminEvents<Unit, Any>>
}
