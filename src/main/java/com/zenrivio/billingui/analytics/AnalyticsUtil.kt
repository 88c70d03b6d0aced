/*
 * Maps billing state into the string and number values that purchase and screen analytics events
 * carry. Each function is a stateless lookup from a plan, SKU detail, subscription or trigger
 * source to one field value. Unmatched inputs produce an empty string rather than an error.
 */
package com.zenrivio.billingui.analytics

import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.util.SubscriptionUtils
import com.zenrivio.billingui.utils.SubscriptionPeriod
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.sdk.billing.models.SKUDetail

object AnalyticsUtil {

    const val PURCHASE_SUCCESS = "success"
    const val PURCHASE_FAILURE = "failure"
    const val PURCHASE_REASON = "in_app_purchase"

    fun getPromoCodeValue(skuDetail: SKUDetail?) : String {
        // Yields an empty string, not null, for prices that are not introductory.
        // MonetizationAnalyticsEvents skips empty promo codes, so hit_label_8 is then left out of
        // the event.
        return if (Utils.isPriceIntroductory(skuDetail)) "introductory" else ""
    }

    fun getSubscriptionTier(plan: Plan) : String {
        // Any plan other than ADVANCED reports as basic.
        return if (plan == Plan.ADVANCED) "advanced" else "basic"
    }

    fun getNumberOfDaysLeft(subscription: Subscription) : Int {
        // When the subscription data is null, the safe call yields null and toString turns it into
        // the text "null", which is what gets passed on for conversion to days.
        val time = subscription.getSubscriptionData()?.timeToExpiryInSeconds.toString()
        return SubscriptionUtils.getTimeToExpiryInDays(time)
    }

    fun getScreenName(trigger: String): String {
        var screenName = ""
        // Triggers outside these four leave the name empty.
        when (trigger) {
            "upgrade_card" -> screenName = "upgrade_trial_card"
            "subscription_ended" -> screenName = "subscription_ended_privacy_card"
            "free_trial_ended" -> screenName = "free_trial_ended_privacy_card"
            "my_account" -> screenName = "my_account"
        }
        return screenName
    }

    /**
     * Picks the name from the plan, the billing period, whether the price is introductory and
     * whether the user scrolled. For example, BASIC with a P1Y SKU at full price and
     * isUserScrolled false gives "yearly_how_plan_works". Plans other than ADVANCED and BASIC, or
     * periods other than P1M and P1Y, return an empty string.
     */
    fun getScreenName(plan: Plan, skuDetail: SKUDetail, isUserScrolled: Boolean = true): String {
        var screenName = ""
        if(plan == Plan.ADVANCED) {
            if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1M.toString()) {
                screenName = if (Utils.isPriceIntroductory(skuDetail)) {
                    if (isUserScrolled) "advanced_monthly_intro_plan_subscribe_now"
                    else "advanced_monthly_intro_how_plan_works"
                } else {
                    if (isUserScrolled) "advanced_monthly_plan_subscribe_now"
                    else "advanced_monthly_how_plan_works"
                }
            }
            else if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1Y.toString()) {
                screenName = if (Utils.isPriceIntroductory(skuDetail)) {
                    if (isUserScrolled) "advanced_yearly_intro_plan_subscribe_now"
                    else "advanced_yearly_intro_how_plan_works"
                } else {
                    if (isUserScrolled) "advanced_yearly_plan_subscribe_now"
                    else "advanced_yearly_how_plan_works"
                }
            }
        }
        else if(plan == Plan.BASIC) {
            // Basic names are the advanced ones without the advanced_ prefix.
            if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1M.toString()) {
                screenName = if (Utils.isPriceIntroductory(skuDetail)) {
                    if (isUserScrolled) "monthly_intro_plan_subscribe_now"
                    else "monthly_intro_how_plan_works"
                } else {
                    if (isUserScrolled) "monthly_plan_subscribe_now"
                    else "monthly_how_plan_works"
                }
            }
            else if (skuDetail.subscriptionPeriod == SubscriptionPeriod.P1Y.toString()) {
                screenName = if (Utils.isPriceIntroductory(skuDetail)) {
                    if (isUserScrolled) "yearly_intro_plan_subscribe_now"
                    else "yearly_intro_how_plan_works"
                } else {
                    if (isUserScrolled) "yearly_plan_subscribe_now"
                    else "yearly_how_plan_works"
                }
            }
        }

        return screenName
    }

}
