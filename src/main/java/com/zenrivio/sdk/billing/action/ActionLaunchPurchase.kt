/*
 * Event-bus action that routes to a purchase screen. After injection it resolves the launching
 * activity from a weak reference and stops early if that activity is gone or the device is
 * offline. It then records the analytics trigger, picks the compare-plan or plan-detail
 * destination, puts the flags into deep-link query parameters and navigates on the UI thread.
 */
package com.zenrivio.sdk.billing.action

import android.app.Activity
import android.app.Application

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.Purchase
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.sdk.billing.BillingConstants

import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Opens the purchase screens from the event's screen: the plan comparison for a user who already
 * pays (or who asked for the advanced plan), else the plan details. It records the trigger and
 * needs the network and the purchase catalog (it asks for the catalog when there is none yet).
 */
class ActionLaunchPurchase(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var purchase: Purchase

    @Inject
    lateinit var subscription: Subscription

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var productSettings: ProductSettings

    companion object {
        private const val TAG = "ActionLaunchPurchase"
    }

    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        val data = event.data
        @Suppress("UNCHECKED_CAST")
        val activity = (data[BillingConstants.ACTIVITY_REF] as? WeakReference<Activity>)?.get() as? FragmentActivity
        // A finishing activity is skipped so that no navigation is started on a screen that is
        // being torn down.
        if (activity == null || activity.isFinishing) {
            McLog.d(TAG, "no screen to launch the purchase from")
            return
        }
        if (!commonPhoneUtils.isConnectedToInternet(activity)) {
            McLog.d(TAG, "no network, purchase not launched")
            return
        }
        // The launch does not wait on the catalog. It only asks for a refresh when none is held,
        // then carries on.
        if (purchase.purchaseCatalog == null) {
            purchase.updatePurchaseCatalog()
        }
        val trigger = data[BillingConstants.ANALYTICS_TRIGGER] as? String ?: ""
        // The trigger is stored even when it is empty, replacing any earlier channel.
        appStateManager.setTriggerChannel(trigger)
        val showAdvancedPlan = data[BillingConstants.SHOW_ADVANCED_PLAN] as? Boolean ?: false
        // A paid user has a subscription that is active and not free. For example, an active free
        // plan with showAdvancedPlan false goes to plan details.
        val isPaidUser = subscription.isSubscriptionActive() && !subscription.isSubscriptionFree()
        val destination = if (isPaidUser || showAdvancedPlan) NavigationUri.URI_COMPARE_PLAN_SCREEN
        else NavigationUri.URI_PLAN_DETAIL_SCREEN
        // The screen's arguments travel as the deep link's query parameters.
        val deepLink = destination.uri.buildUpon()
            .appendQueryParameter(BillingConstants.ANALYTICS_TRIGGER, trigger)
            .appendQueryParameter(BillingConstants.SHOW_DASHBOARD_BOTTOM_SHEET,
                (data[BillingConstants.SHOW_DASHBOARD_BOTTOM_SHEET] as? Boolean ?: false).toString())
            .appendQueryParameter(BillingConstants.SHOW_ADVANCED_PLAN, showAdvancedPlan.toString())
            .build()
        McLog.d(TAG, "launch $destination, current plan(${productSettings.getStringProductSetting(ProductConfig.CURRENT_SUBS_PLAN)})")
        // Fragment-manager and NavController calls belong on the main thread, hence runOnUiThread.
        activity.runOnUiThread {
            // Only the top-level fragments are searched, and the first NavHostFragment found is
            // used.
            val navHost = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as? NavHostFragment
            // The log after the elvis operator runs only when the host or its controller is null,
            // because navigate returns Unit.
            navHost?.navController?.navigate(deepLink)
                ?: McLog.d(TAG, "the screen holds no navigation host")
        }
    }
}
