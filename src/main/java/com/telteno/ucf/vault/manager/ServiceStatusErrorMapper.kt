package com.telteno.ucf.vault.manager

import com.telteno.ucf.vault.error.ErrorMapper
import com.telteno.ucf.vault.ui.model.state.ServiceErrorStates

/** Service-status mapper: only an offline network gets its own state. */
internal object ServiceStatusErrorMapper : ErrorMapper<ServiceErrorStates> {
    /**
     * Only "network_offline" gets a retryable offline state; every other code, including account
     * errors, becomes a generic Failure.
     */
    override suspend fun map(code: String?, throwable: Throwable): ServiceErrorStates = when (code) {
        "network_offline" -> ServiceErrorStates.ConnectionError.OfflineRetry
        else -> ServiceErrorStates.Failure(throwable)
    }
}
