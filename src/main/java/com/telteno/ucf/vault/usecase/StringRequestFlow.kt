/*
 * Sends a String to the item repository's request method and returns its flow of String-typed
 * events. No availability check is made before the call.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class StringRequestFlow(
    private val enabled: com.telteno.ucf.vault.data.VaultItemRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<String,String>(dispatcher) {

    override fun createFlow(value: String): Flow<DeviceAdminEvents<String, Any>> = enabled.request(value)
}
