/*
 * Backs the dark-web breach screens: it holds the cached breach dashboard, builds the lists those
 * screens show and sends their analytics events. The dashboard JSON is kept in AppStateManager
 * through saveDashboardBreachData and parsed with Gson into breach-history BreachInfo lists by
 * getDashBoardBreachDetails. Those lists are pushed into history and active LiveData that only
 * exist once getHistoryBreachData or getActiveBreachData has been called. Network-style work
 * (private detail, dashboard fetch, remediation, OTP, asset removal) is handed off by publishing
 * an event that carries a fresh MutableLiveData, which is returned to the caller to observe.
 * Detail screens use a different BreachInfo type from the einstein package to build PII rows,
 * resolve steps and remediation analytics maps. Persistent flags and counters live in
 * AppStateManager, while emailId, transactionKey and the asset-to-email map live only as long as
 * this view model.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.mcafee.common.event.VZEventMVDAlerts
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.DWSAnalyticsEvent
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.zenrivio.dws.data.BreachType
import com.android.mcafee.identity.dws.event.GetPrivateBreachDetailEvent
import com.android.mcafee.identity.event.EventAccountBreaches
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.EventRemediate
import com.android.mcafee.identity.event.EventRequestOTPForBreach
import com.android.mcafee.identity.providers.ConfigProviderImpl
import com.android.mcafee.identity.ui.data.AssetBreachesListModel
import com.android.mcafee.identity.ui.data.BreachResolveSteps
import com.android.mcafee.identity.ui.data.PIIData
import com.android.mcafee.identity.ui.data.ResolveBreachDataModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DWSDateUtility
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.identity.utils.URLUtil
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachStatus
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The state manager and feature manager come through the constructor, but the three lateinit
 * providers below are field-injected. Reading one of them before injection has run throws
 * UninitializedPropertyAccessException.
 */
