package com.telteno.ucf.smm.model

import java.time.Instant

/** An account that is monitored, and when it was connected. */
data class MonitoredAccount(
    private val account: SmmAccount,
    private val connectedAt: Instant?
) {
    fun account(): SmmAccount = account

    fun connectedAt(): Instant? = connectedAt
}
