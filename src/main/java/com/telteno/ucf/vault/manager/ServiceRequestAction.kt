package com.telteno.ucf.vault.manager

import com.backend.api.session.ServiceHost

/** Lambda requesting the status of the named service from the session host. */
internal class ServiceRequestAction(private val serviceName: String) {
    /**
     * The host is supplied by the caller, so this action holds no session itself.
     */
    suspend operator fun invoke(host: ServiceHost) =
        host.statusService().getStatus(serviceName)
}
