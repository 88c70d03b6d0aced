package com.zenrivio.vzwmms.providers

import android.app.Application
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.utils.PartnerCommonUtils

/**
 * Reads and writes the carrier data through the partner app state; EULA acceptance is the ledger
 * state, the default affiliate id the user info's.
 */
class VZExternalDataProviderImpl(
    private val application: Application,
    private val partnerAppStateManager: PartnerAppStateManager,
    private val configManager: ConfigManager,
    private val userInfoProvider: UserInfoProvider,
    private val ledgerManager: LedgerManager
) : VZExternalDataProvider {

    override fun getMdn(): String = PartnerCommonUtils.getMDNNumber(application, partnerAppStateManager)

    override fun isActivated(): Boolean = partnerAppStateManager.isSubscriptionActivated

    override fun isDataMigrationFlow(): Boolean = partnerAppStateManager.isDataMigrationFlow

    override fun isEulaAccepted(): Boolean = ledgerManager.isStatePresent("eula_accepted")

    override fun getGlobalReferenceId(): String = partnerAppStateManager.globalReferenceId

    override fun setGlobalReferenceId(globalReferenceId: String) {
        partnerAppStateManager.globalReferenceId = globalReferenceId
    }

    override fun getMemberId(): String = partnerAppStateManager.memberId

    // The same key that AppStateManager.getMemberId reads.
    override fun setMemberId(memberId: String) {
        partnerAppStateManager.setString("member_id", memberId)
    }

    override fun getPackageId(): Int = partnerAppStateManager.subscriptionPackageId

    override fun setSubPackageId(packageId: Int) {
        partnerAppStateManager.subscriptionPackageId = packageId
    }

    override fun getProvisionId(): String = partnerAppStateManager.provisionId

    override fun setProvisionId(provisionId: String) {
        partnerAppStateManager.provisionId = provisionId
    }

    override fun getActivationCode(): String = partnerAppStateManager.activationCode

    override fun setActivationCode(activationCode: String) {
        partnerAppStateManager.activationCode = activationCode
    }

    override fun setCDCEnabled(enabled: Boolean) {
        partnerAppStateManager.isCDCEnabled = enabled
    }

    override fun setEligible(eligible: Boolean) {
        partnerAppStateManager.isEligible = eligible
    }

    override fun getComponentProductKey(): String = partnerAppStateManager.componentProductKey

    override fun setComponentProductKey(key: String) {
        partnerAppStateManager.componentProductKey = key
    }

    override fun getEncryptedProductKey(): String = partnerAppStateManager.encryptedProductKey

    override fun setEncryptedProductKey(key: String) {
        partnerAppStateManager.encryptedProductKey = key
    }

    override fun getUnEncryptedProductKey(): String = partnerAppStateManager.unEncryptedProductKey

    override fun setUnEncryptedProductKey(key: String) {
        partnerAppStateManager.unEncryptedProductKey = key
    }

    override fun getSubscriptionLevel(): String = partnerAppStateManager.subscriptionLevel

    override fun setSubscriptionLevel(subscriptionLevel: String) {
        partnerAppStateManager.subscriptionLevel = subscriptionLevel
    }

    override fun setSubscriptionType(subscriptionType: String) {
        partnerAppStateManager.subscriptionType = subscriptionType
    }

    override fun getAffId(): String = partnerAppStateManager.affId

    override fun getDefaultAffId(): String = userInfoProvider.getAffId().toString()

    override fun getCspAppId(): String = partnerAppStateManager.cspAppId

    override fun getCspClientId(): String = partnerAppStateManager.cspClientId

    override fun getDeviceId(): String = partnerAppStateManager.deviceId

    override fun getGaInstallReferrerDetail(): AppStateManager.GAReferrerDetail? =
        partnerAppStateManager.gaInstallReferrer

    override fun getIdtpLicenseCount(): Int = partnerAppStateManager.idtpLicenseCount

    override fun setIdtpLicenseCount(count: Int) {
        partnerAppStateManager.idtpLicenseCount = count
    }

    override fun getSafeWiFiLicenseCount(): Int = partnerAppStateManager.safeWiFiLicenseCount

    override fun setSafeWiFiLicenseCount(count: Int) {
        partnerAppStateManager.safeWiFiLicenseCount = count
    }

    // The key that AppStateManager.setReferrerProductKey writes.
    override fun getReferrerProductKey(): String =
        partnerAppStateManager.getString("referrer_product_key", "")
}
