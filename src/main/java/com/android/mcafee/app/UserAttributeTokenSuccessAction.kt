/*
 * Builds one map of account, product and device attributes and publishes it as an analytics event
 * when the action runs. It then publishes a sign-in/sign-up analytics command and, only in the
 * data-migration flow, a migration-complete command. run calls the base run, then fills the three
 * lateinit fields through the application's Dagger component. sendUserAttributeAnalytics reads
 * those fields, so it must run after injection.
 */
package com.android.mcafee.app

import android.app.Application

import com.android.mcafee.activation.onboarding.event.SendMigrationCompleteEvent
import com.android.mcafee.activation.onboarding.event.SendSignInSignUpAnalyticsEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.PackageInfo
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog

import java.util.HashMap

import javax.inject.Inject

/**
 * Performs analytics events on user attribute token success.
 */
class UserAttributeTokenSuccessAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var userInfoProvide: UserInfoProvider

    companion object {
        const val TAG = "UserAttributeTokenSuccessAction"
    }

    /**
     * Parses the stored package-info JSON with Gson and returns its pkgId. Any exception is logged
     * and yields 0, including a failed read or parse and a null result whose field access throws.
     * The analytics map therefore always receives an Int.
     */
    private fun readPackageId(): Int {
        try {
            val packageInfo = Gson().fromJson(appStateManager.getPackageInfoJson(), PackageInfo::class.java);
            return packageInfo.pkgId
        } catch (exception: Exception) {
            McLog.w(TAG, "Parsing PackageInfo failed")
        }

        return 0
    }

    private fun sendUserAttributeAnalytics() {
        val event: MutableMap<String, Any> = HashMap()
        // The key doubles as its own value and marks this map as the user-attribute event.
        event["userAttribute"] = "userAttribute"
        event["user_account_id"] = appStateManager.accountId
        event["user_global_reference_id"] = appStateManager.grid
        event["user_provision_id"] = appStateManager.provisionId
        event["product_affiliate_id"] = appStateManager.affId
        event["product_package_id"] = readPackageId()
        event["product_app_id"] = appStateManager.cspAppId
        event["device_country_code"] = userInfoProvide.countryLocalCode
        event["device_os_locale"] = userInfoProvide.getDeviceCulture()
        event["product_version"] = AnalyticsUtils.getAppVersion(application)
        // isFeatureEnabled returns a pair, and only its first element decides the flag. The flag
        // is sent as the string "true" or "false", not as a Boolean.
        val isProtectionScoreEnabled = featureManager.isFeatureEnabled(Feature.PROTECTION_SCORE).first
        event["product_protection_score_enable"] = if (isProtectionScoreEnabled) "true" else "false"
        Command.publish(SendAnalyticsEvent(event))
        // Published after the attribute event on every run, whatever the migration flag says.
        Command.publish(SendSignInSignUpAnalyticsEvent())
        if (appStateManager.isDataMigrationFlow) {
            Command.publish(SendMigrationCompleteEvent())
        }
    }

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        McLog.d(TAG, "UserAttributeTokenSuccessAction called")

        sendUserAttributeAnalytics()
    }
}
