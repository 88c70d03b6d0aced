package com.telteno.ucf.domain.devices

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.TypedResult

/** Renames a device of the account; the success value is the new name. */
class RenameDeviceUseCase(private val repository: AccountRepository) {
    suspend fun rename(request: DeviceRename): TypedResult<String, FreaError> =
        repository.renameDevice(request.freaDeviceUuid, request.freaLicenseUuid, request.name)
            .toFreaResult(request.name)
}
