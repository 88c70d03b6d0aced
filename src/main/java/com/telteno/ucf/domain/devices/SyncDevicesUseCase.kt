package com.telteno.ucf.domain.devices

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.TypedResult

/** The account's family group (with its devices), as last loaded. */
class SyncDevicesUseCase(private val repository: AccountRepository) {
    /** [force] is accepted for the callers' sake; the group is read as the repository holds it. */
    suspend fun sync(force: Boolean): TypedResult<FreaGroupData, FreaError> {
        val group = repository.freaGroupData().value
            ?: return TypedResult.Failure(FreaError.Unknown(null, "Group data not loaded", null, null))
        return TypedResult.Success(group)
    }
}
