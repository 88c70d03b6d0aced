/*
 * Backs the subscription plan screens. It merges the purchase catalog, the eligible subscription
 * plans, cached plan details, store SKU details and stored promo data into plan cards, carousel
 * items and comparison-table rows, and it publishes purchase, submission and analytics events.
 * Most requests publish an event that carries a fresh LiveData, which the event's handler fills
 * and the caller observes. Plan details must first be cached through getPlanDetails or
 * savePlanDetails, and SKU details set through setSKUDetailsList, before the builders can fill in
 * features and prices. Promo state comes from stored JSON through loadPromoData into the promo
 * maps; checkPromoCodeValidity then sets the remaining time, and a timer thread counts it down and
 * clears the maps when it runs out.
 */
package com.zenrivio.billingui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.android.mcafee.common.event.AcknowledgeGCOPurchaseEvent
import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.common.event.EventGetProductFeatureWithFeatureCode
import com.android.mcafee.common.event.EventISPSDKInitialize
import com.android.mcafee.common.event.SyncSubscriptionWithLiveDataEvent
import com.android.mcafee.features.Feature.*
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.purchase.Purchase
import com.android.mcafee.purchase.data.Feature
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.purchase.data.PlanDetails
import com.android.mcafee.purchase.data.PurchaseCatalog
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.time.TimeUtil
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.DeviceUtils
import com.android.mcafee.util.SubscriptionUtils
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.CarouselViewData
import com.zenrivio.billingui.ComparePlanData
import com.zenrivio.billingui.PlanDetailsData
import com.zenrivio.billingui.SubmitParamData
import com.zenrivio.billingui.SubmitParamJsonConverter
import com.zenrivio.billingui.TrackingParams
import com.zenrivio.billingui.analytics.AnalyticsUtil
import com.zenrivio.billingui.analytics.MonetizationAnalyticsEvents
import com.zenrivio.billingui.analytics.MonetizationScreenAnalytics
import com.zenrivio.billingui.analytics.PurchaseEventId
import com.zenrivio.billingui.data.PromoData
import com.zenrivio.billingui.event.GetActivePurchaseEvent
import com.zenrivio.billingui.event.GetSubscriptionListEvent
import com.zenrivio.billingui.event.ISPSubmitEvent
import com.zenrivio.billingui.utils.SubscriptionPeriod
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billingui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.math.max

/**
 * ViewModel class for Subscription Plan List Screen
 */
