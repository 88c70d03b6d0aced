package com.telteno.ucf.domain.provisioning

import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.interfaces.ProvisioningState

/** Provisions the device: loads the provisioning and answers whether the device is provisioned. */
class ProvisioningActionUseCase(private val repository: ProvisioningRepository) {
    suspend fun execute(force: Boolean): Boolean {
        repository.refresh(force)
        return repository.state().value == ProvisioningState.PROVISIONED
    }
}
