/*
 * Builds the list of service cards for a services screen and keeps the state behind those cards
 * current. getServicesData calls buildServiceList, which checks each feature's visibility through
 * the feature manager. For every visible card it then asks getCardIcon, getCardTag,
 * getCardTextColor, getCardTagColor and isCardEnabled, and posts the finished list to
 * servicesData. Most card state is read fresh from the app state manager on each build. VPN state
 * and the antivirus threat count live in fields that a broadcast receiver and a threat-count
 * listener update and publish through their own LiveData. Callers pair registerForThreats with
 * unRegister, registerForVSMScanStates with cleanup, and registerVPNStatusChange with
 * unregisterVPNStatusChange; the scan manager must be registered before building a list that
 * includes the antivirus card.
 */
package com.android.mcafee.ui.dashboard.services

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.mcafee.analytics.DashboardCardActionAnalytics
import com.android.mcafee.analytics.ServicesCardAnalytics
import com.android.mcafee.common.event.StartSB
import com.android.mcafee.common.event.StartVPNEvent
import com.android.mcafee.common.event.StopSB
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.ui.dashboard.cards.CardId
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringCardActionAnalytics
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService
import com.zenrivio.sdk.scan.DeviceScanListener
import com.zenrivio.sdk.scan.DeviceScanManager
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZAccountUtil
import com.zenrivio.vpn.VPNCellularConnectionManager
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vsm.fw.scan.VSMThreatCountEventResponseHandler
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.adapter.VSMReportBuilder

import javax.inject.Inject

/**
 * The app state manager and feature manager arrive through the constructor. LedgerManager,
 * PDCManager and the other lateinit managers are field-injected after construction, so nothing
 * here may read them from the constructor or an init block.
 */
class ServicesViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    mFeatureManager: FeatureManager,
    private val commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /**
     * This handler is created only in registerForThreats. Calling unRegister before that reads an
     * uninitialized lateinit field and throws.
     */
    private lateinit var mVSMThreatCountEventHandler: VSMThreatCountEventResponseHandler

    /**
     * Set to true only by a CONNECTED broadcast. DISCONNECTED, ERROR, NO_NETWORK and unknown event
     * types set it to false, while CONNECTING and NO_VPN_OVER_CELLULAR_NETWORK leave it unchanged.
     * The VPN tag text and colors read this flag rather than vpnStatus.
     */
    var mIsVPNConnected = false  //'True' is (ON), 'False' is (OFF)
    /**
     * Starts at 0 and changes only in the threat-count listener. getTotalVSMThreatCount reads this
     * field rather than the stored count, so a list built before the first callback shows the
     * no-threat texts and icon.
     */
    var vmsThreatCount = 0

    /**
     * Assigned in registerForVSMScanStates. isVSMScanInProgress and cleanup both use it, so both
     * fail until that registration has run.
     */
    internal lateinit var mDeviceScanManager: DeviceScanManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mPDCManager: PDCManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var subscription: Subscription

    @Inject
    lateinit var vpnCellularConnectionManager: VPNCellularConnectionManager

    /**
     * These fields keep the constructor arguments for the getters below, which read state on every
     * call instead of caching it.
     */
    private val mStateManager = mStateManager
    private val mFeatureManager = mFeatureManager

    /**
     * The stored JSON is parsed once per view model instance on first access. Later changes to the
     * stored status are not seen by this instance. A parse exception yields null, which turns
     * every credit monitoring check below into false.
     */
    private val creditMonitoringStatusLazy = lazy {
        try {
            Gson().fromJson<CreditMonitoringStatus>(
                mStateManager.creditMonitoringStatus, CreditMonitoringStatus::class.java
            )
        } catch (e: Exception) {
            null
        }

    }

    private fun getCreditMonitoringStatus(): CreditMonitoringStatus? {
        return creditMonitoringStatusLazy.value
    }

    /**
     * This compares exactly and is case-sensitive, unlike isCreditMonitoringSupportKBA, which
     * ignores case. For example, "support" fails here but passes there.
     */
    private val isCreditMonitoringSupport: Boolean
        get() = getCreditMonitoringStatus()?.authenticationStatus == "Support"

    fun isCreditMonitoringSupportKBA(): Boolean {
        // This returns true for "GetAuthQuestions" or "Support" in any letter case. A missing
        // status object or a missing status falls through the safe calls and yields false.
        if (getCreditMonitoringStatus()?.authenticationStatus?.equals("GetAuthQuestions", true) == true) {
            return true
        }
        return getCreditMonitoringStatus()?.authenticationStatus?.equals("Support", true) == true
    }

    /**
     * Case-insensitive match on "Onboarding"; a null status gives false.
     */
    fun isCreditMonitoringOnBoarding(): Boolean {
        return getCreditMonitoringStatus()?.authenticationStatus?.equals("Onboarding", true) == true
    }

    private val isCreditMonitoringVerified: Boolean
        get() = getCreditMonitoringStatus()?.authenticationStatus == "Verified"

    private val creditScore: String
        get() {
            // -1 marks a missing score and shows as "--". Any other value is shown as its decimal
            // text, so 742 becomes "742".
            if (mStateManager.creditScore == -1)
                return "--"
            return mStateManager.creditScore.toString()
        }

    private fun isAntivirusVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))
    }

    /**
     * Receives the filtered threat count from mThreatCountEventListener through postValue, so
     * observers get it on the main thread.
     */
    val threatsStateChange = MutableLiveData<Int>()
    /**
     * Receives the overall scan state from mDeviceScanListener. The value can be null when the
     * report carries no state.
     */
    var vsmReportStateChange = MutableLiveData<State?>()
    /**
     * Posted at the end of every VPN broadcast, including events that leave the status unchanged.
     */
    val vpnStateChange = MutableLiveData<VPNStatus>()

    // Text for the identity card tag once the primary e-mail is verified; more than 20 breaches show as "20+"
    private val identityCardStatus: String
        get() {
            val breachCount = getIdentityBreachCount()
            // Traced: 0 uses the plural text with 0, 1 uses the singular text, 7 shows 7, and 25
            // falls to the last branch and passes the string "20+" instead of a number.
            return when {
                breachCount == 0 -> String.format(
                    getString(R.string.identity_breaches_text),
                    breachCount
                )
                breachCount == 1 -> String.format(
                    getString(R.string.identity_one_breache_text),
                    breachCount
                )
                breachCount <= 20 -> String.format(
                    getString(R.string.identity_breaches_text),
                    breachCount
                )
                else -> String.format(
                    getString(R.string.identity_breaches_text),
                    "20+"
                )
            }
        }

    /**
     * A single receiver instance is kept so that registerVpnReceiver and unregisterVPNBroadcast
     * act on the same object. It is an inner class so that it can write vpnStatus and
     * mIsVPNConnected directly.
     */
    private var vpnStatusReceiver: BroadcastReceiver = VpnStatusBraoadcasrReceiver()

    /**
     * Resolves strings through the application's resources, not an activity's.
     */
    private fun getString(resId: Int): String {
        return getApplication<Application>().resources.getString(resId)
    }

    fun isNetworkAvailable(): Boolean {
        return commonPhoneUtils.isConnectedToInternet(getApplication())
    }

    /**
     * Private and mutable. Outside code sees it only as the read-only LiveData returned by
     * getServicesData.
     */
    private val servicesData = MutableLiveData<List<ServiceDataModel>>()
    /**
     * Starts as VPN_CONNECTED until the first broadcast arrives. getCardIcon reads this field for
     * a set-up VPN, while the VPN tag reads mIsVPNConnected, which starts false.
     */
    var vpnStatus = VPNStatus.VPN_CONNECTED

    /**
     * Set to true on geo-location VPN errors. It uses .value, so it must be written on the main
     * thread, where a receiver registered without a handler runs.
     */
    var mError = MutableLiveData<Boolean>()

    /**
     * Every call rebuilds and posts a fresh list, then returns the same LiveData instance.
     * Observers already attached receive each rebuilt list.
     */
    fun getServicesData(): LiveData<List<ServiceDataModel>> {
        updateServicesData(vpnStatus)
        return servicesData
    }

    private fun updateServicesData(vpnStatus: VPNStatus) {
        // postValue lets this run from background callbacks such as the PDC scan-result listener.
        // If several posts happen before the main thread runs, observers get only the last list.
        servicesData.postValue(buildServiceList(vpnStatus))
    }

    /**
     * Parsed once on first access like the credit status; a parse exception yields null.
     */
    private val featuresMetadataLazy = lazy {
        try {
            Gson().fromJson<FeaturesPlanMetadata>(
                mStateManager.featuresMetadata, FeaturesPlanMetadata::class.java
            )
        } catch (e: Exception) {
            null
        }
    }
    private val featuresMetadata: FeaturesPlanMetadata?
        get() = featuresMetadataLazy.value

    private fun isInsuranceRestorationEnabled(): Boolean {
        // Both the restoration and insurance flags come from the plan metadata. A missing metadata
        // object, plan or idRestoration block makes this false.
        val idRestoration = featuresMetadata?.planMetadata?.idRestoration
        // True only when at least one of the two flags is set and the identity restoration feature
        // is visible.
        return idRestoration != null && (idRestoration.restoration || idRestoration.insurance) &&
                isIdentityRestorationFeatureVisible()
    }

    /**
     * Maps a card id to its tag text. PARENTAL_CONTROL and any id not listed below return an empty
     * string.
     */
    private fun getCardTag(cardId: Int): String {
        var statusText = ""
        when (cardId) {
            SAFE_BROWSING -> {
                // Three outcomes: not enrolled shows the new tag, and enrolled shows the on or off
                // text from sbConnectionStatus.
                statusText = if (isSBEnrolled()) {
                    if (sbConnectionStatus()) getString(R.string.sb_is_on) else
                        getString(
                            R.string.sb_is_off
                        )
                } else getString(R.string.new_tag)
            }
            VSM_SCAN -> {
                // Three cases in order. If the first scan is done and no scan is running, the tag
                // shows the count. If no scan is running but the first scan is not done, it shows
                // the not-done text or the count. If a scan is running, it shows the in-progress
                // text. For example, 3 threats select the plural form for 3, formatted with 3.
                statusText = if (isFirstTimeScanDoneStatus && !isVSMScanInProgress) {
                    val vsmThreatsCount: Int = getTotalVSMThreatCount()
                    if (vsmThreatsCount == 0)
                        getString(R.string.vsm_threat_count)
                    else getApplication<Application>().resources.getQuantityString(
                        R.plurals.vsm_services_threats_count,
                        vsmThreatsCount,
                        vsmThreatsCount
                    )
                } else if (!isVSMScanInProgress) { // device scan not done yet
                    val vsmThreatsCount: Int = getTotalVSMThreatCount()
                    if (vsmThreatsCount == 0) {
                        getString(R.string.vsm_scan_not_done_banner_text)
                    } else getApplication<Application>().resources.getQuantityString(
                        R.plurals.vsm_services_threats_count,
                        vsmThreatsCount,
                        vsmThreatsCount
                    )
                } else getString(R.string.scan_in_progress_service_card)
            }
            WIFI_SCAN -> {
                // Wi-Fi scan always shows the new tag here, whatever the scan state.
                statusText =
                    getString(R.string.new_tag) // By default it will be set as new for first time
            }
            FEATURE_IDENTITY -> {
                // The first matching case wins: upgrade eligibility, then license exhaustion, then
                // the breach text once the primary e-mail is verified, otherwise the new tag.
                statusText = when {
                    isEmailMonitoringUpgradeEligible -> getString(R.string.card_tag_upgrade)
                    isEmailMonitoringLicenseExhausted -> getString(R.string.license_exhaust_text)
                    isPrimaryEmailOTPVerificationDone -> identityCardStatus
                    else -> getString(R.string.new_tag)
                }
            }
            FEATURE_VPN -> {
                // Priority: upgrade, then license exhausted, then a set-up VPN, otherwise the new
                // tag. Within a set-up VPN, zero bandwidth wins over the on and off texts. For
                // example, a set-up, connected VPN with 0 bandwidth on a limited plan shows the
                // zero-bandwidth text.
                statusText = if (isVpnUpgradeEligible) getString(R.string.card_tag_upgrade) else
                    if (isVpnLicenseExhausted) getString(R.string.license_exhaust_text) else
                        if (isVpnSetup) {
                            if(isVpnBandwidthExhausted) getString(R.string.zero_bandwidth_remaining)
                            else if (mIsVPNConnected) getString(R.string.vpn_is_on_caps) else
                                getString(R.string.vpn_is_off_caps)
                        }
                        else
                            getString(R.string.new_tag)
            }
            SECURITY_ADVISOR -> {
                // Upgrade eligibility wins over license exhaustion; otherwise the card shows the
                // get-help text.
                statusText = when {
                    isSecurityAdvisorUpgradeEligible -> getString(R.string.card_tag_upgrade)
                    isSecurityAdvisoroLicenseExhausted -> getString(R.string.license_exhaust_text)
                    else -> getString(R.string.sa_services_get_help)
                }
            }
            CREDIT_MONITORING -> {
                // Verified shows the score through a format argument, and Support shows the off
                // text. Any other status, including Onboarding, GetAuthQuestions or an unparsable
                // status, shows the new tag.
                statusText = if (isCreditMonitoringVerified) getApplication<Application>().resources.getString(
                    R.string.credit_score_text_value,
                    creditScore
                )
                else if (isCreditMonitoringSupport) getString(R.string.credit_monitoring_off)
                else getString(R.string.new_tag)
            }
            IDENTITY_INSURANCE_RESTORATION -> {
                statusText = when {
                    isIdentityRestorationUpgradeEligible -> getString(R.string.card_tag_upgrade)
                    isIdentiyRestorationLicenseExhausted -> getString(R.string.license_exhaust_text)
                    else -> getString(R.string.sa_services_get_help)
                }
            }
            PARENTAL_CONTROL -> {
                statusText = ""
            }
            PERSONAL_DATA_CLEANUP -> {
                // Without setup the card shows the new tag. With setup and a cached scan result,
                // it shows the broker count. With setup but no cache, it shows an empty string.
                // getBrokersCount runs only after the cache check, so on this path it reads from
                // the cache.
                statusText = if (isPersonalDataCleanupSetupDone()) {
                    if (hasCachedGetScanResult()) {
                        val items = getBrokersCount()
                        String.format(getString(R.string.services_pdc_reports_count), items)
                    } else ""
                } else getString(R.string.new_tag)
            }
            SECURITY_CENTER -> {
                // Same priority as the security advisor tag, except that the fallback text is
                // learn more.
                statusText = when {
                    isSecurityCenterUpgradeEligible -> getString(R.string.card_tag_upgrade)
                    isSecurityCenterLicenseExhausted -> getString(R.string.license_exhaust_text)
                    else -> getString(R.string.learn_more)
                }
            }
        }
        return statusText
    }

    private val isSecurityCenterVisible: Boolean
        get() {
            // This checks the SECURITY_ADVISOR feature, the same one isSecurityAdvisorVisible
            // checks, so this visibility matches the security advisor card's.
            return mFeatureManager.isFeaturesVisible(listOf(Feature.SECURITY_ADVISOR))
        }

    private val isSecurityCenterUpgradeEligible: Boolean
        get() {
            // The arguments are account-wide and no feature is passed. Every *UpgradeEligible
            // property in this class makes this same call and gives the same answer.
            return VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)
        }

    /**
     * Safe browsing always returns true, Wi-Fi scan returns true once the first scan is done, and
     * every other id returns false. buildServiceList passes this value only when it builds the
     * safe browsing card.
     */
    private fun isInfoIconVisible(cardId: Int): Boolean {
        var isVisible = false
        when (cardId) {
            SAFE_BROWSING -> {
                isVisible = true
            }
            WIFI_SCAN -> {
                isVisible = isFirstTimeWifiScanDone
            }
        }
        return isVisible
    }

    /**
     * Any id not listed, such as SAFE_BROWSING, CREDIT_MONITORING or SECURITY_CENTER, keeps the
     * default false.
     */
    private fun isCardEnabled(cardId: Int): Boolean {
        var isEnabled = false
        when (cardId) {
            VSM_SCAN -> {
                isEnabled = true
            }
            WIFI_SCAN -> {
                isEnabled = isFirstTimeWifiScanDone
            }
            FEATURE_IDENTITY -> {
                // By De Morgan's law, this is true only when the primary e-mail is verified, DW
                // enrollment is done, the account is not upgrade eligible, and asset limits are
                // not reached. If any one of these fails, the card is disabled.
                isEnabled = !(!isPrimaryEmailOTPVerificationDone || !isDwEnrolled ||
                        isUpgradeEligible || isAssetLimitReached)
            }
            FEATURE_VPN -> {
                isEnabled = isVpnSetup
            }
            SECURITY_ADVISOR -> {
                isEnabled = false
            }
            IDENTITY_INSURANCE_RESTORATION -> {
                isEnabled = false
            }
            PARENTAL_CONTROL -> {
                isEnabled = false
            }
            PERSONAL_DATA_CLEANUP -> {
                // Without setup, this stays at the default false.
                if (isPersonalDataCleanupSetupDone())
                    isEnabled = true
            }
        }
        return isEnabled
    }

    private fun getCardIcon(cardId: Int): Int {
        // The default is a color resource returned as the icon. Every card that buildServiceList
        // builds has its own branch, so only an unknown id gets the default.
        var cardIconRes = R.color.white
        when (cardId) {
            SAFE_BROWSING -> {
                // An enrolled but disconnected state and the not-enrolled state share the off
                // icon. The tag text is what tells them apart.
                cardIconRes = if (isSBEnrolled()) {
                    if (sbConnectionStatus()) R.drawable.icon_vz_sb_on else
                        R.drawable.icon_vz_sb_off
                } else R.drawable.icon_vz_sb_off
            }
            VSM_SCAN -> {
                cardIconRes =
                    if (getTotalVSMThreatCount() > 0) R.drawable.ic_vz_vsm_scan_service_card_red_icon
                    else R.drawable.ic_vz_vsm_scan_service_card_on_icon
            }
            WIFI_SCAN -> {
                // The on icon needs both a completed first scan and auto scan enabled.
                val isOn = isFirstTimeWifiScanDone && wifiAutoScanStatus
                cardIconRes = if (isOn) R.drawable.ic_services_wifi_on_icon
                else R.drawable.ic_services_wifi_off_icon
            }
            FEATURE_IDENTITY -> {
                // Upgrade eligibility and license exhaustion both fall back to the not-scanned
                // icon before the breach count is considered.
                cardIconRes = when {
                    isUpgradeEligible -> R.drawable.ic_services_identity_not_scanned_icon
                    isEmailMonitoringLicenseExhausted -> R.drawable.ic_services_identity_not_scanned_icon
                    isPrimaryEmailOTPVerificationDone -> {
                        if (getIdentityBreachCount() == 0) R.drawable.ic_services_identity_no_breaches_icon
                        else R.drawable.ic_services_identity_breaches_icon
                    }
                    else -> R.drawable.ic_services_identity_not_scanned_icon
                }
            }
            FEATURE_VPN -> {
                cardIconRes = if (isVpnSetup) {
                    // Reads the vpnStatus field, not the parameter given to buildServiceList.
                    // Because this when is an expression over the enum, adding a VPNStatus value
                    // will not compile until a branch is added here.
                    when (vpnStatus) {
                        VPNStatus.VPN_CONNECTING -> R.drawable.ic_vz_services_vpn_off_icon
                        VPNStatus.VPN_CONNECTED -> R.drawable.ic_vz_services_vpn_on_icon
                        VPNStatus.VPN_DISCONNECTED -> R.drawable.ic_vz_services_vpn_off_icon
                        VPNStatus.VPN_FAILED -> R.drawable.ic_services_vpn_error_icon
                        VPNStatus.NO_VPN_OVER_CELLULAR_NETWORK -> R.drawable.ic_vz_services_vpn_off_icon
                    }
                } else {
                    R.drawable.ic_vz_services_vpn_off_icon
                }
            }
            SECURITY_ADVISOR -> {
                // Upgrade eligibility shows the not-enabled icon; otherwise the enabled icon
                // shows, including when the license is exhausted.
                cardIconRes = if (isSecurityAdvisorUpgradeEligible)
                    R.drawable.ic_security_advisor_service_card_not_enabled
                else R.drawable.ic_security_advisor_service_card_enabled
            }
            CREDIT_MONITORING -> {
                cardIconRes = if (isCreditMonitoringVerified)
                    R.drawable.ic_credit_monitor_enabled else R.drawable.ic_credit_monitoring_disabled
            }
            IDENTITY_INSURANCE_RESTORATION -> {
                cardIconRes = if (isIdentityRestorationUpgradeEligible)
                    R.drawable.ic_id_restoration_service_card_not_enabled
                else
                    R.drawable.ic_id_restoration_service_card_enabled
            }
            PARENTAL_CONTROL -> {
                cardIconRes = R.drawable.ic_parental_control_services
            }
            PERSONAL_DATA_CLEANUP -> {
                // The icon only shows whether setup is done; scan results do not affect it.
                cardIconRes =
                    if (isPersonalDataCleanupSetupDone()) R.drawable.ic_services_pdc_setup_card_icon else R.drawable.ic_services_pdc_card_icon
            }
            SECURITY_CENTER -> {
                cardIconRes = R.drawable.ic_security_center_service_card_icon
            }
        }
        return cardIconRes
    }

    /**
     * Cards are added in a fixed order: antivirus, credit monitoring, data cleanup, parental
     * control, Wi-Fi, safe browsing, and then the security, restoration, identity and VPN cards
     * from addSecurityAndVpnCards. Each card reads its state again through the getters, so one
     * build makes many state-manager reads.
     */
    private fun buildServiceList(vpnStatus: VPNStatus): List<ServiceDataModel> {
        val list: ArrayList<ServiceDataModel> = ArrayList()

        // The antivirus card calls getCardTag and getCardTagColor, which read isVSMScanInProgress.
        // registerForVSMScanStates must therefore run before a build whenever this feature is
        // visible.
        if (isAntivirusVisible()) {
            list.add(
                ServiceDataModel(
                    VSM_SCAN,
                    getCardIcon(VSM_SCAN),
                    getString(R.string.vsm_scan_sercice_card_title),
                    getString(R.string.vsm_scan_sercice_card_desc),
                    getCardTag(VSM_SCAN),
                    getCardTextColor(VSM_SCAN),
                    getCardTagColor(VSM_SCAN),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(VSM_SCAN),
                    vpnStatus,
                    getApplication()
                )
            )
        }

        if (isCreditMonitoringVisible) {
            var cardDesc: String = getString(R.string.credit_monitoring_setup_card_desc)
            // Only a status of exactly "Support" switches the description to the off text. Every
            // other status keeps the setup description.
            if (isCreditMonitoringSupport) {
                cardDesc = getString(R.string.credit_monitoring_setup_card_off_desc)
            }
            list.add(
                ServiceDataModel(
                    CREDIT_MONITORING,
                    getCardIcon(CREDIT_MONITORING),
                    getString(R.string.services_credit_monitor_title),
                    cardDesc,
                    getCardTag(CREDIT_MONITORING),
                    getCardTextColor(CREDIT_MONITORING),
                    getCardTagColor(CREDIT_MONITORING),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(CREDIT_MONITORING),
                    vpnStatus,
                    getApplication()
                )
            )
        }

        if (isPersonalDataCleanupVisible()) {
            list.add(
                ServiceDataModel(
                    PERSONAL_DATA_CLEANUP,
                    getCardIcon(PERSONAL_DATA_CLEANUP),
                    getPdcCardTitle(),
                    getString(R.string.services_card_pdc_desc),
                    getCardTag(PERSONAL_DATA_CLEANUP),
                    getCardTextColor(PERSONAL_DATA_CLEANUP),
                    getCardTagColor(PERSONAL_DATA_CLEANUP),
                    R.drawable.ic_services_pdc_card_icon,
                    isCardEnabled(PERSONAL_DATA_CLEANUP),
                    vpnStatus,
                    getApplication()
                )
            )
        }

        if (isParentalControlVisible()) {
            list.add(
                ServiceDataModel(
                    PARENTAL_CONTROL,
                    getCardIcon(PARENTAL_CONTROL),
                    getString(R.string.services_parental_control_card_title),
                    getString(R.string.services_parental_control_card_desc),
                    getCardTag(PARENTAL_CONTROL),
                    getCardTextColor(PARENTAL_CONTROL),
                    getCardTagColor(PARENTAL_CONTROL),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(PARENTAL_CONTROL),
                    vpnStatus,
                    getApplication()
                )
            )
        }

        if (isWifiScanVisible) {
            list.add(
                ServiceDataModel(
                    WIFI_SCAN,
                    getCardIcon(WIFI_SCAN),
                    getString(R.string.wifi_scan_title),
                    getString(R.string.secure_wifi_desc),
                    getCardTag(WIFI_SCAN),
                    getCardTextColor(WIFI_SCAN),
                    getCardTagColor(WIFI_SCAN),
                    R.drawable.ic_service_setting_icon,
                    isCardEnabled(WIFI_SCAN),
                    vpnStatus,
                    getApplication()
                )
            )
        }

        if (isSafeBrowsingVisible) {
            // Uses the same derivation as getSBStatus. The 0 before connectedStatus sits in the
            // argument position where the VPN card passes its remaining bandwidth.
            val connectedStatus = if (isSafeBrowsingOn) SBStatus.SB_CONNECTED else SBStatus.SB_DISCONNECTED
            list.add(
                ServiceDataModel(
                    SAFE_BROWSING,
                    getCardIcon(SAFE_BROWSING),
                    getString(R.string.safe_browsing),
                    getString(R.string.safe_browsing_desc),
                    getCardTag(SAFE_BROWSING),
                    getCardTextColor(SAFE_BROWSING),
                    getCardTagColor(SAFE_BROWSING),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(SAFE_BROWSING),
                    vpnStatus,
                    getApplication(),
                    0,
                    connectedStatus,
                    isInfoIconVisible(SAFE_BROWSING),
                    R.drawable.info_outline
                )
            )
        }

        // The returned list is ignored. The call adds to the same list in place, so the card order
        // continues after safe browsing.
        addSecurityAndVpnCards(list)
        return list
    }

    private fun getCardTagColor(cardId: Int): Int {
        // The branches follow the same conditions as getCardTag, so text and background change
        // together. Unknown ids get white.
        val cardTagColorRes: Int
        when (cardId) {
            SAFE_BROWSING -> {
                cardTagColorRes = if (isSBEnrolled()) {
                    if (sbConnectionStatus()) R.color.service_identity_no_breach_tag_color else
                        R.color.service_identity_breach_tag_color
                } else R.color.service_vpn_new_tag_color
            }
            VSM_SCAN -> {
                // Matches the three VSM tag cases. A positive count shows red both before and
                // after the first scan. While a scan is running, the new-tag color shows whatever
                // the count is.
                cardTagColorRes = if (isFirstTimeScanDoneStatus && !isVSMScanInProgress) {
                    if (getTotalVSMThreatCount() == 0)
                        R.color.no_threats_text_bg_color else R.color.red_500
                } else if (!isVSMScanInProgress) {
                    if (getTotalVSMThreatCount() == 0)
                        R.color.service_vpn_new_tag_color else R.color.red_500
                } else
                    R.color.service_vpn_new_tag_color
            }
            WIFI_SCAN -> {
                cardTagColorRes = R.color.service_vpn_new_tag_color
            }
            FEATURE_IDENTITY -> {
                cardTagColorRes = when {
                    isUpgradeEligible -> R.color.service_card_upgrade_txt_bg_color
                    isEmailMonitoringLicenseExhausted -> R.color.service_card_license_exhausted_bg_color
                    isPrimaryEmailOTPVerificationDone -> {
                        if (getIdentityBreachCount() == 0) R.color.service_identity_no_breach_tag_color else
                            R.color.service_identity_breach_tag_color
                    }
                    else -> R.color.service_vpn_new_tag_color
                }
            }
            FEATURE_VPN -> {
                cardTagColorRes = if (isVpnUpgradeEligible)
                    R.color.service_card_upgrade_txt_bg_color
                else if (isVpnLicenseExhausted)
                    R.color.service_card_license_exhausted_bg_color
                else if (isVpnSetup) {
                    if(isVpnBandwidthExhausted)
                        // Zero bandwidth on a limited plan takes precedence over the connected and
                        // disconnected colors.
                        R.color.scrollbar_normal
                    else
                    if (mIsVPNConnected) R.color.service_identity_no_breach_tag_color else
                        R.color.service_identity_breach_tag_color
                } else R.color.service_vpn_new_tag_color

            }
            SECURITY_ADVISOR -> {
                cardTagColorRes = if (isSecurityAdvisorUpgradeEligible)
                    R.color.service_card_upgrade_txt_bg_color
                else if (isSecurityAdvisoroLicenseExhausted)
                    R.color.service_card_license_exhausted_bg_color
                else R.color.service_card_get_help_bg_color
            }
            CREDIT_MONITORING -> {
                // Support is checked before verified here, while the tag text checks verified
                // first. The status is one string, so both cannot hold at once and the order does
                // not change the result.
                cardTagColorRes = if (isCreditMonitoringSupport)
                    R.color.setting_credit_monitoring_tag_color
                else if (isCreditMonitoringVerified) R.color.green_200 else
                    R.color.service_vpn_new_tag_color
            }
            IDENTITY_INSURANCE_RESTORATION -> {
                cardTagColorRes = if (isIdentityRestorationUpgradeEligible)
                    R.color.service_card_upgrade_txt_bg_color
                else if (isIdentiyRestorationLicenseExhausted)
                    R.color.service_card_license_exhausted_bg_color
                else R.color.service_card_get_help_bg_color
            }
            PERSONAL_DATA_CLEANUP -> {
                cardTagColorRes = if (isPersonalDataCleanupSetupDone())
                    R.color.service_identity_no_breach_tag_color
                else R.color.service_vpn_new_tag_color
            }
            SECURITY_CENTER -> {
                cardTagColorRes = if (isSecurityCenterUpgradeEligible)
                    R.color.service_card_upgrade_txt_bg_color
                else if (isSecurityCenterLicenseExhausted)
                    R.color.service_card_license_exhausted_bg_color
                else R.color.service_card_get_help_bg_color
            }
            else -> cardTagColorRes = R.color.white
        }
        return cardTagColorRes
    }

    private fun getCardTextColor(cardId: Int): Int {
        // Text colors pair with the tag colors above. Unknown ids get white.
        val cardTextColorRes: Int
        when (cardId) {
            SAFE_BROWSING -> {
                cardTextColorRes = if (isSBEnrolled()) {
                    if (sbConnectionStatus()) R.color.service_identity_no_breach_tag_text_color else
                        R.color.service_identity_breach_tag_text_color
                } else R.color.service_vpn_new_tag_text_color
            }
            VSM_SCAN -> {
                cardTextColorRes = R.color.white
            }
            WIFI_SCAN -> {
                cardTextColorRes = R.color.service_vpn_new_tag_text_color
            }
            FEATURE_IDENTITY -> {
                cardTextColorRes = when {
                    isUpgradeEligible -> R.color.black
                    isEmailMonitoringLicenseExhausted -> R.color.white
                    isPrimaryEmailOTPVerificationDone -> R.color.white
                    else -> R.color.white
                }
            }
            FEATURE_VPN -> {
                // Setup is checked before upgrade eligibility here, whereas the VPN tag text and
                // tag color check upgrade eligibility and license exhaustion first.
                cardTextColorRes = if (isVpnSetup){
                    if (isVpnBandwidthExhausted)
                        R.color.vpn_status_off_color
                    else if (mIsVPNConnected) R.color.service_identity_no_breach_tag_text_color else
                        R.color.service_identity_breach_tag_text_color
                } else if (isVpnUpgradeEligible) R.color.black else R.color.service_vpn_new_tag_text_color
            }
            SECURITY_ADVISOR -> {
                cardTextColorRes = if (isSecurityAdvisorUpgradeEligible) R.color.black else
                    R.color.white
            }
            CREDIT_MONITORING -> {
                // Support uses the breach text color, verified uses green, and any other status
                // uses the new-tag text color.
                cardTextColorRes = if (isCreditMonitoringSupport)
                    R.color.service_identity_breach_tag_text_color
                else if (isCreditMonitoringVerified) R.color.green_800
                else R.color.service_vpn_new_tag_text_color
            }
            IDENTITY_INSURANCE_RESTORATION -> {
                cardTextColorRes = if (isIdentityRestorationUpgradeEligible) R.color.black else
                    R.color.white
            }
            PARENTAL_CONTROL -> {
                cardTextColorRes = R.color.white
            }
            PERSONAL_DATA_CLEANUP -> {
                cardTextColorRes = if (isPersonalDataCleanupSetupDone())
                    R.color.service_identity_no_breach_tag_text_color
                else R.color.service_vpn_new_tag_text_color
            }
            SECURITY_CENTER -> {
                cardTextColorRes =
                    if (isSecurityCenterUpgradeEligible) R.color.black else R.color.white

            }
            else -> cardTextColorRes = R.color.white
        }
        return cardTextColorRes
    }

    fun getSBStatus(): SBStatus {
        // Returns only SB_CONNECTED or SB_DISCONNECTED, based on the manual flag or the stored
        // connected flag.
        val connectedStatus = if (isSafeBrowsingOn)
            SBStatus.SB_CONNECTED else SBStatus.SB_DISCONNECTED

        return connectedStatus
    }

    /**
     * Each card here appears when its feature is visible, when the account is upgrade eligible, or
     * when that feature's license is exhausted. Upgrade eligibility is account-wide, so an
     * eligible account gets all five cards, with identity restoration included through
     * isUpgradeEligible.
     */
    private fun addSecurityAndVpnCards(list: ArrayList<ServiceDataModel>): List<ServiceDataModel> {

        if (isSecurityAdvisorVisible ||
            isSecurityAdvisorUpgradeEligible ||
            isSecurityAdvisoroLicenseExhausted
        ) {
            list.add(
                ServiceDataModel(
                    SECURITY_ADVISOR,
                    getCardIcon(SECURITY_ADVISOR),
                    getString(R.string.security_advisor_service_card_title),
                    getString(R.string.security_advisor_service_card_desc),
                    getCardTag(SECURITY_ADVISOR),
                    getCardTextColor(SECURITY_ADVISOR),
                    getCardTagColor(SECURITY_ADVISOR),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(SECURITY_ADVISOR),
                    vpnStatus,
                    getApplication(),
                    mCardDisableStatus = VZAccountUtil.isLicenseExhausted(
                        mStateManager,
                        mFeatureManager,
                        Feature.SECURITY_ADVISOR
                    )
                )
            )
        }

        if (isSecurityCenterVisible ||
            isSecurityCenterUpgradeEligible ||
            isSecurityCenterLicenseExhausted
        ) {
            list.add(
                ServiceDataModel(
                    SECURITY_CENTER, getCardIcon(SECURITY_CENTER),
                    getString(R.string.dashboard_card_security_center_title),
                    getString(R.string.service_card_security_center_desc),
                    getCardTag(SECURITY_CENTER),
                    getCardTextColor(SECURITY_CENTER),
                    getCardTagColor(SECURITY_CENTER),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(SECURITY_CENTER),
                    vpnStatus,
                    getApplication(),
                    mCardDisableStatus = VZAccountUtil.isLicenseExhausted(
                        mStateManager,
                        mFeatureManager,
                        Feature.SECURITY_ADVISOR
                    )
                )
            )
        }

        if(isIdentityRestorationVisible()){
            list.add(
                ServiceDataModel(
                    IDENTITY_INSURANCE_RESTORATION,
                    getCardIcon(IDENTITY_INSURANCE_RESTORATION),
                    getString(R.string.service_card_id_restoration_title),
                    getString(R.string.service_card_id_restoration_desc),
                    getCardTag(IDENTITY_INSURANCE_RESTORATION),
                    getCardTextColor(IDENTITY_INSURANCE_RESTORATION),
                    getCardTagColor(IDENTITY_INSURANCE_RESTORATION),
                    R.drawable.ic_services_setting_icon,
                    isCardEnabled(IDENTITY_INSURANCE_RESTORATION),
                    vpnStatus,
                    getApplication(),
                    mCardDisableStatus = VZAccountUtil.isLicenseExhausted(
                        mStateManager,
                        mFeatureManager,
                        Feature.IDENTITY_RESTORATION
                    )
                )
            )
        }

        if (isEmailMonitoringVisible ||
            isUpgradeEligible ||
            isEmailMonitoringLicenseExhausted
        ) {
            list.add(
                ServiceDataModel(
                    FEATURE_IDENTITY,
                    getCardIcon(FEATURE_IDENTITY),
                    getString(R.string.services_protection_title),
                    getString(R.string.service_card_identity_protection_desc),
                    getCardTag(FEATURE_IDENTITY),
                    getCardTextColor(FEATURE_IDENTITY),
                    getCardTagColor(FEATURE_IDENTITY),
                    R.drawable.ic_service_setting_icon,
                    isCardEnabled(FEATURE_IDENTITY),
                    vpnStatus,
                    getApplication(),
                    mCardDisableStatus = VZAccountUtil.isLicenseExhausted(
                        mStateManager,
                        mFeatureManager,
                        Feature.EMAIL_MONITORING
                    )
                )
            )
        }

        // Returns early without the VPN card when the feature is not visible, the account is not
        // upgrade eligible, and the VPN license is not exhausted.
        if (!isVpnVisible && !isVpnUpgradeEligible && !isVpnLicenseExhausted) return list

        list.add(
            ServiceDataModel(
                FEATURE_VPN,
                getCardIcon(FEATURE_VPN),
                getString(R.string.vpn_protection_title),
                getString(R.string.service_card_vpn_protection_desc),
                getCardTag(FEATURE_VPN),
                getCardTextColor(FEATURE_VPN),
                getCardTagColor(FEATURE_VPN),
                R.drawable.ic_services_setting_icon,
                isCardEnabled(FEATURE_VPN),
                vpnStatus,
                getApplication(),
                mStateManager.vpnBandWidthRemaining,
                mCardDisableStatus = VZAccountUtil.isLicenseExhausted(
                    mStateManager,
                    mFeatureManager,
                    Feature.VPN
                )
            )
        )
        return list
    }


    /*
    -----------------------------------------STATUS MANAGEMENT:------------------------------------------
     */

    enum class VPNStatus {
        /**
         * Mapped from the broadcast event_type in VpnStatusBraoadcasrReceiver: CONNECTED,
         * CONNECTING and DISCONNECTED map by name; ERROR and NO_NETWORK become VPN_FAILED; unknown
         * types become VPN_DISCONNECTED.
         */
        VPN_CONNECTED,
        VPN_DISCONNECTED,
        VPN_FAILED,
        VPN_CONNECTING,
        NO_VPN_OVER_CELLULAR_NETWORK
    }

    /*
    -----------------------------------------SAFE BROWSING CARD:----------------------------------------
     */

    enum class SBStatus {
        /**
         * getSBStatus and buildServiceList produce only the first two values.
         */
        SB_CONNECTED,
        SB_DISCONNECTED,
        SB_FAILED
    }

    companion object {
        /**
         * Card ids. Every card helper dispatches on these with when, so each value must stay
         * distinct or two cards would share branches.
         */
        const val FEATURE_IDENTITY = 1
        const val FEATURE_VPN = 2
        const val SAFE_BROWSING = 3
        const val VSM_SCAN = 4
        const val WIFI_SCAN = 5
        const val CREDIT_MONITORING = 6
        const val PARENTAL_CONTROL = 7
        const val PERSONAL_DATA_CLEANUP = 8
        const val IDENTITY_INSURANCE_RESTORATION = 9
        const val SECURITY_ADVISOR = 10
        const val SECURITY_CENTER = 11

        /**
         * Log tag used by McLog calls in this class.
         */
        private const val TAG = "ServicesViewModel"
    }

    /**
     * Requests the current status by publishing an event that carries a fresh LiveData. The method
     * then observes that LiveData forever, stores the "status" flag on the first change, and
     * detaches. The event is published before the observer is attached. LiveData hands a newly
     * attached observer its latest value, so a value set during publish is still delivered.
     * observeForever must run on the main thread, and the observer stays attached until a value
     * arrives.
     */
    fun getSafeBrowsingStatus() {
        val sbStatus: MutableLiveData<Bundle> = MutableLiveData<Bundle>()
        com.zenrivio.safebrowsing.event.SBStatus(sbStatus).publish()
        sbStatus.observeForever(object : Observer<Bundle> {
            override fun onChanged(value: Bundle) {
                mStateManager.setSafeBrowsingConnected(value!!.getBoolean("status"))
                sbStatus.removeObserver(this)
            }
        })
    }

    val isVpnSetup: Boolean
        get() {
            // Reads the persisted setup flag, so it reflects other screens' changes on the next
            // build.
            return mStateManager.vpnSetupComplete
        }

    private val isEmailMonitoringUpgradeEligible: Boolean
        get() {
            return VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)
        }
    private val isEmailMonitoringLicenseExhausted: Boolean
        get() {
            return VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.EMAIL_MONITORING
            )
        }

    private fun getIdentityBreachCount(): Int {
        // The breach count comes from the stored dwsThreatCount, unlike the antivirus count, which
        // is held in memory.
        return mStateManager.dwsThreatCount
    }

    private fun getTotalVSMThreatCount(): Int {
        return vmsThreatCount
    }

    private val isFirstTimeScanDoneStatus: Boolean
        get() {
            return mStateManager.isFirstTimeVSMScanDone
        }

    /**
     * registerForThreats must have run first, or the lateinit handler throws.
     */
    fun unRegister() {
        mVSMThreatCountEventHandler.unregister()
    }

    /**
     * Each report is turned into a VSM report. The progress overall state is used when present,
     * and the scan report's own state otherwise. postValue lets the listener run off the main
     * thread.
     */
    private val mDeviceScanListener = object : DeviceScanListener {
        override fun onDeviceScanReport(deviceScanReport: DeviceScanReport) {
            val vsmReport =
                VSMReportBuilder.getVSMReport(deviceScanReport, null, 1)
            val state = vsmReport.vsmProgress?.overallState ?: vsmReport.scanReport.state
            vsmReportStateChange.postValue(state)
        }
    }

    /**
     * Persists the filtered count, updates the in-memory field that the card helpers read, and
     * then posts it. The card list does not change until getServicesData is called again.
     */
    private val mThreatCountEventListener = object : VSMThreatCountEventResponseHandler.ThreatCountEventListener {
        override fun onFilteredThreatCountFetched(threatListCount: VSMThreatCountEventResponseHandler.ThreatListCount) {
            McLog.d(TAG, "onThreatListRetrieved threat count :" + threatListCount.filtered)
            mStateManager.setVsmTotalThreatCount(threatListCount.filtered)
            vmsThreatCount = threatListCount.filtered
            threatsStateChange.postValue(threatListCount.filtered)
        }
    }

    /**
     * Creates a new handler, registers the listener, and immediately asks for the count, so the
     * listener receives a value without waiting for a change.
     */
    fun registerForThreats() {
        McLog.d(TAG, "registerForThreats called")
        mVSMThreatCountEventHandler = VSMThreatCountEventResponseHandler(getApplication<Application>())
        mVSMThreatCountEventHandler.register(mThreatCountEventListener)
        mVSMThreatCountEventHandler.getCount()
    }

    fun registerForVSMScanStates() {
        McLog.d(TAG, "initialize called")
        // The manager from the factory is kept so that cleanup can unregister the same listener.
        mDeviceScanManager = DeviceScanManagerFactory.getDeviceScanManager(getApplication<Application>())
        mDeviceScanManager.register(mDeviceScanListener)
    }

    /**
     * Needs registerForVSMScanStates first, or the lateinit manager throws.
     */
    fun cleanup() {
        mDeviceScanManager.unRegister(mDeviceScanListener)
    }

    /**
     * Queries the manager on every read. Only the PROGRESS state counts as running.
     */
    val isVSMScanInProgress: Boolean
        get() {
            val state: DeviceScanState = mDeviceScanManager.getScanState()
            return state == DeviceScanState.PROGRESS
        }

    val wifiAutoScanStatus: Boolean
        get() {
            return mStateManager.autoWifiScanStatus
        }

    val isFirstTimeWifiScanDone: Boolean
        get() {
            return mStateManager.isFirstTimeWifiScanDone
        }

    private val isWifiScanVisible: Boolean
        get() {
            return mFeatureManager.isFeaturesVisible(listOf(Feature.WIFI_SCAN))
        }

    private val isDwEnrolled: Boolean
        get() {
            return mStateManager.isDWEnrollmentDone
        }
    private val isVpnUpgradeEligible: Boolean
        get() {
            return VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)
        }
    private val isVpnLicenseExhausted: Boolean
        get() {
            return VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.VPN
            )
        }

    // No bandwidth left on a plan whose VPN limit is not unlimited
    private val isVpnBandwidthExhausted: Boolean
        get() {
            // Example: 0 remaining with a limit of 500 gives true, while 0 remaining with a limit
            // of -1 gives false because the plan counts as unlimited.
            return mStateManager.vpnBandWidthRemaining == 0 && !isVPNUnlimited()
        }

    /**
     * A missing limit is not unlimited. Only a limit whose integer value is -1 counts as
     * unlimited.
     */
    fun isVPNUnlimited(): Boolean {
        val limit = mFeatureManager.getLimit(Feature.VPN)
        return limit != null && limit.toInt() == -1
    }

    private val isSecurityAdvisorUpgradeEligible: Boolean
        get() {
            return VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)
        }
    private val isSecurityAdvisoroLicenseExhausted: Boolean
        get() {
            return VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.SECURITY_ADVISOR
            )
        }
    private val isIdentityRestorationUpgradeEligible: Boolean
        get() {
            return VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)
        }
    private val isIdentiyRestorationLicenseExhausted: Boolean
        get() {
            return VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.IDENTITY_RESTORATION
            )
        }
    private val isVpnVisible: Boolean
        get() {
            return mFeatureManager.isFeaturesVisible(listOf(Feature.VPN))
        }
    private val isSecurityAdvisorVisible: Boolean
        get() {
            return mFeatureManager.isFeaturesVisible(listOf(Feature.SECURITY_ADVISOR))
        }
    private val isSecurityCenterLicenseExhausted: Boolean
        get() {
            return VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.SECURITY_ADVISOR
            )
        }

    /**
     * Checks only feature visibility. isInsuranceRestorationEnabled adds the metadata flags on top
     * of it.
     */
    private fun isIdentityRestorationFeatureVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.IDENTITY_RESTORATION))
    }

    private fun isIdentityRestorationVisible(): Boolean {
        // && binds tighter than ||. The card shows when the account is upgrade eligible, or when
        // the user is enrolled and either the plan enables restoration or insurance or the
        // restoration license is exhausted.
        return isUpgradeEligible || isIdentityEnrolled() &&
                (isInsuranceRestorationEnabled() || isIdentiyRestorationLicenseExhausted)
    }

    fun isSBEnrolled(): Boolean {
        return mStateManager.isSafeBrowsingSetupCompleted
    }

    fun sbConnectionStatus(): Boolean {
        // A manual connection counts as connected even when the stored connected flag is false.
        return mStateManager.isSBConnectedManually
                || mStateManager.isSafeBrowsingConnected()
    }

    private val isSafeBrowsingOn: Boolean
        get() = sbConnectionStatus()

    private val isUpgradeEligible: Boolean
        get() {
            return VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)
        }
    private val isAssetLimitReached: Boolean
        get() {
            return mStateManager.isAllAssetLimitsReached
        }
    val isPrimaryEmailOTPVerificationDone: Boolean
        get() {
            return mStateManager.isPrimaryEmailOTPVerifiedDone
        }

    val otpCoolDownExpiryTime: String
        get() = mStateManager.otpCoolDownExpiryTime

    fun updateSBConnectionStatus(sbStatus: Boolean = false) {
        // Stores the flag first, then sends the enable or disable attribute. The analytics event
        // is sent only when the user is enrolled. Its screen status reads sbConnectionStatus after
        // the store, so it reflects the new flag unless the manual flag keeps it on.
        mStateManager.setSafeBrowsingConnected(sbStatus)
        if (sbStatus) sendFentaRelStatus("enable")
        else sendFentaRelStatus("disable")
        if (isSBEnrolled()) {
            ServicesCardAnalytics(
                cardType = "web_protection",
                trigger = trigger,
                explicitScreenName = getSafeBrowsingScreenStatus(),
                screenName = "details",
                cardName = "service_card"
            ).publish()
        }
    }

    fun updateSBManulConnectionStatus(sbStatus: Boolean = false) {
        // Writes only the manual flag; no analytics are sent.
        mStateManager.setSBConnectedManually(sbStatus)
    }

    fun setWifiAutoScanStatus(value: Boolean) {
        mStateManager.setAutoWifiScanStatus(value)
    }

    fun setAutoConnect(autoConnect: Boolean) {
        mStateManager.setAutoConnect(autoConnect)
    }

    fun setTriggerChannel(triggerChannel: String) {
        mStateManager.setTriggerChannel(triggerChannel)
    }

    private fun isIdentityEnrolled(): Boolean {
        // Any one of the three flags counts as enrolled.
        return mStateManager.isDWEnrollmentDone || isPrimaryEmailOTPVerificationDone
                || isUserOnBoardedToIdentityFeature
    }

    val isUserOnBoardedToIdentityFeature: Boolean
        get() {
            return mStateManager.isUserEnrolledForDWS
        }

    val userEmail: String
        get() {
            // If the stored e-mail getter throws, the result is an empty string.
            var email = ""
            try {
                email = mStateManager.email
            } catch (e: Exception) {
            }

            return email
        }

    fun registerCellularNetworkChange() {
        // Started by the receiver on NO_VPN_OVER_CELLULAR_NETWORK and stopped at the start of
        // every broadcast.
        vpnCellularConnectionManager.startCellularNetworkChangeObserver()
    }

    fun unregisterCellularNetworkChange() {
        vpnCellularConnectionManager.stopCellularNetworkChangeObserver()
    }

    fun registerVPNStatusChange() {
        registerVpnReceiver()
    }

    fun unregisterVPNStatusChange() {
        unregisterVPNBroadcast()
    }

    /**
     * Only the VPN receiver is released here. The threat handler, the scan listener and the
     * cellular observer must be released by their own unregister calls.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterVPNStatusChange()
    }

    private fun registerVpnReceiver() {
        // VPN Events Ex: VPN Status
        val vpnIntentFilter = IntentFilter("com.zenrivio.pps.vpn.start")
        // On API 33 and later, the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(
                vpnStatusReceiver,
                vpnIntentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            getApplication<Application>().registerReceiver(vpnStatusReceiver, vpnIntentFilter)
        }
    }

    private fun unregisterVPNBroadcast() {
        // unregisterReceiver throws when the receiver is not registered. The exception is
        // swallowed, so a call without a prior registration, or a second call from onCleared, does
        // nothing.
        try {
            getApplication<Application>().unregisterReceiver(vpnStatusReceiver)
        } catch (ignored: java.lang.Exception) {
        }
    }

    fun vpnOnOffActions(vpnOn: Boolean) {
        // Only publishes a start or stop event. The resulting state comes back later through the
        // VPN broadcast.
        if (vpnOn) {
            StartVPNEvent().publish()
        } else {
            StopVPNEvent().publish()
        }
    }

    fun deviceWifiTurnedOn(context: Context?): Boolean {
        // Reads whether Wi-Fi is enabled from the system WifiManager obtained through the given
        // context.
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    fun enableSafeBrowsing(): MutableLiveData<Bundle> {
        // The caller gets the same LiveData handed to the event and observes it for the result
        // Bundle.
        val userActionStatus = MutableLiveData<Bundle>()
        StartSB(userActionStatus, true).publish()
        return userActionStatus
    }

    fun disableSafeBrowsing(): MutableLiveData<Bundle> {
        val userActionStatus = MutableLiveData<Bundle>()
        StopSB(userActionStatus, true).publish()
        return userActionStatus
    }

    /**
     * The fixed trigger value used by most card analytics events below.
     */
    private val trigger: String
        get() = "manual"

    /**
     * Sends one event per card family. Identity, VPN, security advisor, security center and
     * restoration each pick their screen name from upgrade eligibility, license exhaustion and
     * visibility. The remaining events are gated on enrollment or visibility.
     */
    fun sendCardEvents() {
        sendIdentityCardAnalytics()
        sendVpnCardAnalytics()
        sendSecurityAdvisoryAnalytics()
        sendSecurityCenterAnalytics()
        sendIdentityRestorationAnalytics()
        // Safe browsing analytics are sent only after enrollment, so getSafeBrowsingScreenStatus
        // never returns its empty string on this path.
        if (isSBEnrolled()){
            (ServicesCardAnalytics(cardType = "web_protection",
                trigger = trigger,
                explicitScreenName = "service_card",
                screenDetails = getSafeBrowsingScreenStatus())).publish()
        }
        if (isWifiScanVisible) {
            // The same Wi-Fi screen name is used for both the explicit screen name and the screen
            // details.
            val wifiScreenName = getWifiScreenName()
            ServicesCardAnalytics(cardType = "network_scan",
                                  trigger = "services_tab",
                                  explicitScreenName = wifiScreenName,
                                  screenName = "services_card",
                                  screenDetails = wifiScreenName).publish()
        }
        if (isCreditMonitoringVisible) {
            ServicesCardAnalytics(cardType = "id_protection",
                category = "protection",
                trigger = "automatic",
                explicitScreenName = "services_credit_monitoring",
                screenName = "services",
                screenDetails = getCreditEnrollmentScreen(),
                cardName = "credit_monitoring",
                productName = "credit_monitoring").publish()
        }
        if(isParentalControlVisible()){
            ServicesCardAnalytics(cardType = "security",
                                  category = "protection",
                                  explicitScreenName = "services_parental_control",
                                  screenName = "services_card",
                                  screenDetails = "services_parental_control",
                                  cardName = "parental_controls",
                                  actionType = "card").publish()
        }

        if(isPersonalDataCleanupVisible()){
            // Setup state picks both names. For example, a finished setup sends
            // personal_data_cleanup_services_card with personal_data_cleanup_summary.
            val explicitScreenName = if (isPersonalDataCleanupSetupDone()) "personal_data_cleanup_services_card" else
                "personal_data_cleanup_card"
            val screenDetails = if (isPersonalDataCleanupSetupDone()) "personal_data_cleanup_summary" else
                "personal_data_cleanup_learn_more"
            ServicesCardAnalytics(cardType = "personal_data_cleanup",
                explicitScreenName = explicitScreenName,
                screenName = "services_card",
                screenDetails = screenDetails,
                cardName = "personal_data_cleanup").publish()
        }

    }

    private fun sendIdentityCardAnalytics() {

        // Follows the identity card's tag priority: upgrade, then license exhausted, then the
        // breach-based screen name when the feature is visible. If none match, nothing is sent.
        if (VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)) { //upgrade
            (ServicesCardAnalytics(cardType = "id_protection",
                explicitScreenName = "identity_protection_upgrade",
                trigger = trigger,
                screenDetails = "identity_services_card")).publish()
        } else if (VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.EMAIL_MONITORING
            )
        ) {
            (ServicesCardAnalytics(cardType = "id_protection",
                explicitScreenName = "identity_protection_limit_reached",
                trigger = trigger,
                screenDetails = "identity_services_card")).publish()

        } else if (isEmailMonitoringVisible) {

            val screenStatus =
                getIdentityScreenDetails()

            (ServicesCardAnalytics(cardType = "id_protection",
                explicitScreenName = screenStatus,
                trigger = trigger,
                screenDetails = "identity_services_card")).publish()

        }
    }

    private fun sendIdentityRestorationAnalytics() {

        // For states other than upgrade, an event is sent only when DW enrollment is done and the
        // license is exhausted or restoration is enabled. An enrolled user with neither sends
        // nothing.
        if (VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)) { //upgrade
            (ServicesCardAnalytics(cardType = "id_protection",
                explicitScreenName = "id_restoration_upgrade",
                trigger = trigger,
                screenDetails = "id_restoration_services_card")).publish()
        } else if (isDwEnrolled) {
            if (VZAccountUtil.isLicenseExhausted(
                    mStateManager,
                    mFeatureManager,
                    Feature.IDENTITY_RESTORATION
                )
            ) {
                (ServicesCardAnalytics(cardType = "id_protection",
                    explicitScreenName = "id_restoration_device_limit_reached",
                    trigger = trigger,
                    screenDetails = "id_restoration_services_card")).publish()
            } else if (isInsuranceRestorationEnabled()) {
                (ServicesCardAnalytics(cardType = "id_protection",
                    explicitScreenName = "id_restoration_get_help",
                    trigger = trigger,
                    screenDetails = "id_restoration_services_card")).publish()
            }
        }
    }

    private fun sendVpnCardAnalytics() {

        // Follows the VPN tag priority. Only the visible-feature branch can add the second
        // out-of-data event, sent when bandwidth is exhausted on a limited plan.
        if (VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)) { //upgrade
            (ServicesCardAnalytics(cardType = "vpn",
                explicitScreenName = "secure_vpn_upgrade",
                trigger = trigger,
                screenDetails = "vpn_services_card")).publish()
        } else if (VZAccountUtil.isLicenseExhausted(mStateManager, mFeatureManager, Feature.VPN)) {
            (ServicesCardAnalytics(cardType = "vpn",
                explicitScreenName = "secure_vpn_device_limit_reached",
                trigger = trigger,
                screenDetails = "vpn_services_card")).publish()
        } else if (isVpnVisible) {

            val screenStatus =
                vpnScreenName

            (ServicesCardAnalytics(cardType = "vpn",
                explicitScreenName = screenStatus,
                trigger = trigger,
                screenDetails = "vpn_services_card")).publish()
            if(isVpnBandwidthExhausted){
                (ServicesCardAnalytics(cardType = "vpn",
                    explicitScreenName = VpnAnalyticsConstants.SERVICE_CARD_OUT_OF_DATA,
                    trigger = "service_tab",
                    screenName = "vpn_service_card",
                    screenDetails = VpnAnalyticsConstants.SERVICE_CARD_OUT_OF_DATA,
                    cardName = "bandwidth_cap")).publish()
            }
        }
    }

    private fun sendSecurityAdvisoryAnalytics() {

        // Visible security advisor cards always report the chat screen name; upgrade and license
        // states take precedence.
        if (VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)) { //upgrade
            (ServicesCardAnalytics(cardType = "security_advisor",
                explicitScreenName = "secure_advisor_upgrade",
                trigger = trigger,
                screenDetails = "security_advisor_services_card")).publish()
        } else if (VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.SECURITY_ADVISOR
            )
        ) {
            (ServicesCardAnalytics(cardType = "security_advisor",
                explicitScreenName = "security_advisor_device_limit_reached",
                trigger = trigger,
                screenDetails = "security_advisor_services_card")).publish()
        } else if (isSecurityAdvisorVisible) {

            val screenStatus =
                "security_advisor_chat"

            (ServicesCardAnalytics(cardType = "security_advisor",
                explicitScreenName = screenStatus,
                trigger = trigger,
                screenDetails = "security_advisor_services_card")).publish()
        }
    }

    private fun sendSecurityCenterAnalytics() {

        // The license and visibility checks use the SECURITY_ADVISOR feature, the same ones the
        // security center card uses.
        if (VZAccountUtil.isEligibleToUpgrade(mStateManager, mLedgerManager, mPartnerAppStateManager)) { //upgrade
            (ServicesCardAnalytics(cardType = "security_center",
                explicitScreenName = "secure_center_upgrade",
                trigger = trigger,
                screenDetails = "security_center_services_card")).publish()
        } else if (VZAccountUtil.isLicenseExhausted(
                mStateManager,
                mFeatureManager,
                Feature.SECURITY_ADVISOR
            )
        ) {
            (ServicesCardAnalytics(cardType = "security_center",
                explicitScreenName = "security_center_device_limit_reached",
                trigger = trigger,
                screenDetails = "security_center_services_card")).publish()
        } else if (isSecurityAdvisorVisible) {
            (ServicesCardAnalytics(cardType = "security_center",
                explicitScreenName = "security_center_learn_more",
                trigger = trigger,
                screenDetails = "security_center_services_card")).publish()
        }
    }

    /**
     * Sends a one-off attribute map with the given status, either enable or disable, under
     * product_web_protection_status.
     */
    private fun sendFentaRelStatus(status: String) {
        val map = HashMap<String, Any>()
        map["userAttribute"] = ""
        map["product_web_protection_status"] = status
        SendAnalyticsEvent(map).publish()
    }

    /**
     * Same map shape as sendFentaRelStatus, but the userAttribute key holds the text
     * "userAttribute", and the status goes under product_vpn_connection_status.
     */
    private fun sendVpnStatusUserAttributes(vpnStatus: String) {
        val map = HashMap<String, Any>()
        map["userAttribute"] = "userAttribute"
        map["product_vpn_connection_status"] = vpnStatus
        SendAnalyticsEvent(map).publish()
    }

    private fun handleVpnError(intent: Intent?) {
        // Marks the VPN as failed before looking at the intent, so the status changes even when
        // the intent is null.
        mIsVPNConnected = false
        vpnStatus = VPNStatus.VPN_FAILED
        if (intent != null) {
            val errorCode = intent.getStringExtra("error_code") ?: ""
            val errorMessage = intent.getStringExtra("error_msg") ?: ""
            // contains("ERROR") matches any message with that substring, including
            // POLAR_API_ERROR, so those messages are not reported. Empty or missing messages are
            // reported with an empty text.
            if (!errorMessage.contains("ERROR") && !errorMessage.contains("POLAR_API_ERROR")) {
                ErrorActionAnalytics(
                    screenName = "services_secure_vpn",
                    errorCode = errorCode,
                    errorMessage = errorMessage
                ).publish()
            }
        }
    }

    /*------------------Data Analytics---------------*/

    fun getIdentityScreenDetails(): String {
        // An unverified primary e-mail always gives the new screen name, whatever the breach
        // count.
        return if (!isPrimaryEmailOTPVerificationDone) {
            "identity_protection_new"
        } else if (getIdentityBreachCount() == 0) {
            "identity_protection_no_breach"
        } else {
            "identity_protection_breaches_found"
        }
    }

    private val isEmailMonitoringVisible: Boolean
        get() {
            return mFeatureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
        }

    /*------------------Vpn Analytics---------------*/

    private val vpnScreenName: String
        get() {
            // Only VPN_CONNECTED and NO_VPN_OVER_CELLULAR_NETWORK have their own names.
            // CONNECTING, DISCONNECTED and FAILED all report toggle off.
            return if (isVpnSetup) {
                if (vpnStatus == VPNStatus.VPN_CONNECTED) {
                    "secure_vpn_toggle_on"
                } else if (vpnStatus == VPNStatus.NO_VPN_OVER_CELLULAR_NETWORK) {
                    "secure_vpn_wifi_not_connected"
                } else {
                    "secure_vpn_toggle_off"
                }
            } else {
                "secure_vpn_new"
            }

        }

    private fun getWifiScreenName(): String {
        // Before the first scan the name is the new-service one. After it, the name follows the
        // auto-scan flag.
        return if (isFirstTimeWifiScanDone) {
            if (wifiAutoScanStatus) {
                "auto_scan_on"
            } else {
                "auto_scan_off"
            }
        } else {
            "secure_wifi_service_new"
        }
    }

    private fun getSafeBrowsingScreenStatus(): String {
        // Returns an empty string when not enrolled. Both callers here check enrollment before
        // calling.
        return if (isSBEnrolled()) {
            if (sbConnectionStatus()) {
                "sb_service_on"
            } else {
                "sb_service_off"
            }
        } else ""
    }

    /*-------------------- PDC - Data and Analytics -----------------------*/

    fun isPersonalDataCleanupProfielDone(): Boolean {
        return mStateManager.isPersonalDataCleanupProfileDone
    }

    fun isPdcScanRunning(): Boolean {
        return mStateManager.isPersonalDataCleanupScanRunning
    }

    fun getPDCProfile(): PDCUserProfileService.PDCGetUserProfile? {
        // Starts from the cached profile. When the cache or its subscription type is null, a fetch
        // begins. The method returns whatever pdcUserProfile holds when getProfile returns, so the
        // listener's assignment only changes the result if the service calls it before returning.
        var pdcUserProfile: PDCUserProfileService.PDCGetUserProfile? = mPDCManager.getUserProfileService().getCachedProfile()
        if (pdcUserProfile?.subscriptionType == null)
            mPDCManager.getUserProfileService().getProfile(object :
                PDCUserProfileService.PDCGetProfileListener {
                override fun onFailed(error: PDCError) {

                }

                override fun onSuccess(profile: PDCUserProfileService.PDCGetUserProfile) {
                    pdcUserProfile = profile
                }
            }, pdcOtherParams)

        return pdcUserProfile
    }

    fun pdcRemediationOn(): Boolean {
        // Reads only the cached profile. No cache gives false, and a missing subscription type is
        // passed as an empty string.
        val cachedProfile = mPDCManager.getUserProfileService().getCachedProfile()
        if (cachedProfile != null) {
            return PDCSubscriptionType.pdfAutoRemediationOn(cachedProfile.subscriptionType ?: "")
        }
        return false
    }

    fun hasCachedGetScanResult(): Boolean {
        return mPDCManager.getScanService().cachedGetScanResult != null
    }

    fun getBrokersCount(): Int {
        // Returns the size of the cached details list. If the cache is missing, a fetch starts and
        // the result is 0; null details also give 0.
        val items = fetchPdcScanDetails()
        items?.let {
            return it.size
        }
        return 0
    }

    private fun fetchPdcScanDetails(): List<PDCScanService.PDCScanDetails>? {
        // On a cache hit, returns the cached details. On a miss, starts a fetch and returns null
        // at once. A successful fetch rebuilds the card list through updateServicesData, so the
        // count appears on that later build. A failure is only logged.
        val cachedScanResult: PDCScanService.PDCGetScanResult? =
            mPDCManager.getScanService().cachedGetScanResult
        if (cachedScanResult != null) {
            return cachedScanResult.details
        } else {
            mPDCManager.getScanService().getScanResult(
                object : PDCScanService.PDCGetScanResultListener {
                    override fun onFailed(pdcError: PDCError) {
                        McLog.d(TAG, "getScanResult: onFailed:$pdcError")
                    }

                    override fun onSuccess(pdcGetScanResult: PDCScanService.PDCGetScanResult) {
                        McLog.d(TAG, "getScanResult: onSuccess")
                        updateServicesData(vpnStatus)
                    }
                },
                pdcOtherParams
            )
        }
        return null
    }

    private fun getPdcCardTitle(): String {
        // Reads the same setup flag as isPersonalDataCleanupSetupDone to choose between the review
        // and setup titles.
        return if (mStateManager.isPersonalDataCleanupSetupDone) {
            getString(R.string.services_pdc_review_card_pdc_title)
        } else {
            getString(R.string.services_pdc_setup_card_pdc_title)
        }
    }

    private val pdcOtherParams: PDCManager.PDCOtherParams
        get() {
            // Built fresh on every access, so the screen name follows the current setup state.
            val pdcOtherParams = PDCManager.PDCOtherParams().apply {
                val screenName = if (isPersonalDataCleanupSetupDone()) {
                    "personal_data_cleanup_services_card"
                } else {
                    "setup_personal_data_cleanup_card"
                }
                addScreenName(screenName)
            }
            return pdcOtherParams
        }

    private fun isParentalControlVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.PARENTAL_CONTROL))
    }

    /**
     * Data cleanup tag, color, icon, enabled state and analytics all branch on this flag.
     */
    private fun isPersonalDataCleanupSetupDone(): Boolean {
        return mStateManager.isPersonalDataCleanupSetupDone
    }
    private val isSafeBrowsingVisible: Boolean
        get() {
            return mFeatureManager.isFeaturesVisible(listOf(Feature.SAFE_BROWSING))

        }
    private val isCreditMonitoringVisible: Boolean
        get() {
            return mFeatureManager.isFeaturesVisible(
                listOf(
                    Feature.ONE_B_REPORT,
                    Feature.ONE_B_SCORE,
                    Feature.ONE_B_LOCK,
                    Feature.THREE_B_REPORT,
                    Feature.THREE_B_SCORE,
                    Feature.THREE_B_MONITORING
                )
            )
        }

    private fun isPersonalDataCleanupVisible(): Boolean {
        // Passes both the manual and the standard cleanup features in one visibility check.
        return mFeatureManager.isFeaturesVisible(listOf(Feature.PERSONAL_DATA_CLEANUP_MANUAL, Feature.PERSONAL_DATA_CLEANUP))
    }

    /**
     * Card order comes from CardId's order for setup_credit_monitoring. The screen name follows
     * the credit enrollment state.
     */
    fun sendCreditMonitoringServicesCardAnalytics() {
        (CreditMonitoringCardActionAnalytics(
            eventName = "pps_card_action",
            eventChannel = "event",
            entryPoint = "services",
            attemptResult = "success",
            cardOrder = CardId.getOrder("setup_credit_monitoring").toString(),
            cardSource = "services_card",
            cardId = "services_credit_monitoring",
            screenName = getCreditEnrollmentScreen(),
            actionType = "services_credit_monitoring")).publish()
    }

    /**
     * The feature and hitLabel1 are fixed to personal_data_cleanup. Callers supply only the screen
     * name, the screen details and the card name.
     */
    fun sendServiceCardActionAnalytics(screenName: String, screenDetails: String, cardName: String) {
        (DashboardCardActionAnalytics(
            event_id = "pps_card_action",
            action = "pps_card_action",
            feature = "personal_data_cleanup",
            hitCategory = "protection",
            hitCategory1 = "na",
            hitLabel3 = "services",
            screenName = screenName,
            result = "success",
            hitLabel2 = "2",
            hitLabel5 = "services_card",
            hitLabel6 = screenDetails,
            hitLabel7 = cardName,
            hitLabel1 = "personal_data_cleanup",
        )).publish()
    }

    private fun getCreditEnrollmentScreen(): String {
        // Verified maps to on, Support maps to off, and every other status maps to new.
        return if (isCreditMonitoringVerified) {
            "services_credit_monitoring_on_credit_enrollment"
        } else if (isCreditMonitoringSupport) {
            "services_credit_monitoring_off_credit_enrollment"
        } else "services_credit_monitoring_new_credit_enrollment"
    }

    inner class VpnStatusBraoadcasrReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or missing event_type is treated as DISCONNECTED.
            val eventType = intent?.getStringExtra("event_type") ?: "DISCONNECTED"
            McLog.d(TAG, "service_vpn_status: $eventType")
            // Stops the cellular observer on every event. Only NO_VPN_OVER_CELLULAR_NETWORK starts
            // it again, so the observer runs only while that is the latest status.
            unregisterCellularNetworkChange()
            when (eventType) {
                "CONNECTED" -> {
                    sendVpnStatusUserAttributes("connected")
                    mIsVPNConnected = true
                    vpnStatus = VPNStatus.VPN_CONNECTED
                }
                "CONNECTING" -> {
                    vpnStatus = VPNStatus.VPN_CONNECTING
                }
                "NO_VPN_OVER_CELLULAR_NETWORK" -> {
                    vpnStatus = VPNStatus.NO_VPN_OVER_CELLULAR_NETWORK
                    registerCellularNetworkChange()
                }
                "ERROR" -> {
                    // handleVpnError has already set the failed status, and it reports analytics
                    // unless the message contains ERROR. The UI error flag is decided separately
                    // below.
                    handleVpnError(intent)
                    val errorCode = intent?.getStringExtra("error_code") ?: ""
                    val errorMessage = intent?.getStringExtra("error_msg") ?: ""
                    // Geo-location errors are reported to the UI
                    if (errorCode.contains("451") || errorMessage.contains("POLAR_API_GEO_LOC_ERROR")) {
                        mError.value = true
                    }
                }
                "DISCONNECTED" -> {
                    sendVpnStatusUserAttributes("not_connected")
                    mIsVPNConnected = false
                    vpnStatus = VPNStatus.VPN_DISCONNECTED
                }
                "NO_NETWORK" -> {
                    // Treated like an error for status and analytics, but the UI error flag is not
                    // set.
                    handleVpnError(intent)
                }
                else -> {
                    mIsVPNConnected = false
                    vpnStatus = VPNStatus.VPN_DISCONNECTED
                }
            }
            // Posts the status for every event type. The card list itself is rebuilt only when
            // getServicesData is called again.
            vpnStateChange.postValue(vpnStatus)
        }
    }
}
