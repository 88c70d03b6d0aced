/*
 * Backs a subscription purchase and legal screen. It supplies the terms and privacy links, builds
 * styled legal text and the subscribe button label, picks analytics screen names, and starts
 * purchase, sync and submit steps by publishing events. Most async steps work the same way: a
 * method makes a fresh LiveData, hands it to a published event, and returns it so the caller can
 * observe what the event's handler posts. The terms links are the exception: init feeds them into
 * a mediator that lives as long as the view model. Prices, labels and screen names all come from a
 * SKUDetail, using the same intro-price and monthly-period checks.
 */
package com.zenrivio.billingui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.common.event.AcknowledgeGCOPurchaseEvent
import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.common.event.SyncSubscriptionWithLiveDataEvent
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.purchase.Purchase
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.util.SubscriptionUtils
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.billingui.SubmitParamData
import com.zenrivio.billingui.SubmitParamJsonConverter
import com.zenrivio.billingui.TrackingParams
import com.zenrivio.billingui.analytics.AnalyticsUtil
import com.zenrivio.billingui.analytics.MonetizationAnalyticsEvents
import com.zenrivio.billingui.analytics.MonetizationScreenAnalytics
import com.zenrivio.billingui.analytics.PurchaseEventId
import com.zenrivio.billingui.event.GetActivePurchaseEvent
import com.zenrivio.billingui.event.ISPSubmitEvent
import com.zenrivio.billingui.event.StartPurchaseEvent
import com.zenrivio.billingui.utils.SubscriptionPeriod
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billingui.R

import java.lang.ref.WeakReference

import javax.inject.Inject

