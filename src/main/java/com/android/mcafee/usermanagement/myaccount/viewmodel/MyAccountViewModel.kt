/*
 * Runs an account screen's data: it exposes licence and privacy links, subscription labels and
 * plan checks, a manage-account link read from product settings, and a phone-number OTP flow. Each
 * async action creates a fresh MutableLiveData, registers a matching inner receiver on the
 * application context, publishes a command on the event bus and returns that live data. The
 * receiver then turns the reply broadcast into a Bundle with a "status" key and posts it. The
 * receivers share transactionKey and otpCode, so the flow must run in order: send OTP, then
 * verify, then add the phone number. A resend cool-down is stored as JSON in AppStateManager so it
 * survives screen changes.
 */
package com.android.mcafee.usermanagement.myaccount.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.common.event.LaunchSubscriptionExpiredEvent
import com.android.mcafee.common.event.ResendOtp
import com.android.mcafee.common.event.SendOtp
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.common.event.VerifyOtp
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.subscription.SubscriptionType
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.SubscriptionAnalyticsEvents
import com.android.mcafee.usermanagement.myaccount.data.SendOtpResponsePhoneNumber
import com.android.mcafee.usermanagement.myaccount.data.VerifyOtpResponsePhoneNumber
import com.android.mcafee.usermanagement.myaccount.events.AddPhoneNumberEvent
import com.android.mcafee.usermanagement.utils.UserMgtUtility
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.SubscriptionUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

/**
 * Receives its collaborators by injection. The subscription and product settings are queried live
 * on each call, not cached.
 */
