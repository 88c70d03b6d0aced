package com.telteno.ucf.core.socialmedia

import java.time.Instant

/** A social media account that is monitored. */
data class Account(
    val id: String,
    val tokenExpiration: Instant?,
    val platform: Platform,
    val accountNumber: String?,
    val accountUrl: String?,
    val userName: String?,
    val displayName: String?,
    val profilePictureUrl: String?,
    val connectedAt: Instant,
    val authenticated: Boolean
)
