/*
 * Backs the grouped breach-detail screen. It turns a breach into a remediation request on the
 * command bus, maps an asset type string to screen-detail keys for the address and FAQ screens,
 * and sends analytics. Remediation is asynchronous: remediateBreach publishes an event that
 * carries a fresh LiveData and returns that LiveData, so the caller observes the Bundle that the
 * event's handler posts. The feature manager decides whether remediation analytics get the
 * protection score category, and the app state manager holds the dashboard sync flag.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.analytics.DWSAnalyticsEvent
import com.android.mcafee.identity.event.EventRemediate
import com.android.mcafee.identity.providers.ConfigProviderImpl
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachStatus
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import javax.inject.Inject

/**
 * IdentityBreachGroupDetailViewModel class
 * this model will provide necessary data for Group Breach details
 * Properties and functionalities
 * - remediate breach
 * - to update UI as per the breach info and asset
 *
 * */
class IdentityBreachGroupDetailViewModel @Inject constructor(
    application: Application,
    private var stateManager: AppStateManager,
    private val featureManager: FeatureManager,
    val userInfoProvider : UserInfoProvider
) : AndroidViewModel(application) {


    /**
     * Field-injected rather than passed to the constructor, so getConfigProvider throws
     * UninitializedPropertyAccessException if it is called before injection has run.
     */
    @Inject
    lateinit var mConfigProvider: ConfigProviderImpl

    /**
     * Remediate Breaches
     * */

    fun remediateBreach(breachData : BreachInfo, trigger: String, status : BreachStatus = BreachStatus.SHOWN): MutableLiveData<Bundle> {
        // Only the breach id and the asset id are taken from the BreachInfo, and status defaults
        // to SHOWN when the caller passes none.
        val assetPublicId = breachData.assetPublicId
        val breachId = breachData.breachId
        // Each call gets a new LiveData, so every remediation has its own result channel and
        // observers of an earlier call never see this call's Bundle.
        val callback : MutableLiveData<Bundle> = MutableLiveData()
        // Publishing hands the callback to whichever handler consumes EventRemediate, and the
        // returned LiveData stays empty until that handler sets a value.
        Command.publish(EventRemediate(breachId, assetPublicId, status, callback))
        return callback
    }

    fun enableToSyncDashboardAPI () {
        // Stores false under is_dashboard_api_sync in the app state; the emails-list view model
        // writes the same key and value.
        stateManager.setBoolean("is_dashboard_api_sync", false)
    }

    /**
     * Compares the asset type string with each AssetType value in turn to pick the
     * address-this-breach screen key. For example, AssetType.PHONE.value gives
     * address_this_breach_dwm_asset_phone, while null or an unmatched string gives an empty
     * string.
     */
    fun getAddressBreachScreenDetails(assetsItem: String?) : String{
        return if (assetsItem == AssetType.EMAIL.value) {
            "address_this_breach_dwm_asset_email"

        } else if (assetsItem == AssetType.PHONE.value) {
            "address_this_breach_dwm_asset_phone"
        } else if (assetsItem == AssetType.SSN.value) {
            "address_this_breach_dwm_asset_SSN"
        } else if (assetsItem == AssetType.DRIVER_LICENSE.value) {
            "address_this_breach_dwm_asset_dl"
        } else if (assetsItem == AssetType.TAX_ID.value) {
            "address_this_breach_dwm_asset_tax"
        } else if (assetsItem == AssetType.PASSPORT.value) {
            "address_this_breach_dwm_asset_passport"
        } else if (assetsItem == AssetType.CREDIT_CARD.value) {
            "address_this_breach_dwm_asset_credit_card"
        } else if (assetsItem == AssetType.BANK_ACCOUNT.value) {
            "address_this_breach_dwm_asset_bank_account"
        } else if (assetsItem == AssetType.NATIONAL_ID.value) {
            "address_this_breach_dwm_asset_national_id"
        } else if (assetsItem == AssetType.HEALTH_ID.value) {
            "address_this_breach_dwm_asset_health_id"
        } else if (assetsItem == AssetType.DATE_OF_BIRTH.value) {
            "address_this_breach_dwm_asset_dob"
        } else if (assetsItem == AssetType.USER_NAME.value) {
            "address_this_breach_dwm_asset_username"
        } else {
            ""
        }
    }

    fun getConfigProvider() : ConfigProviderImpl {
        return mConfigProvider
    }

    /**
     * Uses the same asset-type matching as getAddressBreachScreenDetails but returns the
     * mark-as-addressed FAQ key. For example, AssetType.SSN.value gives
     * breach_info_mark_as_addressed_SSN, and null or unknown input gives an empty string.
     */
    fun getFaqScreenDetails(assetsItem: String?) : String{
        return if (assetsItem == AssetType.EMAIL.value) {
            "breach_info_mark_as_addressed_email"

        } else if (assetsItem == AssetType.PHONE.value) {
            "breach_info_mark_as_addressed_phone"
        } else if (assetsItem == AssetType.SSN.value) {
            "breach_info_mark_as_addressed_SSN"
        } else if (assetsItem == AssetType.DRIVER_LICENSE.value) {
            "breach_info_mark_as_addressed_dl"
        } else if (assetsItem == AssetType.TAX_ID.value) {
            "breach_info_mark_as_addressed_tax"
        } else if (assetsItem == AssetType.PASSPORT.value) {
            "breach_info_mark_as_addressed_passport"
        } else if (assetsItem == AssetType.CREDIT_CARD.value) {
            "breach_info_mark_as_addressed_credit_card"
        } else if (assetsItem == AssetType.BANK_ACCOUNT.value) {
            "breach_info_mark_as_addressed_bank_account"
        } else if (assetsItem == AssetType.NATIONAL_ID.value) {
            "breach_info_mark_as_addressed_national_id"
        } else if (assetsItem == AssetType.HEALTH_ID.value) {
            "breach_info_mark_as_addressed_health_id"
        } else if (assetsItem == AssetType.DATE_OF_BIRTH.value) {
            "breach_info_mark_as_addressed_dob"
        } else if (assetsItem == AssetType.USER_NAME.value) {
            "breach_info_mark_as_addressed_username"
        } else {
            ""
        }
    }

    fun getSupportURL() : String {
       // Delegates to the user info provider that the constructor supplies.
       return userInfoProvider.getMcafeeSupportURL()
    }

    fun getMFeatureManager(): FeatureManager {
      return  featureManager
    }

    fun isProtectionScoreEnabled(): Boolean {
        // The result follows the visibility of PROTECTION_SCORE in the feature manager, and
        // sendRemediationEvent uses it to decide whether to add an extra analytics category.
        return getMFeatureManager().isFeatureVisible(Feature.PROTECTION_SCORE)
    }


    fun sendProtectionScreenEvent () {
        // Publishes a fixed screen-view record for the FAQ opened from the breach screen; every
        // field is a constant, so the call needs no input.
        ScreenAnalytics(
            screenName = "faq",
            feature = "id_protection",
            category =  "engagement",
            trigger = "breach_screen",
            screenType = "details",
            screenDetails = "faq_email_protection_score",
            screenFlow = "identity"
        ).publish()
    }


    fun sendRemediationEvent(
        eventName: String,
        remediationStatus: String,
        remediationFailedReason: String,
        assetType: String,
        breachData: BreachInfo
    ) {

        // Builds the flat key-value payload that DWSAnalyticsEvent carries; the values are typed
        // Any? so that numbers and breach fields sit beside plain strings.
        val map = HashMap<String, Any?>()
        map["event"] = eventName
        map["hit_category_0"] = "engagement"
        map["hit_feature"] = "rule_engine"
        // According to protection score feature.
        if (isProtectionScoreEnabled()) {
            // The key is added only when protection score is visible; otherwise it is missing from
            // the map rather than set to null.
            map["hit_category_1"] = "protection_score"
        }
        map["hit_engagement_interactive"] = 1
        // A new DWSUtility is created for each lookup, and the screen name comes from its
        // remediation trigger name rather than from the caller.
        map["hit_screen"] = DWSUtility().getRemediationTriggerName()
        map["hit_action"] = eventName
        map["hit_trigger"] = "ruletrigger"
        // The asset public id is written twice, here and again in hit_label_6.
        map["hit_label_0"] = breachData.assetPublicId
        map["hit_label_1"] = remediationFailedReason // fail reason
        map["hit_label_2"] = remediationStatus // success or failure
        map["hit_label_3"] = "id_protection"
        map["hit_label_4"] =
            breachData.severity
        // The raw passwordType is converted by DWSUtility.getPasswordType before it is stored.
        map["hit_label_5"] =
            DWSUtility().getPasswordType(breachData.passwordType)
        map["hit_label_6"] = breachData.assetPublicId
        map["hit_label_7"] = assetType // Asset type
        map["hit_event_id"] = eventName
        // Publishes the map to the command bus; the event name appears three times, in event,
        // hit_action and hit_event_id.
        Command.publish(DWSAnalyticsEvent(map))
    }

}
