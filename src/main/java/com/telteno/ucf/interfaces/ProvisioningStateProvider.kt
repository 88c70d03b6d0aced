package com.telteno.ucf.interfaces

/** The provisioning state known locally, before the backend answers. */
interface ProvisioningStateProvider {
    fun current(): ProvisioningState
}
