/*
 * Implements ExternalDependencyProvider by forwarding each call straight to the injected
 * AppStateManager. It adds no validation, conversion or caching of its own, so every value is
 * stored or read exactly as AppStateManager handles it.
 */
package com.android.mcafee.upgrade.provider

import com.android.mcafee.storage.AppStateManager

class ExternalDependencyProviderImpl(private val appStateManager: AppStateManager) :
    ExternalDependencyProvider {

    /**
     * This is a Kotlin property assignment, so AppStateManager's pushNotifyPref setter decides how
     * the value is kept.
     */
    override fun setPushNotifyPref(pushNotifPref: Boolean) {
        appStateManager.pushNotifyPref = pushNotifPref
    }

    override fun setEmailNotifyPref(emailNotifPref: Boolean) {
        appStateManager.emailNotifyPref = emailNotifPref
    }

    override fun setAffiliateId(affId: String) {
        appStateManager.setAffId(affId)
    }

    override fun setMigratedAccountId(accountId: String) {
        appStateManager.setMigratedAccountId(accountId)
    }

    override fun setMigratedDeviceId(deviceId: String) {
        appStateManager.setMigratedDeviceId(deviceId)
    }

    override fun setDataMigrationRequired(isDataMigrationRequired: Boolean) {
        appStateManager.isDataMigrationRequired = isDataMigrationRequired
    }

    /**
     * Reads isDataMigrationFlow, which is a separate property from the isDataMigrationRequired
     * flag written by setDataMigrationRequired.
     */
    override fun isDataMigrationFlow(): Boolean {
        return appStateManager.isDataMigrationFlow
    }

    /**
     * Stored as the migrated licence type, not as a current one.
     */
    override fun setLicenceType(licenceType: String) {
        appStateManager.setMigratedLicenceType(licenceType)
    }

    /**
     * Sets the current tier, unlike the migrated-prefixed setters used for the account, device and
     * licence.
     */
    override fun setTier(tierId: String) {
        appStateManager.setCurrentTier(tierId)
    }

    override fun setVPNProtectOptionSetting(vpnProtectOptionSetting: String) {
        appStateManager.setVpnProtectSettingSelectedOption(vpnProtectOptionSetting)
    }

    override fun setAutoWifiScanStatus(status: Boolean) {
        appStateManager.autoWifiScanStatus = status
    }

    override fun setReferrerProductKey(referrerProductKey: String) {
        appStateManager.setReferrerProductKey(referrerProductKey)
    }

    override fun setEncProductKey(encProductKey: String) {
        appStateManager.setEncProductKey(encProductKey)
    }

    /**
     * Pairs with setDataMigrationStatus: both go through the same dataMigrationStatus property of
     * AppStateManager.
     */
    override fun getDataMigrationStatus(): String {
        return appStateManager.dataMigrationStatus
    }

    override fun setDataMigrationStatus(migrationStatus: String) {
        appStateManager.dataMigrationStatus = migrationStatus
    }

    override fun setProvisionId(provisionId: String) {
        appStateManager.setProvisionId(provisionId)
    }

    override fun setBrandingId(brandingId: String) {
        appStateManager.setBrandingId(brandingId)
    }

}
