/*
 * Requests a license UUID from the vault source using the request's item validation text and uuid,
 * or returns a one-event NotReady failure flow when the source is not ready.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.data.VaultDataSource
import com.telteno.ucf.vault.data.model.error.LicenseUuidError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Unlike the other use cases here, the default dispatcher is Main rather than IO.
 */
class LicenseUuidUseCase(private val source: VaultDataSource, dispatcher: CoroutineDispatcher = Dispatchers.Main) : FlowUseCase<LicenseUuidRequestData, DeviceAdminEvents<*, *>>(dispatcher) {

    override fun execute(request: LicenseUuidRequestData): Flow<DeviceAdminEvents<*, *>> {
        return if (source.isReady()) {
            source.requestLicenseUuid(request.itemValidationText, request.uuid)
        } else {
            flowOf(DeviceAdminEvents.Failure(LicenseUuidError.Failure.NotReady))
        }
    }

}
