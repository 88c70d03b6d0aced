/*
 * Wraps a rule value from one of five separate rule types in a sealed hierarchy, so a `when` over
 * the category can cover every case without an else branch.
 */
package com.pelvatix.uafids.smm

/**
 * Each subclass is a data class holding only its rule, so two categories are equal exactly when
 * both subclass and rule match.
 */
sealed class UAFSocialMediaMonitoringAlertCategory {
    data class PhysicalAndTravelSecurity(val physicalAndTravelSecurityRule: UAFPhysicalAndTravelSecurityRuleCategory): UAFSocialMediaMonitoringAlertCategory()
    data class AccountBehavior(val accountBehaviorRule: UAFAccountBehaviorAlertCategory): UAFSocialMediaMonitoringAlertCategory()
    data class FraudScamsAndPiracy(val fraudScamsAndPiracyRule: UAFFraudScamsAndPiracyAlertCategory): UAFSocialMediaMonitoringAlertCategory()
    data class InappropriateUse(val inappropriateUseRule: UAFInappropriateUseAlertCategory): UAFSocialMediaMonitoringAlertCategory()
    data class MaliciousLinksAndFiles(val maliciousLinksAndFilesRule: UAFMaliciousLinksAndFilesAlertCategory): UAFSocialMediaMonitoringAlertCategory()
}
