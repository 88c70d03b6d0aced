/*
 * Picks the screen to open when onboarding is launched and broadcasts it as a navigation intent
 * built by NavigationHelper. The inputs are stored app state from AppStateManager, FeatureManager
 * visibility, dwsBasicScan eligibility and the Wi-Fi radio state. The injected fields are only
 * usable after run() injects them. The branches are checked in a fixed order: completed onboarding
 * Wi-Fi scan with monitoring or eligibility, then child flow, then VPN or Wi-Fi, then a fallback,
 * and the first match wins.
 */
package com.android.mcafee.action

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager

import androidx.navigation.NavOptions

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.ui.utils.Utils

import javax.inject.Inject

/**
 * Runs as an asynchronous event-bus action; the three lateinit fields are filled by Dagger inside
 * run(), not at construction.
 */
class LaunchOnBoardingAction(application: Application, event: Event) : AndroidActionASync(
    application,
    event
) {

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Passes the whole list to FeatureManager in one call, so the result for several features
     * depends on how isFeaturesVisible combines them.
     */
    private fun areFeaturesVisible(features : List<Feature>): Boolean {
        return featureManager.isFeaturesVisible(features)
    }

    /**
     * The result comes from WifiManager.isWifiEnabled, which is the radio's on/off state.
     */
    private fun isWiFiConnected (context: Context) :Boolean {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * Injection must come right after super.run() and before any field access, or the lateinit
     * fields throw UninitializedPropertyAccessException.
     */
    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        /**
         * Eligible - FirstVSMDone
         */
        // Skip to IDD/DWS screen
        if (mAppStateManager.isOnboardWifiVsmScanCompleted() && ( areFeaturesVisible(
                listOf(
                    Feature.PHONE_MONITORING,
                    Feature.EMAIL_MONITORING
                )
            ) || dwsBasicScan.isEligibleAndWithinLimit())
        ) {
            // Popping up to onboardscan_nav_graph inclusively removes the onboarding graph from
            // the back stack, so Back cannot return to onboarding.
            val idd_dws_navOpts  = NavOptions.Builder()
                .setPopUpTo(R.id.onboardscan_nav_graph, true)
                .build()
            // Parent View
            if (!mAppStateManager.isChildFlow()) {
                application.sendBroadcast(
                    NavigationHelper.getIntent(application, NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"), idd_dws_navOpts)
                )
                // Child View
            } else {
                application.sendBroadcast(
                    NavigationHelper.getIntent(application, NavigationUri.URI_DASHBOARD.getUri(
                        "DEFAULT"), idd_dws_navOpts)
                )
            }

        } else if (mAppStateManager.isChildFlow()) {
            // Child setup is complete only with accessibility, device admin and safe browsing in place
            if (Utils().isAccessibilityServiceEnabled(application) && Utils().isDeviceAdminEnabled(application)
                && mAppStateManager.isSafeBrowsingConnected()) {
                // Both routes here pass null NavOptions, so unlike the other branches the
                // onboarding back stack is left in place.
                if (!mAppStateManager.isFirstTimeVSMScanDone()) {
                    application.sendBroadcast(
                        NavigationHelper.getIntent(application, NavigationUri.URI_MAIN_ONBOARD_SCAN_SCREEN.getUri(), null)
                    )
                } else {
                    application.sendBroadcast(
                        NavigationHelper.getIntent(application, NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), null)
                    )
                }
            } else {
                // Reached when any one of accessibility, device admin or safe browsing is missing,
                // so the child setup screen is shown again.
                application.sendBroadcast(
                    NavigationHelper.getIntent(application, NavigationUri.URI_SAFE_FAMILY_SETUP.getUri(), null)
                )
            }
        } else if(areFeaturesVisible(listOf(Feature.VPN)) || isWiFiConnected(application)) {
            // Also reached after a completed Wi-Fi scan that failed the first check. For example,
            // a parent user with monitoring hidden, not eligible, VPN visible and first scan done
            // lands on the DWS feature intro.
            if (!mAppStateManager.isFirstTimeVSMScanDone()) {
                val onboardingVsmNavOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.onboardscan_nav_graph, true)
                    .build()
                application.sendBroadcast(
                    NavigationHelper.getIntent(application, NavigationUri.URI_MAIN_ONBOARD_SCAN_SCREEN.getUri(), onboardingVsmNavOptions)
                )
            } else {
                val idd_dws_navOpts = NavOptions.Builder()
                    .setPopUpTo(R.id.onboardscan_nav_graph, true)
                    .build()

                application.sendBroadcast(
                    NavigationHelper.getIntent(application, NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"), idd_dws_navOpts)
                )
            }
        }
        else {
            // Reached only by a non-child user with VPN hidden and Wi-Fi off. It repeats the first
            // branch's feature and eligibility test, but without requiring the Wi-Fi scan.
            val idd_dws_navOpts = NavOptions.Builder()
                .setPopUpTo(R.id.onboardscan_nav_graph, true)
                .build()
            if (areFeaturesVisible(listOf(Feature.PHONE_MONITORING, Feature.EMAIL_MONITORING)) || dwsBasicScan.isEligibleAndWithinLimit()) {
                application.sendBroadcast(
                    NavigationHelper.getIntent(
                        application,
                        NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
                        idd_dws_navOpts
                    )
                )
            } else {
                application.sendBroadcast(
                    NavigationHelper.getIntent(
                        application,
                        NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                        idd_dws_navOpts
                    )
                )
            }
        }
    }
}
