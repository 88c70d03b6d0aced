package com.zenrivio.verizon.foundation.utils

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager

/**
 * Stateless checks that sort the user by the subscription level string from AppStateManager. Every
 * comparison is exact and case-sensitive, so an unknown or null level matches no group.
 */
object VZAccountUtil {

    /**
     * Check to see if the given feature is enabled.
     * @return true if the feature is enabled.
     */
    private fun isFeatureEnabled(
        featureManager: FeatureManager,
        feature: Feature
    ): Boolean {
        return featureManager.isFeautresEnabled(listOf(feature))
    }

    /**
     * This method used to check application status as ACCOUNTLEVEL
     * @return true if application running as ACCOUNTLEVEL or false
     */
    private fun isAccountLevelUser(appStateManager: AppStateManager): Boolean {
        val subscriptionLevel = appStateManager.getSubscriptionLevel()
        // PROTECTACCOUNTLEVEL counts as account level here and also as protect in isProtectUser,
        // so one user can pass both checks.
        return subscriptionLevel == "ACCOUNTLEVEL" || subscriptionLevel == "PROTECTACCOUNTLEVEL"
                || subscriptionLevel == "SECURE_MULTI_LINE_NY" || subscriptionLevel == "PROTECTACCOUNTLEVEL"
    }

    /**
     * This method used to check application status as LINELEVEL
     * @return true if application running as LINELEVEL or false
     */
    private fun isLineLevelUser(appStateManager: AppStateManager): Boolean {
        val subscriptionLevel = appStateManager.subscriptionLevel
        return subscriptionLevel == "LINELEVEL" || subscriptionLevel == "SECURE_SINGLE_LINE_NY"
    }

    fun isBasicUser(appStateManager: AppStateManager): Boolean {
        val subLevel = appStateManager.subscriptionLevel
        // equals on a null level returns false, so a missing level is never treated as basic.
        return subLevel.equals("FREE")
    }

    /**
     * Upgrade needs a completed registration, partner eligibility for both the account and catalog
     * items, and a FREE level. FREE is none of the protect levels, so the protect check never
     * changes the result for a basic user.
     */
    fun isEligibleToUpgrade(
        appStateManager: AppStateManager,
        ledgerManager: LedgerManager,
        partnerAppStateManager: PartnerAppStateManager
    ): Boolean {
        return ledgerManager.isStatePresent("registration_succeeded")
                && !isProtectUser(appStateManager)
                && partnerAppStateManager.isEligible
                && partnerAppStateManager.isEligibleCatalogItems
                && isBasicUser(appStateManager)
    }

    fun isLicenseExhausted(
        appStateManager: AppStateManager,
        featureManager: FeatureManager, feature: Feature
    ): Boolean {
        // A license counts as exhausted only for account-level users whose feature is off.
        // Line-level and free users always get false.
        return isAccountLevelUser(appStateManager) && !isFeatureEnabled(featureManager, feature)
    }

    /**
     * Checks if application subscriptionlevel is Verizon Protect version
     *
     * @return true if application running in Verizon Protect version or false
     */
    fun isProtectUser(appStateManager: AppStateManager): Boolean {
        val subscriptionLevel = appStateManager.subscriptionLevel
        return (subscriptionLevel == "PROTECTLINELEVEL" || subscriptionLevel == "PROTECTACCOUNTLEVEL"
                || subscriptionLevel == "HOME_PROTECT")
    }

    fun showCatalogScreen(
        partnerAppStateManager: PartnerAppStateManager,
        ledgerManager: LedgerManager,
        appStateManager: AppStateManager
    ): Boolean {
        // Adds, on top of upgrade eligibility, that the user is neither line level nor account
        // level.
        return (!isLineLevelUser(appStateManager) && !isAccountLevelUser(appStateManager))
                && isEligibleToUpgrade(appStateManager, ledgerManager, partnerAppStateManager)
    }

    fun toShowUpgrade(appStateManager: PartnerAppStateManager, ledgerManager: LedgerManager): Boolean {
        return (ledgerManager.isStatePresent("registration_succeeded")
                && !isProtectUser(appStateManager)) && appStateManager.isEligibleCatalogItems
                && !isAccountLevelUser(appStateManager)
    }
}
