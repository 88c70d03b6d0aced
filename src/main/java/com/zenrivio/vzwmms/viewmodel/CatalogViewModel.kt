/*
 * Runs an upgrade (upsell) screen. It asks the in-app upsell manager of ISPSdk for plans, maps
 * subscription-level codes to localized titles, descriptions and plan-detail lists, and performs a
 * trade-up for the selected catalog item. Each plan or trade-up call returns a fresh LiveData that
 * carries a status pair. Device-sync and device-registration results instead go to shared LiveData
 * fields. A successful trade-up stores the returned identifiers and features, publishes
 * subscription attributes and then re-queries plans to refresh the eligible-catalog flag. Callers
 * must run setTrigger and assign mSelectedCatalogItem before analytics or upgrade calls, because
 * both are lateinit.
 */
package com.zenrivio.vzwmms.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.SyncDeviceEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.features.FeaturesData
import com.android.mcafee.subscription.Subscription
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.iap.model.TradeupResponse
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.analytics.UpsellAnalyticsEvents
import com.zenrivio.vzwmms.model.CatalogItem
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.registration.DeviceRegistrationListener
import com.zenrivio.vzwmms.registration.IspcapiManager
import com.zenrivio.vzwmms.utils.AnalyticsUtil
import javax.inject.Inject
import org.json.JSONObject

/**
 * The data provider supplies the phone number and receives trade-up results. ISPSdk carries the
 * plan and trade-up requests, and the feature manager answers feature-visibility checks.
 */
