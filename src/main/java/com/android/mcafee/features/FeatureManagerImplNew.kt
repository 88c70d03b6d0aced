/*
 * Turns a stored JSON array of feature records into a map from Feature to FeatureDetails, then
 * answers limit, visibility and enablement queries from that map. Construction calls
 * initializeProductDefinition, which reads the JSON from AppStateManager, parses it with Gson and
 * builds the map. updateFeaturesDefinition stores new JSON, rebuilds the map and publishes
 * FeatureDataUpdated. Enablement combines each record's status, auto-renewal flags and
 * sub-statuses with the current subscription data, plus the ledger's user_authenticated state.
 * Each rebuild replaces featureMap with a new map instead of changing the old one.
 */
package com.android.mcafee.features

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog

open class FeatureManagerImplNew(
    val mAppStateManager: AppStateManager,
    val subscription: Subscription,
    val mLedgerManager: LedgerManager
) : FeatureManager {

    /**
     * Assigned during init, so queries can use it as soon as the object exists; each definition
     * update replaces it.
     */
    lateinit var featureMap: Map<Feature, FeatureDetails>
    private val logTag = "FeatureManagerImplNew"
    /**
     * Each constant must equal a record's name field after trimming for buildFeatureMap to keep
     * that record.
     */
    val EMAIL_MONITORING = "EMAIL_MONITORING"
    private val phoneMonitoringName = "PHONE_MONITORING"
    val VPN = "SECURE_VPN"
    private val safeBrowsingName = "SAFE_BROWSING"
    private val antivirusName = "AV"
    private val wifiScanName = "SAFE_WIFI"
    private val bankAccountMonitoringName = "BANKACCOUNT_MONITORING"
    private val passportMonitoringName = "PASSPORT_MONITORING"
    private val taxIdMonitoringName = "TAXID_MONITORING"
    private val ssnMonitoringName = "SSN_MONITORING"
    private val driverLicenseMonitoringName = "DL_MONITORING"
    private val creditCardMonitoringName = "CREDITCARD_MONITORING"
    private val healthIdMonitoringName = "HEALTHID_MONITORING"
    private val userNameMonitoringName = "USERNAME_MONITORING"
    private val nationalIdMonitoringName = "NATIONALID_MONITORING"
    private val birthdayMonitoringName = "BIRTHDAY_MONITORING"
    private val protectionScoreName = "PROTECTION_SCORE"
    private val identityTheftInsuranceName = "IDENTITY_THEFT_INSURANCE"
    private val lostWalletProtectionName = "LOST_WALLET_PROTECTION"
    private val idRestorationName = "ID_RESTORATION"
    private val parentalControlName = "SECURE_PARENTAL_CONTROL"
    private val oneBReportName = "1B_REPORT"
    private val oneBScoreName = "1B_SCORE"
    private val oneBLockName = "1B_LOCK"
    private val threeBMonitoringName = "3B_MONITORING"
    private val threeBReportName = "3B_REPORT"
    private val threeBScoreName = "3B_SCORE"
    private val personalDataCleanupName = "PERSONAL_DATA_CLEANUP"
    private val personalDataCleanupManualName = "PERSONAL_DATA_CLEANUP_MANUAL"
    val SECURITY_ADVISOR = "SECURITY_ADVISOR"

    /**
     * Runs the parse at construction so featureMap is set before any query reads it.
     */
    init {
        initializeProductDefinition()
    }

    /**
     * An empty list returns false, so a feature with no supported_ar_flags counts as blocked in
     * isAutoRenewBlocked. A null subscription or null flag matches nothing, because the parsed
     * list holds only strings.
     */
    private fun isAutoRenewalFlagListed(autoRenewalFlags: List<String>): Boolean {
        return if (autoRenewalFlags.isNotEmpty()) {
            autoRenewalFlags.contains(subscription.getSubscriptionData()?.autoRenewalFlag)
        } else false
    }

    /**
     * Names are trimmed before matching, so "  AV " maps to ANTIVIRUS. Records with unknown names
     * are dropped. If two records share a name, the later one overwrites the earlier.
     */
    private fun buildFeatureMap(featureDataList: List<FeaturesData>): Map<Feature, FeatureDetails> {
        val featureMap = HashMap<Feature, FeatureDetails>()
        featureDataList.forEach { featureData ->
            when (featureData.name.trim()) {
                EMAIL_MONITORING -> {
                    featureMap[Feature.EMAIL_MONITORING] = getFeatureDetail(featureData)
                }
                phoneMonitoringName -> {
                    featureMap[Feature.PHONE_MONITORING] = getFeatureDetail(featureData)
                }
                VPN -> {
                    featureMap[Feature.VPN] = getFeatureDetail(featureData)
                }
                safeBrowsingName -> {
                    featureMap[Feature.SAFE_BROWSING] = getFeatureDetail(featureData)
                }
                antivirusName -> {
                    featureMap[Feature.ANTIVIRUS] = getFeatureDetail(featureData)
                }
                wifiScanName -> {
                    featureMap[Feature.WIFI_SCAN] = getFeatureDetail(featureData)
                }
                bankAccountMonitoringName -> {
                    featureMap[Feature.BANKACCOUNT_MONITORING] = getFeatureDetail(featureData)
                }
                passportMonitoringName -> {
                    featureMap[Feature.PASSPORT_MONITORING] = getFeatureDetail(featureData)
                }
                taxIdMonitoringName -> {
                    featureMap[Feature.TAXID_MONITORING] = getFeatureDetail(featureData)
                }
                ssnMonitoringName -> {
                    featureMap[Feature.SSN_MONITORING] = getFeatureDetail(featureData)
                }
                driverLicenseMonitoringName -> {
                    featureMap[Feature.DL_MONITORING] = getFeatureDetail(featureData)
                }
                creditCardMonitoringName -> {
                    featureMap[Feature.CREDITCARD_MONITORING] = getFeatureDetail(featureData)
                }
                healthIdMonitoringName -> {
                    featureMap[Feature.HEALTHID_MONITORING] = getFeatureDetail(featureData)
                }
                birthdayMonitoringName -> {
                    featureMap[Feature.BIRTHDAY_MONITORING] = getFeatureDetail(featureData)
                }

                nationalIdMonitoringName -> {
                    featureMap[Feature.NATIONL_ID_MONITORING] = getFeatureDetail(featureData)
                }

                userNameMonitoringName -> {
                    featureMap[Feature.USER_NAME_MONITORING] = getFeatureDetail(featureData)
                }
                protectionScoreName ->{
                    featureMap[Feature.PROTECTION_SCORE] = getFeatureDetail(featureData)
                }
                identityTheftInsuranceName ->{
                    featureMap[Feature.IDENTITY_THEFT_INSURANCE] = getFeatureDetail(featureData)
                }
                lostWalletProtectionName ->{
                    featureMap[Feature.LOST_WALLET_PROTECTION] = getFeatureDetail(featureData)
                }
                idRestorationName ->{
                    featureMap[Feature.IDENTITY_RESTORATION] = getFeatureDetail(featureData)
                }
                parentalControlName ->{
                    featureMap[Feature.PARENTAL_CONTROL] = getFeatureDetail(featureData)
                }
                oneBReportName->{
                    featureMap[Feature.ONE_B_REPORT] = getFeatureDetail(featureData)
                }
                oneBScoreName ->{
                    featureMap[Feature.ONE_B_SCORE] = getFeatureDetail(featureData)
                }
                oneBLockName ->{
                    featureMap[Feature.ONE_B_LOCK] = getFeatureDetail(featureData)
                }
                threeBMonitoringName->{
                    featureMap[Feature.THREE_B_MONITORING] = getFeatureDetail(featureData)
                }
                threeBReportName->{
                    featureMap[Feature.THREE_B_REPORT] = getFeatureDetail(featureData)
                }
                threeBScoreName->{
                    featureMap[Feature.THREE_B_SCORE] = getFeatureDetail(featureData)
                }
                personalDataCleanupName->{
                    featureMap[Feature.PERSONAL_DATA_CLEANUP] = getFeatureDetail(featureData)
                }
                personalDataCleanupManualName->{
                    featureMap[Feature.PERSONAL_DATA_CLEANUP_MANUAL] = getFeatureDetail(featureData)
                }
                SECURITY_ADVISOR->{
                    featureMap[Feature.SECURITY_ADVISOR] = getFeatureDetail(featureData)
                }
            }
        }

        // Added after the loop, so APP_DEFAULT is present even when the JSON is blank or fails to
        // parse. Its other fields keep the FeatureDetails defaults.
        featureMap[Feature.APP_DEFAULT] = FeatureDetails("", "")

        return featureMap
    }

    /**
     * Splits on commas and trims each part, so "active, trial" gives ["active", "trial"]. An empty
     * string gives a one-element list holding "".
     */
    private fun parseCommaList(commaSeparatedList: String): List<String> {
        val list = ArrayList<String>()
        commaSeparatedList.split(",").iterator().forEach {
            list.add(it.trim())
        }
        return list
    }

    private fun isUserAuthenticated(): Boolean {
        // The user counts as authenticated only while the ledger holds the "user_authenticated"
        // state.
        return mLedgerManager.isStatePresent("user_authenticated")
    }

    /**
     * Compares without regard to case, so "Enabled" passes. A null status returns false.
     */
    private fun isStatusEnabled(featureStatus: String?): Boolean {
        return featureStatus.equals("enabled", true)
    }

    /**
     * The subscription's subStatus must exactly match an entry, including case. When no
     * subscription data exists, nothing matches.
     */
    private fun isSubStatusListed(subStatusList: List<String>): Boolean {
        return subStatusList
            .contains(subscription.getSubscriptionData()?.subStatus)
    }

    /**
     * A feature with no record counts as missing authentication. Otherwise the check fails only
     * when the record requires authentication and the ledger state is absent.
     */
    private fun isAuthenticationMissing(feature: Feature): Boolean {
        val featureDetails = featureMap[feature]
        return featureDetails == null ||
                featureDetails.requires_authentication && !isUserAuthenticated()
    }

    /**
     * A feature with no record is treated as blocked.
     */
    private fun isAutoRenewBlocked(feature: Feature): Boolean {
        val featureDetails = featureMap[feature]
        return featureDetails?.let {
            !isAutoRenewalFlagListed(it.supported_ar_flags)
        } ?: true
    }

    /**
     * True when the record is absent, its status is not enabled, or the current sub-status is not
     * in its supported list.
     */
    private fun isSubscriptionMissing(feature: Feature): Boolean {
        val featureDetails = featureMap[feature]
        return featureDetails == null ||
                !isStatusEnabled(featureDetails.status) ||
                !isSubStatusListed(featureDetails.supported_sub_status)
    }

    override fun getDisplayLimit(feature: Feature): String? {
        // Null when the feature has no record or the record has no displayLimit.
        return featureMap[feature]?.displayLimit ?: null
    }

    override fun getFeatureData(feature: Feature): FeatureDetails? {
        return featureMap[feature]
    }

    /**
     * Copies only the non-null fields, so absent JSON fields keep the FeatureDetails defaults. A
     * null category becomes "". The sub-status and auto-renewal strings are split by
     * parseCommaList.
     */
    open fun getFeatureDetail(featuresData: FeaturesData): FeatureDetails {
        val featureDetails = FeatureDetails(featuresData.name, featuresData.category ?: "")
        featuresData.status?.let {
            featureDetails.status = it
        }
        featuresData.requires_authentication?.let {
            featureDetails.requires_authentication = it
        }
        featuresData.supported_sub_status?.let {
            featureDetails.supported_sub_status = parseCommaList(it)
        }
        featuresData.supported_ar_flags?.let {
            featureDetails.supported_ar_flags = parseCommaList(it)
        }
        featuresData.limit?.let {
            featureDetails.limit = it
        }
        featuresData.displayLimit?.let {
            featureDetails.displayLimit = it
        }
        return featureDetails
    }

    override fun getLimit(feature: Feature): String? {
        // Returns "-1" when the feature has no record or its limit is null or empty. For example,
        // limit "5" gives "5" and limit "" gives "-1".
        return featureMap[feature]?.limit.takeIf { it.isNullOrEmpty().not() } ?: "-1"
    }


    /**
     * An absent or non-enabled feature returns (false, NONE). For enabled features the checks run
     * in a fixed order, and the first failure decides the reason. So a feature failing both the
     * auto-renewal and sub-status checks reports AUTO_RENEW. Because status was already checked
     * here, a SUBSCRIPTION result comes only from the sub-status list.
     */
    override fun isFeatureEnabled(feature: Feature): Pair<Boolean, FeatureEnabler> {

        val featureDetails = featureMap[feature]

        if (featureDetails != null && isStatusEnabled(featureDetails.status)) {
            if (isAutoRenewBlocked(feature)) {
                return Pair(false, FeatureEnabler.AUTO_RENEW)
            }
            if (isAuthenticationMissing(feature)) {
                return Pair(false, FeatureEnabler.AUTHENTICATION)
            }
            if (isSubscriptionMissing(feature)) {
                return Pair(false, FeatureEnabler.SUBSCRIPTION)
            }
            return Pair(true, FeatureEnabler.NONE)
        }

        return Pair(false, FeatureEnabler.NONE)
    }

    /**
     * Needs the visible flag and an enabled status. Subscription, auto-renewal and authentication
     * are not consulted.
     */
    override fun isFeatureVisible(feature: Feature): Boolean {
        val currEnableState: Boolean
        val featureDetails = featureMap[feature]
        currEnableState = featureDetails != null
                && featureDetails.visible
                && isStatusEnabled(featureDetails?.status)
        return currEnableState
    }

    /**
     * True as soon as any listed feature is visible. An empty list gives false.
     */
    override fun isFeaturesVisible(features: List<Feature>): Boolean {
        for (feature in features) {
            if (isFeatureVisible(feature)) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as any listed feature passes isFeatureEnabled. An empty list gives false.
     */
    override fun isFeautresEnabled(features: List<Feature>): Boolean {
        for (feature in features) {
            if (isFeatureEnabled(feature).first) {
                return true
            }
        }
        return false
    }


    /**
     * Blank input and any exception while parsing both give an empty list. The map built from that
     * holds only APP_DEFAULT.
     */
    fun parseProductDefinition(featureJSON: String): List<FeaturesData> {
        McLog.d(logTag, "parse")
        return if (featureJSON.isNotBlank()){
            try {
                val gson = Gson()
                gson.fromJson(featureJSON, Array<FeaturesData>::class.java).toList()

            }catch (ex: Exception){
                emptyList()
            }

        }else{
            emptyList()
        }

    }

    /**
     * Reads whatever JSON AppStateManager currently holds, so it must run after setFeatureJSON to
     * pick up new definitions.
     */
    open fun initializeProductDefinition() {
        val featuresDataList: List<FeaturesData> =
            parseProductDefinition(mAppStateManager.getFeatureJSON())
        featureMap = buildFeatureMap(featuresDataList)
    }

    /**
     * Blank input is ignored: nothing is stored, rebuilt or published. The order of steps is
     * store, then rebuild, then publish, so subscribers to FeatureDataUpdated see the new map.
     */
    override fun updateFeaturesDefinition(fdJson: String) {
        if (fdJson.isNotBlank()){
            mAppStateManager.setFeatureJSON(fdJson)
            McLog.d(logTag, " Features Json  : ${fdJson}")
            initializeProductDefinition()
            Command.publish(FeatureDataUpdated())
        }

    }
}
