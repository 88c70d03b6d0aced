package com.telteno.ucf.accounts.model

import java.time.Instant

/** A social-media account connected for monitoring. */
data class ConnectedAccount(
    val id: String,
    val tokenExpiration: Instant?,
    val network: Network,
    val accountNumber: String?,
    val accountUrl: String?,
    val username: String?,
    val displayName: String?,
    val profileImage: String?,
    val connectedAt: Instant,
    val authenticated: Boolean
)
