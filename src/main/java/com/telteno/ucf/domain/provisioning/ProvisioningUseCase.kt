package com.telteno.ucf.domain.provisioning

import com.telteno.ucf.interfaces.ProvisioningRepository

/** Loads the provisioning again, skipping any cached answer (after activation or a group change). */
class ProvisioningUseCase(private val repository: ProvisioningRepository) {
    suspend fun refresh() = repository.refresh(true)
}
