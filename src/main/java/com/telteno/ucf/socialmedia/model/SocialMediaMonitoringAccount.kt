package com.telteno.ucf.socialmedia.model

import java.time.Instant

/**
 * Domain model to present a social media monitoring account
 */
data class SocialMediaMonitoringAccount(
    /** ID of the monitored account */
    val id: String,
    /** When the access token expires */
    val tokenExpiration: Instant?,
    /** Social platform */
    val platform: SocialNetwork,
    /** Account number */
    val accountNumber: String?,
    /** URL of the account */
    val accountUrl: String?,
    /** Username of the account */
    val userName: String?,
    /** Optional display name of the account */
    val displayName: String?,
    /** Optional profile image (url) */
    val profileImage: String?,
    /** When the account was connected */
    val connectedAt: Instant,
    /** Whether the social account is authenticated */
    val authenticated: Boolean
)