class SubscriptionLegalScreenViewModel @Inject constructor( application: Application,
                                                            private val userInfoProvider: UserInfoProvider,
                                                            private var featureManager: FeatureManager,
                                                            private val mStateManager: AppStateManager,
                                                            private val subscription: Subscription,
                                                            private val purchaseManager: Purchase,
                                                            private  val productSettings: ProductSettings) : AndroidViewModel(application) {
    data class Eula(val privacyUrl: String, val licenseUrl: String)

    companion object {
        const val GOOGLE_STORE = "GoogleStore"
        /**
         * Runs for each Bundle posted to eulaDetailsBundle. A null bundle posts nothing. A missing
         * key still posts, because toString on a null String gives the text "null".
         */
        private fun postEulaFromBundle(self: SubscriptionLegalScreenViewModel, bundle: Bundle?) {
            bundle?.run {
                val privacyUrl = getString("Privacy_URL")
                val licenseUrl = getString("Licence_URL")
                // Post the EULA URLs whenever a non-null bundle arrives.
                self.eulaLiveData.postValue(Eula(privacyUrl.toString(), licenseUrl.toString()))
            }
        }

        /**
         * Uses the same "subs" type string that getActivePurchase passes to its event.
         */
        private fun publishAcknowledgeGCOPurchase() {
            val subsType = "subs"
            AcknowledgeGCOPurchaseEvent(subsType).apply {
                publish()
            }
        }
    }

    /**
     * Emits only through the source added in init. Sources of a MediatorLiveData are observed only
     * while the mediator has an active observer, so a bundle posted early stays in
     * eulaDetailsBundle until getEula is observed.
     */
    private val eulaLiveData = MediatorLiveData<Eula>()
    private val eulaDetailsBundle = MutableLiveData<Bundle>()

    init {
        // The source is attached before the event is published, so a bundle the handler posts
        // right away is not missed.
        eulaLiveData.addSource(eulaDetailsBundle) { bundle ->
            postEulaFromBundle(this, bundle)
        }

        EventGetEulaDetailsData(eulaDetailsBundle).apply {
            publish()
        }
    }

    /**
     * spanIndex must be the builder's length before the append. The bold span then covers only the
     * new text, from spanIndex to the new end. With "Read " already present (length 5), appending
     * "our terms" bolds 5..14.
     */
    private fun appendBoldText(
        spannableStringBuilder: SpannableStringBuilder,
        spanIndex: Int,
        strBoldText: String
    ) {
        val boldSpanBuilder = StyleSpan(Typeface.BOLD)
        spannableStringBuilder.append(strBoldText)
        spannableStringBuilder.setSpan(
            boldSpanBuilder,
            spanIndex,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Chooses one of eight names from three checks: the complete flag, an introductory price, and
     * a P1M period. Any period other than P1M, not only P1Y, gets a yearly name. Example:
     * complete=false, intro price, P1M gives "advanced_monthly_intro_how_plan_works".
     */
    private fun getAdvancedScreenName(skuDetail: SKUDetail, complete: Boolean) = if (complete) {
        if (Utils.isPriceIntroductory(skuDetail)) {
            if (isMonthlyPlan(skuDetail)) "advanced_monthly_intro_plan_subscribe_now"
            else "advanced_yearly_intro_plan_subscribe_now"
        } else {
            if (isMonthlyPlan(skuDetail)) "advanced_monthly_plan_subscribe_now"
            else "advanced_yearly_plan_subscribe_now"
        }
    } else {
        if (Utils.isPriceIntroductory(skuDetail)) {
            if (isMonthlyPlan(skuDetail)) "advanced_monthly_intro_how_plan_works"
            else "advanced_yearly_intro_how_plan_works"
        } else {
            if (isMonthlyPlan(skuDetail)) "advanced_monthly_how_plan_works"
            else "advanced_yearly_how_plan_works"
        }
    }

    /**
     * Same decision tree as getAdvancedScreenName without the "advanced_" prefix. For example,
     * complete=true, no intro price and a P1Y period give "yearly_plan_subscribe_now".
     */
    private fun getBasicScreenName(skuDetail: SKUDetail, complete: Boolean) = if (complete) {
        if (Utils.isPriceIntroductory(skuDetail)) {
            if (isMonthlyPlan(skuDetail)) "monthly_intro_plan_subscribe_now"
            else "yearly_intro_plan_subscribe_now"
        } else {
            if (isMonthlyPlan(skuDetail)) "monthly_plan_subscribe_now"
            else "yearly_plan_subscribe_now"
        }
    } else {
        if (Utils.isPriceIntroductory(skuDetail)) {
            if (isMonthlyPlan(skuDetail)) "monthly_intro_how_plan_works"
            else "yearly_intro_how_plan_works"
        } else {
            if (isMonthlyPlan(skuDetail)) "monthly_how_plan_works"
            else "yearly_how_plan_works"
        }
    }

    /**
     * Either price can come back null. getSubmitParams passes the result through nullToEmpty for
     * that reason.
     */
    private fun getDisplayPrice(skuDetail: SKUDetail) =
        if (Utils.isPriceIntroductory(skuDetail)) {
            skuDetail.introductoryPrice
        } else {
            skuDetail.price
        }

    private fun isMonthlyPlan(skuDetail: SKUDetail) =
        skuDetail.subscriptionPeriod == SubscriptionPeriod.P1M.toString()

    /**
     * Returns the string unchanged when it is not null. Null becomes "".
     */
    private fun nullToEmpty(param: String?) =
        param?.run {
            this
        } ?: ""

    fun acknowledgeGCOPurchase() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, usually the main thread. The event is published 10000 ms (10
        // seconds) after the call. Nothing cancels it, so it fires even if the screen is gone.
        Handler().postDelayed(
            {
                publishAcknowledgeGCOPurchase()
            },
            10000L
        )
    }

    /**
     * Builds the label as subscribe text, a space, the display price, then the per-month or
     * per-year suffix. For example, a P1M plan priced "$4.99" gives subscribe + " $4.99" + the
     * per_month string. Periods other than P1M and P1Y get the bare subscribe text.
     */
    fun buttonText(context: Context, skuDetail: SKUDetail): String {
        val subscribeButtonText = context.resources.getString(R.string.subscribe)
        return if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1M.toString()) {
            subscribeButtonText + " " + getDisplayPrice(skuDetail) + context.resources.getString(R.string.per_month)
        } else if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1Y.toString()) {
            subscribeButtonText + " " + getDisplayPrice(skuDetail) + context.resources.getString(R.string.per_year)
        } else {
            subscribeButtonText
        }
    }

    /**
     * The returned LiveData stays empty until the handler of the "subs" active-purchase event
     * posts a Bundle to it. Each call gives a new, unshared instance.
     */
    fun getActivePurchase(): MutableLiveData<Bundle> {
        val activePurchaseBundle = MutableLiveData<Bundle>()
        GetActivePurchaseEvent("subs", activePurchaseBundle).run { publish() }
        return activePurchaseBundle
    }

    fun getEula(): LiveData<Eula> = eulaLiveData

    fun getLicenseNoticeUrl() : String = userInfoProvider.getLicenseAgreement()

    fun getMcAfeeSupportURL() : String = userInfoProvider.getMcafeeSupportURL()

    fun getPrivacyNoticeURL() : String =  userInfoProvider.getPrivacyNoticeURL()

    /**
     * Any plan other than Plan.BASIC takes the advanced branch. isSubscribeEnabled picks between
     * the subscribe-now name and the how-plan-works name.
     */
    fun getScreenName(plan: Plan, skuDetail: SKUDetail, isSubscribeEnabled: Boolean) = if (plan == Plan.BASIC) getBasicScreenName(skuDetail, isSubscribeEnabled) else getAdvancedScreenName(skuDetail, isSubscribeEnabled)

    /**
     * Plain legal text: only privacy_notice_2 is bolded. The comma and privacy_notice_3 are
     * appended without style.
     */
    fun getSpannableString(context: Context): SpannableStringBuilder {
        var spannableString = SpannableStringBuilder("")
        spannableString.append(context.resources.getString(R.string.privacy_notice_1))
        appendBoldText(
            spannableString,
            spannableString.length,
            context.resources.getString(R.string.privacy_notice_2)
        )
        spannableString.append(context.resources.getString(R.string.privacy_notice_comma))
        spannableString.append(context.resources.getString(R.string.privacy_notice_3))

        return spannableString
    }

    /**
     * Null purchase fields become empty strings before JSON serialization, and the store is fixed
     * to GOOGLE_STORE. The last TrackingParams argument is always "".
     */
    fun getSubmitParams(context: Context, skuDetail: SKUDetail, purchase: com.zenrivio.sdk.billing.models.Purchase) : String {
        val currencyCode = nullToEmpty(skuDetail.priceCurrencyCode)
        // substring(1) drops the first character of the display price, so "$4.99" becomes "4.99".
        // The price must be non-empty, or substring throws.
        val price = nullToEmpty(getDisplayPrice(skuDetail)).substring(1)
        val appsFlyerId = com.android.mcafee.common.utils.Utils.getAppsFlyerId(context)
        val trackingParams = TrackingParams(currencyCode, price, appsFlyerId, "")

        val SKU = nullToEmpty(purchase.sku)
        val orderId = nullToEmpty(purchase.orderId)
        val purchaseToken = nullToEmpty(purchase.purchaseToken)
        val packageName = nullToEmpty(purchase.packageName)
        val submitParamData = SubmitParamData(SKU, orderId, purchaseToken, GOOGLE_STORE, packageName, trackingParams)

        return SubmitParamJsonConverter.toJSonString(submitParamData)
    }

    /**
     * Scans the plan's feature list for an exact name match and stops at the first hit. An empty
     * list returns false.
     */
    fun isFeatureAvailable(plan: Plan, featureName: String): Boolean {
        val eligibleFeatures = purchaseManager.getAndroidFeatures(plan)
        for (feature in eligibleFeatures) {
            if (feature.name == featureName) {
                return true
            }
        }

        return false
    }

    fun privacyText(
        context: Context, primaryColor: Int, secondaryColor: Int, csLicenceAgreement: ClickableSpan,
        csPrivacyPolicy: ClickableSpan
    ): SpannableStringBuilder {
        // Each piece is styled over 0..its own length before it is appended, so its spans move
        // with it to the right offset in the builder. Plain text uses primaryColor. The two
        // ClickableSpans make the licence agreement and privacy notice tappable, drawn in
        // secondaryColor.
        val spannableString = SpannableStringBuilder()
        val privacyNotice1 = context.getResources().getString(R.string.privacy_notice_1)
        spannableString.append(Utils.spanText(primaryColor, 0, privacyNotice1.length, privacyNotice1))
        // privacy_notice_2, the comma and a trailing space are bolded together as one run.
        var boldText = context.getResources().getString(R.string.privacy_notice_2) + context.getResources().getString(R.string.privacy_notice_comma) + " "
        spannableString.append(Utils.spanWithBoldText(
            primaryColor, 0, boldText.length, boldText, context))
        val privacyNotice3 = context.getResources().getString(R.string.privacy_notice_3)
        spannableString.append(Utils.spanText(primaryColor, 0, privacyNotice3.length, privacyNotice3))
        var hyperLinkText = context?.getResources()?.getString(R.string.licence_agreement) + " "
        spannableString.append(Utils.spanWithHyperLinkText(
            secondaryColor, 0, hyperLinkText.length, hyperLinkText, csLicenceAgreement))
        hyperLinkText = context?.getResources()?.getString(R.string.and) + " "
        spannableString.append(Utils.spanText(primaryColor, 0, hyperLinkText.length, hyperLinkText))
        hyperLinkText = context?.getResources()?.getString(R.string.privacy_notice)!!
        spannableString.append(Utils.spanWithHyperLinkText(
            secondaryColor, 0, hyperLinkText.length, hyperLinkText, csPrivacyPolicy))
        return spannableString
    }

    /**
     * The category is "setting" only when the trigger is "my_account". The days-left value is
     * forced to 0 for the purchase-complete event id, and otherwise clamped so a negative count
     * reports 0. The last field is "unlimited" for Plan.ADVANCED and "500" for every other plan.
     */
    fun sendPurchaseEvent(trigger: String, result: String, eventId: String, plan: Plan, skuDetail: SKUDetail,
                          resultReason: String = "success", promoCode:String) =
        MonetizationAnalyticsEvents(eventId, "event", "subscription",
            if(trigger== "my_account") "setting" else "purchase",
            trigger,0,result,resultReason,
            AnalyticsUtil.getSubscriptionTier(plan),Utils.getBillingCycle(skuDetail),
            Utils.getPrice(skuDetail) ?: "",
            if (eventId == PurchaseEventId.PPS_PURCHASE_COMPLETE.eventId) {
                0
            }
            else{
                AnalyticsUtil.getNumberOfDaysLeft(subscription).let {
                    if (it<0) 0 else it
                }
            },
            promoCode,
            AnalyticsUtil.getScreenName(plan, skuDetail),
            "in_app_purchase",
            if (plan == Plan.ADVANCED) "unlimited" else "500")
            .publish()

    /**
     * Uses the same trigger, days-left clamping and tier rules as sendPurchaseEvent. The event id
     * is fixed to legal consent, and result and reason are both "success". The caller supplies
     * billing cycle, price and screen name instead of a SKUDetail.
     */
    fun sendPurchaseLegalConsent(trigger: String, billingCycle: String, tier: Plan, price: String, screenName: String, promoCode:String) = MonetizationAnalyticsEvents(PurchaseEventId.PPS_PURCHASE_LEGAL_CONSENT.eventId,
        "event",
        "subscription",
        if(trigger== "my_account") "setting" else "purchase",
        trigger,
        0,
        "success",
        "success",
        AnalyticsUtil.getSubscriptionTier(tier),
        billingCycle,
        price,
        AnalyticsUtil.getNumberOfDaysLeft(subscription).let {
            if (it<0) 0 else it
        },
        promoCode,
        screenName,
        "in_app_purchase",
        if (tier == Plan.ADVANCED) "unlimited" else "500"
    ).publish()

    /**
     * Publishes one fixed screen event for the popup shown when a restored subscription could not
     * be verified. Only the trigger varies.
     */
    fun sendRestorePurchaseNoVerifySubPopupScreenEvents(trigger: String) = MonetizationScreenAnalytics("subscription",
        "purchase",
        trigger,
        0,
        "could_not_verify_subscription_popup",
        "success",
        "popup_dialog",
        "could_not_verify_subscription_popup",
        "monetization",
        "card").publish()

    /**
     * Any period other than P1M is reported as "yearly". This differs from buttonText, which
     * checks P1Y explicitly.
     */
    fun sendSubscriptionUserAttribute(skuDetail: SKUDetail) {
        val attributes = HashMap<String, Any?>()
        attributes["userAttribute"] = "userAttribute"
        attributes["product_sku"] = skuDetail.sku
        if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1M.toString()) {
            attributes["product_subscription_plan"] = "monthly"
        }else {
            attributes["product_subscription_plan"] = "yearly"
        }
        SendAnalyticsEvent(attributes).apply {
            publish()
        }
    }

    /**
     * Eligible plans are computed from the current subscription and the stored current-plan
     * product setting. A null result and an empty result both give false.
     */
    fun shouldPurchase(): Boolean {
        val eligibleSubscriptionPlans = SubscriptionUtils.getEligibleSubscriptionPlans(subscription, productSettings.getStringProductSetting(
            ProductConfig.CURRENT_SUBS_PLAN))
        return if(null != eligibleSubscriptionPlans) eligibleSubscriptionPlans.isNotEmpty() else false

    }

    /**
     * The old product id and purchase token from AppStateManager go into the event along with the
     * new product, so the handler can see the plan being replaced. The result Bundle arrives later
     * on the returned LiveData.
     */
    fun startPurchase(productId: String, type: String, activityRef: WeakReference<Activity>): MutableLiveData<Bundle> {
        val startPurchaseBundle = MutableLiveData<Bundle>()
        val oldSKU = mStateManager.getOldProductId()
        val oldPurchaseToken = mStateManager.getOldProductPurchaseToken()
        StartPurchaseEvent(type, productId, oldSKU, oldPurchaseToken, 2, startPurchaseBundle, activityRef).run { publish() }
        return startPurchaseBundle
    }

    /**
     * The handler of ISPSubmitEvent posts the outcome of the submit to the returned LiveData.
     */
    fun submitToISP(params: String, trigger: PaymentTrigger): MutableLiveData<Bundle> {
        val ispResultBundle = MutableLiveData<Bundle>()
        ISPSubmitEvent(params, trigger, ispResultBundle).run { publish() }
        return ispResultBundle
    }

    /**
     * Each call publishes a new sync event and returns that event's own LiveData.
     */
    fun syncSubscription(): MutableLiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        val syncSubscription = SyncSubscriptionWithLiveDataEvent(bundle)
        syncSubscription.publish()
        return bundle
    }

    /**
     * This overload lets AnalyticsUtil name the screen. The three-argument getScreenName uses this
     * class's own name tables instead.
     */
    fun getScreenName(plan: Plan, skuDetail: SKUDetail) : String{
        return AnalyticsUtil.getScreenName(plan,skuDetail)
    }
}
