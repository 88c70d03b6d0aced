/*
 * Keeps the raw subscription and package JSON in the app state as given and reparses it with Gson
 * on every read, so each query reflects the latest stored text. The three is-checks compare the
 * parsed subStatus, through getSubscriptionType, with the SubscriptionType texts; before any JSON
 * is stored they all return false.
 */
package com.android.mcafee.subscription

import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog

/**
 * [Subscription] over the last subscription and package JSON the service returned, kept in the
 * app state. Missing or unreadable JSON reads as "no subscription": not active, type "".
 * A successful update is recorded in the ledger ("subscription_synced").
 */
class SubscriptionManagerImpl(
    private val appStateManager: AppStateManager,
    private val ledgerManager: LedgerManager
) : Subscription {

    private val gson = Gson()

    /**
     * The raw text is stored even if it does not parse; the subscription level and the ledger
     * state then stay unchanged.
     */
    override fun updateSubscriptionData(sdJson: String) {
        appStateManager.setString(KEY_SUBSCRIPTION_DATA, sdJson)
        getSubscriptionData()?.let {
            appStateManager.setSubscriptionLevel(it.subStatus)
            ledgerManager.addState(LEDGER_SUBSCRIPTION_SYNCED)
        }
    }

    override fun updatePackageInfo(piJson: String?) {
        appStateManager.setPackageInfoJson(piJson ?: "")
    }

    /**
     * Example: a parsed subStatus of "Trial-Active" makes isSubscriptionActive true and
     * isSubscriptionExpired false.
     */
    override fun getSubscriptionType(): String = getSubscriptionData()?.subStatus ?: ""

    override fun isSubscriptionActive(): Boolean =
        getSubscriptionType() == SubscriptionType.PaidActive.subStatusType ||
            getSubscriptionType() == SubscriptionType.TrialActive.subStatusType

    override fun isSubscriptionExpired(): Boolean =
        getSubscriptionType() == SubscriptionType.PaidExpired.subStatusType ||
            getSubscriptionType() == SubscriptionType.TrialExpired.subStatusType

    override fun isSubscriptionFree(): Boolean =
        getSubscriptionType() == SubscriptionType.Free.subStatusType

    override fun getDeviceLicenseCount(): Int = getSubscriptionData()?.deviceLicenseCount ?: 0

    override fun getSubscriptionData(): SubscriptionData? =
        parse(appStateManager.getString(KEY_SUBSCRIPTION_DATA, ""), SubscriptionData::class.java)

    override fun getPackageInfo(): PackageInfo? =
        parse(appStateManager.packageInfoJson ?: "", PackageInfo::class.java)

    /**
     * Blank text gives null without a log entry, and a Gson failure is logged and also gives null,
     * so callers cannot tell the two apart.
     */
    private fun <T> parse(json: String, type: Class<T>): T? {
        if (json.isBlank()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            McLog.e(TAG, "could not read ${type.simpleName}: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "SubscriptionManager"
        private const val KEY_SUBSCRIPTION_DATA = "subscription_data_json"
        private const val LEDGER_SUBSCRIPTION_SYNCED = "subscription_synced"
    }
}
