package com.telteno.ucf.interfaces

import kotlinx.coroutines.flow.StateFlow

/** The device's provisioning state and the request that loads it again. */
interface ProvisioningRepository {
    fun state(): StateFlow<ProvisioningState>

    /** Loads the provisioning again; [force] skips a cached answer. */
    suspend fun refresh(force: Boolean)
}
