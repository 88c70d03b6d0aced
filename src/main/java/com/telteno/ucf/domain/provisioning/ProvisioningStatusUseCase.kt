package com.telteno.ucf.domain.provisioning

import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.interfaces.ProvisioningState
import kotlinx.coroutines.flow.StateFlow

/** The provisioning state, now and on each change. */
class ProvisioningStatusUseCase(private val repository: ProvisioningRepository) {
    fun execute(): StateFlow<ProvisioningState> = repository.state()
}