class MyAccountViewModel @Inject constructor(
        application: Application,
        var mStateManager: AppStateManager,
        var userInfoProvider: UserInfoProvider,
        var featureManager: FeatureManager,
        var subscription: Subscription,
        var productSettings: ProductSettings
    ) :
    AndroidViewModel(application) {

    /**
     * Empty until a successful verify reply yields an access token. addPhoneNumberAction then
     * sends it as "otp_code", so verify must succeed before the number is added.
     */
    var otpCode: String = ""
    /**
     * Set only through setPhoneNumber. Reading it first, via getPhoneNumber or a resend reply that
     * hits its limit, throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumber: String
    /**
     * Written by the send, resend and add receivers, which fall back to an empty string when the
     * reply has no key. Because of that fallback the shown code never stores null here, so the
     * null-guarded publishes in resend and verify still run with an empty key.
     */
    private var transactionKey: String? = ""
    /**
     * Only the add-number receiver writes this. It keeps the last parsed reply, or null if parsing
     * failed.
     */
    private var sendOtpResponse: SendOtpResponsePhoneNumber? = null
    /**
     * Each action method replaces this receiver and live-data pair. A receiver posts to whichever
     * live data the field holds when its broadcast arrives.
     */
    lateinit var sendOtpPhoneNumReceiver: SentOtpPhoneNumReceiver
    lateinit var sendOtpPhoneNumLiveData: MutableLiveData<Bundle>
    lateinit var resendOtpPhoneNumLiveData: MutableLiveData<Bundle>
    private lateinit var addPhoneNumberReceiver: AddPhoneNumberReceiver
    lateinit var resendOtpPhoneNumReceiver: ReSendOtpPhoneReceiver
    lateinit var verifyOtpPhoneNumReceiver: VerifyOtpNumberReceiver
    private lateinit var manageAccountConfig: ManageAccountConfig
    lateinit var verifyOtpPhoneNumLiveData: MutableLiveData<Bundle>
    lateinit var addPhoneNumberLiveData: MutableLiveData<Bundle>
    lateinit var sendPDSyncLiveData: MutableLiveData<Bundle>
    var remainingCountDownTime: Long = 0
    /**
     * Changed only through its accessors. Callers own its meaning.
     */
    private var verifyOtpSentCounter: Int = 0
    var sendOtpAPIFailedCounter: Int = 0
    lateinit var syncSubscriptionBroadcastReceiver: SyncSubscriptionBroadcastReceiver

    /**
     * Mediator that turns the raw EULA bundle into an Eula value. It only observes its source
     * while it has an active observer itself.
     */
    private val eulaLiveData = MediatorLiveData<Eula>()
    private val eulaDetailsLiveData = MutableLiveData<Bundle>()

    /**
     * The source is added before the request is published, so the bundle is picked up whenever it
     * arrives. LiveData keeps the latest value, so a reply posted before anyone observes is still
     * delivered.
     */
    init {
        eulaLiveData.addSource(eulaDetailsLiveData) { bundle -> postEula(bundle) }
        Command.publish(
            EventGetEulaDetailsData(eulaDetailsLiveData)
        )

        // Must run in the constructor, because shouldShowMyAccount and getManageAccountURL read
        // the lateinit config without checking it.
        loadManageAccountConfig()
    }

    val eula: LiveData<Eula> = eulaLiveData

    /**
     * A null bundle is ignored. A missing key is still posted, because toString on a null String
     * yields the text "null".
     */
    private fun postEula(bundle: Bundle?) {
        print(bundle)
        bundle?.let {
            val privacy = bundle.getString("Privacy_URL")
            val license = bundle.getString("Licence_URL")
            eulaLiveData.postValue(Eula(privacy.toString(), license.toString()))
        }
    }

    fun getPhoneNumber(): String {
        return phoneNumber
    }

    fun setPhoneNumber(phone_number: String) {
        phoneNumber = phone_number
    }

    fun getVerifyOtpSentCounter(): Int {
        return verifyOtpSentCounter
    }

    fun setVerifyOtpSentCounter(verify_otp_sent_counter: Int) {
        verifyOtpSentCounter = verify_otp_sent_counter
    }

    fun isChildApp(): Boolean {
        return mStateManager.isChildFlow()
    }

    /**
     * False when the product setting is empty or not valid JSON, because the config then falls
     * back to its defaults.
     */
    fun shouldShowMyAccount(): Boolean {
        return manageAccountConfig.isVisible
    }

    fun getManageAccountURL(): String {
        return manageAccountConfig.url.orEmpty()
    }

    /**
     * Maps subscription status to an analytics plan name. For example, PaidExpired and PaidActive
     * give "advanced_plan", TrialActive and TrialExpired give "trial_plan", any other status gives
     * "basic_plan", and no data gives "". Each check reads subscriptionData again, so each one
     * queries the subscription anew.
     */
    private fun getPlanType(): String {
        if (subscriptionData == null) {
            return ""
        } else if (subscriptionData?.subStatus == SubscriptionType.PaidExpired.subStatusType || subscriptionData?.subStatus == SubscriptionType.PaidActive.subStatusType) {
            return "advanced_plan"
        } else if (subscriptionData?.subStatus == SubscriptionType.TrialActive.subStatusType || subscriptionData?.subStatus == SubscriptionType.TrialExpired.subStatusType) {
            return "trial_plan"
        } else {
            return "basic_plan"
        }
    }

    /**
     * Only getSubscriptionName calls this, on the Free branch, so reading the name can start the
     * expired-subscription flow.
     */
    private fun publishSubscriptionExpired() {
        Command.publish(LaunchSubscriptionExpiredEvent())
    }

    /**
     * Parses the setting as JSON with the keys "isVisible" and "url". An empty value or a parse
     * exception gives ManageAccountConfig(), which is hidden and has no url. The error is logged
     * and never thrown.
     */
    private fun loadManageAccountConfig() {
        val value = productSettings.getStringProductSetting(ProductConfig.SHOW_MYACCOUNT_LINK)

        manageAccountConfig = if (value.isNotEmpty()) {
            try {
                Gson().fromJson(value, ManageAccountConfig::class.java)
            } catch (e: Exception) {
                McLog.d("MyAccountViewModel", e.message)
                ManageAccountConfig()
            }
        } else {
            ManageAccountConfig()
        }
    }

    /**
     * Any parse exception is swallowed and gives null. Gson also returns null for a null input
     * string, so callers must handle null for both causes.
     */
    private fun parseSendOtpResponse(response: String?): SendOtpResponsePhoneNumber? {
        var obj: SendOtpResponsePhoneNumber? = null
        try {
            obj = Gson().fromJson(response, SendOtpResponsePhoneNumber::class.java)
        } catch (ignored: Exception) {
        }

        return obj
    }

    /**
     * The last step of the flow. It sends the number under the "preferred_sms" communication
     * preference along with otpCode from the verify step. The parameter shadows the phoneNumber
     * property, so that property is left unchanged.
     */
    fun addPhoneNumberAction(phoneNumber: String): MutableLiveData<Bundle> {
        addPhoneNumberLiveData = MutableLiveData()
        addPhoneNumberReceiver = AddPhoneNumberReceiver()
        val filter = IntentFilter("com.zenrivio.pps.add.phone.number")
        registerAppReceiver(addPhoneNumberReceiver, filter)
        val addPhoneNumberEvent = AddPhoneNumberEvent()
        addPhoneNumberEvent.data["feature"] = "comm_preference"
        addPhoneNumberEvent.data["key"] = "preferred_sms"
        addPhoneNumberEvent.data["value"] = phoneNumber
        addPhoneNumberEvent.data["otp_code"] = otpCode
        Command.publish(addPhoneNumberEvent)
        return addPhoneNumberLiveData
    }

    /**
     * Stores the given text as-is. checkIfResendTimeIsPassed and continueTimer later parse
     * whatever is stored here as a CoolDownPeriodTimeModel JSON.
     */
    fun clearOTPCoolDownExpiryTime(otpCoolDownPeriodTime: String) {
        mStateManager.setOtpPhoneCoolDownExpiryTime(otpCoolDownPeriodTime)
    }

    /**
     * True when the entered number differs from the stored one, compared ignoring case. For the
     * same number it is true only once the cool-down has elapsed. Example: with coolDownPeriodTime
     * 60000 and lastOtpTime T, a check at T+45000 gives false and one at T+60000 gives true. The
     * stored value must be model JSON.
     */
    fun checkIfResendTimeIsPassed(enteredPhoneNumber: String): Boolean {
        val stringData = mStateManager.otpPhoneCoolDownExpiryTime
        val objectData = Gson().fromJson(stringData, CoolDownPeriodTimeModel::class.java)
        val phoneNumber = objectData.phoneNumber
        return if (enteredPhoneNumber.equals(phoneNumber, ignoreCase = true)) {
            System.currentTimeMillis() - objectData.lastOtpTime >= objectData.coolDownPeriodTime
        } else {
            true
        }
    }

    /**
     * Returns the remaining cool-down in milliseconds. Example: a period of 30000 with the last
     * OTP 12000 ms ago returns 18000. The result goes negative once the period has passed, and it
     * ignores which number was stored.
     */
    fun continueTimer(): Long {
        val coolDownPeriodTimeModel = Gson().fromJson(
            mStateManager.otpPhoneCoolDownExpiryTime,
            CoolDownPeriodTimeModel::class.java
        )
        val elapsedTime = System.currentTimeMillis() - coolDownPeriodTimeModel.lastOtpTime
        return coolDownPeriodTimeModel.coolDownPeriodTime - elapsedTime
    }

    fun setFormattedPhoneNumber(formatted_phone_number: String) {
    }

    fun getContext(): Context {
        return getApplication<Application>()
    }

    /**
     * From Android 13 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so
     * broadcasts from other apps do not reach it. Older versions use the plain two-argument
     * registration.
     */
    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        val context = getApplication<Application>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun getOTPCoolDownExpiryTime(): String {
        return mStateManager.otpPhoneCoolDownExpiryTime
    }

    fun getLicenseAgreement(): String {
        return userInfoProvider.getLicenseAgreement()
    }

    fun getMcafeeSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Falls back to "0.1" only when the package lookup throws NameNotFoundException. A null
     * versionName or null manager gives the text "null" through toString.
     */
    fun getAppVersion(context: Context): String {
        return try {
            val manager = context.packageManager
            val info = manager?.getPackageInfo(context.packageName, 0)
            info?.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            "0.1"
        }
    }

    /**
     * Builds one analytics hit for OTP generation and publishes it on the bus. hit_label_15
     * carries the current transactionKey. It is filled only after a send reply has been received,
     * so calls made before that report the previous or empty key.
     */
    fun otpGeneratedEvent(eventId: String, phoneNumber: String, sendOtpError: String, result: String, screenName: String) {
        val data: MutableMap<String, Any> = HashMap()
        data["hit_action"] = eventId
        data["hit_category_0"] = "authentication"
        data["hit_creation_time"] = UserMgtUtility.getCurrentDateTime()
        data["hit_engagement_interactive"] = 1
        data["hit_event_id"] = eventId
        data["hit_feature"] = "authentication"
        data["hit_screen"] = screenName
        data["hit_hash_2"] = phoneNumber
        data["hit_label_0"] = result
        data["hit_label_1"] = sendOtpError
        data["hit_label_2"] = userInfoProvider.getCulture()
        data["hit_label_3"] = ""
        data["hit_label_4"] = "v1"
        data["hit_label_15"] = transactionKey.toString()
        data["hit_trigger"] = "phone_validation"
        data["event"] = eventId
        Command.publish(
            SendAnalyticsEvent(data)
        )
    }

    /**
     * Same hit shape as otpGeneratedEvent, but with a fixed screen "settings_account_otp" and the
     * OTP code in hit_label_3. It carries no culture label.
     */
    fun otpValidatedEvent(eventId: String, phoneNumber: String, otpCode: String, sendOtpError: String, result: String) {
        val data: MutableMap<String, Any> = HashMap()
        data["hit_event_id"] = eventId
        data["hit_creation_time"] = UserMgtUtility.getCurrentDateTime()
        data["hit_feature"] = "authentication"
        data["hit_category_0"] = "authentication"
        data["hit_action"] = eventId
        data["hit_trigger"] = "phone_validation"
        data["hit_engagement_interactive"] = 1
        data["hit_screen"] = "settings_account_otp"
        data["hit_label_0"] = result
        data["hit_label_1"] = sendOtpError
        data["hit_label_3"] = otpCode
        data["hit_label_15"] = transactionKey.toString()
        data["hit_hash_2"] = phoneNumber
        data["hit_label_4"] = "v1"
        data["event"] = eventId
        Command.publish(
            SendAnalyticsEvent(data)
        )
    }

    /**
     * Needs the transactionKey from an earlier send reply. Its receiver may also record a
     * cool-down when no resends remain.
     */
    fun resendOtpPhoneNum(phoneNumber: String): MutableLiveData<Bundle> {
        resendOtpPhoneNumReceiver = ReSendOtpPhoneReceiver()
        resendOtpPhoneNumLiveData = MutableLiveData()
        val filter = IntentFilter("com.zenrivio.pps.resend.otp")
        registerAppReceiver(resendOtpPhoneNumReceiver, filter)
        transactionKey?.let {
            Command.publish(
                ResendOtp("phone_number", phoneNumber, "phone_verified", "add_communication_pref_phone", it)
            )
        }
        return resendOtpPhoneNumLiveData
    }

    /**
     * True when SubscriptionUtils finds at least one next plan for the plan name stored in product
     * settings. An empty list means no upgrade is offered.
     */
    fun isEligibleForUpgrade(): Boolean {
        val currentSubscriptionPlan = productSettings.getStringProductSetting(ProductConfig.CURRENT_SUBS_PLAN)
        val eligibleNextPlansList = SubscriptionUtils.getEligibleSubscriptionPlans(subscription, currentSubscriptionPlan)
        return eligibleNextPlansList.isNotEmpty()
    }

    /**
     * Publishes a screen-view event. getPlanType is called twice and supplies both hit_screen and
     * hit_label_6.
     */
    fun sendMonetizationScreenAnalytics() {
        val data: MutableMap<String, Any> = HashMap()
        data["hit_feature"] = "subscription"
        data["hit_category_0"] = "purchase"
        data["hit_trigger"] = "my_account"
        data["hit_engagement_interactive"] = 1
        data["hit_screen"] = getPlanType()
        data["hit_label_0"] = "success"
        data["hit_label_3"] = "details"
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        data["hit_label_5"] = "screen"
        data["hit_label_6"] = getPlanType()
        data["hit_label_8"] = "monetization"
        Command.publish(
            ScreenEvent(data)
        )
    }

    /**
     * First step of the flow and needs no transaction key. On success its receiver stores the
     * transaction key that resend and verify send back, and saves the number from the broadcast's
     * "value" extra.
     */
    fun sendOtpPhoneNum(phoneNumber: String): MutableLiveData<Bundle> {
        sendOtpPhoneNumReceiver = SentOtpPhoneNumReceiver()
        sendOtpPhoneNumLiveData = MutableLiveData()
        val filter = IntentFilter("com.zenrivio.pps.send.otp")
        registerAppReceiver(sendOtpPhoneNumReceiver, filter)
        Command.publish(
            SendOtp("phone_number", phoneNumber, "phone_verified", "add_communication_pref_phone")
        )
        return sendOtpPhoneNumLiveData
    }

    /**
     * Nullable subscription fields are converted with toString before reaching SubscriptionUtils,
     * so missing data arrives there as the text "null". failureResults goes into hitLabel10, and
     * hitResults goes into both hitResults and hitLabel11.
     */
    fun sendSubscriptionAnalytics(hitResults: String, failureResults: String) {
        val trialDaysInvalidReason: String = SubscriptionUtils.getTotalTrialPeriodDays(subscriptionData?.subLength.toString()).toString()
        val expiryDaysInvalidReason: String = SubscriptionUtils.getTimeToExpiryInDays(subscriptionData?.timeToExpiryInSeconds.toString()).toString()
        val productDetails = SubscriptionAnalyticsEvents(
            eventId = "pps_user_subscription_sync",
            eventName = "pps_user_subscription_sync",
            eventType = "setting",
            hitResults = hitResults,
            hit_subscription_type = "my_subscription",
            trialDaysInvalidReason = trialDaysInvalidReason,
            expiryDaysInvalidReason = expiryDaysInvalidReason,
            hitLabel10 = failureResults,
            hitLabel11 = hitResults
        )
        productDetails.publish()
    }

    fun isFeaturesEnable(features: List<Feature>): Boolean {
        return featureManager.isFeaturesVisible(features)
    }

    /**
     * Its receiver skips progress events and posts exactly once, on success or on any other event
     * type, then unregisters itself. unregisterSubscriptionBroadcastReceiver covers the case where
     * the caller leaves before that.
     */
    fun syncSubscriptions(): MutableLiveData<Bundle> {
        sendPDSyncLiveData = MutableLiveData()
        syncSubscriptionBroadcastReceiver = SyncSubscriptionBroadcastReceiver()
        val filter = IntentFilter(BROADCAST_ACTION_SUBSCRIPTION_INFO_SYNC)
        registerAppReceiver(syncSubscriptionBroadcastReceiver, filter)
        Command.publish(
            SyncSubscriptionEvent()
        )
        return sendPDSyncLiveData
    }

    /**
     * A getter with no backing field. Every access calls subscription.getSubscriptionData(), so
     * two reads in one method can see different data.
     */
    val subscriptionData: SubscriptionData?
        get() {
            val subscriptionData = subscription.getSubscriptionData()
            return subscriptionData
        }

    fun isSubscriptionActive(): Boolean {
        return subscription.isSubscriptionActive()
    }

    /**
     * Only TrialActive counts. TrialExpired gives false.
     */
    fun isTrialUser(): Boolean {
        return (subscriptionData?.subStatus == SubscriptionType.TrialActive.subStatusType)
    }

    /**
     * Sends the OTP together with the transactionKey from the last send or resend reply. On
     * success its receiver stores the returned access token in otpCode for addPhoneNumberAction.
     */
    fun verifyOtpPhoneNumber(phoneNumber: String, otp: String): MutableLiveData<Bundle> {
        verifyOtpPhoneNumReceiver = VerifyOtpNumberReceiver()
        verifyOtpPhoneNumLiveData = MutableLiveData()
        val filter = IntentFilter("com.zenrivio.pps.verify.otp")
        registerAppReceiver(verifyOtpPhoneNumReceiver, filter)
        transactionKey?.let {
            Command.publish(
                VerifyOtp(
                    "phone_number",
                    phoneNumber,
                    "phone_verified", "add_communication_pref_phone", it, otp
                )
            )
        }
        return verifyOtpPhoneNumLiveData

    }

    /**
     * Returns "-" when there is no subscription data. Paid statuses and unknown statuses show the
     * package name, and both trial statuses show the trial label. Free shows the free label and
     * also publishes LaunchSubscriptionExpiredEvent each time it is evaluated.
     */
    fun getSubscriptionName(): String {
        if (subscriptionData == null) {
            return "-"
        }
        return when (subscriptionData?.subStatus) {
            SubscriptionType.PaidExpired.subStatusType -> {
                getSubscriptionPackageName()
            }
            SubscriptionType.PaidActive.subStatusType -> {
                getSubscriptionPackageName()
            }
            SubscriptionType.TrialActive.subStatusType -> {
                getString(getApplication(), R.string.subscription_trial)
            }
            SubscriptionType.TrialExpired.subStatusType -> {
                getString(getApplication(), R.string.subscription_trial)
            }
            SubscriptionType.Free.subStatusType -> {
                publishSubscriptionExpired()
                getString(getApplication(), R.string.subscription_free)
            }
            else -> {
                getSubscriptionPackageName()
            }

        }
    }

    /**
     * Gives an empty string when there is no package info or no package name.
     */
    fun getSubscriptionPackageName(): String {
        return subscription.getPackageInfo()?.packageName ?: ""
    }

    /**
     * Returns the active label when SubscriptionUtils reports a positive trial length, and ""
     * otherwise. If parsing the length throws NumberFormatException, the active label is returned
     * as well.
     */
    fun getSubscriptionStatusName(): String {
        return try {
            if (SubscriptionUtils.getTotalTrialPeriodDays(subscriptionData?.subLength.toString()) > 0) {
                getString(getApplication(), R.string.subscription_active)
            } else {
                ""
            }
        } catch (er: NumberFormatException) {
            getString(getApplication(), R.string.subscription_active)
        }
    }

    /**
     * Any exception from the state manager gives an empty email rather than an error.
     */
    fun getUserEmail(): String {
        return try {
            mStateManager.getEmail()
        } catch (er: Exception) {
            ""
        }
    }

    /**
     * For TrialActive, the day count picks the plural form and is also formatted into the text
     * with the app name. Every other status, including no data, uses the paid description with
     * only the app name.
     */
    fun getSubscriptionDescription(): String {
        val dayText: String
        val appName = Utils.getAppName(productSettings)
        if (subscriptionData?.subStatus == SubscriptionType.TrialActive.subStatusType) {
            val timeToExpiryInDays = SubscriptionUtils.getTimeToExpiryInDays(subscriptionData?.subLength.toString())
            dayText = getContext().resources.getQuantityString(
                R.plurals.trail_subscription_description,
                timeToExpiryInDays,
                timeToExpiryInDays,
                appName
            )
        } else {
            dayText = getContext().resources.getString(
                R.string.paid_subscription_description,
                appName
            )
        }

        return dayText
    }

    fun syncProductFeature() {
        Command.publish(SyncProductFeaturesEvent())
    }

    /**
     * The exception is caught when the receiver was already unregistered, as after a completed
     * sync, or when syncSubscriptions never ran and the lateinit field is unset.
     */
    fun unregisterSubscriptionBroadcastReceiver() {
        try {
            getApplication<Application>().unregisterReceiver(syncSubscriptionBroadcastReceiver)
        } catch (e: Exception) {
            McLog.d("MyAccountViewModel", e.message)
        }
    }

    /**
     * Compares a fresh read against the given data on device licence count, auto-renewal flag and
     * status only. Example: the same status with the licence count changed from 3 to 5 gives true.
     * If either side is null, the result is false.
     */
    fun isSubscriptionHasAnyDifference(subscriptionData: SubscriptionData?): Boolean {
        val currentSubscriptionData = this.subscriptionData
        if (currentSubscriptionData != null && subscriptionData != null) {
            if (currentSubscriptionData.deviceLicenseCount != subscriptionData.deviceLicenseCount ||
                currentSubscriptionData.autoRenewalFlag != subscriptionData.autoRenewalFlag ||
                currentSubscriptionData.subStatus != subscriptionData.subStatus
            ) {
                return true
            }
        }
        return false
    }

    fun getString(context: Context, resourseId: Int): String {
        return context.resources.getString(resourseId)
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-arg constructor. Gson can use
     * it, which leaves keys missing from the JSON at their defaults.
     */
    data class ManageAccountConfig(
        @SerializedName("isVisible")
        val isVisible: Boolean = false,

        @SerializedName("url")
        val url: String? = null
    )

    /**
     * Reads the result type from the EVENT_TYPE extra. A null intent falls into the failure
     * branch, giving a bundle whose entries are null.
     */
    inner class SyncSubscriptionBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            when (intent?.getStringExtra(EVENT_TYPE)) {
                // Progress returns without posting or unregistering, so the receiver stays
                // registered for the final event.
                EVENT_VALUE_PROGRESS -> {
                    return
                }

                EVENT_VALUE_SUCCESS -> {
                    McLog.d("MyAccountViewModel", intent.getStringExtra(EVENT_TYPE))
                    bundle.putString("status", intent.getStringExtra(EVENT_TYPE))
                }

                else -> {
                    McLog.d("MyAccountViewModel", intent?.getStringExtra(EVENT_TYPE))
                    bundle.putString("status", intent?.getStringExtra(EVENT_TYPE))
                    bundle.putString(ERROR_CODE, intent?.getStringExtra(ERROR_CODE))
                    bundle.putString(ERROR_MESSAGE, intent?.getStringExtra(ERROR_MESSAGE))
                }
            }
            // Posted with postValue, so observers receive it on the main thread even though
            // onReceive could run elsewhere.
            sendPDSyncLiveData.postValue(bundle)
            try {
                // Unregistering from the application context matches where registerAppReceiver
                // registered it. An already-removed receiver throws, which is logged.
                context?.applicationContext?.unregisterReceiver(syncSubscriptionBroadcastReceiver)
            } catch (e: Exception) {
                McLog.d("MyAccountViewModel", e.message)
            }
        }
    }

    inner class VerifyOtpNumberReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val verifyOtpPhoneNumBundle = Bundle()
            // Success requires a true "status" extra. A missing intent or extra counts as failure
            // and copies "error_code" and "error_msg" into the bundle.
            if (intent?.getBooleanExtra("status", false) == true) {
                verifyOtpPhoneNumBundle.putString("status", "SUCCESS")
                val response = intent.getStringExtra("response")
                var phoneNumber: VerifyOtpResponsePhoneNumber? = null
                try {
                    // A parse failure leaves otpCode at its previous value while the bundle still
                    // reports SUCCESS.
                    phoneNumber = Gson().fromJson(
                        response,
                        VerifyOtpResponsePhoneNumber::class.java
                    )
                } catch (ignored: Exception) {
                }
                if (phoneNumber != null) {
                    otpCode = phoneNumber.accessToken
                }
                McLog.d(
                    "MyAccountViewModel",
                    "VerifyOtpNumberReceiver Success phoneNumber: $phoneNumber"
                )
            } else {
                McLog.d("MyAccountViewModel", "VerifyOtpNumberReceiver fails")
                verifyOtpPhoneNumBundle.putString("status", "FAILURE")
                verifyOtpPhoneNumBundle.putString("error_code", intent?.getStringExtra("error_code"))
                verifyOtpPhoneNumBundle.putString("error_msg", intent?.getStringExtra("error_msg"))
            }
            verifyOtpPhoneNumLiveData.postValue(verifyOtpPhoneNumBundle)
            if (verifyOtpPhoneNumReceiver.isOrderedBroadcast) {
                context?.applicationContext?.unregisterReceiver(verifyOtpPhoneNumReceiver)
            }
        }
    }

    inner class SentOtpPhoneNumReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            // On success the reply's transaction key replaces the stored one, or an empty string
            // if parsing failed. The number saved is the broadcast's "value" extra, not the
            // phoneNumber property.
            if (intent?.getBooleanExtra("status", false) == true) {
                val response = intent.getStringExtra("response")
                val phoneNumber: SendOtpResponsePhoneNumber? = parseSendOtpResponse(response)
                transactionKey = phoneNumber?.transactionKey ?: ""
                mStateManager.setPhoneNumber(intent.getStringExtra("value") ?: "")
                bundle.putString("status", "SUCCESS")
            } else {
                McLog.d("MyAccountViewModel", "SentOtpPhoneNumReceiver FAILURE")
                bundle.putString("status", "FAILURE")
                bundle.putString("error_code", intent?.getStringExtra("error_code"))
                bundle.putString("error_msg", intent?.getStringExtra("error_msg"))
            }
            sendOtpPhoneNumLiveData.postValue(bundle)
            if (sendOtpPhoneNumReceiver.isOrderedBroadcast) context!!.applicationContext.unregisterReceiver(
                sendOtpPhoneNumReceiver
            )
        }

    }

    /**
     * Unlike the other OTP receivers, its failure bundle carries only the status, with no error
     * code or message.
     */
    inner class AddPhoneNumberReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val addSendPhoneBundle = Bundle()
            if (intent?.getBooleanExtra("status", false) == true) {
                McLog.d(
                    "MyAccountViewModel",
                    "AddPhoneNumberReceiver Success phoneNUmber: "
                )
                val response = intent.getStringExtra("response")
                var phoneNumber: SendOtpResponsePhoneNumber? = null
                try {
                    phoneNumber = Gson().fromJson(
                        response,
                        SendOtpResponsePhoneNumber::class.java
                    )
                } catch (ignored: Exception) {
                }
                sendOtpResponse = phoneNumber
                transactionKey = sendOtpResponse?.transactionKey ?: ""
                addSendPhoneBundle.putString("status", "SUCCESS")
                // Success both records the key from the reply and marks the phone number as added
                // in persistent state.
                mStateManager.setPhoneNumberAdded(true)
            } else {
                McLog.d("MyAccountViewModel", "AddPhoneNumberReceiver FAILURE")
                addSendPhoneBundle.putString("status", "FAILURE")
            }
            addPhoneNumberLiveData.postValue(addSendPhoneBundle)
            if (addPhoneNumberReceiver.isOrderedBroadcast) context!!.applicationContext.unregisterReceiver(
                addPhoneNumberReceiver
            )
        }

    }

    inner class ReSendOtpPhoneReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val resendOtpBundle = Bundle()
            // Success handling matches SentOtpPhoneNumReceiver, plus the cool-down step below when
            // the reply reports no resends left.
            if (intent?.getBooleanExtra("status", false) == true) {
                McLog.d(
                    "MyAccountViewModel",
                    "ReSendOtpPhoneReceiver Success phoneNumber: ${intent.getStringExtra("value")}"
                )
                val response = intent.getStringExtra("response")
                val phoneNumber: SendOtpResponsePhoneNumber? = parseSendOtpResponse(response)
                transactionKey = phoneNumber?.transactionKey ?: ""
                mStateManager.setPhoneNumber(intent.getStringExtra("value") ?: "")
                resendOtpBundle.putString("status", "SUCCESS")
                // A null reply skips the cool-down. For example, resendAfterSeconds 30 stores
                // coolDownPeriodTime 30000 with the current time and puts 30 in
                // "resend_after_seconds" for the screen.
                if (phoneNumber != null && phoneNumber.resendRemaining == 0) {
                    resendOtpBundle.putInt("resend_after_seconds", phoneNumber.resendAfterSeconds)
                    // Remember when the resend limit was hit so the cool-down survives screen changes
                    val coolDownPeriod = Gson().toJson(
                        CoolDownPeriodTimeModel(
                            this@MyAccountViewModel.phoneNumber,
                            phoneNumber.resendAfterSeconds.toLong() * 1000,
                            System.currentTimeMillis()
                        )
                    )
                    mStateManager.setOtpPhoneCoolDownExpiryTime(coolDownPeriod)
                }
            } else {
                McLog.d("MyAccountViewModel", "ReSendOtpPhoneReceiver Failed")
                resendOtpBundle.putString("status", "FAILURE")
                resendOtpBundle.putString("error_code", intent?.getStringExtra("error_code"))
                resendOtpBundle.putString("error_msg", intent?.getStringExtra("error_msg"))
            }
            resendOtpPhoneNumLiveData.postValue(resendOtpBundle)
            if (resendOtpPhoneNumReceiver.isOrderedBroadcast) context?.applicationContext?.unregisterReceiver(
                resendOtpPhoneNumReceiver
            )
        }

    }

    /**
     * The stored cool-down record. coolDownPeriodTime is a duration and lastOtpTime a wall-clock
     * timestamp, both in milliseconds, so their sum is when resends open again.
     */
    data class CoolDownPeriodTimeModel(
        var phoneNumber: String,
        var coolDownPeriodTime: Long,
        var lastOtpTime: Long
    )

    /**
     * The privacy and licence URLs from the EULA bundle, each possibly the text "null" when the
     * bundle lacked the key.
     */
    data class Eula(val privacyUrl: String, val licenseUrl: String)

    /**
     * Keys shared between broadcasts and bundles. ERROR_CODE and ERROR_MESSAGE hold the same
     * strings the OTP receivers use as literals.
     */
    companion object {
        const val BROADCAST_ACTION_SUBSCRIPTION_INFO_SYNC =
            "com.zenrivio.pps.subscriptioninfosync"
        const val EVENT_TYPE = "event_type"
        const val EVENT_VALUE_PROGRESS = "progress"
        const val EVENT_VALUE_SUCCESS = "success"
        const val EVENT_VALUE_FAILED = "failed"
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_msg"
    }
}