class CatalogViewModel @Inject constructor(
    application: Application,
    private val mVZExternalDataProvider: VZExternalDataProvider,
    private val ispSdk: ISPSdk,
    private var mFeatureManager: FeatureManager
) : AndroidViewModel(application) {

    /**
     * These level codes are compared with the stored subscription level. The _ROK codes get the
     * same resources as their plain counterparts in every mapping method. The _NY codes are
     * matched only in getCatalogPlans, so getCatalogDesc and getCatalogTitle treat them as basic.
     */
    companion object {
        const val CATALOG_UPGRADE_ACCOUNT = "ACCOUNTLEVEL"
        const val SNG_CATALOG_UPGRADE_ACCOUNT_NY = "SECURE_MULTI_LINE_NY"
        const val CATALOG_UPGRADE_ACCOUNT_ROK = "PROTECTACCOUNTLEVEL"
        const val CATALOG_UPGRADE_LINE = "LINELEVEL"
        const val SNG_CATALOG_UPGRADE_LINE_NY = "SECURE_SINGLE_LINE_NY"
        const val CATALOG_UPGRADE_LINE_ROK = "PROTECTLINELEVEL"
        const val CATALOG_UPGRADE = "tradeup"
        const val PURCHASE_TYPE = "purchase"
        const val ONBOARDING = "onboarding"

        const val SUCCESS = "success"
        const val FAILURE = "failure"
    }

    /**
     * The outcome carried by every LiveData this view model returns.
     */
    enum class Status {
        SUCCESS, ERROR
    }

    /**
     * This field is injected after construction, so it cannot be used from the constructor. It is
     * used only by reqIspcapiDeviceRegistration.
     */
    @Inject
    lateinit var ispcapiManager: IspcapiManager

    @Inject
    lateinit var subscription: Subscription

    /**
     * Persisted app state. It supplies the access token, levels and flags, and it is written by
     * activateTask, setNewUser and the catalog refresh.
     */
    @Inject
    lateinit var mAppStateManager: PartnerAppStateManager

    /**
     * Must be assigned before upgrade, the upgrade analytics events or isEligibleForBasicDws run,
     * or they throw UninitializedPropertyAccessException; isCatalogItemInitialized tells whether
     * it has been assigned. The basic placeholder added by setCatalogList has a null item_id.
     */
    lateinit var mSelectedCatalogItem: CatalogItem
    /**
     * Read by getFlowType and by every analytics event, so setTrigger must run before any of them.
     */
    lateinit var mTrigger: String

    /**
     * Grows on each setCatalogList call and is never cleared here. Its size drives
     * isDigitalSecureBasicOwner.
     */
    val catalogList = mutableListOf<CatalogItem>()

    /*
        To receive the device license broadcast after a device sync
         */
    private val deviceSyncReceiver = DeviceSyncBroadcastReceiver()
    /**
     * One instance shared across calls. reqCoreDeviceRegistration returns it, and the receiver
     * posts to it through the mSetUpStateLiveData alias.
     */
    val deviceSyncLiveData: MediatorLiveData<Status> = MediatorLiveData()
    /**
     * Each reqIspcapiDeviceRegistration call returns this same instance, so a new observer
     * immediately receives the last posted status.
     */
    val deviceRegistrationLiveData: MutableLiveData<Status> = MutableLiveData()

    /**
     * An alias of deviceSyncLiveData. Posting through either name reaches the same observers.
     */
    val mSetUpStateLiveData: MediatorLiveData<Status>
        get() = deviceSyncLiveData

    /**
     * Handles the license broadcast and maps its "code" extra to a status.
     */
    inner class DeviceSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            /*Note: Unregister listener after the first broadcast*/
            context?.unregisterReceiver(this)

            // The default 404 applies when the extra is absent, and a null intent gives null. Only
            // 403 maps to ERROR. For example, code 200, no extras or a null intent all post
            // SUCCESS.
            val oCode = intent?.extras?.getInt("code", 404)
            if (oCode == 403) {
                mSetUpStateLiveData.postValue(Status.ERROR)
            } else {
                mSetUpStateLiveData.postValue(Status.SUCCESS)
            }
        }
    }

    /**
     * Turns the raw feature maps from the trade-up FEATURES entry into FeaturesData. Only the
     * name, category, enable and visible keys are read. A value of the wrong type throws
     * ClassCastException.
     */
    private fun parseFeatures(vMap: Iterator<Map<String, Any>>): List<FeaturesData> {
        val arrFeatures: ArrayList<FeaturesData> = arrayListOf()
        while (vMap.hasNext()) {
            val map = vMap.next() as Map<*, *>
            var feature: FeaturesData
            var title: String? = null
            var category: String? = null
            var isEnabled: Boolean? = null
            var isVisible: Boolean? = null
            for (key in map.keys) {
                when (key) {
                    "name" -> title = map[key] as String
                    "category" -> category = map[key] as String
                    "enable" -> isEnabled = map[key] as Boolean
                    "visible" -> isVisible = map[key] as Boolean
                }
            }

            // A map without "name" throws at title!!. enable is passed as text: true becomes
            // "true", and a missing key becomes "null". isVisible may stay null.
            feature = FeaturesData(title!!, category, isEnabled.toString(), visible = isVisible)
            arrFeatures.add(feature)
        }
        return arrFeatures
    }


    /**
     * Chooses ONBOARDING when the trigger is "onboarding" or onboarding is not yet complete. For
     * example, trigger "settings" with onBoardingStatus false still gives ONBOARDING.
     */
    private fun getFlowType() : String {
        return if (mTrigger == ONBOARDING || isOnboardingFlow())
            ONBOARDING else PURCHASE_TYPE
    }



    /**
     * True only when info holds the Boolean true under this key. A String "true" compares unequal,
     * and a null info map gives false.
     */
    private fun isTradeUpSuccessful(response: TradeupResponse): Boolean {
        val result = response.info
        return result != null && result["IS_TRANSACTION_SUCCESSFUL"] == true
    }

    /**
     * A null isPlanAvailable or errorCode is sent as an empty string.
     */
    internal fun sendGetPlanCompletedEvent(status: String,
                                           reason: String,
                                           isPlanAvailable: Boolean?,
                                           errorCode: Int?) {
        UpsellAnalyticsEvents(
            eventName = "pps_get_plan_completed",
            flowType = getFlowType(),
            flowTrigger = mTrigger,
            status = status,
            failureReason = reason,
            endPoint = "subscribe_advance_plan",
            IsPlanAvailable = isPlanAvailable?.toString() ?: "",
            errorCode = errorCode?.toString() ?: ""
        ).publish()
    }

    /**
     * Always reports "success", because it is sent before the request is made.
     */
    private fun sendGetPlanInitiatedEvent() {
        UpsellAnalyticsEvents(
            eventName = "pps_get_plan_initiated",
            flowType = getFlowType(),
            flowTrigger = mTrigger,
            status = "success",
            endPoint = "subscribe_advance_plan"
        ).publish()
    }

    /**
     * Reads mSelectedCatalogItem, so it needs that item set, and purchase_price!! throws when the
     * price is null. A null endPoint is sent as "".
     */
    internal fun sendUpgradeCompletedEvent(status: String,
                                           reason: String,
                                           errorCode: Int?,
                                           endPoint: String?) {
        UpsellAnalyticsEvents(
            eventName = "pps_upgrade_completed",
            flowType = getFlowType(),
            flowTrigger = mTrigger,
            purchaseStepIndex = 1,
            status = status,
            failureReason = reason,
            endPoint = "subscribe_advance_plan",
            IcamEndpoint = endPoint ?: "",
            planSku = mSelectedCatalogItem.item_id ?: "",
            CTA = mSelectedCatalogItem.catalog_text ?: "",
            purchasePrice = mSelectedCatalogItem.purchase_price!!.toString(),
            errorCode = errorCode?.toString() ?: ""
        ).publish()
    }

    /**
     * Has the same mSelectedCatalogItem and purchase_price requirements as
     * sendUpgradeCompletedEvent, but carries no IcamEndpoint or error code.
     */
    private fun sendUpgradeInitiatedEvent(status: String, reason: String) {
        UpsellAnalyticsEvents(
            eventName = "pps_upgrade_initiated",
            flowType = getFlowType(),
            flowTrigger = mTrigger,
            purchaseStepIndex = 1,
            status = status,
            failureReason = reason,
            endPoint = "subscribe_advance_plan",
            planSku = mSelectedCatalogItem.item_id ?: "",
            CTA = mSelectedCatalogItem.catalog_text ?: "",
            purchasePrice = mSelectedCatalogItem.purchase_price!!.toString()
        ).publish()
    }

    /**
     * Sends the same getPlan request as fetchPlans but exposes no result. It only refreshes the
     * eligible-catalog flag. A failure leaves the flag as it was.
     */
    internal fun getPlansAndUpdateCatalogList() {
        ispSdk.inAppUpsellManager.getPlan(mVZExternalDataProvider.mdn,
            IdentifierType.MOBILE_NUMBER, 1,
            null, null, mAppStateManager.accessToken,
            object : Callback<PlanResponse> {
                override fun onFailure(error: Error) {
                }

                override fun onSuccess(result: PlanResponse) {
                    result.info?.let { info ->
                        if (info.containsKey("CATALOG_ITEMS")) {
                            // The flag changes only when CATALOG_ITEMS is present. It becomes true
                            // for a non-empty list and false for a null or empty one. A value that
                            // is not an ArrayList throws ClassCastException.
                            val catalogResult = info["CATALOG_ITEMS"] as ArrayList<*>?
                            // update Catalog Item indication
                            mAppStateManager.setEligibleCatalogItems(
                                catalogResult != null && !catalogResult.isEmpty()
                            )
                        }
                    }

                }
            }
        )
    }

    /**
     * Onboarding counts as in progress while the stored onBoardingStatus is false.
     */
    private fun isOnboardingFlow(): Boolean {
        return !mAppStateManager.onBoardingStatus
    }

    /**
     * Reads state on every access and does not cache it, so values written elsewhere are seen at
     * once.
     */
    val subscriptionLevel: String
        get() = mAppStateManager.subscriptionLevel

    val subscriptionType: String
        get() = mAppStateManager.subscriptionType

    fun isISPSDKInitialized(): Boolean {
        return ispSdk.isInitialized()
    }

    /**
     * Clearing catalogShown makes isNewUser false, so later setCatalogList calls no longer append
     * the basic item.
     */
    fun activateTask() {
        setNewUser(false)
        mAppStateManager.previousDigitalSecure = true
    }

    /**
     * Each call creates a new LiveData. The callback posts to it with postValue, which works off
     * the main thread. The initiated event goes out before the request.
     */
    fun fetchPlans(): LiveData<Pair<Status, PlanResponse?>> {
        sendGetPlanInitiatedEvent()
        val planLiveData: MutableLiveData<Pair<Status, PlanResponse?>> =
            MutableLiveData<Pair<Status, PlanResponse?>>()

        ispSdk.inAppUpsellManager.getPlan(mVZExternalDataProvider.mdn,
            IdentifierType.MOBILE_NUMBER, 1,
            null, null, mAppStateManager.accessToken,
            object : Callback<PlanResponse> {
                override fun onFailure(error: Error) {
                    planLiveData.postValue(Pair(Status.ERROR, null))
                    val reason: String = error.errorDescription
                    sendGetPlanCompletedEvent(FAILURE, reason, isPlanAvailable = null, errorCode = error.errorCode)
                }

                override fun onSuccess(result: PlanResponse) {
                    planLiveData.postValue(Pair(Status.SUCCESS, result))
                    val plan = result.plans
                    // A plan counts as available only when the plans list is non-null and
                    // non-empty. For example, an empty list reports false while the status is
                    // still SUCCESS.
                    val isPlanAvailable = plan != null && plan.isNotEmpty()
                    sendGetPlanCompletedEvent(SUCCESS, reason = "", isPlanAvailable, result.responseCode)
                }
            })
        return planLiveData
    }

    /**
     * The account and line codes (plain or _ROK) insert the price, formatted with price_format,
     * into the level description. Any other value, including null and the _NY codes, gives the
     * basic description without a price.
     */
    fun getCatalogDesc(subscriptionLevel: String?, price: String): String {
        val resources = getApplication<Application>().resources

        return when (subscriptionLevel) {
            CATALOG_UPGRADE_ACCOUNT_ROK ->
                resources.getString(
                    R.string.catalog_account_level_desc,
                    resources.getString(
                        R.string.price_format,
                        price
                    )
                )
            CATALOG_UPGRADE_LINE_ROK -> resources.getString(
                R.string.catalog_line_level_desc, resources.getString(
                    R.string.price_format, price
                )
            )
            CATALOG_UPGRADE_ACCOUNT -> resources.getString(
                R.string.catalog_account_level_desc,
                resources.getString(
                    R.string.price_format,
                    price
                )
            )
            CATALOG_UPGRADE_LINE -> resources.getString(
                R.string.catalog_line_level_desc, resources.getString(
                    R.string.price_format, price
                )
            )
            else -> resources.getString(R.string.catalog_basic_level_desc)
        }
    }

    /**
     * Unlike the description and title methods, this one also matches the _NY codes, giving them
     * the line or account detail arrays.
     */
    fun getCatalogPlans(subscriptionLevel: String?): List<String> {
        val resources = getApplication<Application>().resources

        return when (subscriptionLevel) {
            CATALOG_UPGRADE_ACCOUNT_ROK -> resources.getStringArray(R.array.catalog_upgrade_account_level_plan_details)
                .asList()
            CATALOG_UPGRADE_LINE_ROK -> resources.getStringArray(R.array.catalog_upgrade_line_level_plan_details)
                .asList()
            SNG_CATALOG_UPGRADE_LINE_NY -> resources.getStringArray(R.array.catalog_upgrade_line_level_plan_details)
                .asList()
            SNG_CATALOG_UPGRADE_ACCOUNT_NY -> resources.getStringArray(R.array.catalog_upgrade_account_level_plan_details)
                .asList()
            CATALOG_UPGRADE_ACCOUNT -> resources.getStringArray(R.array.catalog_upgrade_account_level_plan_details)
                .asList()
            CATALOG_UPGRADE_LINE -> resources.getStringArray(R.array.catalog_upgrade_line_level_plan_details)
                .asList()
            else -> resources.getStringArray(R.array.catalog_basic_level_plan_details).asList()
        }
    }

    /**
     * Puts the application name into the level's format string. The _NY codes and null fall
     * through to the basic title.
     */
    fun getCatalogTitle(subscriptionLevel: String?): String {
        val appName = getApplication<Application>().resources.getString(R.string.app_name)
        val resources = getApplication<Application>().resources

        return when (subscriptionLevel) {
            CATALOG_UPGRADE_ACCOUNT_ROK, CATALOG_UPGRADE_ACCOUNT -> {
                String.format(
                    resources.getString(R.string.catalog_account_level),
                    appName
                )
            }
            CATALOG_UPGRADE_LINE_ROK, CATALOG_UPGRADE_LINE -> {
                String.format(
                    resources.getString(R.string.catalog_line_level),
                    appName
                )
            }
            else -> String.format(
                resources.getString(R.string.catalog_basic_level),
                appName
            )
        }
    }

    /**
     * Asks the feature manager whether the antivirus feature is visible.
     */
    fun isAntiVirusFeatureEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))
    }

    /**
     * True only when the catalogShown flag is set and the level is not plain ACCOUNTLEVEL or
     * LINELEVEL.
     */
    fun isBasicToBeDisplayed(): Boolean {
        return isNewUser() &&
                shouldShowBasic()
    }

    fun isCatalogItemInitialized(): Boolean {
        return this::mSelectedCatalogItem.isInitialized
    }

    /**
     * Requires a level other than plain ACCOUNTLEVEL or LINELEVEL and more than one catalog entry.
     * For example, PROTECTLINELEVEL with 2 entries gives true, while LINELEVEL gives false
     * whatever the count.
     */
    fun isDigitalSecureBasicOwner(): Boolean {
        val level = subscriptionLevel
        val ownSize = catalogList.size
        return (level != CATALOG_UPGRADE_ACCOUNT &&
                level != CATALOG_UPGRADE_LINE) && ownSize > 1
    }

    /**
     * True for the basic placeholder (null item_id) only while no basic scan has been counted. For
     * example, a count of 0 gives true and 1 gives false.
     */
    fun isEligibleForBasicDws(): Boolean {
        return mSelectedCatalogItem.item_id == null
                && mAppStateManager.basicDwsScanCount < 1
    }

    /**
     * Always returns false.
     */
    fun isFromDwBasicScanUpgrade(): Boolean {
        return false
    }

    fun isIdentityFeatureEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(
            listOf(Feature.EMAIL_MONITORING)
        )
    }

    /**
     * Reads the same catalogShown flag that setNewUser writes.
     */
    fun isNewUser(): Boolean {
        return mAppStateManager.catalogShown
    }

    fun isPrimaryEmailAdded(): Boolean {
        return mAppStateManager.isPrimaryEmailOTPVerifiedDone
    }

    fun isWifiFeatureEnabled(): Boolean {
        val fUid = Feature.WIFI_SCAN
        return mFeatureManager.isFeaturesVisible(listOf(fUid))
    }

    fun removeStoredPrimaryEmail() {
        mAppStateManager.email = ""
    }

    /**
     * The receiver is registered before the sync event is published, so the broadcast cannot
     * arrive unheard. API 33 and later take the overload with the not-exported flag, and older
     * versions use the two-argument form.
     */
    fun reqCoreDeviceRegistration(): LiveData<Status> {
        val deviceInfo = IntentFilter("com.zenrivio.pps.device.license")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(
                deviceSyncReceiver, deviceInfo, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            getApplication<Application>().registerReceiver(deviceSyncReceiver, deviceInfo)
        }
        /*Trigger PPS device sync event*/
        SyncDeviceEvent().publish()
        return deviceSyncLiveData
    }

    /**
     * Success and failure both post to the shared deviceRegistrationLiveData. The failure code and
     * message are not forwarded to observers.
     */
    fun reqIspcapiDeviceRegistration(): LiveData<Status> {
        ispcapiManager.reqDeviceRegistration(object : DeviceRegistrationListener {
            override fun onDeviceRegFailed(code: String, message: String) {
                deviceRegistrationLiveData.postValue(Status.ERROR)
            }

            override fun onDeviceRegProgress() {
                TODO("Not yet implemented")
            }

            override fun onDeviceRegSuccess() {
                deviceRegistrationLiveData.postValue(Status.SUCCESS)
            }
        })
        return deviceRegistrationLiveData
    }

    /**
     * The provision id and activation code are stored only when non-empty, so empty values never
     * overwrite saved ones.
     */
    fun saveTradeUpResponse(tradeupResponse: TradeupResponse) {

        if (!tradeupResponse.provisionId.isNullOrEmpty())
            mVZExternalDataProvider.setProvisionId(tradeupResponse.provisionId)
        if (!tradeupResponse.activationCode.isNullOrEmpty())
            mVZExternalDataProvider.setActivationCode(tradeupResponse.activationCode)
        val map = tradeupResponse.info
        if (map != null) {
            // Unknown info keys are ignored. A null or wrong-typed value under a String, Boolean
            // or Double key throws during the cast.
            for (key in map.keys) {
                when (key) {
                    "SUBSCRIPTION_LEVEL" -> mVZExternalDataProvider.setSubscriptionLevel(
                        map[key] as String
                    )
                    "SUBSCRIPTION_TYPE" -> mVZExternalDataProvider.setSubscriptionType(
                        map[key] as String
                    )
                    "GLOBAL_REFERENCE_ID" -> mVZExternalDataProvider.setGlobalReferenceId(
                        map[key] as String
                    )
                    "FEATURES" -> {
                        // The feature list is serialized with Gson and stored as one JSON string
                        // in app state.
                        val vMap = map[key] as ArrayList<Map<String, Any>>?
                        vMap?.let {
                            val features = parseFeatures(it.iterator())
                            val sfeatures = Gson().toJson(features)
                            mAppStateManager.setVzFeatureJSON(sfeatures)
                        }
                    }
                    "MEMBER_ID" -> mVZExternalDataProvider.setMemberId(
                        map[key] as String
                    )
                    "ENCRYPTED_PRODUCT_KEY" -> mVZExternalDataProvider.setEncryptedProductKey(
                        map[key] as String
                    )
                    "PRODUCT_KEY" -> mVZExternalDataProvider.setUnEncryptedProductKey(
                        map[key] as String
                    )
                    "COMPONENT_PRODUCT_KEY" -> mVZExternalDataProvider.setComponentProductKey(
                        map[key] as String
                    )
                    "PKG_ID" -> mVZExternalDataProvider.setSubPackageId(
                        (map[key] as Double).toInt()
                    )
                    "IS_ELIGIBLE" -> mVZExternalDataProvider.setEligible(
                        map[key] as Boolean
                    )
                    "CDC_ENABLED" -> {
                        mVZExternalDataProvider.setCDCEnabled(map[key] as Boolean)
                    }
                }
            }
        }
    }

    /**
     * Reads the values saved by saveTradeUpResponse, so it must run after that. provisionId,
     * globalReferenceId, subscriptionLevel or memberId being null throws at !!.
     */
    fun sendSubscriptionUserAttributes() {
        val attributeMap = HashMap<String, Any>()
        attributeMap["userAttribute"] = "userAttribute"
        attributeMap["user_provision_id"] = mVZExternalDataProvider.provisionId!!
        attributeMap["user_global_reference_id"] = mVZExternalDataProvider.globalReferenceId!!
        attributeMap["product_package_id"] = mVZExternalDataProvider.packageId
        attributeMap["product_productkey"] = mVZExternalDataProvider.unEncryptedProductKey
        attributeMap["product_subscription_type"] =
            AnalyticsUtil.getSubscriptionString(
                true, mVZExternalDataProvider.subscriptionLevel!!
            )
        attributeMap["user_member_id"] = mVZExternalDataProvider.memberId!!
        val subscriptionEvent = SendAnalyticsEvent(attributeMap)
        subscriptionEvent.publish()
    }

    /**
     * Appends to the existing list, so calling it twice repeats the entries. The empty basic
     * CatalogItem always goes last.
     */
    fun setCatalogList(catalogItems: List<CatalogItem>) {
        catalogList.addAll(catalogItems)
        if (isBasicToBeDisplayed()) {
            // Adding basic as a catalog Item
            val basicItem = CatalogItem()
            catalogList.add(basicItem)
        }

    }

    fun setNewUser(flag: Boolean) {
        mAppStateManager.catalogShown = flag
    }

    /**
     * A missing "data" argument gives an empty trigger instead of leaving mTrigger uninitialized.
     */
    fun setTrigger(arguments: Bundle) {
        mTrigger = arguments.getString("data") ?: ""
    }

    /**
     * Only plain ACCOUNTLEVEL and LINELEVEL hide the basic option. The _ROK and _NY codes still
     * show it.
     */
    fun shouldShowBasic(): Boolean {
        val level = subscriptionLevel
        return level != CATALOG_UPGRADE_ACCOUNT && level != CATALOG_UPGRADE_LINE
    }

    /**
     * Returns a new LiveData per call. The provision id comes from app state here, not from the
     * data provider.
     */
    fun upgrade(): LiveData<Pair<Status, TradeupResponse?>> {
        val upgradeLiveData: MutableLiveData<Pair<Status, TradeupResponse?>> =
            MutableLiveData<Pair<Status, TradeupResponse?>>()

        val msisdn = mVZExternalDataProvider.mdn
        val subscriptionLevel = mAppStateManager.subscriptionLevel
        val subType = mSelectedCatalogItem.content_id
        val provisionId = mAppStateManager.provisionId

        val jsonObject = JSONObject()
        jsonObject.put("PLATFORM", "Android")
        jsonObject.put("ITEM_ID", mSelectedCatalogItem.item_id)
        jsonObject.put("PPP_ID", mSelectedCatalogItem.ppp_id)
        // org.json drops a name whose value is null. So a missing item_id, ppp_id or price is left
        // out of the JSON rather than sent as null.
        jsonObject.put("PURCHASE_PRICE", mSelectedCatalogItem.purchase_price)

        sendUpgradeInitiatedEvent(SUCCESS, reason = "")
        ispSdk.inAppUpsellManager.tradeUp(msisdn, IdentifierType.MOBILE_NUMBER,
            1, provisionId, subscriptionLevel, subType,
            jsonObject.toString(), mAppStateManager.accessToken,
            object : Callback<TradeupResponse> {
                override fun onFailure(error: Error) {
                    val reason: String = error.errorDescription
                    sendUpgradeFailureResult(reason, error.errorCode)
                }

                override fun onSuccess(result: TradeupResponse) {
                    // Either check is enough. For example, a different description with
                    // IS_TRANSACTION_SUCCESSFUL true still counts as success.
                    if (result.responseDescription == "Transaction Successful" || isTradeUpSuccessful(result)) {
                        // Saving comes first because sendSubscriptionUserAttributes reads the
                        // saved values. The plan refresh runs last, once observers have been
                        // notified.
                        saveTradeUpResponse(result)

                        sendSubscriptionUserAttributes()

                        upgradeLiveData.postValue(Pair(Status.SUCCESS, result))
                        sendUpgradeCompletedEvent(SUCCESS,
                            reason = "",
                            result.responseCode,
                            endPoint = "")
                        getPlansAndUpdateCatalogList()
                    } else {
                        val reason = result.responseDescription ?: ""
                        // responseCode!! throws when a failed response carries no code.
                        val errorCode = result.responseCode!!
                        sendUpgradeFailureResult(reason, errorCode)
                    }
                }

                // Shared by both failure paths: it posts ERROR with no response and labels the
                // event endpoint with CATALOG_UPGRADE.
                private fun sendUpgradeFailureResult(reason: String, errorCode: Int) {
                    upgradeLiveData.postValue(Pair(Status.ERROR, null))
                    sendUpgradeCompletedEvent(FAILURE, reason, errorCode, endPoint = CATALOG_UPGRADE)
                }
            })
        return upgradeLiveData
    }
}
