/*
 * Pairs one authentication status with a list of monitoring risk records.
 */
package com.pelvatix.uafids.smm

data class UAFSocialMediaMonitoringViewModel(
    val monitoring: SocialMediaAuthenticationStatus,
    val alerts: List<UafSocialMediaMonitoringRisks>
)