class PlanDetailsViewModel @Inject constructor(
    application: Application,
    private val purchase: Purchase,
    private val mStateManager: AppStateManager,
    private val subscription: Subscription,
    private val userInfoProvider: UserInfoProvider,
    private val productSettings: ProductSettings,
    private var featureManager: FeatureManager,
    private var timeUtil: TimeUtil
) : AndroidViewModel(application) {

    //region objects
    data class Eula(val privacyUrl: String, val licenseUrl: String)

    /**
     * Mediator that turns the bundle delivered into bundleLiveData into an Eula value. A
     * MediatorLiveData only receives source updates while it has an active observer, so the urls
     * reach it once a screen observes getEula.
     */
    private val eulaLiveData = MediatorLiveData<Eula>()

    /**
     * Filled by the handler of the eula details event published in init. updateEula reads the
     * "Privacy_URL" and "Licence_URL" strings from this bundle.
     */
    private val bundleLiveData = MutableLiveData<Bundle>()
    //endregion

    private val planDetailsMap = mutableMapOf<String, PlanDetails>()
    /**
     * Plan names covered by each promo code, keyed by the code itself. loadPromoData and
     * checkPromoCodeValidity fill it, an expired code is removed, and the whole map is emptied
     * when the promo countdown reaches zero.
     */
    private val promoPlanNames = mutableMapOf<String, List<String>>()
    /**
     * Promo product ids keyed by the promo code followed directly by the plan name; for example,
     * code "X" and plan name "P" give the key "XP". getPlan, getVPNPlanList and
     * isSKUProvidedByPromo build the same concatenation to look ids up, so every writer and reader
     * must join the two parts in that order with no separator.
     */
    private val promoProductIds = mutableMapOf<String, List<String>>()
    /**
     * Read once at construction. getComparePlanData uses it to choose between an adjusted price
     * text size and the default size.
     */
    private val isChromeBook: Boolean = DeviceUtils.isChromeBook(application)

    /**
     * Current promo code. loadPromoData sets it to the code of the last promo it parses,
     * setPromoCode can replace it, and getComparePlanData, getScreenName, getVPNPlanList and
     * hasIntroductoryPrice pass it to the promo lookups.
     */
    private var promoCode: String? = null
    /**
     * Parsed form of the stored promo JSON, or null when nothing is stored or parsing failed.
     * getPlanList waits for a validity check only when this is non-null.
     */
    private var promoData: PromoData? = null
    /**
     * Countdown timer created by startPromoTimer. It is cancelled by its own task when the time
     * runs out, or by onCleared.
     */
    private var promoTimer: Timer? = null

    // milliseconds
    @Volatile
    private var promoTimeLeft: Long = 0L

    /**
     * Runs at construction in this order: it asks for SDK initialization, wires the eula source,
     * requests the eula data, and parses any stored promo JSON. Because of this, the promo maps
     * and promoCode are ready before the first plan list request.
     */
    init {
        EventISPSDKInitialize().publish()
        // The source is registered before the request below is published, so the bundle the
        // handler writes into bundleLiveData is routed to updateEula.
        eulaLiveData.addSource(bundleLiveData) {
            updateEula(it)
        }
        // The event's handler receives bundleLiveData and fills it with the eula urls.
        EventGetEulaDetailsData(bundleLiveData).publish()

        // Parses the stored promo JSON last. The promo maps read by getPlan and
        // getAvailableSKUToPurchase are filled from here, but they only take effect once
        // checkPromoCodeValidity has set a positive remaining time.
        loadPromoData()
    }

    /**
     * Initialized after the init block, because properties and init blocks run in declaration
     * order, so nothing in init may read it. It stays empty until setSKUDetailsList is called, and
     * until then every SKU lookup in this class returns null.
     */
    private var skuDetails = listOf<SKUDetail>()

    companion object {}

    /**
     * This function is used to update the eula and licence
     */
    private fun updateEula(bundle: Bundle?) {
        // A null bundle posts nothing. A missing key becomes the text "null" through toString, not
        // an empty string.
        bundle?.let {
            // postValue hands the value to the main thread, so this also works when the handler
            // fills the bundle from a background thread.
            eulaLiveData.postValue(
                Eula(
                    bundle.getString("Privacy_URL").toString(),
                    bundle.getString("Licence_URL").toString()
                )
            )
        }
    }

    private fun publishAcknowledgeGCOPurchase(){
        // "subs" selects the subscription product type for the acknowledgement.
        AcknowledgeGCOPurchaseEvent("subs").publish()
    }

    /**
     * Calls the acknowledge api from gco after a successful purchase restore,
     * delayed by 10 seconds.
     */
    fun acknowledgeGCOPurchase(){
        // Schedules only on a thread that has a Looper; on any other thread myLooper is null and
        // nothing is scheduled. The Handler runs the acknowledgement on the calling thread's
        // looper after 10000 ms, that is 10 seconds.
        Looper.myLooper()?.let {
            Handler(it).postDelayed({
                publishAcknowledgeGCOPurchase()
            }, 10000)
        }
    }

    /**
     * Getting Active subscription from google client.
     */
    fun getActivePurchase(): LiveData<Bundle> {
        // A fresh LiveData is made on each call; the handler of the published event fills it with
        // the active purchase bundle.
        val liveData = MutableLiveData<Bundle>()
        GetActivePurchaseEvent("subs", liveData).publish()
        return liveData
    }

    private fun addPromoProductIds(list: MutableList<String>) {
        // Adds the ids stored under every key, whatever the promo code, so all stored promo
        // products are requested together.
        promoProductIds.keys.forEach {
            promoProductIds[it]?.let { it1 -> list.addAll(it1) }
        }
    }

    /**
     * Getting SKUs that are available for purchase. It fetches
     * available plans and then returns SKUs for those plans
     */
    fun getAvailableSKUToPurchase(): List<String> {
        // Plan names the user may still buy, computed from the current subscription and the stored
        // current plan.
        val eligiblePlan = getEligiblePurchasePlan()
        val productIds = mutableListOf<String>()

        val pc: PurchaseCatalog? = purchase.purchaseCatalog
        val androidDetails = pc?.androidDetails ?: emptyList()

        // A catalog entry contributes all of its product ids when its plan string is in the
        // eligible list. This check uses list contains, so it is exact and case-sensitive, unlike
        // the ignore-case comparison in getPlan.
        androidDetails.forEach { planDetail ->
            if (eligiblePlan.contains(planDetail.plan))
                productIds.addAll(planDetail.productIds)
        }

        // Promo ids are appended only while the countdown has time left. Before
        // checkPromoCodeValidity runs, or after the timer clears the maps, only catalog ids are
        // requested.
        if (isPromoActive()) {
            addPromoProductIds(productIds)
        }

        // The list can hold the same id twice, for example when a promo id equals a catalog id,
        // because addAll does not deduplicate.
        return productIds
    }

    fun getEligiblePurchasePlan(): List<String> {

        // Delegates to SubscriptionUtils with the subscription and the CURRENT_SUBS_PLAN product
        // setting. The result is recomputed on every call, so it reflects setting changes
        // immediately.
        val eligiblePurchasePlan =  SubscriptionUtils.getEligibleSubscriptionPlans(
            subscription,
            productSettings.getStringProductSetting(ProductConfig.CURRENT_SUBS_PLAN)
        )
        return eligiblePurchasePlan
    }

    /**
     * Whether any subscription plan is eligible for purchase
     */
    fun shouldPurchase(): Boolean {
        // True only when the eligible list holds at least one plan name; isNullOrEmpty also covers
        // a null result.
        return !getEligiblePurchasePlan().isNullOrEmpty()
    }

    fun getLicenseAgreementURL(): String {
        return userInfoProvider.getLicenseAgreement()
    }

    fun getPrivacyNoticeURL(): String {
        return userInfoProvider.getPrivacyNoticeURL()
    }

    fun getMcafeeSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Returns the live data holding the privacy and licence urls
     */
    fun getEula(): LiveData<Eula> {
        // Exposed as read-only LiveData, so callers can observe it but cannot post to it.
        return eulaLiveData
    }

    /**
     * Returns the SubscriptionDetail from the list of
     * all plan details for provided duration
     */
    fun getSubscription(
        skuList: List<SKUDetail>,
        type: String
    ): SKUDetail? {
        // Returns the first SKU whose period string equals type exactly, or null when none matches
        // or the list is empty.
        for (i in skuList.indices) {
            if (skuList[i].subscriptionPeriod == type) {
                return skuList[i]
            }
        }
        return null
    }

    /**
     * Returns the plan details data to be shown for the eligible plans,
     * using the promo product ids of the given promo code when it is active
     * @param promoCode
     */
    fun getPlan(
        promoCode: String? = null
    ): List<PlanDetailsData> {

        val data = mutableListOf<PlanDetailsData>()
        val pc: PurchaseCatalog? = purchase.purchaseCatalog
        val androidDetails = pc?.androidDetails ?: emptyList()

        // Each catalog entry is checked against every eligible plan name, ignoring case, and each
        // match yields one card.
        androidDetails.forEach {
            var promoPlans: List<String>? = null
            // The promo plan list is looked up only while a promo is active. With a null or
            // unknown code, promoPlans stays null and the catalog ids are used.
            if (isPromoActive())
                promoPlans = this.promoPlanNames[promoCode]

            getEligiblePurchasePlan().forEach { e ->
                if (e.equals(it.plan, true)) {
                    if (promoPlans != null && promoPlans!!.contains(e))
                        // A promo-covered plan takes its ids from promoProductIds under the code
                        // plus the plan name. If that key is absent, the empty list leaves the
                        // card without SKUs, because findSkuDetail then matches nothing.
                        data.add(createPlanDetails(e, promoProductIds[promoCode + e] ?: emptyList()))
                    else
                        data.add(createPlanDetails(it.plan, it.productIds))
                }
            }
        }

        // Cards are sorted by their order field. sortedBy returns a new list and is stable, so
        // cards with equal order keep catalog order.
        return data.sortedBy { it.order }
    }

    /**
     * Returns the index of the plan with the given name, or 0 if not found
     */
    fun getPlanData(data: List<PlanDetailsData>, planName: String): Int {
        // Plan names are compared ignoring case, and the index of the first match is returned.
        data.forEachIndexed { index, planDetailsData ->
            if (planDetailsData.plan.planName.equals(planName, true)) {
                return index
            }
        }
        // Returns 0 when nothing matches, which is also the index of the first card, so callers
        // fall back to the first card.
        return 0
    }

    /**
     * This method used to get VPN Plans details
     * @param plan
     * @return
     */
    fun getVPNPlanList(plan: Plan): List<PlanDetailsData> {
        val data = mutableListOf<PlanDetailsData>()
        val pc: PurchaseCatalog? = purchase.purchaseCatalog
        val androidDetails = pc?.androidDetails ?: emptyList()

        // Each eligible plan name is compared with the requested plan's name, not the catalog
        // entry's plan. The catalog entry matters only for the non-promo branch below.
        androidDetails.forEach {
            var promoPlans: List<String>? = null
            if (isPromoActive())
                // Uses the stored promoCode field, because this method takes no code parameter.
                promoPlans = this.promoPlanNames[promoCode]

            getEligiblePurchasePlan().forEach { e ->
                if (e.equals(plan.planName, true)) {
                    if (promoPlans != null && promoPlans!!.contains(e))
                        data.add(
                            createPlanDetails(
                                e,
                                promoProductIds[promoCode + e] ?: emptyList()
                            )
                        )
                    else {
                        // Without promo coverage, a card is added only from the catalog entry
                        // whose plan equals the eligible name, ignoring case.
                        if (e.equals(it.plan, true))
                            data.add(createPlanDetails(it.plan, it.productIds))
                    }
                }
            }
        }

        return data.sortedBy { it.order }
    }

    /**
     * Whether the product id belongs to the promo products of the given plan and promo code
     */
    fun isSKUProvidedByPromo(plan: Plan, promoCode: String?, productId: String): Boolean {
        // Builds the same code-plus-plan-name key as loadPromoData. When no ids are stored under
        // that key, the elvis operator yields false.
        return promoProductIds[promoCode + plan.planName]?.contains(productId) ?: false
    }

    /**
     * Returns a LiveData with the details for the plan string, taken from the cache or requested
     * once through an event.
     */
    fun getPlanDetails(plan: String): LiveData<PlanDetails> {
        val planDetails = MutableLiveData<PlanDetails>()
        val liveData = MutableLiveData<Bundle>()
        // The feature code is looked up before the cache check, but it is only used on a cache
        // miss.
        val featureCode = purchase.getFeatureCode(plan)

        // A cache hit is posted at once. The cache key is the plan string exactly as passed, so
        // "Basic" and "basic" are separate entries.
        if(planDetailsMap.containsKey(plan))
            planDetails.postValue(planDetailsMap[plan])
        else {
            // On a miss, the handler of this event fills liveData with a bundle that holds the
            // serialized PlanDetails.
            EventGetProductFeatureWithFeatureCode(featureCode, liveData).publish()
            // observeForever needs no lifecycle owner but must be called on the main thread. The
            // observer removes itself after the first value, so each request handles exactly one
            // response.
            liveData.observeForever(object : Observer<Bundle?> {
                override fun onChanged(value: Bundle?) {
                    if (value != null) {
                        // The value stored under "PLAN_DETAILS" is cast to PlanDetails and cached,
                        // so later calls for the same plan string skip the event.
                        planDetailsMap.put(
                            plan,
                            value.getSerializable("PLAN_DETAILS") as PlanDetails
                        )
                        planDetails.postValue(planDetailsMap[plan])
                    } else {
                        // A null bundle posts null, so the caller can tell the request produced
                        // nothing; nothing is cached in that case.
                        planDetails.postValue(null)
                    }

                    liveData.removeObserver(this)
                }
            })
        }
        return planDetails
    }

    /**
     * Stores the plan details with the plan name capitalized as key
     */
    fun savePlanDetails(planDetails: PlanDetails?) {
        // The key is the plan lowercased with its first letter titlecased; for example, "ADVANCED"
        // becomes "advanced" and then "Advanced". The readers look up Plan.X.planName, so they
        // find this entry only when that name has the same form.
        planDetails?.let {
            val key = it.plan.lowercase(Locale.ROOT).replaceFirstChar { c ->
                if (c.isLowerCase()) c.titlecase(Locale.ROOT) else c.toString()
            }
            planDetailsMap[key] = it
        }
    }

    /**
     * Requests the subscription details of the SKUs available to purchase,
     * after checking the promo code validity.
     */
    fun getPlanList(): LiveData<Bundle> {
        // A fresh LiveData is returned at once, and the launched coroutine publishes the request
        // into it later.
        val liveData = MutableLiveData<Bundle>()

        // viewModelScope launches on the main dispatcher and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            promoData?.let {
                // join waits for the IO validity check. This sets promoTimeLeft and the promo plan
                // names before getAvailableSKUToPurchase reads isPromoActive. Without stored promo
                // data, the list is requested straight away.
                checkPromoCodeValidity().join()
            }

            // The event carries an empty first argument, the SKU ids, the "subs" product type and
            // the LiveData that the handler fills with the subscription details.
            GetSubscriptionListEvent(
                "",
                getAvailableSKUToPurchase(),
                "subs",
                liveData
            ).publish()
        }

        return liveData
    }

    fun getPackageName(plan:Plan):String{
       // Only ADVANCED reads its own cache entry; every other plan reads the BASIC entry. An
       // uncached plan or missing package info gives "".
       return if(plan == Plan.ADVANCED){
           planDetailsMap[Plan.ADVANCED.planName]?.packageInfo?.packageName ?: ""
        }
        else
            planDetailsMap[Plan.BASIC.planName]?.packageInfo?.packageName ?: ""
    }

    /**
     * function to create the one plan details card
     * @param plan
     *  */
    private fun createPlanDetails(plan: String,pIds : List<String>): PlanDetailsData {
        // Both periods are searched only among the given product ids in skuDetails, so
        // setSKUDetailsList must run first or both SKUs are null.
        val skuMonthly = findSkuDetail(pIds, SubscriptionPeriod.P1M.toString())
        val skuYearly= findSkuDetail(pIds, SubscriptionPeriod.P1Y.toString())
        // Matched against the enum constant's name ignoring case, not against planName. An unknown
        // name falls back to BASIC.
        val planType  = Plan.values().firstOrNull { it.name.equals(plan, true) } ?: Plan.BASIC
        val packageName = getPackageName(planType)
        // BASIC receives 1 and every other plan Int.MAX_VALUE.
        val isBestPlan =  if(planType == Plan.BASIC) 1 else Int.MAX_VALUE
        // The introductory flag on the card comes from the yearly SKU only.
        return PlanDetailsData(
            planType,
            buildCarouselData(planType),
            skuMonthly,
            skuYearly,
            Utils.isPriceIntroductory(skuYearly),
            isBestPlan,
            packageName = packageName
        )
    }

    /**
     * Finds the SKU detail of the given period among the given product ids
     */
    private fun findSkuDetail(pids: List<String>?, period: String): SKUDetail? {
        // Returns the first SKU with the requested period whose sku id is in pids. A null pids
        // list matches nothing.
        return skuDetails.firstOrNull {
            period == it.subscriptionPeriod && ((pids ?: emptyList()).contains(it.sku))
        }
    }

    /**
     * function to create the data of all features as per the featureType
     * @param featureType
     * @return
     *  */
    private fun buildCarouselData(featureType: Plan): List<CarouselViewData> {

        val features = mutableListOf<CarouselViewData>()
        // Features are read from the cached ADVANCED details or, for any other plan, the BASIC
        // details. An uncached plan gives an empty list, so only the fixed additional-features row
        // remains.
        var featureList: List<Feature> = (if (featureType == Plan.ADVANCED)
            planDetailsMap[Plan.ADVANCED.planName]?.features
        else
            planDetailsMap[Plan.BASIC.planName]?.features) ?: emptyList()
        var value: String
        featureList.forEach {
            // Only VPN and EMAIL_MONITORING produce rows here; other features are skipped.
            when (it.name) {
                VPN.name -> {
                    value = getContext().resources?.getString(
                        R.string.vpn_data
                    ) ?: ""
                    var limit: String = it.limit
                    // For BASIC, the limit gets a per-month suffix; for example, "500" becomes
                    // "500/" followed by the localized month text.
                    if (featureType == Plan.BASIC)
                        limit = limit + "/" + getString(R.string.month)
                    // If the limit is unlimited or -1
                    else if (featureType == Plan.ADVANCED) {
                        // For ADVANCED, "Unlimited" in any case or "-1" becomes the unlimited text
                        // plus the data text. Other limits are shown unchanged.
                        if (limit.isNotEmpty() && (limit.equals("Unlimited", true) || (limit == "-1")))
                            limit = getString(R.string.unlimited_vpn_text) + " " + getString(R.string.data)
                    }
                    features.add(
                        CarouselViewData(
                            buildStyledText(value, " - $limit"),
                            order = 2
                        )
                    )
                }
                EMAIL_MONITORING.name -> {
                    value = getContext().resources?.getString(
                        R.string.dwm_feature
                    ) ?: ""

                    // ADVANCED gets the longer email monitoring wording, and every other plan gets
                    // the short one.
                    val dataMB = if (featureType == Plan.ADVANCED) {
                        " - " + getString(R.string.email_monitoring_more)
                    } else {
                        " - " + getString(R.string.email_monitoring)
                    }

                    features.add(
                        CarouselViewData(
                            buildStyledText(value, dataMB),
                            order = 3
                        )
                    )
                }
            }
        }

        var deviceCount: Int? = null
        if (featureType == Plan.ADVANCED)
            deviceCount = planDetailsMap[Plan.ADVANCED.planName]?.deviceLicenseCount
        else
            deviceCount = planDetailsMap[Plan.BASIC.planName]?.deviceLicenseCount

        // A missing count becomes 0, which suppresses the device row below.
        deviceCount = deviceCount ?: 0
        if (deviceCount > 0) {
            // The license wording takes its plural quantity from the current subscription's
            // license count, while the device wording uses the plan's own count.
            val licenseText =  getContext().resources.getQuantityString(
                R.plurals.licence_device_count,
                subscription.getDeviceLicenseCount(),
                subscription.getDeviceLicenseCount()
            )

            val deviceText = getContext().resources.getQuantityString(
                R.plurals.device_count,
                deviceCount, deviceCount
            )

            features.add(
                CarouselViewData(
                    buildStyledText(
                        licenseText,
                        " $deviceText"
                    ),
                    order = 1
                )
            )
        }

        // Always added, with order 10, so it sorts after the device, VPN and email rows.
        features.add(
            CarouselViewData(
                getString(R.string.additional_features),
                order = 10
            )
        )
        // Final order: device 1, VPN 2, email 3, additional features 10.
        return features.sortedBy { it.order }
    }

    private fun findFeature(featureList: List<Feature>, name: String): Feature? {
        // Returns the first feature whose name equals the given name exactly, or null.
        return featureList.firstOrNull {
            it.name == name
        }
    }
    /**
     * Function to get compare plan data to be shown. Introductory prices
     * are shown with the original price struck through.
     */
    fun getComparePlanData():List<ComparePlanData>{

        val data = mutableListOf<ComparePlanData>()
        var bm: Pair<SpannableStringBuilder, SpannableStringBuilder>
        var em: Pair<SpannableStringBuilder, SpannableStringBuilder>
        val priceFontSize : Int
        // On Chromebooks, the 14sp dimension is passed with 0.9f to
        // ViewAdjustmentUtils.adjustedValue. Elsewhere, 0 makes applySizeSpan add no size span, so
        // the default text size applies.
        if(isChromeBook){
            priceFontSize = ViewAdjustmentUtils.adjustedValue(getContext().resources.getDimension(R.dimen.textSize_14sp).toInt(),0.9f)
        }
        else{
            priceFontSize = 0
        }

        // Cards for the eligible plans, using the stored promo code.
        val plan = getPlan(promoCode)
        // Empty defaults leave a plan's price cells blank when getPlan returns no card for it.
        bm = Pair(SpannableStringBuilder(), SpannableStringBuilder())
        em = Pair(SpannableStringBuilder(), SpannableStringBuilder())
        // Each card overwrites the spans of its plan, so the last card of a plan decides the
        // prices shown.
        plan.forEach {
            when (it.plan) {
                Plan.BASIC -> {
                   bm = buildPriceSpans(it,priceFontSize)
                }
                Plan.ADVANCED -> {
                    em = buildPriceSpans(it,priceFontSize)
                }
                else -> {}
            }
        }

        // Every row carries an order value and the list is sorted at the end, so insertion order
        // matters only among rows with equal order.
        val monthlyPrice = ComparePlanData(
            viewType = 1,
            title = getString(R.string.monthly_price),
            basicPlanValue = bm.first,
            advancedPlanValue = em.first,
            order = 2
        )

        val yearlyPrice = ComparePlanData(
            viewType = 1,
            title = getString(R.string.annual_price),
            basicPlanValue = bm.second,
            advancedPlanValue = em.second,
            order = 3
        )

        data.add(monthlyPrice)
        data.add(yearlyPrice)

        // Features of each plan from the cache; an uncached plan counts as having none.
        val basicFeatures = planDetailsMap.get(Plan.BASIC.planName)?.features ?: emptyList()
        val advancedFeatures = planDetailsMap.get(Plan.ADVANCED.planName)?.features ?: emptyList()

        val identityAvailable = getString(R.string.identity_feature_available)
        val identityNotAvailable = getString(R.string.identity_feature_not_available)

        // Sections are driven by the BASIC plan's features, so a feature that only ADVANCED has
        // gets no section.
        basicFeatures.forEach {

            when (it.name) {
                EMAIL_MONITORING.name -> {

                    // Each section starts with a viewType 3 row, followed by a viewType 1 title
                    // one order higher.
                    data.add(
                        ComparePlanData(
                            viewType = 3,
                            order = 62
                        )
                    )

                    data.add(
                        ComparePlanData(
                            viewType = 1,
                            title = getString(R.string.identity_protection),
                            order = 63,
                        )
                    )

                    // Email monitoring is marked available for both plans. Each further identity
                    // feature found in ADVANCED adds a row where BASIC shows unavailable.
                    data.add(
                        ComparePlanData(
                            viewType = 2,
                            title = getString(R.string.email_monitoring_label),
                            basicPlanValue = identityAvailable,
                            advancedPlanValue = identityAvailable,
                            order = 64
                        )
                    )

                    // All identity rows share order 64. Because sortedBy is stable, they keep this
                    // insertion order after sorting.
                    if (findFeature(advancedFeatures, PHONE_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.phone_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, CREDITCARD_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.credit_card_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, BANKACCOUNT_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.bank_account_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, USER_NAME_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.user_name_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, DL_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.driver_license_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, PASSPORT_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.passport_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, NATIONL_ID_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.national_id_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, TAXID_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.tax_id_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, HEALTHID_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.health_id_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, SSN_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.ssn_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )

                    if (findFeature(advancedFeatures, BIRTHDAY_MONITORING.name) != null)
                        data.add(
                            ComparePlanData(
                                viewType = 2,
                                title = getString(R.string.dob_monitoring_label),
                                basicPlanValue = identityNotAvailable,
                                advancedPlanValue = identityAvailable,
                                order = 64
                            )
                        )
                }

                ANTIVIRUS.name -> {
                    // The ADVANCED antivirus entry is looked up, but the section only adds a
                    // separator and a title.
                    val advFeature = findFeature(advancedFeatures, it.name)
                    data.add(
                        ComparePlanData(
                            viewType = 3,
                            order = 32
                        )
                    )

                    data.add(
                        ComparePlanData(
                            viewType = 1,
                            title = getString(R.string.antivirus_scan),
                            order = 33,
                        )
                    )
                }

                VPN.name -> {

                    val advFeature = findFeature(advancedFeatures, it.name)
                    data.add(
                        ComparePlanData(
                            viewType = 3,
                            order = 22
                        )
                    )

                    data.add(
                        ComparePlanData(
                            viewType = 1,
                            title = getString(R.string.secure_vpn),
                            order = 23,
                        )
                    )

                    // "Unlimited" in any case or "-1" is shown as the uppercase unlimited text.
                    // Any other BASIC limit is shown as stored.
                    var val1 = it.limit
                    if (val1.isNotEmpty() && (val1.equals("Unlimited", true) || (val1 == "-1"))) {
                        val1 = getString(R.string.unlimited_vpn_text).uppercase()
                    }

                    // A missing ADVANCED VPN feature gives an empty cell.
                    var val2 = advFeature?.limit ?: ""
                    if (val2.isNotEmpty() && (val2.equals("Unlimited", true) || (val2 == "-1"))) {
                        val2 = getString(R.string.unlimited_vpn_text).uppercase()
                    }

                    data.add(
                        ComparePlanData(
                            viewType = 2,
                            title = getString(R.string.monthly_data_limit),
                            basicPlanValue = val1,
                            advancedPlanValue = val2,
                            order = 24,
                        )
                    )
                }

                SAFE_BROWSING.name -> {

                    data.add(
                        ComparePlanData(
                            viewType = 3,
                            order = 42
                        )
                    )

                    data.add(
                        ComparePlanData(
                            viewType = 1,
                            title = getString(R.string.safe_browsing),
                            order = 43,
                        )
                    )
                }

                WIFI_SCAN.name -> {

                    data.add(
                        ComparePlanData(
                            viewType = 3,
                            order = 52
                        )
                    )

                    data.add(
                        ComparePlanData(
                            viewType = 1,
                            title = getString(R.string.safe_web),
                            order = 53,
                        )
                    )
                }
            }
        }

        // Device counts from the cache; a missing plan counts as 0.
        val bmCount = planDetailsMap.get(Plan.BASIC.planName)?.deviceLicenseCount ?: 0
        val emCount = planDetailsMap.get(Plan.ADVANCED.planName)?.deviceLicenseCount ?: 0
        // Device rows are added only when both plans report a positive count. This also means the
        // toString calls below never see null.
        if (bmCount > 0 && emCount > 0) {
            data.add(
                ComparePlanData(
                    viewType = 3,
                    order = 12
                )
            )

            data.add(
                ComparePlanData(
                    viewType = 1,
                    title = getString(R.string.device_protected),
                    basicPlanValue = planDetailsMap.get(Plan.BASIC.planName)?.deviceLicenseCount.toString(),
                    advancedPlanValue = planDetailsMap.get(Plan.ADVANCED.planName)?.deviceLicenseCount.toString(),
                    order = 13,
                )
            )
        }

        // The support section and the closing viewType 5 row are always added.
        data.add(
            ComparePlanData(
                viewType = 3,
                order = 72
            )
        )

        data.add(
            ComparePlanData(
                viewType = 4,
                title = getString(R.string.online_support),
                order = 73,
            )
        )

        data.add(ComparePlanData(viewType = 5, order = 82))

        // Final order: prices 2–3, devices 12–13, VPN 22–24, antivirus 32–33, safe browsing 42–43,
        // Wi-Fi 52–53, identity 62–64, support 72–73, closing row 82.
        return data.sortedBy { it.order }
    }

    private fun buildPriceSpans(
        planDetails: PlanDetailsData?,
        priceFontSize : Int
    ): Pair<SpannableStringBuilder, SpannableStringBuilder> {
        // Falls back to color 0 when resources are null.
        val color = getContext().resources?.getColor(R.color.primaryTextColor, getContext().theme) ?: 0
        val monthlyPrice: SpannableStringBuilder
        val yearlyPrice: SpannableStringBuilder
        // Monthly Price with size adjustmentValue
        if (Utils.isPriceIntroductory(planDetails?.skuMonthlyDetail)) {
            // For an introductory price, the original price is struck through above the
            // introductory price. A null card or SKU gives empty strings.
            val strike = planDetails?.skuMonthlyDetail?.originalPrice ?: ""
            val normal = planDetails?.skuMonthlyDetail?.introductoryPrice ?: ""
            monthlyPrice = buildStrikePriceText(strike, normal)
            monthlyPrice.applySizeSpan(priceFontSize)
        } else {
            // Otherwise the regular price is shown in the primary text color over its full length.
            // A null SKU gives an empty span.
            val normal = planDetails?.skuMonthlyDetail?.price ?: ""
            monthlyPrice = SpannableStringBuilder(
                Utils.spanWithNormalText(
                    color,
                    0,
                    planDetails?.skuMonthlyDetail?.price?.length ?: 0,
                    normal,
                    getContext()
                )
            )
            // Size adjustment applies only on Chromebooks, where priceFontSize is positive.
            monthlyPrice.applySizeSpan(priceFontSize)
        }

        // Yearly Price with size adjustmentValue
        if (Utils.isPriceIntroductory(planDetails?.skuYearlyDetail)) {
            // The yearly price follows the same rules as the monthly one.
            val strike = planDetails?.skuYearlyDetail?.originalPrice ?: ""
            val normal = planDetails?.skuYearlyDetail?.introductoryPrice?:""
            yearlyPrice = buildStrikePriceText(strike, normal)
            yearlyPrice.applySizeSpan(priceFontSize)
        } else {
            val normal = planDetails?.skuYearlyDetail?.price?:""
            yearlyPrice = SpannableStringBuilder(
                Utils.spanWithNormalText(
                    color,
                    0,
                    planDetails?.skuYearlyDetail?.price?.length?: 0,
                    normal,
                    getContext()
                )
            )
            yearlyPrice.applySizeSpan(priceFontSize)
        }

        // The first value is monthly and the second yearly, matching the monthly and annual price
        // rows in getComparePlanData.
        return Pair(monthlyPrice, yearlyPrice)
    }

    /**
     * Applies an absolute text size to the whole text when the size is positive
     */
    private fun SpannableStringBuilder.applySizeSpan(size: Int) {
        // AbsoluteSizeSpan with an int takes pixels. The span covers the text present now, and
        // with SPAN_EXCLUSIVE_EXCLUSIVE it does not grow over text appended later.
        if (size > 0) {
            setSpan(AbsoluteSizeSpan(size), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Function to get include feature data to be shown on
     * card
     */
    fun getIncludedFeatureData(plan: Plan = Plan.ADVANCED): List<CarouselViewData> {
        // ADVANCED reads its own cache entry, and any other plan reads the BASIC entry.
        val flagSheet: List<Feature>? = if (plan == Plan.ADVANCED)
            planDetailsMap.get(Plan.ADVANCED.planName)?.features
        else
            planDetailsMap.get(Plan.BASIC.planName)?.features

        // An uncached plan returns an empty list.
        flagSheet?.let {
            val data = mutableListOf<CarouselViewData>()
            // A single builder is shared across the loop, and only the email monitoring branch
            // writes to it.
            var subText: SpannableStringBuilder = SpannableStringBuilder("")

            it.forEach { feature ->
                when (feature.name) {
                    ANTIVIRUS.name -> {
                        // Card orders are 1 antivirus, 2 VPN, 3 safe browsing and 4 identity
                        // protection.
                        data.add(CarouselViewData(getString(R.string.antivirus),getString(R.string.antivirus_desc) ,R.drawable.ic_antivirus,1))
                    }

                    VPN.name -> {
                        var data2 =  feature.limit
                        // "Unlimited" in any case or "-1" becomes the unlimited text before it is
                        // formatted into the VPN title.
                        if (data2.isNotEmpty() && (data2.equals("Unlimited",true) || (data2 == "-1")))
                            data2 = getString(R.string.unlimited_vpn_text)

                        // The limit is passed as the format argument of the secure VPN title
                        // string.
                        val title = getContext().resources.getString(
                            R.string.secure_vpn_billing,
                            data2
                        )

                        data.add(CarouselViewData(title,getString(R.string.vpn_desc), R.drawable.ic_vpn,2))
                    }

                    SAFE_BROWSING.name -> {
                        data.add(CarouselViewData(getString(R.string.safe_browsing), getString(R.string.safe_browsing_description),R.drawable.ic_sb,3))
                    }

                    EMAIL_MONITORING.name -> {
                        // Here it is the whole feature list of the plan. Each monitoring feature
                        // present in that list appends its line in this fixed order.
                        if (plan == Plan.ADVANCED) {
                            subText.append(getString(R.string.identity_protection_desc))
                            subText.append(getString(R.string.identity_protection_email_feature))

                            if (it.any { t -> t.name == PHONE_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_phone_feature))

                            if (it.any { t -> t.name == SSN_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_ssn_feature))

                            if (it.any { t -> t.name == TAXID_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_tax_id_feature))

                            if (it.any { t -> t.name == PASSPORT_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_passport_feature))

                            if (it.any { t -> t.name == DL_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_dl_feature))

                            if (it.any { t -> t.name == CREDITCARD_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_credit_card_feature))

                            if (it.any { t -> t.name == BANKACCOUNT_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_bank_account_feature))

                            if (it.any { t -> t.name == NATIONL_ID_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_national_id_feature))

                            if (it.any { t -> t.name == BIRTHDAY_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_dob_feature))

                            if (it.any { t -> t.name == HEALTHID_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_health_id_feature))

                            if (it.any { t -> t.name == USER_NAME_MONITORING.name })
                                subText.append(getString(R.string.identity_protection_user_name_feature))
                        } else {
                            // Non-ADVANCED plans get a single description formatted with the email
                            // feature's limit.
                            subText.append(
                                getContext().resources.getString(
                                    R.string.identity_protection_ms_desc, feature.limit
                                )
                            )
                        }
                        // The card's description is whatever the shared builder holds at this
                        // point.
                        data.add(CarouselViewData(getString(R.string.identity_protection), subText.toString(), R.drawable.ic_dwm,4))
                    }
                }
            }
            return data.sortedBy { it.order }
        }
        return emptyList()
    }

    /**
     * Function to get every day benefit data.
     */
    fun getEveryDayBenefitsData(): List<CarouselViewData> {
        val data = mutableListOf<CarouselViewData>()
        // Three fixed cards that do not depend on the plan or on cached data.
        data.add(CarouselViewData(getString(R.string.real_time_protection),getString(R.string.real_time_protection_desc),R.drawable.ic_real_time,1))
        data.add(CarouselViewData(getString(R.string.all_protection), getString(R.string.all_protection_desc) ,R.drawable.ic_protection,2))
        data.add(CarouselViewData(getString(R.string.support), getString(R.string.support_desc),R.drawable.ic_question_circle,3))

        return data.sortedBy { it.order }
    }

    /**
     * Function to return stored promo data json.
     * @return promoJson
     */
    private fun getStoredPromoJson(): String {
        // Returns "" when nothing is stored. Gson parses an empty string to null, which leaves
        // promoData null.
        return mStateManager.getString("PROMO_JSON", "")
    }

    /**
     * request storage for promo json data.
     * Also reload the data if old promo data is null and new promo data is received/updated.
     */
    fun storePromoJSON(promoJSON: String) {
        // The JSON is persisted first, so loadPromoData reads the new value.
        mStateManager.setString("PROMO_JSON", promoJSON)

        // The JSON is reparsed only when it is non-empty and nothing has been parsed yet. When
        // promoData is already set, the JSON is only stored, and the empty string written by the
        // timer just clears storage.
        if (promoJSON.isNotEmpty() && (promoData == null))
            loadPromoData()
    }

    private fun getContext(): Context {
        // The application context, so resources follow the application's configuration.
        return getApplication()
    }

    fun getString(resource: Int): String {
        return getContext().resources.getString(resource)
    }

    fun syncSubscription(): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        // The sync event's handler fills the returned LiveData.
        SyncSubscriptionWithLiveDataEvent(liveData).publish()
        return liveData
    }


    /**
     * Whether the first promo provides products only for the basic plan
     */
    fun shouldSelectBasic(): Boolean {
        var result = false
        // Only the first promo is considered; a null or empty promo list gives false.
        if (promoData?.promos?.size != null && promoData?.promos!!.size > 0) {

            // Plan names, lowercased, of the plans that have at least one product id.
            val plans = promoData?.promos!![0].plans
                .filter { it.productIds != null && it.productIds.isNotEmpty() }
                .map { it.planName?.lowercase() }
            // True only when exactly one plan has ids and it is BASIC. For example, ids for BASIC
            // alone give true, while ids for both plans give a size of 2 and false.
            if (plans.size == 1 && plans.contains(Plan.BASIC.planName.lowercase()))
                result = true
        }
        return result
    }

    /**
     * This is to get skuDetails and save the data
     */
    fun setSKUDetailsList(skuDetailsList: ArrayList<SKUDetail>) {
        // The given list becomes the lookup source for findSkuDetail and getSKUDetails.
        skuDetails = skuDetailsList
    }

    fun getSKUDetails(skuName: String): SKUDetail? {
        // Substring match: the first element whose sku id occurs anywhere inside skuName wins, so
        // list order decides when several ids are contained.
        return skuDetails.find { element ->
            skuName.contains(element.sku)
        }
    }

    /**
     * This is to get submit params
     */
    fun getSubmitParams(skuDetail: SKUDetail, purchase: com.zenrivio.sdk.billing.models.Purchase): String {

        // A missing currency code becomes "".
        val isoCurrencyCode = skuDetail.priceCurrencyCode.nullToEmpty()
        val price = skuDetail.price.nullToEmpty().substring(1)
        // Tracking id read through the common Utils helper with the application context.
        val appsFlyerId = com.android.mcafee.common.utils.Utils.getAppsFlyerId(getContext())

        // The fourth tracking field is always empty.
        val trackingParams = TrackingParams(
            isoCurrencyCode,
            price,
            appsFlyerId,
            ""
        )

        // Null purchase fields become empty strings, so the JSON carries no nulls.
        val sku = purchase.sku.nullToEmpty()
        val orderId = purchase.orderId.nullToEmpty()
        val token = purchase.purchaseToken.nullToEmpty()
        val packageName = purchase.packageName.nullToEmpty()

        // The fixed store label "GoogleStore" is sent with the purchase fields and the tracking
        // params.
        val submitParam = SubmitParamData(
            sku,
            orderId,
            token,
            "GoogleStore",
            packageName,
            trackingParams
        )

        // The resulting string is meant to be passed as params to submitToISP.
        val jsonString = SubmitParamJsonConverter.toJSonString(submitParam)
        return jsonString
    }

    /**
     * This is to get submit params to ISP server
     */
    fun submitToISP(params: String, trigger: PaymentTrigger): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        // The event carries the params, the trigger and the LiveData that its handler fills with
        // the result.
        ISPSubmitEvent(params, trigger, liveData).publish()
        return liveData
    }

    private fun String?.nullToEmpty(): String {
        // A private extension, visible only inside this class.
        return this ?: ""
    }

    /**
     * get purchase screen name for analytics
     */
    fun getScreenName(selectedPlan: Plan): Pair<String, String> {
        // Every branch returns, so only the first card of getPlan decides the pair. For example,
        // if the first card has an introductory price and BASIC is selected, the promotional pair
        // is returned.
        val selectedPlanDetails = getPlan(promoCode)

        for (item in selectedPlanDetails) {
            // Any plan other than BASIC uses the total protection names.
            when (selectedPlan) {
                Plan.BASIC -> {
                    if (item.isIntroductoryPrice) {
                        return Pair(
                            "plan_comparison_mobile_security_promotional_price",
                            "plan_comparison_mobile_security_promotional_price_selected"
                        )
                    } else {
                        return Pair(
                            "plan_comparison_mobile_security",
                            "plan_comparison_mobile_security_selected"
                        )
                    }
                }
                else -> {
                    if (item.isIntroductoryPrice) {
                        return Pair(
                            "plan_comparison_total_protection_promotional_price",
                            "plan_comparison_total_protection_promotional_price_selected"
                        )
                    } else {
                        return Pair(
                            "plan_comparison_total_protection",
                            "plan_comparison_total_protection_selected"
                        )
                    }
                }
            }
        }
        // No eligible cards gives a pair of empty strings.
        return Pair("", "")
    }

    /**
     * check active promo
     */
    private fun isPromoActive(): Boolean {
        // True while positive milliseconds remain. The value is 0 both before the first validity
        // check and after the timer has run out.
        return promoTimeLeft > 0
    }

    /**
     * Set promo code in ViewModel
     */
    fun setPromoCode(promoCode: String?) {
        this.promoCode = promoCode
    }

    /**
     * get promo code
     */
    fun getPromoCode(): String? {
        return promoCode
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown, so the timer thread does not keep running after the ViewModel is
        // cleared.
        promoTimer?.cancel()
    }

    /**
     * check promo code validity
     */
    private fun checkPromoCodeValidity(): Job {
        // Runs on the IO dispatcher because it fetches the current time from the server.
        return viewModelScope.launch(Dispatchers.IO) {
            //get current time from server
            val currentTime = timeUtil.getCurrentTimeFromServer()
            promoData?.promos?.let {
                // Each promo overwrites promoTimeLeft with max(validity − server time, 0); for
                // example, 10000 and 4000 give 6000 ms, while 3000 and 4000 give 0. So the value
                // left after the loop is that of the last promo, and startPromoTimer runs once for
                // each promo.
                for (i in it) {
                    //get code validity
                    val date = try {
                        // A missing or non-numeric validity becomes 0, so the promo counts as
                        // expired. The value is compared directly with the server time.
                        i.validity?.toLong() ?: 0L
                    } catch (e: Exception) {
                        0L
                    }
                    // set counter according to diff of the date and current time
                    promoTimeLeft = max(date - currentTime, 0L)
                    //start promo timer
                    startPromoTimer()
                    //if code is valid, set the planNames in promoPlanNames
                    //Else clear the promoPlanNames,promoProductIds
                    if (date > currentTime) {
                        // For a valid code, the plan names are deduplicated through a set; for
                        // example, [A, A, B] becomes [A, B]. A null plan name becomes "".
                        i.code?.let { promoCode ->
                            promoPlanNames.put(
                                promoCode,
                                i.plans
                                    .map { it.planName ?: "" }
                                    .toSet()
                                    .toList()
                            )
                        }
                    } else {
                        // For an expired code, the code and its BASIC and ADVANCED product keys
                        // are removed, so no promo ids remain for it.
                        i.code?.let { promoCode ->
                            promoPlanNames.remove(promoCode)
                            promoProductIds.remove(promoCode + Plan.BASIC.planName)
                            promoProductIds.remove(promoCode + Plan.ADVANCED.planName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the promo countdown; once it runs out the promo data is cleared
     */
    private fun startPromoTimer() {
        // Schedules a countdown that empties the promo maps once promoTimeLeft reaches zero.
        try {
            promoTimer = Timer()
            // The task first runs after 2000 ms and then every 2000 ms on the Timer's own thread.
            // That is why promoTimeLeft is volatile.
            promoTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (promoTimeLeft > 0) {
                        // Example: 5000 becomes 3000, then 1000, then -1000, and the next tick
                        // finds no time left.
                        promoTimeLeft -= 2000
                    } else {
                        // On that tick, the timer cancels itself, clears both promo maps and
                        // stores an empty JSON. promoData and promoCode keep their values.
                        promoTimer?.cancel()
                        promoProductIds.clear()
                        promoPlanNames.clear()
                        storePromoJSON("")
                    }
                }
            }, 2000, 2000)
        } catch (e: Exception) {
            // A failure to create or schedule the timer is only logged.
            McLog.e("PROMO_TIMER", e.message)
        }
    }

    /**
     * The promo data is loaded from Promo JSON stored in state manager.
     * It loadPromoData all promo details form stored JSON,
     * parse them and stored in variables for further promo validity checking
     * and getting new prices with strike on that.
     */
    private fun loadPromoData() {
        try {
            // Gson errors are swallowed, so malformed JSON leaves promoData as it was, which is
            // null at construction.
            promoData =
                Gson().fromJson<PromoData>(getStoredPromoJson(), PromoData::class.java)
        } catch (ex: Exception) {
            // ignore any exceptions here
        }
        // Each promo sets promoCode, so after the loop it holds the code of the last promo.
        promoData?.promos?.forEach { promoData ->
            promoCode = promoData.code
            // For each plan with product ids, the code's name list is rebuilt from all plans that
            // have ids, and that plan's ids are stored under the code plus plan name. For example,
            // code "X" with plans P (ids [a]) and Q (no ids) gives promoPlanNames["X"] = [P] and
            // promoProductIds["XP"] = [a]. Promos with a null code are skipped.
            promoData.plans.forEach { promoPlan ->
                promoData.code?.let { code ->
                    if (promoPlan.productIds.isNullOrEmpty().not()) {
                        promoPlanNames.put(
                            code,
                            promoData.plans
                                .filter { it.productIds?.size ?: 0 > 0 }
                                .map { it.planName ?: "" }
                        )

                        promoPlan.productIds?.let {
                            promoProductIds.put(code + promoPlan.planName, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * text style with normal
     */
    private fun buildStyledText(firstText: String, secondText: String): SpannableStringBuilder {
        // White text: the first part gets a normal span and the second a bold span, each over its
        // own full length.
        val context = getContext()
        val color = context.resources?.getColor(R.color.white, context.theme)
        return SpannableStringBuilder().run {
            // The color is force-unwrapped here.
            append(Utils.spanWithNormalText(color!!, 0, firstText.length, firstText, context))
            append(Utils.spanWithBoldText(color, 0, secondText.length, secondText, context))
                // run returns the builder itself, so the appended spans make up the result.
                this
            }
        }

    /**
     * text style with Strike text
     */
    private fun buildStrikePriceText(strikedText: String, normalText: String): SpannableStringBuilder {
           // Struck original price, a newline, then the current price in the primary text color.
           // Colors fall back to 0 when resources are null.
           return SpannableStringBuilder().run {
            append(Utils.spanWithStrikeText(getContext().resources?.getColor(R.color.secondaryTextColorLight, getContext().theme) ?: 0, 1, strikedText.length, strikedText, getContext()))
            append("\n")
            append(Utils.spanWithNormalText(getContext().resources?.getColor(R.color.primaryTextColor, getContext().theme) ?: 0, 0, normalText.length, normalText, getContext()))
                this
            }
        }

    /**
     * clear old product id and purchase id
     */
    fun clearOldProductData() {
        // The stored old product id and purchase token are cleared by writing empty strings.
        mStateManager.setOldProductId("")
        mStateManager.setOldProductPurchaseToken("")
    }

    fun sendPurchaseStartEvent(trigger: String) {
        // A negative days-left value is sent as 0 further below.
        val numberOfDaysLeft = AnalyticsUtil.getNumberOfDaysLeft(subscription)
        val source = AnalyticsUtil.getScreenName(trigger)
        // The bandwidth label defaults to "500" and becomes "unlimited" when the VPN limit parses
        // to -1. A null limit keeps "500".
        var productId: String = "500"
        val feature = featureManager.getLimit(com.android.mcafee.features.Feature.VPN)

        if (feature != null) {
            if (feature.toInt() == -1) {
                productId = "unlimited"
            }
        }

        // No event is sent when the trigger maps to no screen name.
        if (source.isEmpty()) return

        // Promo label: the stored code while a promo is active; otherwise "introductory" when any
        // card has an introductory price; otherwise "".
        val promo = if (isPromoActive()) {
            getPromoCode() ?: ""
        } else if (!hasIntroductoryPrice()) {
            ""
        } else {
            "introductory"
        }

        // The category is "setting" when the trigger is "my_account" and "purchase" for any other
        // trigger.
        MonetizationAnalyticsEvents(
            hitEventId = PurchaseEventId.PPS_PURCHASE_INITIATED.eventId,
            category = "setting".takeIf { trigger == "my_account" }
                ?: "purchase",
            trigger = trigger,
            result = "success",
            resultReason = "success",
            subscriptionTier = "",
            billingCycle = "",
            price = "",
            daysLeft = numberOfDaysLeft.takeIf { it >= 0 } ?: 0,
            promoCode = promo,
            screenName = source,
            purchasereason = "in_app_purchase",
            bandwidthallocation = productId
        ).publish()
    }

    /**
     * Whether any plan has an introductory monthly or yearly price
     */
    private fun hasIntroductoryPrice(): Boolean {
        // True when any card has an introductory monthly or yearly SKU. getPlan is recomputed for
        // each call.
        if (getPlan(promoCode).isNotEmpty()) {
            return getPlan(promoCode).any { it ->
                if (Utils.isPriceIntroductory(it.skuMonthlyDetail) || Utils.isPriceIntroductory(it.skuYearlyDetail)) {
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    fun sendPurchaseSelectionEvent(trigger: String, billingCycle: String, tier: Plan, price: String) {
        val numberOfDaysLeft = AnalyticsUtil.getNumberOfDaysLeft(subscription)
        // Here the bandwidth label depends only on the tier: ADVANCED gives "unlimited" and any
        // other tier "500".
        var productId: String = "500"
        if (tier == Plan.ADVANCED) {
            productId = "unlimited"
        }

        MonetizationAnalyticsEvents(
            hitEventId = PurchaseEventId.PPS_PURCHASE_SUBSCRIPTION_SELECTION.eventId,
            category = "setting".takeIf { trigger == "my_account" }
                ?: "purchase",
            trigger = trigger,
            result = "success",
            resultReason = "success",
            subscriptionTier = AnalyticsUtil.getSubscriptionTier(tier),
            billingCycle = billingCycle,
            price = price,
            daysLeft = numberOfDaysLeft.takeIf { it >= 0 } ?: 0,
            promoCode = if (promoProductIds.get(getPromoCode() ?: "" + tier) != null) getPromoCode() ?: "" else "",
            screenName = getScreenName(tier).first,
            purchasereason = "in_app_purchase",
            bandwidthallocation = productId
        ).publish()
    }

    fun sendComparePlanScreenAnalytics(selectedPlan: Plan, mTrigger: String) {
        // Both the screen name and the details come from getScreenName, which is computed once for
        // each field.
        MonetizationScreenAnalytics(
            trigger = mTrigger,
            screenName = getScreenName(selectedPlan).first,
            screenType = "details",
            screenDetails = getScreenName(selectedPlan).second,
            screenCategory = "screen"
        ).publish()
    }

    fun sendScreenAnalytics(planDetail: PlanDetailsData, mTrigger: String) {
        // Four fixed screen name pairs, chosen by plan and introductory flag. Any plan other than
        // ADVANCED is reported with the mobile security names.
        if (planDetail.plan == Plan.ADVANCED) {
            if (planDetail.isIntroductoryPrice) {
                MonetizationScreenAnalytics(
                    trigger = mTrigger,
                    screenName = "total_protection_plan_promotional_price",
                    screenType = "details",
                    screenDetails = "total_protection_plan_detail_promotional_price",
                    screenCategory = "screen"
                ).publish()
            } else {
                MonetizationScreenAnalytics(
                    trigger = mTrigger,
                    screenName = "total_protection_plan",
                    screenType = "details",
                    screenDetails = "total_protection_plan_detail",
                    screenCategory = "screen"
                ).publish()
            }
        } else {
            if (planDetail.isIntroductoryPrice) {
                MonetizationScreenAnalytics(
                    trigger = mTrigger,
                    screenName = "mobile_security_plan_promotional_price",
                    screenType = "details",
                    screenDetails = "mobile_security_plan_detail_promotional_price",
                    screenCategory = "screen"
                ).publish()
            } else {
                MonetizationScreenAnalytics(
                    trigger = mTrigger,
                    screenName = "mobile_security_plan",
                    screenType = "details",
                    screenDetails = "mobile_security_plan_detail",
                    screenCategory = "screen"
                ).publish()
            }
        }
    }

    fun sendPurchaseRestoreEvent(
        trigger: String,
        result: String,
        billingCycle: String,
        tier: Plan,
        price: String = "",
        resultReason: String = "",
        promoCode: String
    ) {
        // The caller supplies the result, reason and promo code; the screen name is fixed to
        // "plan_details".
        val numberOfDaysLeft = AnalyticsUtil.getNumberOfDaysLeft(subscription)
        var productId: String = "500"
        if (tier == Plan.ADVANCED) {
            productId = "unlimited"
        }

        // Days left below zero are sent as 0, and the tier selects the bandwidth label.
        MonetizationAnalyticsEvents(
            hitEventId = PurchaseEventId.PPS_PURCHASE_RESTORE.eventId,
            category = "setting".takeIf { trigger == "my_account" }
                ?: "purchase",
            trigger = trigger,
            result = result,
            resultReason = resultReason,
            subscriptionTier = AnalyticsUtil.getSubscriptionTier(tier),
            billingCycle = billingCycle,
            price = price,
            daysLeft = numberOfDaysLeft.takeIf { it >= 0 } ?: 0,
            promoCode = promoCode,
            screenName = "plan_details",
            purchasereason = "in_app_purchase",
            bandwidthallocation = productId
        ).publish()
    }

    fun sendPurchaseCancel(
        trigger: String,
        billingCycle: String,
        tier: Plan,
        price: String,
        promoCode: String
    ) {
        // The tier selects the bandwidth label the same way as in the other purchase events.
        val numberOfDaysLeft = AnalyticsUtil.getNumberOfDaysLeft(subscription)
        var productId: String = "500"
        if (tier == Plan.ADVANCED) {
            productId = "unlimited"
        }

        // Cancel events always report success and the fixed "plan_details" screen.
        MonetizationAnalyticsEvents(
            hitEventId = PurchaseEventId.PPS_PURCHASE_CANCEL.eventId,
            category = "setting".takeIf { trigger == "my_account" }
                ?: "purchase",
            trigger = trigger,
            result = "success",
            resultReason = "success",
            subscriptionTier = AnalyticsUtil.getSubscriptionTier(tier),
            billingCycle = billingCycle,
            price = price,
            daysLeft = numberOfDaysLeft.takeIf { it >= 0 } ?: 0,
            promoCode = if (promoProductIds.get(getPromoCode() ?: "" + tier) != null) getPromoCode() ?: "" else promoCode,
            screenName = "plan_details",
            purchasereason = "in_app_purchase",
            bandwidthallocation = productId
        ).publish()
    }

    fun sendRestoreLoadingScreenEvent(trigger: String) {
        // Fixed names for the restore loading screen.
        MonetizationScreenAnalytics(
            trigger = trigger,
            screenName = "restore_purchase_loading",
            screenType = "details",
            screenDetails = "restore_purchase_loading",
            screenCategory = "purchase"
        ).publish()
    }

    fun sendRestorePurchaseAlreadyPurchasedPlanPopupScreenEvents(trigger: String) {
        // Fixed names for the already-purchased popup.
        MonetizationScreenAnalytics(
            trigger = trigger,
            screenName = "restored_purchase_popup",
            screenType = "popup_dialog",
            screenDetails = "restored_purchase_popup",
            screenCategory = "card"
        ).publish()
    }

    fun sendRestorePurchaseSeePlanDetailsScreenEvents(trigger: String) {
        // Fixed names for the see-plan-details popup.
        MonetizationScreenAnalytics(
            trigger = trigger,
            screenName = "see_plan_details",
            screenType = "popup_dialog",
            screenDetails = "see_plan_details",
            screenCategory = "purchase"
        ).publish()
    }
}
