/*
 * Backs the screens that verify a user's email by one-time code, add it as a monitored asset and
 * show its breaches. Each request method builds a fresh MutableLiveData, hands it inside an event
 * to Command.publish and returns it; whichever handler takes the event posts its result Bundle
 * there for the caller to observe. Onboarding, enrolment and verification flags are read from and
 * written to AppStateManager, so they outlive this view model. Analytics are built as string-keyed
 * maps and published as SendAnalyticsEvent. The resend cool-down is held in the state manager as a
 * JSON string and parsed with Gson into CoolDownPeriodTimeModel on each check.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.EventIdentityBreachCount
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.event.EventAccountBreaches
import com.android.mcafee.identity.event.EventAddAsset
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.identity.event.EventGetPrivateBreachDetail
import com.android.mcafee.identity.event.EventRequestOTPForAsset
import com.android.mcafee.identity.event.EventRequestOTPForBreach
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DWSDateUtility
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import javax.inject.Inject

/**
 * The state and feature managers arrive through the constructor, but userInfoProvider is
 * field-injected afterwards.
 */
class OnBoardingDWVerificationViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    mFeatureManager: FeatureManager
) : AndroidViewModel(application) {

    /**
     * Read only by the two OTP analytics methods; calling them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userInfoProvider: UserInfoProvider

    var mStateManager: AppStateManager
    val mFeatureManager: FeatureManager
    /**
     * Starts empty and may be set to null by callers; it is read only as hit_label_15 in the OTP
     * analytics, where toString turns null into the text "null".
     */
    var transactionId: String? = ""
    internal val ERROR_CODE = "error_code"
    internal val ERROR_MESSAGE = "error_msg"
    internal val RESEND_AFTER_SECONDS = "resend_after_seconds"
    /**
     * getEmailId throws UninitializedPropertyAccessException until setEmailId has been called at
     * least once.
     */
    lateinit var dwsEmailId: String
    /**
     * Kept only in memory and written only by setBreachCountThreats, unlike setThreatCount, which
     * persists its count.
     */
    var dwnScanCount = 0

    /**
     * One instance for the view model's lifetime, reused by every requestOTPAssetForDWMBasic call,
     * so each result lands on the same observers and a newly attached observer receives the latest
     * stored Bundle at once.
     */
    val requestOTPLiveDataForDWMBasic: MutableLiveData<Bundle> = MutableLiveData()

    init {
        this.mStateManager = mStateManager
        this.mFeatureManager = mFeatureManager
    }

    fun isPrimaryEmailOwnerValidated(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone
    }

    fun fetchBreachInfo(): MutableLiveData<Bundle> {
        // A new LiveData per call means two overlapping fetches never share results.
        val bundle = MutableLiveData<Bundle>()
        Command.publish(EventAccountBreaches(bundle))
        return bundle
    }

    fun syncDashBoardDetails() {
        Command.publish(EventIdentityBreachCount())
        // Clears the same flag that enableToSyncDWMAccountBreach clears, after asking for a fresh
        // breach count.
        mStateManager.setBoolean("is_dashboard_api_sync", false)
    }

    fun getOnBoardingStatus(): Boolean {
        return mStateManager.onBoardingStatus
    }

    fun setOnBoardingStatus(onBoardingStatus: Boolean) {
        mStateManager.onBoardingStatus = onBoardingStatus
    }

    fun getSubscriptionLevel(): String {
        return mStateManager.subscriptionLevel
    }

    fun isUserEnrolledForIDPS(): Boolean = mStateManager.isUserEnrolledForDWS

    fun setUserEnrolledForDWS() {
        mStateManager.isUserEnrolledForDWS = true
    }

    fun isInitialScanPerformed(): Boolean = mStateManager.isInitialScanPerformed

    fun updateInitialScanPerformed() {
        mStateManager.isInitialScanPerformed = true
    }

    fun setPrimaryEmailOtpVerifiedDone(isEmailOtpVerified: Boolean) {
        mStateManager.isPrimaryEmailOTPVerifiedDone = isEmailOtpVerified
    }

    fun getEmailId(): String {
        return dwsEmailId
    }

    fun setEmailId(dwsEmailId: String) {
        this.dwsEmailId = dwsEmailId
    }

    /**
     * Returns "onboarding" only when both checks are false; for example, unverified and not
     * enrolled gives "onboarding", while verified but not enrolled gives null. addAsset passes
     * this value on in its event.
     */
    fun getAssetFlow(): String? {
        return if (!isPrimaryEmailOwnerValidated() && !isUserEnrolledForIDPS()) {
            "onboarding"
        } else {
            null
        }
    }

    fun getUserEmail(): String {
        // Any exception while reading the stored email is swallowed and the empty default is
        // returned, so callers never see a failure here.
        var email = ""
        try {
            email = mStateManager.email
        } catch (e: Exception) {
            // falls back to an empty email
        }
        return email
    }


    fun requestOTPForAsset(
            assetType: AssetType,
            value: String,
            label: String = ""
    )
            : MutableLiveData<Bundle> {
        // Unlike the DWM basic variant, each call gets its own LiveData, so separate requests keep
        // their results apart.
        val bundle = MutableLiveData<Bundle>()
        Command.publish(EventRequestOTPForAsset(assetType, value, bundle, label))
        return bundle
    }

    /**
     * Request otp for asset when user doing DWM basic
     */
    fun requestOTPAssetForDWMBasic(
            assetType: AssetType,
            value: String,
            label: String = ""
    ) : MutableLiveData<Bundle> {
        // Posts into the shared field instead of a new LiveData, so every caller gets the same
        // object back.
        Command.publish(EventRequestOTPForAsset(assetType, value, requestOTPLiveDataForDWMBasic, label))
        return requestOTPLiveDataForDWMBasic
    }

    fun resendOTPForAsset(
        assetType: AssetType,
        value: String,
        transactionId: String,
        label: String = ""
    )
            : MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        // The same event as the first request, with the previous transactionId added so the
        // handler can link the resend to it.
        Command.publish(
            EventRequestOTPForAsset(
                assetType, value, bundle, label,
                transactionId
            )
        )
        return bundle
    }

    fun addAsset(
            assetType: AssetType,
            value: String,
            transactionId: String,
            label: String,
            otpCode: String
    ): MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        // The nulls fill event fields this flow does not supply; getAssetFlow is evaluated now, so
        // the flags' values at call time decide the flow.
        Command.publish(
            EventAddAsset(
                assetType, value, bundle, label, null, null, transactionId, otpCode,
                null, getAssetFlow()
            )
        )

        return bundle
    }

    /**
     * Post the email asset type to the event bus to fetch the user's email assets
     */
    fun getIDPSAssets(): MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        // Asks only for EMAIL assets; the Boolean is passed through unchanged.
        Command.publish(EventGetAsset(true, AssetType.EMAIL, bundle))
        return bundle
    }

    fun isProtectionScoreEnabled(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    /**get the pvd list for user */
    fun getPrivateBreachDetail(
        breachRefId: String,
        assetPublicId: String,
        assetType: AssetType,
        value: String,
        transactionId: String,
        otpCode: String
    )
            : MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        Command.publish(
            EventGetPrivateBreachDetail(assetType, value, breachRefId, assetPublicId, transactionId, otpCode, bundle)
        )
        return bundle
    }

    fun requestOTPForBreach(
        breachRefId: String,
        assetPublicId: String,
        assetType: AssetType,
        value: String
    ): MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        Command.publish(EventRequestOTPForBreach(breachRefId, assetPublicId, assetType, value, bundle))
        return bundle
    }

    /**Resend otp for a breach */
    fun resendOTPForBreach(
        breachRefId: String,
        assetPublicId: String,
        assetType: AssetType,
        value: String,
        transactionId: String
    )
            : MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        Command.publish(
            EventRequestOTPForBreach(
                breachRefId, assetPublicId, assetType, value, bundle,
                transactionId
            )
        )
        return bundle
    }

    fun sendProtectionScreenEvent() {
        // Built and published in one step; nothing else in this class keeps the object.
        val id_protection = ScreenAnalytics(
            "dws_scan_complete",
            "id_protection",
            "engagement",
            "dwm_scan",
            "details",
            "your_info_safe_protection_score",
            null,
            false,
            null,
            "identity"
        )
        id_protection.publish()
    }

    fun setThreatCount(threatCount: Int) {
        // Persisted through the state manager, while setBreachCountThreats only changes the
        // in-memory dwnScanCount.
        mStateManager.dwsThreatCount = threatCount
    }

    fun setBreachCountThreats(threatCount: Int) {
        dwnScanCount = threatCount
    }


    /**
     * Fixed-action variant: the event, action and event id are all
     * "pps_email_validation_complete", and the trigger comes from the stored trigger channel.
     */
    fun sendEmailValidationEvent(emailId: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["event"] = "pps_email_validation_complete"
        eventMap["hit_type"] = "event"
        eventMap["hit_category_0"] = "onboarding"
        eventMap["hit_feature"] = "life_cycle"
        eventMap["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        eventMap["hit_action"] = "pps_email_validation_complete"
        eventMap["hit_trigger"] = getTriggerChannel()
        eventMap["hit_engagement_interactive"] = 1
        eventMap["hit_event_id"] = "pps_email_validation_complete"
        eventMap["hit_label_0"] = "success"
        eventMap["hit_hash_1"] = emailId
        Command.publish(SendAnalyticsEvent(eventMap))
    }

    /**
     * Same map as the single-argument overload, except that hitAction fills the event, hit_action
     * and hit_event_id.
     */
    fun sendEmailValidationEvent(emailId: String, hitAction: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["event"] = hitAction
        eventMap["hit_type"] = "event"
        eventMap["hit_category_0"] = "onboarding"
        eventMap["hit_feature"] = "life_cycle"
        eventMap["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        eventMap["hit_action"] = hitAction
        eventMap["hit_trigger"] = getTriggerChannel()
        eventMap["hit_engagement_interactive"] = 1
        eventMap["hit_event_id"] = hitAction
        eventMap["hit_label_0"] = "success"
        eventMap["hit_hash_1"] = emailId
        Command.publish(SendAnalyticsEvent(eventMap))
    }

    fun sendEnrollmentIDSEvent(emailId: String, hitAction: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["event"] = hitAction
        eventMap["hit_type"] = "event"
        eventMap["hit_category_0"] = "onboarding"
        eventMap["hit_feature"] = "life_cycle"
        eventMap["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        eventMap["hit_action"] = hitAction
        // Unlike both email validation events, the trigger is always "manual" and not read from
        // the state manager.
        eventMap["hit_trigger"] = "manual"
        eventMap["hit_engagement_interactive"] = 1
        eventMap["hit_event_id"] = hitAction
        eventMap["hit_label_0"] = "success"
        eventMap["hit_hash_1"] = emailId
        Command.publish(SendAnalyticsEvent(eventMap))
    }

    fun getScreenDetails(asset: String): String {
        var screenName = ""
        // Compares against the enum's value strings; any asset other than email or phone returns
        // the empty string.
        if (asset == AssetType.EMAIL.value) {
            screenName = "add_a_asset_bottom_sheet_email"
        } else if (asset == AssetType.PHONE.value) {
            screenName = "add_a_asset_bottom_sheet_phone"
        }

        return screenName
    }

    fun sendScreenAnalytics() {

        val eventMap = HashMap<String, Any>()

        eventMap["screen"] = "email_breach_found"
        eventMap["hit_category_0"] = "protection"
        eventMap["hit_feature"] = "id_protection"
        eventMap["hit_trigger"] = "manual"
        eventMap["hit_screen"] = "email_breach_found"
        eventMap["hit_trigger"] = "manual"
        eventMap["hit_label_3"] = "detail"
        eventMap["hit_label_5"] = "screen"
        // getUserEmail yields the empty string if reading the stored email fails, so the event is
        // still sent.
        eventMap["hit_label_6"] = getUserEmail()
        eventMap["hit_label_8"] = "id_protection"

        Command.publish(SendAnalyticsEvent(eventMap))
    }


    //Resend OTP cool down period handling.
    fun getOTPCoolDownExpiryTime(): String {
        return mStateManager.otpCoolDownExpiryTime
    }

    /**
     * Stores whatever string it is given; the cool-down checks below parse it, so it must be JSON
     * carrying the three model fields.
     */
    fun clearOTPCoolDownExpiryTime(otpCoolDownPeriodTime: String) {
        mStateManager.otpCoolDownExpiryTime = otpCoolDownPeriodTime
    }

    fun getTriggerChannel(): String {
        return mStateManager.triggerChannel
    }

    fun checkIfResendTimeIsPassed(dwsEmailId: String): Boolean {
        var isResendTimePassed = true
        // Parses the stored JSON on every call, so the stored value must be valid JSON matching
        // CoolDownPeriodTimeModel before this is used.
        val cooldown =
            Gson().fromJson(getOTPCoolDownExpiryTime(), CoolDownPeriodTimeModel::class.java)
        // Email match ignores case; a cool-down saved for another address leaves the result true,
        // allowing a resend.
        if (dwsEmailId.equals(cooldown.emailId, true)) {
            val lastOtpTime = cooldown.lastOtpTime
            val timePeriod = cooldown.coolDownPeriodTime
            val otpTimeDiff: Long = System.currentTimeMillis() - lastOtpTime
            // Example: lastOtpTime 1,000,000, period 30,000, now 1,020,000 gives a difference of
            // 20,000, which is below 30,000, so the result is false.
            isResendTimePassed = otpTimeDiff >= timePeriod
        }
        return isResendTimePassed
    }

    fun continueTimer(): Long {
        val cooldown =
            Gson().fromJson(getOTPCoolDownExpiryTime(), CoolDownPeriodTimeModel::class.java)
        val lastOtpTime = cooldown.lastOtpTime
        val timePeriod = cooldown.coolDownPeriodTime
        // Remaining cool-down in milliseconds; with the numbers above it returns 30,000 − 20,000 =
        // 10,000. The result goes negative once the period has passed, and the stored email is not
        // checked.
        return timePeriod - (System.currentTimeMillis() - lastOtpTime)
    }

    fun parseBreachInfo(
        assetPublicId: String,
        dashBoardResponse: List<BreachInfo>
    ): List<BreachInfo> {
        val sortedBreachInfo: MutableList<BreachInfo> = ArrayList()
        // Keeps only entries whose assetPublicId matches, in input order; no sorting takes place,
        // and an empty input or no match returns an empty list.
        for (item in dashBoardResponse) {
            if (item.assetPublicId == assetPublicId) {
                sortedBreachInfo.add(item)
            }
        }
        return sortedBreachInfo
    }

    fun enableToSyncDWMAccountBreach() {
        mStateManager.setBoolean("is_dashboard_api_sync", false)
    }

    fun isOnboardingFlow(): Boolean {
        // The inverse of the stored onboarding status: the flow counts as onboarding until
        // setOnBoardingStatus(true) is called.
        return !mStateManager.onBoardingStatus
    }

    fun otpGeneratedEvent(
        eventId: String,
        emailId: String,
        otpCode: String,
        sendOtpError: String
    ) {

        val eventMap = HashMap<String, Any>()
        eventMap["hit_action"] = eventId
        eventMap["hit_category_0"] = "authentication"
        eventMap["hit_engagement_interactive"] = 1
        eventMap["hit_creation_time"] = DWSDateUtility.getCurrentDateTime()
        eventMap["hit_event_id"] = eventId
        eventMap["hit_feature"] = "authentication"
        eventMap["hit_hash_1"] = emailId
        // A non-empty error string marks the event as a failure and is sent as hit_label_1; an
        // empty one marks success and omits hit_label_1.
        if (sendOtpError.isNotEmpty()) {
            eventMap["hit_label_1"] = sendOtpError
            eventMap["hit_label_0"] = "failure"
        } else {
            eventMap["hit_label_0"] = "success"
        }
        // Needs userInfoProvider to be injected already.
        eventMap["hit_label_2"] = userInfoProvider.getCulture()
        eventMap["hit_label_3"] = ""
        eventMap["hit_label_4"] = "v1"
        eventMap["hit_label_15"] = transactionId.toString()
        eventMap["hit_trigger"] = getTriggerChannel()
        eventMap["event"] = eventId
        eventMap["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        Command.publish(SendAnalyticsEvent(eventMap))
    }

    fun otpValidatedEvent(
        eventId: String,
        emailId: String,
        otpCode: String,
        sendOtpError: String
    ) {

        val eventMap = HashMap<String, Any>()
        eventMap["hit_action"] = eventId
        eventMap["hit_category_0"] = "authentication"
        eventMap["hit_engagement_interactive"] = 1
        eventMap["hit_creation_time"] = DWSDateUtility.getCurrentDateTime()
        eventMap["hit_event_id"] = eventId
        eventMap["hit_feature"] = "authentication"
        eventMap["hit_hash_1"] = emailId
        // Unlike otpGeneratedEvent, the label is always "success" and hit_label_1 is always set,
        // even to an empty string; hit_label_4 is not sent.
        eventMap["hit_label_0"] = "success"
        eventMap["hit_label_1"] = sendOtpError
        eventMap["hit_label_2"] = userInfoProvider.getCulture()
        eventMap["hit_label_3"] = ""
        eventMap["hit_label_15"] = transactionId.toString()
        eventMap["hit_trigger"] = getTriggerChannel()
        eventMap["event"] = eventId
        eventMap["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        Command.publish(SendAnalyticsEvent(eventMap))
    }

    companion object {
        const val STATUS = "status"
        const val RESPONSE = "response"
        const val EMAIL = "email"
    }

    /**
     * Gson fills these fields by name, so the stored JSON keys must be emailId, coolDownPeriodTime
     * and lastOtpTime; both times are in milliseconds, matching System.currentTimeMillis.
     */
    data class CoolDownPeriodTimeModel(
        var emailId: String,
        var coolDownPeriodTime: Long,
        var lastOtpTime: Long
    )
}
