/*
 * Lists alert severity levels from Info to Critical, plus a separate Unknown entry.
 */
package com.pelvatix.uafids.smm

enum class UAFSocialMediaMonitoringAlertSeverity {
    Info,
    Low,
    Medium,
    High,
    Critical,
    Unknown,
}
