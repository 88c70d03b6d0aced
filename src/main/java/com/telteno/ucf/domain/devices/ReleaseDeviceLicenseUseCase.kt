package com.telteno.ucf.domain.devices

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.TypedResult

/** Frees the licence of a device of the account; the success value is the device's id. */
class ReleaseDeviceLicenseUseCase(private val repository: AccountRepository) {
    suspend fun release(deviceUuid: String): TypedResult<String, FreaError> =
        repository.releaseDeviceLicense(deviceUuid).toFreaResult(deviceUuid)
}
