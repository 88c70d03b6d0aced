package com.telteno.ucf.interfaces

/** Loads the provisioning state from the backend. */
interface ProvisioningDataSource {
    suspend fun load(): ProvisioningState
}
