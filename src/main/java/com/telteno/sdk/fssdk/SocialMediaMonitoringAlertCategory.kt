package com.telteno.sdk.fssdk

/**
 * Category of the detected risk, written to [SocialMediaMonitoringAlert]
 */
sealed class SocialMediaMonitoringAlertCategory {
    /**
     * Account behavior
     *
     * @property accountBehaviorRule detected account behavior rule.
     */
    data class AccountBehavior(
        val accountBehaviorRule: AccountBehaviorAlertCategory,
    ) : SocialMediaMonitoringAlertCategory()

    /**
     * Fraud, scams, and piracy
     *
     * @property fraudScamsAndPiracyRule detected risk in the category of identified fraud, scams, or piracy
     */
    data class FraudScamsAndPiracy(
        val fraudScamsAndPiracyRule: FraudScamsAndPiracyAlertCategory,
    ) : SocialMediaMonitoringAlertCategory()

    /**
     * Inappropriate use
     *
     * @property inappropriateUseRule detected inappropriate use risk.
     */
    data class InappropriateUse(
        val inappropriateUseRule: InappropriateUseAlertCategory,
    ) : SocialMediaMonitoringAlertCategory()

    /**
     * Malicious URLs, dangerous downloads, files, and content
     *
     * @property maliciousLinksAndFilesRule detected malicious link or file risk.
     */
    data class MaliciousLinksAndFiles(
        val maliciousLinksAndFilesRule: MaliciousLinksAndFilesAlertCategory,
    ) : SocialMediaMonitoringAlertCategory()

    /**
     * Physical and travel security
     *
     * @property physicalAndTravelSecurityRule detected physical or travel security related rule.
     */
    data class PhysicalAndTravelSecurity(
        val physicalAndTravelSecurityRule: PhysicalAndTravelSecurityRuleCategory,
    ) : SocialMediaMonitoringAlertCategory()
}