class BreachDetailViewModel @Inject constructor(
    application: Application,
    private val mStateManager: AppStateManager,
    var featureManager: FeatureManager
) : AndroidViewModel(application) {

    /**
     * Handed out only through getAccessTokenProvider; nothing else in this class reads it.
     */
    @Inject
    lateinit var mAccessTokenProvider: AccessTokenFactory

    /**
     * Handed out only through getConfigProvider.
     */
    @Inject
    lateinit var mConfigProvider: ConfigProviderImpl

    /**
     * Supplies the culture value that otpGeneratedEvent sends as hit_label_2.
     */
    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    /**
     * Stays null until getHistoryBreachData creates it. Until then, every postValue through the
     * safe call is skipped and isDashboardDataChanged reports a change.
     */
    private var historyBreaches: MutableLiveData<List<BreachInfo>>? = null

    /**
     * Stays null until getActiveBreachData creates it, so publishActiveBreachData posts nothing
     * before that.
     */
    private var activeBreaches: MutableLiveData<List<BreachInfo>>? = null

    /**
     * Maps an asset public ID to the email shown for it and is read by getBreachedEmail. The
     * setter stores the caller's map object itself, so later changes to that map are seen here.
     */
    private var assetPublicEmailIdMap: HashMap<String, String> = hashMapOf()
    /**
     * Starts as an empty string but may be set to null. otpGeneratedEvent sends it through
     * toString, so a null key is sent as the text "null".
     */
    private var transactionKey: String? = ""

    /**
     * Replaced by a new LiveData on each requestOTPForBreach call, so only the latest request's
     * holder is kept.
     */
    private var sendOtpLiveData: MutableLiveData<Bundle>? = null

    /**
     * Internal key names; nothing in this class reads them.
     */
    internal val ERROR_CODE = "error_code"
    internal val ERROR_MESSAGE = "error_msg"

    /**
     * In-memory only and lost with the view model. Both getDwsEmailId/setDwsEmailId and
     * getEmailId/setEmailId read and write this same field.
     */
    private var emailId: String = ""

    /**
     * The LiveData is created on first access and the same instance is returned afterwards, so
     * setters and observers always share one holder.
     */
    private val totalBreachCount = lazy {
        MutableLiveData<Int>()
    }

    private val addressedBreachCount = lazy {
        MutableLiveData<Int>()
    }

    private val assetSelected = lazy {
        MutableLiveData<AssetBreachesListModel>()
    }

    /**
     * The sync flag, UI flag and sync time are preference keys for AppStateManager. RESPONSE and
     * STATUS are intent extras read by the phone-number receiver. EMAIL is compared with a
     * breach's assetType in getPIIData.
     */
    companion object {
        const val TAG = "BreachDetailViewModel"
        const val IS_DASHBOARD_API_SYNC = "is_dashboard_api_sync"
        const val IS_DASHBOARD_UI_UPDATED = "is_dashboard_ui_updated"
        const val DASHBOARD_API_SYNC_TIME = "dashboard_api_sync_time"
        const val RESPONSE = "response"
        const val STATUS = "status"
        const val EMAIL = "email"
    }

    /**
     * Each call creates its own LiveData and passes it into the event, so the caller sees whatever
     * the event's handler posts there. This class never sets a value on it, and observers of an
     * earlier call do not receive later results.
     */
    fun fetchPrivateBreachData(
        token: String,
        transactionId: String,
        breachRefId: String,
        assetPubicId: String,
        trigger: String
    ): MutableLiveData<Bundle> {
        val privateBreachData: MutableLiveData<Bundle> = MutableLiveData()
        val privateData = GetPrivateBreachDetailEvent(
            breachRefId,
            assetPubicId,
            transactionId,
            token,
            trigger, privateBreachData
        )
        privateData.publish()
        return privateBreachData
    }

    /**
     * Works like fetchPrivateBreachData: a new holder per call, filled by whoever handles
     * EventAccountBreaches.
     */
    fun fetchDashBoardDetails(): MutableLiveData<Bundle> {
        val dashBoardDetailsLiveData: MutableLiveData<Bundle> = MutableLiveData()
        EventAccountBreaches(dashBoardDetailsLiveData).publish()
        return dashBoardDetailsLiveData
    }

    /**
     * Returns true when the stored dashboard details differ from the posted history list,
     * or when no history list has been requested yet.
     */
    private fun isDashboardDataChanged(): Boolean {
        // With no history LiveData yet, this returns true. Otherwise it compares the stored
        // dashboard string with a Gson re-serialization of the posted list. When no list has been
        // posted, the empty string is serialized instead, which Gson writes as a quoted empty
        // string.
        return historyBreaches?.let { liveData ->
            mStateManager.identityDashBoardDetails != Gson().toJson(liveData.value ?: "")
        } ?: true
    }

    /**
     * Keeps every breach whose remediationStatus is not the ACTED ordinal, so statuses of 0, ACTED
     * and 1 leave two entries. A null or empty input gives an empty list.
     */
    private fun filterActiveBreaches(historyBreaches: List<BreachInfo>?): List<BreachInfo> {
        return if (historyBreaches.isNullOrEmpty()) {
            emptyList()
        } else historyBreaches.filter { it.remediationStatus != BreachStatus.ACTED.ordinal }
    }

    /**
     * Both publish calls parse the stored JSON again on their own, and nothing is posted when the
     * comparison finds no change.
     */
    fun publishData() {
        if (isDashboardDataChanged()) {
            publishHistoryBreaches()
            publishActiveBreachData()
        }
    }

    /**
     * Besides posting the history list, this always sends the per-breach alert events and the
     * summary event, even when the history LiveData does not exist yet.
     */
    fun publishHistoryBreaches() {
        publishBreachData(getDashBoardBreachDetails())
    }

    /**
     * Posting is asynchronous, so observers get the filtered list only after the main thread runs
     * the pending post.
     */
    fun publishActiveBreachData() {
        val activeBreachList = filterActiveBreaches(getDashBoardBreachDetails())
        activeBreaches?.postValue(activeBreachList)
    }

    /**
     * Stores the chosen name in a shared static that otpGeneratedEvent later reads as hit_screen,
     * so calling this changes the screen reported for later OTP events. A remediationStatus of 2
     * selects the resolved-details name; every other status gives the plain one.
     */
    fun triggerScreenEvent(breachData: com.zenrivio.dws.einstein.data.BreachInfo) {
        val screenName = if (breachData.remediationStatus == 2) {
            "breach_detail_breach_details_resolved"
        } else {
            "breach_detail"
        }
        AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = screenName
        IdentityScreenAnalytics(
            screenName = screenName
        ).publish()
    }

    /**
     * Compares the name of the type DWSUtility derives with each BreachType's string form. Any
     * type without a case here gives an empty key.
     */
    private fun getBreachTypeKey(breachInfo: com.zenrivio.dws.einstein.data.BreachInfo): String {
        return when (DWSUtility().getBreachType(breachInfo).name) {
            BreachType.TXT_PWD_KNOWN.toString() -> "plaintext_pwd_known"
            BreachType.TXT_PWD_UNKNOWN.toString() -> "plaintext_pwd_unknown"
            BreachType.HASH_PWD_KNOWN.toString() -> "hashed_pwd_known"
            BreachType.HASH_PWD_UNKNOWN.toString() -> "hashed_pwd_unknown"
            BreachType.EMAIL_PII_KNOWN.toString() -> "pii_known"
            BreachType.EMAIL_PII_UNKNOWN.toString() -> "plaintext_pwd_unknown_otp"
            else -> ""
        }
    }

    /**
     * The order is fixed: post the list first, then send one alert event per breach, then the
     * summary. The summary carries the list size as label 0 and the stored threat count as label
     * 1.
     */
    private fun publishBreachData(breachList: List<BreachInfo>) {
        historyBreaches?.postValue(breachList)

        sendDarkWebMVDEvent(breachList)
        sendBreachSummaryEvent(
            "pps_id_breach_summary",
            "breach_list",
            breachList.size,
            mStateManager.dwsThreatCount
        )
    }

    /**
     * hit_category_1 is added only when the protection score feature is visible, so the map has
     * one key fewer otherwise. Everything else is fixed except the two score labels and the
     * screen.
     */
    private fun sendBreachSummaryEvent(eventName: String, screen: String, freeScore: Int, paidScore: Int) {
        val map = HashMap<String, Any>()
        map["event"] = eventName
        map["hit_type"] = "event"
        map["hit_action"] = eventName
        map["hit_category_0"] = "protection"
        if (isProtectionScoreEnabled()) {
            map["hit_category_1"] = "protection_score"
        }
        map["hit_engagement_interactive"] = 1
        map["hit_event_id"] = eventName
        map["hit_feature"] = "id_protection"
        map["hit_label_0"] = freeScore
        map["hit_label_1"] = paidScore
        map["hit_trigger"] = "manual"
        map["hit_screen"] = screen
        SendAnalyticsEvent(map).publish()
    }

    /**
     * Only the event name varies; the category, trigger, screen and success label are fixed
     * values.
     */
    fun addPhoneNumberCancelEvent(eventId: String) {
        val map = HashMap<String, Any>()
        map["event"] = eventId
        map["hit_type"] = "event"
        map["hit_category_0"] = "onboarding"
        map["hit_feature"] = "life_cycle"
        map["hit_action"] = eventId
        map["hit_trigger"] = "after_remediation"
        map["hit_screen"] = "text_notifications"
        map["hit_engagement_interactive"] = 1
        map["hit_event_id"] = eventId
        map["hit_label_0"] = "success"
        SendAnalyticsEvent(map).publish()
    }

    /**
     * Only the breach reference ID and asset public ID are taken from the breach. The status
     * defaults to ACTED unless the caller passes another one, and the result arrives on the
     * returned holder.
     */
    fun remediateBreach(
        breachData: com.zenrivio.dws.einstein.data.BreachInfo,
        trigger: String,
        status: BreachStatus = BreachStatus.ACTED
    ): MutableLiveData<Bundle> {
        val assetPublicID = breachData.assetPublicId
        val breachRefId = breachData.breachRefId
        val remediationDataLiveData = MutableLiveData<Bundle>()
        val remediationData = EventRemediate(breachRefId, assetPublicID, status, remediationDataLiveData)
        remediationData.publish()
        return remediationDataLiveData
    }

    /**
     * Both getters below return the injected instances, so they throw if called before field
     * injection.
     */
    fun getAccessTokenProvider(): AccessTokenFactory {
        return mAccessTokenProvider
    }

    fun getConfigProvider(): ConfigProviderImpl {
        return mConfigProvider
    }

    /**
     * @return [LiveData] of history list
     */
    fun getHistoryBreachData(): LiveData<List<BreachInfo>> {
        // The LiveData is created once and reused on later calls. Each call then launches a
        // publish on viewModelScope, so the list arrives after this returns and the history
        // analytics are sent again on every call.
        if (historyBreaches == null) {
            historyBreaches = MutableLiveData()
        }
        viewModelScope.launch {
            publishHistoryBreaches()
        }
        return historyBreaches!!
    }

    /**
     * @return [LiveData] of active list
     */
    fun getActiveBreachData(): LiveData<List<BreachInfo>> {
        // Same pattern as the history getter. Each call re-posts the active list filtered from the
        // stored dashboard.
        if (activeBreaches == null) {
            activeBreaches = MutableLiveData()
        }
        viewModelScope.launch {
            publishActiveBreachData()
        }
        return activeBreaches!!
    }

    /**
     * Get DWS Threat Count
     */
    fun getActiveBreachDataCount(): Int {
        // Returns the stored threat count as it is; it is not computed from the breach lists.
        return mStateManager.dwsThreatCount
    }

    /**
     * Counts stored dashboard breaches with the ACTED status. For example, statuses ACTED, 0 and
     * ACTED give 2, and an empty or unparsable cache gives 0.
     */
    fun getAddressedCount(): Int {
        var addressedCount = 0
        for (breachInfo in getDashBoardBreachDetails()) {
            if (breachInfo.remediationStatus == BreachStatus.ACTED.ordinal) {
                addressedCount++
            }
        }
        return addressedCount
    }

    /**
     * @return [LiveData]
     */
    private fun getAddressedBreachCountLiveData(): MutableLiveData<Int> {
        // Reading the lazy value creates the LiveData on first use; later reads return the same
        // instance.
        return addressedBreachCount.value
    }

    fun getAndAddressedBreachCount(): LiveData<Int> {
        return getAddressedBreachCountLiveData()
    }

    /**
     * @return [LiveData]
     */
    private fun getTotalActiveAndAddressedCountLiveData(): MutableLiveData<Int> {
        return totalBreachCount.value
    }

    /**
     * @param addressedCount set the addressed breach count
     */
    fun setAddressedBreachCount(addressedCount: Int) {
        // Uses postValue, so it may be called from any thread. If several counts are posted before
        // the main thread runs, observers see only the last one.
        getAddressedBreachCountLiveData().postValue(addressedCount)
    }

    /**
     * @param activeBreachCount set the total breach count
     */
    fun setTotalActiveAndAddressedBreachCount(activeBreachCount: Int) {
        // Posted asynchronously like the addressed count, to the holder shared with
        // getTotalActiveAndAddressedBreachCount.
        getTotalActiveAndAddressedCountLiveData().postValue(activeBreachCount)
    }

    /**
     * @return [LiveData] returns the total active and addressed count
     */
    fun getTotalActiveAndAddressedBreachCount(): LiveData<Int> {
        return getTotalActiveAndAddressedCountLiveData()
    }

    /**
     * @return [LiveData] returns the selected asset
     */
    fun getSelectedAsset(): LiveData<AssetBreachesListModel> {
        return getSelectedAssetLiveData()
    }

    /**
     * @param assetItem [AssetBreachesListModel] set the selected asset
     */
    fun setSelectedAsset(assetItem: AssetBreachesListModel) {
        // Posted asynchronously, so a getSelectedAsset observer sees the asset on a later
        // main-thread pass.
        getSelectedAssetLiveData().postValue(assetItem)
    }

    /**
     * @return [LiveData]
     */
    private fun getSelectedAssetLiveData(): MutableLiveData<AssetBreachesListModel> {
        return assetSelected.value
    }

    /**
     * @param breachData breach whose asset is to be resolved
     * @return [List]
     */
    fun getResolveBreachData(
        breachData: com.zenrivio.dws.einstein.data.BreachInfo
    ): ArrayList<ResolveBreachDataModel> {

        // The list always holds exactly one entry, made from this breach's asset. Its icon and
        // steps come from the asset type, and an unmatched type gives icon 0 and no steps.
        val resolveBreachData = ArrayList<ResolveBreachDataModel>()
        val assetType = breachData.assetType
        resolveBreachData.add(
            ResolveBreachDataModel(
                getAssetIconResId(assetType),
                DWSUtility().getMaskedAssetValue(
                    breachData.assetType,
                    breachData.assetValue
                ),
                assetType,
                breachData.assetLabel,
                getResolveSteps(assetType)
            )
        )
        return resolveBreachData
    }

    /**
     * @param breachData breach whose exposed data is listed
     * @return [List]
     */
    fun getPIIData(
        context: Context,
        breachData: com.zenrivio.dws.einstein.data.BreachInfo,
        email: String,
        isFromResolvedBreachTab: Boolean = false
    ): ArrayList<PIIData> {

        val piiData = ArrayList<PIIData>()

        // Uses the site when it is not empty and is neither "unknown" nor "na" in any case. The
        // host from URLUtil gets its first letter upper-cased, so a host of example.com is shown
        // as Example.com. Any other site uses the compiled-breach-list text.
        val breachSite = if (breachData.site.isNotEmpty() &&
            !breachData.site.equals("unknown", true) && !breachData.site.equals("na", true)
        ) {
            URLUtil.getHostFromURL(breachData.site).capitalize(Locale.ROOT)
        } else {
            context.resources?.getString(R.string.compiled_breach_list).toString()
        }
        //This data should be visible only to active breach, showing site name in resolved is not required.
        if (!isFromResolvedBreachTab) {
            // This site row is added only for active breaches, never when the screen shows a
            // resolved breach.
            piiData.add(
                PIIData(
                    text = breachSite,
                    iconResourceId = R.drawable.ic_pii_name,
                    site = breachData.site
                )
            )
        }
        // The email row needs the breach's assetType to equal the EMAIL companion value and the
        // passed email to be non-blank.
        if (breachData.assetType == EMAIL && email.isNotBlank()) {
            piiData.add(
                PIIData(text = email, iconResourceId = R.drawable.ic_pii_email)
            )
        }
        // A null or blank password type adds no password row at all.
        if (breachData.passwordType?.isNotBlank() == true) {
            addPasswordPIIData(breachData, piiData)
        }
        // One row covers both name flags; its text is built by getFullNameText from whichever
        // flags are true.
        if (breachData.flags?.firstNameAvailable == true || breachData.flags?.lastNameAvailable == true) {
            val fullName = getFullNameText(getApplication(), breachData)
            piiData.add(PIIData(text = fullName, iconResourceId = R.drawable.ic_pii_name))
        }
        // The address row depends only on address1Available.
        if (breachData.flags?.address1Available == true || breachData.flags?.address1Available == true) {
            val address = getString(getApplication(), R.string.address)
            piiData.add(PIIData(text = address, iconResourceId = R.drawable.ic_pii_address))
        }
        // Rows after the site row always come in this order: email, password, name, address, SSN,
        // card.
        if (breachData.flags?.ssnAvailable == true) {
            val ssn = getString(getApplication(), R.string.ssn_text)
            piiData.add(PIIData(text = ssn, iconResourceId = R.drawable.ic_pii_social_security))
        }
        // The bankAccNumberAvailable flag adds a row whose label comes from the credit_card_number
        // string.
        if (breachData.flags?.bankAccNumberAvailable == true) {
            val ccNumber = getString(getApplication(), R.string.credit_card_number)
            piiData.add(PIIData(text = ccNumber, iconResourceId = R.drawable.ic_pii_card))
        }
        return piiData
    }

    /**
     * @param breachData item for pii and password type
     * @param piiData already added pii list
     */
    private fun addPasswordPIIData(
        breachData: com.zenrivio.dws.einstein.data.BreachInfo,
        piiData: ArrayList<PIIData>
    ) {
        // "plainText" is matched without regard to case; any other non-blank password type gets
        // the hashed row. A plain-text password from an "unknown" or "na" site gets the
        // unknown-breach hint, and any other site gets the general hint.
        if ("plainText".equals(breachData.passwordType, ignoreCase = true)) {
            if (breachData.site.equals("unknown", true) || breachData.site.equals("na", true)) {
                piiData.add(
                    PIIData(
                        getString(getApplication(), R.string.password),
                        getString(getApplication(), R.string.plain_text_unknow_breach_pwd_hint),
                        R.drawable.ic_pii_lock,
                        "plainText",
                        "password"
                    )
                )
            } else {
                piiData.add(
                    PIIData(
                        getString(getApplication(), R.string.password),
                        getString(getApplication(), R.string.pii_pwd_hint_text),
                        R.drawable.ic_pii_lock,
                        "plainText",
                        "password"
                    )
                )
            }
        } else {
            piiData.add(
                PIIData(
                    getString(getApplication(), R.string.password),
                    getString(getApplication(), R.string.dont_know_your_stolen_pwd),
                    R.drawable.ic_pii_lock,
                    "hashed",
                    "password"
                )
            )
        }
    }

    /**
     * Builds the name labels for the first and last name flags that are available.
     * */
    private fun getFullNameText(context: Context, breachData: com.zenrivio.dws.einstein.data.BreachInfo): String {
        // Labels are joined with no separator. With both flags set, the text is the first-name
        // label directly followed by the last-name label; with neither flag it is empty.
        val fullName = StringBuilder("")
        if (breachData.flags?.firstNameAvailable == true) {
            val text = context.resources?.getString(R.string.first_name)
            fullName.append(text)
        }
        if (breachData.flags?.lastNameAvailable == true) {
            val text = context.resources?.getString(R.string.last_name)
            fullName.append(text)
        }
        return fullName.toString()
    }

    /**
     * @param resolveKey
     * @return [List]<[BreachResolveSteps]>
     */
    private fun getResolveSteps(resolveKey: String?): List<BreachResolveSteps> {
        // Maps an asset type value to its ordered step strings. Health ID and date of birth have
        // three steps and the other types have four. A null or unmatched key leaves the list null,
        // so the result is empty.
        val breachResolveSteps = ArrayList<BreachResolveSteps>()
        var breachResolveStepsList: List<Int>? = null
        when (resolveKey) {
            AssetType.EMAIL.value -> breachResolveStepsList = listOf(
                R.string.address_email_breach_step_1,
                R.string.address_email_breach_step_2,
                R.string.address_email_breach_step_3,
                R.string.address_email_breach_step_4
            )
            AssetType.PHONE.value -> breachResolveStepsList = listOf(
                R.string.address_phone_breach_step_1,
                R.string.address_phone_breach_step_2,
                R.string.address_phone_breach_step_3,
                R.string.address_phone_breach_step_4
            )
            AssetType.SSN.value -> breachResolveStepsList = listOf(
                R.string.address_ssn_breach_step_1,
                R.string.address_ssn_breach_step_2,
                R.string.address_ssn_breach_step_3,
                R.string.address_ssn_breach_step_4
            )
            AssetType.PASSPORT.value -> breachResolveStepsList = listOf(
                R.string.address_pasport_breach_step_1,
                R.string.address_pasport_breach_step_2,
                R.string.address_pasport_breach_step_3,
                R.string.address_pasport_breach_step_4
            )
            AssetType.TAX_ID.value -> breachResolveStepsList = listOf(
                R.string.address_tax_id_breach_step_1,
                R.string.address_tax_id_breach_step_2,
                R.string.address_tax_id_breach_step_3,
                R.string.address_tax_id_breach_step_4
            )
            AssetType.DRIVER_LICENSE.value -> breachResolveStepsList = listOf(
                R.string.address_dl_breach_step_1,
                R.string.address_dl_breach_step_2,
                R.string.address_dl_breach_step_3,
                R.string.address_dl_breach_step_4
            )
            AssetType.CREDIT_CARD.value -> breachResolveStepsList = listOf(
                R.string.address_credit_card_breach_step_1,
                R.string.address_credit_card_breach_step_2,
                R.string.address_credit_card_breach_step_3,
                R.string.address_credit_card_breach_step_4
            )
            AssetType.BANK_ACCOUNT.value -> breachResolveStepsList = listOf(
                R.string.address_bank_card_breach_step_1,
                R.string.address_bank_card_breach_step_2,
                R.string.address_bank_card_breach_step_3,
                R.string.address_bank_card_breach_step_4
            )
            AssetType.NATIONAL_ID.value -> breachResolveStepsList = listOf(
                R.string.address_national_id_breach_step_1,
                R.string.address_national_id_breach_step_2,
                R.string.address_national_id_breach_step_3,
                R.string.address_national_id_breach_step_4
            )
            AssetType.HEALTH_ID.value -> breachResolveStepsList = listOf(
                R.string.address_health_id_breach_step_1,
                R.string.address_health_id_breach_step_2,
                R.string.address_health_id_breach_step_3
            )
            AssetType.DATE_OF_BIRTH.value -> breachResolveStepsList = listOf(
                R.string.address_dob_breach_step_1,
                R.string.address_dob_breach_step_2,
                R.string.address_dob_breach_step_3
            )
            AssetType.USER_NAME.value -> breachResolveStepsList = listOf(
                R.string.address_user_name_breach_step_1,
                R.string.address_user_name_breach_step_2,
                R.string.address_user_name_breach_step_3,
                R.string.address_user_name_breach_step_4
            )
        }

        // Each step string is read from the application's resources at call time, so the text
        // follows the locale in effect then.
        breachResolveStepsList?.forEach { stringResId ->
            breachResolveSteps.add(
                BreachResolveSteps(
                    getString(
                        getApplication(),
                        stringResId
                    )
                )
            )
        }

        return breachResolveSteps
    }

    /**
     * @return [Int] - R.drawable.*
     */
    private fun getAssetIconResId(assetType: String?): Int {
        // Returns 0 for a null or unmatched type, and 0 is never a valid Android resource ID.
        var resId = 0
        when (assetType) {
            AssetType.EMAIL.value -> resId = R.drawable.ic_dwm_email_breach_group_icon
            AssetType.PHONE.value -> resId = R.drawable.ic_dwm_phone_breach_group_icon
            AssetType.SSN.value -> resId = R.drawable.ic_dwm_ssn_breach_group_icon
            AssetType.PASSPORT.value -> resId = R.drawable.ic_dwm_passport_breach_group_icon
            AssetType.TAX_ID.value -> resId = R.drawable.ic_dwm_taxid_breach_group_icon
            AssetType.DRIVER_LICENSE.value -> resId = R.drawable.ic_dwm_dl_breach_group_icon
            AssetType.CREDIT_CARD.value -> resId = R.drawable.ic_dwm_credit_card_breach_group_icon
            AssetType.BANK_ACCOUNT.value -> resId = R.drawable.ic_dwm_bank_account_breach_group_icon
            AssetType.NATIONAL_ID.value -> resId = R.drawable.ic_dwm_national_id_resolved_item_icon
            AssetType.HEALTH_ID.value -> resId = R.drawable.ic_dwm_health_id_resolved_item_icon
            AssetType.DATE_OF_BIRTH.value -> resId = R.drawable.ic_dwm_dob_resolved_item_icon
            AssetType.USER_NAME.value -> resId = R.drawable.ic_dwm_username_resolved_item_icon
        }
        return resId
    }

    /**
     * The asset type is always EMAIL here, whatever the asset behind assetPublicId is. The new
     * holder also replaces the sendOtpLiveData field.
     */
    fun requestOTPForBreach(
        breachRefId: String,
        assetPublicId: String,
        email: String
    ): MutableLiveData<Bundle> {
        sendOtpLiveData = MutableLiveData()
        val eventOTPForBreach = EventRequestOTPForBreach(
            breachRefId, assetPublicId, AssetType.EMAIL,
            email, sendOtpLiveData!!
        )
        eventOTPForBreach.publish()
        return sendOtpLiveData!!
    }

    /**
     * @param strDate String
     * @return formatted String
     */
    fun getFormattedDate(strDate: String): String {
        return try {
            // Both formats use the default locale and time zone. parse reads from the start of the
            // text and may ignore trailing text, so extra characters after the seconds still
            // parse. Input that cannot be parsed, or any other exception, returns the original
            // string unchanged.
            val dateFormatISO8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val dateFormatSlash = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
            // The result is rewritten as month/day/year with a 12-hour clock and an AM/PM marker.
            val date = dateFormatISO8601.parse(strDate)
            dateFormatSlash.format(date!!).toString()
        } catch (e: Exception) {
            strDate
        }
    }

    /**
     * Shares the emailId field with getEmailId, so both getters always return the same value.
     */
    fun getDwsEmailId(): String {
        return emailId
    }

    fun setDwsEmailId(dwsEmailId: String) {
        this.emailId = dwsEmailId
    }

    /**
     * A new holder is created per call and filled by the handler of EventDeleteAsset.
     */
    fun removeAsset(publicId: String): MutableLiveData<Bundle> {
        val removeAssetLiveData: MutableLiveData<Bundle> = MutableLiveData()
        EventDeleteAsset(publicId, removeAssetLiveData).publish()
        return removeAssetLiveData
    }

    /**
     * @return Boolean
     */
    fun isDWEnrollmentCallNeeded(): Boolean {
        // True only when the primary email's OTP is verified and enrollment is not yet recorded as
        // done.
        return mStateManager.isPrimaryEmailOTPVerifiedDone && !mStateManager.isDWEnrollmentDone
    }

    /**
     * @return number of pending primary flow API calls
     */
    fun callDWEnrollmentPendingCalls(): Int {
        // Reads the stored count of pending primary-flow calls; setPrimaryFlowPendingApiCalls
        // writes the same stored value.
        return mStateManager.primaryFlowPendingApiCalls
    }

    /**
     * @param calls integer
     */
    fun setPrimaryFlowPendingApiCalls(calls: Int) {
        mStateManager.primaryFlowPendingApiCalls = calls
    }

    /**
     * @param flag display pwd otp sent and verified
     */
    fun setDisplayPwdOTPVerified(flag: Boolean) {
        mStateManager.setDisplayPwdOTPVerified(flag)
    }

    fun isDisplayPwdOTPVerified() = mStateManager.displayPwdOTPVerified

    /**
     * @return Boolean
     */
    fun getUserEnrolledForDWS() = mStateManager.isUserEnrolledForDWS

    /**
     * Checks whether the feature to be enabled and availed
     * @param feature
     * @return
     */
    fun checkIDPSFeatureEnabled(feature: Feature): Boolean {
        // Checks the feature's enabled flag, then its limit. A disabled feature gives false. If
        // the feature data or its limit is null, the safe-call test still gives true. An empty
        // limit gives false, and a non-empty one gives true.
        val isEnabled = featureManager.isFeatureEnabled(feature).first
        if (isEnabled) {
            val featureDetails = featureManager.getFeatureData(feature)
            return featureDetails?.limit?.isEmpty() != true
        }
        return isEnabled
    }

    fun getUserEmail(): String {
        return try {
            // Any exception thrown while reading the stored email becomes an empty string.
            mStateManager.getEmail()
        } catch (e: Exception) {
            ""
        }
    }

    fun setTriggerChannel(triggerChannel: String) {
        mStateManager.triggerChannel = triggerChannel
    }

    fun getTriggerChannel(): String {
        return mStateManager.triggerChannel
    }

    /**
     * For each enabled feature among the twelve pairs, adds one row with that asset type's count
     * of unaddressed breaches. It then puts an "All breaches" row at index 0 that counts every
     * unaddressed breach. For example, an active email breach, an ACTED email breach and an active
     * phone breach, with email and phone enabled, give rows All 2, email 1, phone 1.
     */
    fun getAssetsBreachesList(dashboardDetailsData: List<BreachInfo>): ArrayList<AssetBreachesListModel> {
        val assetsList = arrayListOf<AssetBreachesListModel>()
        // Other categories filters excluding "All breaches"
        arrayListOf(
            Triple(Feature.EMAIL_MONITORING, AssetType.EMAIL, R.string.email_assets_breaches_title),
            Triple(Feature.PHONE_MONITORING, AssetType.PHONE, R.string.phone_assets_breaches_title),
            Triple(Feature.SSN_MONITORING, AssetType.SSN, R.string.ssn_assets_breaches_title),
            Triple(Feature.PASSPORT_MONITORING, AssetType.PASSPORT, R.string.passport_assets_breaches_title),
            Triple(Feature.TAXID_MONITORING, AssetType.TAX_ID, R.string.tax_assets_breaches_title),
            Triple(Feature.DL_MONITORING, AssetType.DRIVER_LICENSE, R.string.dl_assets_breaches_title),
            Triple(Feature.CREDITCARD_MONITORING, AssetType.CREDIT_CARD, R.string.credit_card_assets_breaches_title),
            Triple(Feature.BANKACCOUNT_MONITORING, AssetType.BANK_ACCOUNT, R.string.bank_account_assets_breaches_title),
            Triple(Feature.NATIONL_ID_MONITORING, AssetType.NATIONAL_ID, R.string.national_id_assets_breaches_title),
            Triple(Feature.HEALTHID_MONITORING, AssetType.HEALTH_ID, R.string.health_id_assets_breaches_title),
            Triple(Feature.USER_NAME_MONITORING, AssetType.USER_NAME, R.string.userName_assets_breaches_title),
            Triple(Feature.BIRTHDAY_MONITORING, AssetType.DATE_OF_BIRTH, R.string.dob_assets_breaches_title),
        ).forEach { (feature, assetType, titleResId) ->
            if(checkIDPSFeatureEnabled(feature)) {
                // Breaches with the ACTED status are left out of every per-type count.
                val assetBreachesCount: List<BreachInfo> = dashboardDetailsData
                    .filter { breachInfo -> (breachInfo.assetType == assetType.value && breachInfo.remediationStatus != BreachStatus.ACTED.ordinal) }
                breachCountDetails(assetType, getString(getApplication(), titleResId),
                    getBreachCountText(assetBreachesCount.size),assetsList)
            }
        }

        // Add the "All breaches" filter at the top of the list
        arrayListOf(AssetType.ALL_BREACHES.value to getString(getApplication(), R.string.assets_filter_text)).forEach { (assetType, title) ->
            val assetBreachesCount: List<BreachInfo> = dashboardDetailsData.filter { breachInfo -> breachInfo.remediationStatus != BreachStatus.ACTED.ordinal }
            // Inserting at index 0 is what places this row above the per-type rows added before
            // it.
            assetsList.add(
                0,
                AssetBreachesListModel(
                    assetType,
                    title,
                    String.format(
                        getString(getApplication(), R.string.total_breaches_text),
                        assetBreachesCount.size
                    )
                )
            )
        }


        return assetsList
    }

    /**
     * Adds one row to the list it is given; the count text has already been formatted by the
     * caller.
     */
    private fun breachCountDetails(
        assetType: AssetType, title: String,
        breachListSize: String, listOfAssets: ArrayList<AssetBreachesListModel>
    ) {
        listOfAssets.add(
            AssetBreachesListModel(
                assetType.value,
                title,
                breachListSize
            )
        )
    }

    /**
     * Returns the analytics detail string for an asset's breach list. A null or unmatched type
     * returns an empty string, and the two methods below behave the same way.
     */
    fun getAssetListScreenDetails(assetType: String?): String {
        when (assetType) {
            AssetType.EMAIL.value -> return "breach_list_new_breaches_email"
            AssetType.PHONE.value -> return "breach_list_new_breaches_phone"
            AssetType.SSN.value -> return "breach_list_new_breaches_SSN"
            AssetType.DRIVER_LICENSE.value -> return "breach_list_new_breaches_dl"
            AssetType.TAX_ID.value -> return "breach_list_new_breaches_tax"
            AssetType.PASSPORT.value -> return "breach_list_new_breaches_passport"
            AssetType.CREDIT_CARD.value -> return "breach_list_new_breaches_credit_card"
            AssetType.BANK_ACCOUNT.value -> return "breach_list_new_breaches_bank_account"
            AssetType.NATIONAL_ID.value -> return "breach_list_new_breaches_national_id"
            AssetType.HEALTH_ID.value -> return "breach_list_new_breaches_health_id"
            AssetType.DATE_OF_BIRTH.value -> return "breach_list_new_breaches_dob"
            AssetType.USER_NAME.value -> return "breach_list_new_breaches_username"
        }
        return ""
    }

    fun getAssetBottomSheetScreenDetails(assetType: String?): String {
        when (assetType) {
            AssetType.EMAIL.value -> return "bottom_sheet_breach_menu_email"
            AssetType.PHONE.value -> return "bottom_sheet_breach_menu_phone"
            AssetType.SSN.value -> return "bottom_sheet_breach_menu_SSN"
            AssetType.DRIVER_LICENSE.value -> return "bottom_sheet_breach_menu_dl"
            AssetType.TAX_ID.value -> return "bottom_sheet_breach_menu_tax"
            AssetType.PASSPORT.value -> return "bottom_sheet_breach_menu_passport"
            AssetType.CREDIT_CARD.value -> return "bottom_sheet_breach_menu_credit_card"
            AssetType.BANK_ACCOUNT.value -> return "bottom_sheet_breach_menu_bank_account"
            AssetType.NATIONAL_ID.value -> return "bottom_sheet_breach_menu_national_id"
            AssetType.HEALTH_ID.value -> return "bottom_sheet_breach_menu_health_id"
            AssetType.DATE_OF_BIRTH.value -> return "bottom_sheet_breach_menu_dob"
            AssetType.USER_NAME.value -> return "bottom_sheet_breach_menu_username"
        }
        return ""
    }

    fun getResolvedBreachScreenDetails(assetType: String?): String {
        when (assetType) {
            AssetType.EMAIL.value -> return "breach_details_addressed_steps_taken_email"
            AssetType.PHONE.value -> return "breach_details_addressed_steps_taken_phone"
            AssetType.SSN.value -> return "breach_details_addressed_steps_taken_SSN"
            AssetType.DRIVER_LICENSE.value -> return "breach_details_addressed_steps_taken_dl"
            AssetType.TAX_ID.value -> return "breach_details_addressed_steps_taken_tax"
            AssetType.PASSPORT.value -> return "breach_details_addressed_steps_taken_passport"
            AssetType.CREDIT_CARD.value -> return "breach_details_addressed_steps_taken_credit_card"
            AssetType.BANK_ACCOUNT.value -> return "breach_details_addressed_steps_taken_bank_account"
            AssetType.NATIONAL_ID.value -> return "breach_details_addressed_steps_taken_national_id"
            AssetType.HEALTH_ID.value -> return "breach_details_addressed_steps_taken_health_id"
            AssetType.DATE_OF_BIRTH.value -> return "breach_details_addressed_steps_taken_dob"
            AssetType.USER_NAME.value -> return "breach_details_addressed_steps_taken_username"
        }
        return ""
    }

    /**
     * @return Boolean
     */
    fun isPhoneNumberAdded() = mStateManager.isPhoneNumberAdded()

    /**
     * The bundle is placed in a LiveData that already holds it, and that LiveData is carried by
     * the published event. Nothing is returned to the caller.
     */
    fun redirectToBreachFixSuccess(b: Bundle){
        val remediateLiveData = MutableLiveData<Bundle>(b)
        val remediationData = RemediationSuccessUIEvent(remediateLiveData)
        remediationData.publish()
    }

    /**
     * Always returns an empty string.
     */
    fun getEstimatedTimeForBreachFix(): String{
        return ""
    }

    /**
     * Created once per view model, so unregisterSelf unregisters the same object that
     * getPhoneNumberAddedSuccessReceiver hands out.
     */
    private val phoneNumberAddSuccessReceiver: Lazy<PhoneNumberAddSuccessReceiver> = lazy {
        PhoneNumberAddSuccessReceiver()
    }
    /**
     * add and remove phone modal status
     */
    private val phoneNumberAddedStatus = MutableLiveData<Boolean>()

    /**
     * @return [phoneNumberAddSuccessReceiver]
     */
    private fun getPhoneNumberAddedSuccessReceiver(): PhoneNumberAddSuccessReceiver {
        return phoneNumberAddSuccessReceiver.value
    }

    /**
     * Used as Receiver to receive phone number add or remove events.
     */
    inner class PhoneNumberAddSuccessReceiver: BroadcastReceiver() {

        /**
         * A missing status extra is treated as "FAILED". Only "SUCCESS" is acted on; it posts the
         * RESPONSE boolean (false if that extra is absent) and then unregisters. Any other status
         * leaves the receiver registered.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra(STATUS) ?: "FAILED") {
                "SUCCESS" -> {
                    val status = intent?.getBooleanExtra(RESPONSE, false)
                    McLog.d(TAG, "phoneNumberAddedStatus is : $status")
                    phoneNumberAddedStatus.postValue(status)
                    unregisterSelf(context)
                }
            }
        }
        /**
         * Unregisters this receiver.
         */
        private fun unregisterSelf(context: Context?) {
            // Unregisters from the application context, so this only works if the receiver was
            // registered there. Android throws IllegalArgumentException for a receiver that is not
            // registered, and a null context throws a NullPointerException.
            context!!.applicationContext.unregisterReceiver(getPhoneNumberAddedSuccessReceiver())
        }
    }


    /**
     * @return DashboardDetailsData
     */
    fun getDashBoardBreachDetails(): List<BreachInfo> {
        // An empty stored string gives an empty list. A parse failure is logged and also gives an
        // empty list, so callers cannot tell a broken cache from one with no breaches.
        var breachInfoList: List<BreachInfo> = emptyList()
        mStateManager.identityDashBoardDetails.let {
            if (it.isNotEmpty()) {
                try {
                    Gson().fromJson(it, Array<BreachInfo>::class.java).let { list ->
                        breachInfoList = list.asList()
                    }
                } catch (e: Exception) {
                    McLog.w(TAG, "parsing dashboard response failed", e)
                }

            }
        }
        return breachInfoList

    }

    /**
     * Blank responses and the literal "{}" are ignored, so the previously stored dashboard stays
     * in place.
     */
    fun saveDashboardBreachData(responseData: String) {
        if (responseData.isNotBlank() && responseData != "{}") {
            mStateManager.identityDashBoardDetails = responseData
        }
    }

    fun isNavigatedToWebView(): Boolean = mStateManager.isNavigatedToWebView()

    fun setNavigatedToWebView(flag: Boolean) {
        mStateManager.isNavigatedToWebView = flag
    }

    /**
     * Clears the modified primary email.
     */
    fun setModifiedPrimaryEmail(){
        // Despite the setter name, this always clears the stored modified primary email to an
        // empty string.
        mStateManager.modifiedPrimaryEmail = ""
    }

    /**
     * @return Primary email id
     */
    fun getModifiedPrimaryEmail(): String {
        return mStateManager.modifiedPrimaryEmail
    }

    /**
     * A sync time of 0 means no successful sync and gives an empty string. Any later time needs a
     * non-null context, or the forced unwrap throws.
     */
    fun getLastUpdateTime(context: Context?): String {
        val dashboardAPISyncTime = getDashboardAPISyncTime()
        return if (dashboardAPISyncTime > 0L) {
            DWSDateUtility.lastDateTime(context!!, dashboardAPISyncTime)
        } else ""
    }

    fun getAssetIdForPrimaryEmail() = mStateManager.assetIdForPrimaryEmail

    /**
     * Defaults to false when the flag has never been stored.
     */
    fun isDashboardAPISync(): Boolean = mStateManager.getBoolean(IS_DASHBOARD_API_SYNC, false)

    fun getDashboardAPISyncTime(): Long = mStateManager.getLong(DASHBOARD_API_SYNC_TIME, 0L)

    /**
     * Clears the synced flag so the next isDashboardAPISync check reports that no sync has
     * happened; the stored sync time is kept.
     */
    fun enableToSyncDashboardAPI() {
        mStateManager.setBoolean(IS_DASHBOARD_API_SYNC, false)
    }

    fun isDashBoardUINeedUpdate(): Boolean = mStateManager.getBoolean(IS_DASHBOARD_UI_UPDATED, false)

    fun setDashBoardUIUpdateStatus(status: Boolean) {
        mStateManager.setBoolean(IS_DASHBOARD_UI_UPDATED, status)
    }

    /**
     * Sets the flag and records the current time; getLastUpdateTime then formats that time.
     */
    fun setDashboardSyncSuccess() {
        mStateManager.setBoolean(IS_DASHBOARD_API_SYNC, true)
        mStateManager.setLong(DASHBOARD_API_SYNC_TIME, System.currentTimeMillis())
    }

    /**
     * Resolves the text through the passed context's resources; every caller here passes the
     * application.
     */
    private fun getString(context: Context, res: Int): String {
        return context.resources.getString(res)
    }

    /**
     * A count of exactly 1 uses the singular resource; 0 and every other count use the multiple
     * resource, with the count formatted into the text.
     */
    private fun getBreachCountText(breachesCount: Int): String {
        return if (breachesCount == 1) {
            String.format(getString(getApplication(), R.string.breach_zero_single), breachesCount)
        } else String.format(
            getString(getApplication(), R.string.breach_zero_multiple),
            breachesCount
        )
    }

    /**
     * Maps an asset type to its "asset added" detail string. The email type has no case here, so
     * it gets an empty string, as do unmatched types.
     */
    fun getScreenDetails(asset: String) : String{
        when (asset) {
            AssetType.PASSPORT.value -> return "snackbar_notification_asset_added_passport"
            AssetType.BANK_ACCOUNT.value -> return "snackbar_notification_asset_added_bank_account"
            AssetType.CREDIT_CARD.value -> return "snackbar_notification_asset_added_credit_card"
            AssetType.SSN.value -> return "snackbar_notification_asset_added_SSN"
            AssetType.TAX_ID.value -> return "snackbar_notification_asset_added_tax"
            AssetType.DRIVER_LICENSE.value -> return "snackbar_notification_asset_added_dl"
            AssetType.PHONE.value -> return "snackbar_notification_asset_added_phone"
            AssetType.HEALTH_ID.value -> return "snackbar_notification_asset_added_health_id"
            AssetType.USER_NAME.value -> return "snackbar_notification_asset_added_username"
            AssetType.NATIONAL_ID.value -> return "snackbar_notification_asset_added_national_id"
            AssetType.DATE_OF_BIRTH.value -> return "snackbar_notification_asset_added_dob"
        }
        return ""
    }

    /**
     * @param eventName name of the remediation event
     * @param breachData breach that was remediated
     */
    fun getRemediationEventValuesMap(eventName: String, breachData: com.zenrivio.dws.einstein.data.BreachInfo): HashMap<String, Any> {
        // hit_category_1 is added only when the protection score feature is visible. A null
        // password type is sent as "na" in hit_label_5. Breach fields fill the reference,
        // severity, asset ID and asset type labels.
        val map = HashMap<String, Any>()
        map["event"] = eventName
        map["hit_type"] = "event"
        map["hit_feature"] = "rule_engine"
        map["hit_category_0"] = "engagement"
        if (featureManager.isFeatureVisible(Feature.PROTECTION_SCORE))
            map.put("hit_category_1", "protection_score")

        map["hit_action"] = eventName
        map["hit_trigger"] = "ruletrigger"

        val remediationTriggerName = DWSUtility().getRemediationTriggerName()
        map["hit_screen"] = remediationTriggerName
        map["hit_engagement_interactive"] = 1
        map["hit_event_id"] = eventName
        map["hit_label_3"] = "id_protection"
        map["hit_label_0"] = breachData.breachRefId
        map["hit_label_1"] = "success"
        map["hit_label_2"] = "success"
        map["hit_label_6"] = breachData.assetPublicId
        map["hit_label_4"] = breachData.severity
        breachData.passwordType?.let {
            map["hit_label_5"] = it
        } ?: kotlin.run {
            map["hit_label_5"] = "na"
        }
        map["hit_label_6"] = breachData.assetPublicId
        map["hit_label_7"] = breachData.assetType
        return map
    }

    /**
     * The otpCode argument is not put into the map. hit_screen comes from the static that
     * triggerScreenEvent last set, and hit_trigger from the stored trigger channel, so both depend
     * on calls made earlier.
     */
    fun otpGeneratedEvent(eventId: String, emailId: String, otpCode: String, sendOtpError: String) {
        val map = HashMap<String, Any>()
        map["hit_action"] = eventId
        map["hit_category_0"] = "authentication"
        map["hit_engagement_interactive"] = 1
        map["hit_creation_time"] = DWSDateUtility.getCurrentDateTime()
        map["hit_event_id"] = eventId
        map["hit_feature"] = "authentication"
        map["hit_hash_1"] = emailId
        map["hit_label_0"] = "success"
        map["hit_label_1"] = sendOtpError
        map["hit_label_2"] = userInfoProvider.getCulture()
        map["hit_label_3"] = ""
        map["hit_label_4"] = "v1"
        map["hit_label_15"] = transactionKey.toString()
        map["hit_trigger"] = getTriggerChannel()
        map["event"] = eventId
        map["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        SendAnalyticsEvent(map).publish()
    }

    /**
     * @return event publish of remediation
     */
    fun sendRemediationEvent(eventName: String, breachData: com.zenrivio.dws.einstein.data.BreachInfo) {
        // Builds the map with getRemediationEventValuesMap and sends it through DWSAnalyticsEvent,
        // not through SendAnalyticsEvent as the other maps are.
        val eventValues = getRemediationEventValuesMap(eventName, breachData)
        DWSAnalyticsEvent(eventValues).publish()
    }

    /**
     * Writes the same field as setDwsEmailId.
     */
    fun setEmailId(dwsEmailId: String) {
        this.emailId = dwsEmailId
    }

    fun getEmailId(): String{
        return emailId
    }

    /**
     * Uses only the enabled flag; unlike checkIDPSFeatureEnabled, it does not look at the
     * feature's limit.
     */
    fun isFeatureEnabled(feature: Feature): Boolean {
        return featureManager.isFeatureEnabled(feature).first
    }

    fun isProtectionScoreEnabled(): Boolean {
        return featureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    /**
     * A stored time of 0 means the sheet was never shown and gives true. Otherwise the elapsed
     * milliseconds are truncated to whole days, so 23 hours 59 minutes gives false and 24 hours
     * gives true; a stored time in the future also gives false.
     */
    fun isSMSBottomSheetDisplayTimeOver(): Boolean {
        val smsBottomSheetDisplayTime = mStateManager.smsBottomSheetDisplayTime
        if(smsBottomSheetDisplayTime == 0L) return true
        val diff: Long = Calendar.getInstance().getTimeInMillis() - mStateManager.smsBottomSheetDisplayTime
        return TimeUnit.MILLISECONDS.toDays(diff) >= 1
    }

    fun addSMSBottomSheetDisplayTime() {
        // Records the current time, which restarts the one-day wait checked above.
        mStateManager.setSmsBottomSheetDisplayTime(System.currentTimeMillis())
    }

    fun getAssetPublicEmailIdMap(): HashMap<String, String> {
        return assetPublicEmailIdMap
    }

    fun setAssetPublicEmailIdMap(idMap: HashMap<String, String>) {
        this.assetPublicEmailIdMap = idMap
    }

    /**
     * An ID that is not in the map gives an empty string.
     */
    fun getBreachedEmail(assetPublicId: String): String {
        if (assetPublicEmailIdMap.containsKey(assetPublicId))
            return assetPublicEmailIdMap.get(assetPublicId).toString()
        else return ""
    }

    fun getTransactionKey(): String? {
        return transactionKey
    }

    fun setTransactionKey(transactionKey: String?) {
        this.transactionKey = transactionKey
    }

    fun sendBreachLookupEvent(list: List<BreachInfo>) {
        // Sends the alert events from a coroutine on viewModelScope, so they stop being sent if
        // the view model is cleared first.
        viewModelScope.launch {
            sendDarkWebMVDEvent(list)
        }
    }

    fun sendDarkWebMVDEvent(breachList: List<BreachInfo>) {
        // Sends one alert event per breach, carrying its breachId; an empty list sends nothing.
        if(!breachList.isNullOrEmpty()){
            breachList.forEach { breachInfo ->
                VZEventMVDAlerts("mms_id_breach_history", breachInfo.breachId).publish()
            }
        }
    }

    /**
     * @return bool
     */
    fun shouldShowPScoreCelebPostAddAsset(): Boolean {
        // Accounts with an auto-renewal or partner flag show the celebration only when exactly 4
        // assets have been added; all other accounts only at exactly 2. A count of 3, or any count
        // past these, gives false in both cases.
        return when {
            isAutoRenewalOrPartnerFlag(mStateManager.autoRenewalFlagStored) && mStateManager.getNoOfSuccessfullyAddedAssets() == 4 -> {
                true
            }
            isAutoRenewalOrPartnerFlag(mStateManager.autoRenewalFlagStored).not() && mStateManager.getNoOfSuccessfullyAddedAssets() == 2 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Compares without regard to case; a null flag matches neither value and gives false.
     */
    private fun isAutoRenewalOrPartnerFlag(flag: String?) = flag.contentEquals("DefaultAutoRenewal", ignoreCase = true) || flag.contentEquals("PartnerService", ignoreCase = true)

    fun sendBreachListEvent() {
        // All values are fixed; it reports the breach list screen with the addressed-breaches
        // protection-score detail.
        McLog.d(TAG, "Sending DWM breach list analytics event")
        ScreenAnalytics(
            screenName = "breach_list",
            feature = "id_protection",
            category = "engagement",
            trigger = "manual",
            screenDetails = "breach_list_addressed_breaches_protection_score"
        ).publish()
    }


    fun sendProtectionScreenEvent(screenName:String, details: String) {
        // Only the screen name and detail vary; the feature, category and trigger are fixed.
        ScreenAnalytics(
            screenName = screenName,
            feature = "id_protection",
            category = "engagement",
            trigger = "manual",
            screenDetails = details
        ).publish()
    }

    fun sendCelebrationAnalyticsEvent() {
        McLog.d(TAG, "Sending DWM celebration analytics event")
        // Reported with a bottom_sheet trigger, unlike the manual trigger of the breach list
        // events.
        ScreenAnalytics(
            screenName = "celebration",
            feature = "id_protection",
            category = "engagement",
            trigger = "bottom_sheet",
            screenDetails = "celebration_bottom_sheet_protection_score"
        ).publish()
    }

    fun sendPtsEarnedCelebrationAnalyticsEvent() {
        McLog.d(TAG, "Sending DWM points earned celebration analytics event")
        // Matches the celebration event except for its points-earned detail string.
        ScreenAnalytics(
            screenName = "celebration",
            feature = "id_protection",
            category = "engagement",
            trigger = "bottom_sheet",
            screenDetails = "bottom_sheet_points_earned_protection_score"
        ).publish()
    }

}
