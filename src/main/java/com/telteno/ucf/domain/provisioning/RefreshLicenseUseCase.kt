package com.telteno.ucf.domain.provisioning

import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.runBlocking

/** Loads the licence (the provisioning) from the backend again; [execute] waits for the answer. */
class RefreshLicenseUseCase(private val repository: ProvisioningRepository) {
    fun execute(force: Boolean): Result<Unit, Throwable> = try {
        runBlocking { repository.refresh(force) }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
