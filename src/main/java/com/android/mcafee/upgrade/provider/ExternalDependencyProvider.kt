/*
 * Declares the calls a migration uses to write carried-over settings and identifiers into current
 * app state, and to read or update the data-migration flags and status.
 */
package com.android.mcafee.upgrade.provider

interface ExternalDependencyProvider {

    fun setPushNotifyPref(pushNotifyPref: Boolean)

    fun setEmailNotifyPref(emailNotifyPref: Boolean)

    fun setAffiliateId(affId: String)

    fun setMigratedAccountId(accountId: String)

    fun setMigratedDeviceId(deviceId: String)

    fun setDataMigrationRequired(isDataMigrationRequired: Boolean)

    /**
     * Only a getter is declared for the flow flag, while the required flag has only a setter.
     */
    fun isDataMigrationFlow(): Boolean

    fun setLicenceType(licenceType: String)

    fun setTier(affId: String)

    fun setVPNProtectOptionSetting(vpnProtectOptionSetting: String)

    fun setAutoWifiScanStatus(status: Boolean)

    fun setReferrerProductKey(referrerProductKey: String)

    fun setEncProductKey(encProductKey: String)

    fun getDataMigrationStatus(): String

    fun setDataMigrationStatus(migrationStatus: String)

    fun setProvisionId(provisionId: String)

    fun setBrandingId(brandingId: String)
}
