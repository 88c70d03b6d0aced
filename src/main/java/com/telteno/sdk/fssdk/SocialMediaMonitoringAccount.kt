/*
 * Holds a social media account linked for monitoring. Only the id, platform, connection time and
 * authenticated flag are required, and the other fields may be null.
 */
package com.telteno.sdk.fssdk

import java.time.Instant

data class SocialMediaMonitoringAccount(
    val id: SocialMediaMonitoringAccountId,
    val tokenExpiration: Instant?,
    val platform: SocialMediaPlatformType,
    val accountNumber: String?,
    val accountUrl: String?,
    val profilePictureUrl: String?,
    val userName: String?,
    val displayName: String?,
    val connectedAt: Instant,
    val authenticated: Boolean
)
