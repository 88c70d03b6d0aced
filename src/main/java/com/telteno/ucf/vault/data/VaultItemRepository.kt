/*
 * Declares how callers read and change vault items. Queries and submitted VaultRequests answer as
 * Flows of DeviceAdminEvents, while a VaultAction is performed with no result returned.
 */
package com.telteno.ucf.vault.data

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.action.VaultAction
import com.telteno.ucf.vault.data.model.VaultRequest
import kotlinx.coroutines.flow.Flow

/** The items of the vault and the requests on them. */
interface VaultItemRepository {
    fun secrets(): Flow<DeviceAdminEvents<Unit, Any>>

    fun request(value: String): Flow<DeviceAdminEvents<String, Any>>

    fun submit(request: VaultRequest): Flow<DeviceAdminEvents<Unit, Any>>

    fun perform(action: VaultAction)
}
