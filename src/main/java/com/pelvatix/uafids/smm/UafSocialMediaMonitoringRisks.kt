/*
 * Groups one platform's security and reputation alerts, both lists empty by default.
 */
package com.pelvatix.uafids.smm

data class UafSocialMediaMonitoringRisks(
    val platform: UAFSocialMediaPlatformType,
    val securityRisk: List<UAFSocialMediaMonitoringAlert> = emptyList(),
    val reputationRisk: List<UAFSocialMediaMonitoringAlert> = emptyList()
)
