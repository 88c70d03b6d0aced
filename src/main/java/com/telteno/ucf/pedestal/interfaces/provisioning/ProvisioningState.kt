package com.telteno.ucf.pedestal.interfaces.provisioning

/** The state of the device's provisioning, as the backend reports it; Undefined until known. */
enum class ProvisioningState {
    Undefined,
    Valid,
    Expired,
    Suspended,
    Invalid,
    Terminated,
}
