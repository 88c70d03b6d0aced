package com.telteno.ucf.backendsync.data

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** Syncs the device's state with the backend. */
interface SyncRepository {
    /** The state the backend keeps for [key]. */
    fun getState(key: String): Flow<DeviceAdminEvents<String, SyncError>>

    /** Sends the device's state; the value is the time of the sync (epoch ms). */
    fun sync(): Flow<DeviceAdminEvents<Long, SyncError>>

    /** The password status of the account; [cached] allows the last known one. */
    fun fetchStatus(cached: Boolean): Flow<DeviceAdminEvents<PasswordStatus, SyncError>>

    /** The account password's status and details the backend gives. */
    data class PasswordStatus(val status: String, val details: String?)
}
