/*
 * Builds the list of feature rows for the subscription details screen, each with a feature id, a
 * localized title and a description. getSubscriptionItemList runs a fixed series of checks, mostly
 * FeatureManager visibility, plus one product setting and the identity restoration checks, and
 * adds a row for each check that passes. Row order therefore follows check order. Plan metadata is
 * parsed lazily from AppStateManager JSON, the same way as in the insurance view model, and the
 * package name comes from the injected Subscription.
 */
package com.zenrivio.identityinsurancerestoration.viewmodel

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.google.gson.Gson
import com.zenrivio.identityinsurancerestoration.R
import com.zenrivio.identityinsurancerestoration.data.SubsFeaturesList
import com.zenrivio.identityinsurancerestoration.data.SubscriptionDetailsItem
import javax.inject.Inject

class SubscriptionDetailsViewModel @Inject constructor(
    application: Application,
    private var appStateManager: AppStateManager,
    private var featureManager: FeatureManager,
    private val productSettings: ProductSettings,
    var subscription: Subscription
): AndroidViewModel(application) {

    /**
     * The first read parses the JSON and caches the result. A parsing exception is cached as null,
     * so isInsuranceRestorationEnabled then treats restoration as off.
     */
    private val featuresMetadataLazy = lazy {
        try {
            Gson().fromJson(appStateManager.getFeaturesMetadata(), FeaturesPlanMetadata::class.java)
        } catch (ex: Exception) {
            null
        }
    }


    /**
     * Strings are resolved through the Application's resources, not an Activity's.
     */
    fun getResources(): Resources {
        return getApplication<Application>().resources
    }

    private fun getFeaturesMetadata(): FeaturesPlanMetadata? {
        return featuresMetadataLazy.value
    }



    /**
     * Each check is evaluated on every call, so the list reflects the current feature state. If no
     * check passes, the result is an empty list.
     */
    fun getSubscriptionItemList(): List<SubscriptionDetailsItem> {
        val list: MutableList<SubscriptionDetailsItem> = mutableListOf()
        if (featureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.ANTIVIRUS_SCAN.featureId,
                getResources().getString(R.string.subscription_details_list_anitivirus_scan),
                getResources().getString(R.string.subscription_details_list_anitivirus_scan_desc)))
        }

        if (featureManager.isFeaturesVisible(listOf(Feature.WIFI_SCAN))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.WIFI_SCAN.featureId,
                getResources().getString(R.string.subscription_details_list_wifi_scan),
                getResources().getString(R.string.subscription_details_list_wifi_scan_desc)))
        }

        if (featureManager.isFeaturesVisible(listOf(Feature.VPN))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.SECURE_VPN.featureId,
                getResources().getString(R.string.subscription_details_list_secure_vpn),
                getResources().getString(R.string.subscription_details_list_secure_vpn_desc)))
        }

        if (featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.DARK_WEB_MONITORING.featureId,
                getResources().getString(R.string.subscription_details_list_dwm),
                getResources().getString(R.string.subscription_details_list_dwm_desc)))
        }

        // A single row stands for all six credit-related features. Whether one or all of them must
        // be visible is decided by FeatureManager.isFeaturesVisible.
        if (featureManager.isFeaturesVisible(listOf(Feature.ONE_B_REPORT, Feature.ONE_B_SCORE,
                Feature.ONE_B_LOCK, Feature.THREE_B_REPORT, Feature.THREE_B_SCORE,
                Feature.THREE_B_MONITORING))
        ) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.CREDIT_MONITOR.featureId,
                getResources().getString(R.string.subscription_details_list_credit_monitoring),
                getResources().getString(R.string.subscription_details_list_credit_monitoring_desc)))
        }

        // This row depends on a product setting rather than on feature visibility. The comparison
        // is exact and case-sensitive, so any other value, including an empty string, leaves the
        // row out.
        if(productSettings.getStringProductSetting(ProductConfig.ACCOUNT_FREEZE) == "enabled") {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.SECURITY_FREEZE.featureId,
                getResources().getString(R.string.subscription_details_list_security_freeze),
                getResources().getString(R.string.subscription_details_list_security_freeze_desc)))
        }

        if (featureManager.isFeaturesVisible(listOf(Feature.PERSONAL_DATA_CLEANUP_MANUAL, Feature.PERSONAL_DATA_CLEANUP))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.PERSONAL_DATA_CLEANUP.featureId,
                getResources().getString(R.string.subscription_details_list_pdc),
                getResources().getString(R.string.subscription_details_list_pdc_desc)))
        }

        // Either path adds the same row. Because || short-circuits, isIDPSPlusEnable is called
        // only when the metadata-based check returns false.
        if (isInsuranceRestorationEnabled() || isIDPSPlusEnable()) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.RESTORATION_INSURANCE.featureId,
                getResources().getString(R.string.subscription_details_list_identity_restoration),
                getResources().getString(R.string.subscription_details_list_identity_restoration_desc)))
        }

        if (featureManager.isFeaturesVisible(listOf(Feature.SAFE_BROWSING))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.SAFE_BROWSING.featureId,
                getResources().getString(R.string.subscription_details_list_safe_browsing),
                getResources().getString(R.string.subscription_details_list_safe_browsing_desc)))
        }
        if (featureManager.isFeaturesVisible(listOf(Feature.PARENTAL_CONTROL))) {
            list.add(SubscriptionDetailsItem(SubsFeaturesList.PARENTAL_CONTROL.featureId,
                getResources().getString(R.string.subscription_details_list_parental_control),
                getResources().getString(R.string.subscription_details_list_parental_control_desc)))
        }

        return list
    }


    /**
     * The three features are passed in one visibility call, so the combined rule comes from
     * FeatureManager.
     */
    fun isIDPSPlusEnable(): Boolean {
        return featureManager.isFeaturesVisible(listOf(
            Feature.IDENTITY_THEFT_INSURANCE, Feature.LOST_WALLET_PROTECTION, Feature.IDENTITY_RESTORATION))
    }

    /**
     * isInsuranceRestorationEnabled
     *
     * to check the Identity restoration insurance
     *  insurance - true (or) restoration - true
     *  and enrollment done
     */
    fun isInsuranceRestorationEnabled(): Boolean {
        // The safe-call chain gives null when the metadata failed to parse or lacks planMetadata
        // or idRestoration.
        val idRestoration = getFeaturesMetadata()?.planMetadata?.idRestoration
        // One flag set to true is enough. For example, restoration true and insurance false still
        // goes on to the enrollment check.
        if (idRestoration != null && (idRestoration.restoration == true ||
                    idRestoration.insurance == true)) {
            // With a flag set, the result depends only on enrollment. Flags true but enrollment
            // not done returns false.
            return appStateManager.isDWEnrollmentDone()
        }
        return false
    }

    fun getSubscriptionPackageName(): String {
        val packageInfo = subscription.getPackageInfo()
        // A missing package info or package name yields an empty string rather than null.
        return packageInfo?.packageName?:""
    }
}
