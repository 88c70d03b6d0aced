/*
 * Turns the asset-limit JSON response into a sorted list of AssetLimit rows for the identity
 * protection screen, and supplies that screen's styled text, analytics and stored state.
 * fetchAssetLimit publishes an event that writes a Bundle into a fresh LiveData.
 * parseAssetsLimitResponse decodes the JSON with Gson and records the overall limit flag and the
 * added-asset count in AppStateManager. getAssetsLimitData then adds an icon, display name and
 * fixed order to each asset type whose feature allows it. parseAssetsLimitResponse must run before
 * shouldShowPScoreBoostTitle, because that method reads the count the parse stores.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.identity.event.EventGetAssetLimit
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.dws.einstein.data.AssetLimit
import com.zenrivio.dws.einstein.data.AssetLimitResponse
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject

/**
 * This is ViewModel for Identity Protection Screen.
 * We are receiving all Assets limit response and adding into list for displaying proper icon and name.
 **/
class IdentityProtectionViewModel @Inject constructor(
    application: Application,
    private val mFeatureManager: FeatureManager
) : AndroidViewModel(application) {

    /**
     * Set by field injection after the constructor runs, which is why it is lateinit.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings

    /**
     * Shared persistent store that this class reads and writes. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mStateManager: AppStateManager

    /**
     * Only the first element of the pair returned by the feature manager is used; the second
     * element is ignored here.
     */
    private fun isFeatureEnabled(key: Feature): Boolean {
        return mFeatureManager.isFeatureEnabled(key).first
    }

    /**
     * True when the feature is enabled, except when its feature data exists and carries a non-null
     * but empty limit. Examples: disabled gives false; enabled with no data or a null limit gives
     * true; enabled with an empty limit gives false.
     */
    private fun isFeatureEnabledWithLimit(key: Feature): Boolean{
        var enabled = false
        if (mFeatureManager.isFeatureEnabled(key).first){
            val featureData = mFeatureManager.getFeatureData(key)
            val value = featureData?.limit
            // True only when all three conditions hold, so missing data or a missing limit never
            // hides the asset.
            val valueFeatureData = (featureData != null && value != null && value.isEmpty())
            if (!valueFeatureData){
                enabled = true
            }
        }
        return enabled
    }
    /**
     * This is generic function to check auto renewal type
     */
    private fun isAutoRenewalType(type: String): Boolean{
        // Compares case-insensitively against exactly two type names. Any other string, including
        // an empty one, gives false.
        return if(type.contentEquals("DefaultAutoRenewal", true) || type.contentEquals("PartnerService", true)) {
            true
        } else {
            false
        }
    }

    /**
     * This is to check all assets limit values gets reached
     */
    private fun areAllAssetLimitsReached(assets: List<AssetLimit>) : Boolean {
        // Despite its name, assetLimitReached sums the maximums, while addedAssets sums the used
        // counts. EMAIL is always counted. Six other types count only when their feature is
        // enabled, and any other type is skipped. This check uses isFeatureEnabled, not
        // isFeatureEnabledWithLimit, and does not cover the national ID, date of birth, health ID
        // or user name types.
        var assetLimitReached = 0
        var addedAssets = 0
        for (i in assets.indices) {
            if (assets[i].type == AssetType.EMAIL.value) {
                assetLimitReached += assets[i].maximum
                addedAssets += assets[i].used
            } else if (assets[i].type == AssetType.PHONE.value) {
                if (isFeatureEnabled(Feature.PHONE_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else if (assets[i].type == AssetType.PASSPORT.value) {
                if (isFeatureEnabled(Feature.PASSPORT_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else if (assets[i].type == AssetType.TAX_ID.value) {
                if (isFeatureEnabled(Feature.TAXID_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else if (assets[i].type == AssetType.DRIVER_LICENSE.value) {
                if (isFeatureEnabled(Feature.DL_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else if (assets[i].type == AssetType.BANK_ACCOUNT.value) {
                if (isFeatureEnabled(Feature.BANKACCOUNT_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else if (assets[i].type == AssetType.CREDIT_CARD.value) {
                if (isFeatureEnabled(Feature.CREDITCARD_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else if (assets[i].type == AssetType.SSN.value){
                if (isFeatureEnabled(Feature.SSN_MONITORING)) {
                    assetLimitReached += assets[i].maximum
                    addedAssets += assets[i].used
                } else continue
            } else continue
        }
        // Side effect that shouldShowPScoreBoostTitle depends on. It stores the total used count
        // across the counted types, not a per-type count.
        mStateManager.setNoOfSuccessfullyAddedAssets(addedAssets)
        // Compares the totals, not each type separately. Example: EMAIL max 5 used 2 plus enabled
        // PHONE max 3 used 3 gives 8 versus 5, so false. An empty list gives 0 == 0, so true.
        return assetLimitReached == addedAssets
    }

    /**
     * The Application context, so the resources it returns are never tied to an activity.
     */
    private val context: Context
        get() = getApplication<Application>()

    /**
     * This function is responsible to fetch Assets limit
     * @return LiveData that receives the asset limit result
     */
    fun fetchAssetLimit(): MutableLiveData<Bundle> {
        // A new LiveData is created on every call. The event receives this instance, and the
        // caller observes the same object.
        val assetLimitLiveData = MutableLiveData<Bundle>()
        val evenlistBenefits = EventGetAssetLimit(assetLimitLiveData)
        evenlistBenefits.publish()
        return assetLimitLiveData
    }

    /**
     * This is to get string from string.xml file
     */
    fun getString(resourceID: Int): String {
        // Resolved through the application resources, so the result follows the app's current
        // configuration.
        return context.resources.getString(resourceID)
    }

    fun setModifiedPrimaryEmail(){
        // Overwrites the stored modified primary email with an empty string.
        mStateManager.setModifiedPrimaryEmail("")
    }

    fun getModifiedPrimaryEmail(): String {
        return mStateManager.modifiedPrimaryEmail
    }

    /**
     * To parse Assets response
     * @param response is json response of Assets Limit
     * @return updated list of AssetLimit objects
     */
    fun parseAssetsLimitResponse(response: String?): List<AssetLimit> {
        // Logs the raw response at debug level, before it is parsed.
        McLog.d("IdentityProtectionViewModel", "fetchAssets response :- $response")
        val assetsList = Gson().fromJson(response, AssetLimitResponse::class.java)
        // The all-limits flag is updated only when the response has a limit list. Otherwise the
        // stored flag and count keep their previous values.
        assetsList.assetLimits?.let {
            mStateManager.setAllAssetLimitsReached(areAllAssetLimitsReached(assetsList.assetLimits!!))
        }
        // A missing list becomes an empty list, so callers can pass the result straight to
        // getAssetsLimitData.
        return assetsList.assetLimits ?: emptyList()
    }

    /**
     * This is to build the displayed asset list with icon, name and sort order
     * @param data is list of AssetLimit object
     * @return updated list of AssetLimit objects
     */
    fun getAssetsLimitData(data: List<AssetLimit>) : List<AssetLimit> {
        // Each accepted entry is copied into a new AssetLimit that keeps enabled, entitled,
        // maximum, type and used, and adds a drawable, a sort order and a localized display name.
        val assetLimitList: MutableList<AssetLimit> = arrayListOf()
        for (i in data.indices) {
            // EMAIL is the only type added without any feature check. It always takes order 1.
            if (data[i].type == AssetType.EMAIL.value) {
                val assetLimit = AssetLimit(
                    data[i].enabled,
                    data[i].entitled,
                    data[i].maximum,
                    data[i].type,
                    data[i].used,
                    R.drawable.ic_email_dwm,
                    1,
                    displayName = getString(R.string.identity_protection_email)
                )
                assetLimitList.add(assetLimit)
            } else if (data[i].type == AssetType.PHONE.value) {
                // Each remaining type is included only when isFeatureEnabledWithLimit allows its
                // feature. Otherwise the entry is dropped from the displayed list.
                if (isFeatureEnabledWithLimit(Feature.PHONE_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_phone_dwm,
                        2,
                        displayName = getString(R.string.identity_protection_phone_number)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.SSN.value) {
                // SSN takes order 3, so it sits after phone even though the two types appear in a
                // different order in areAllAssetLimitsReached.
                if (isFeatureEnabledWithLimit(Feature.SSN_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_ssn_dwm,
                        3,
                        displayName = getString(R.string.identity_protection_ssn)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.TAX_ID.value) {
                if (isFeatureEnabledWithLimit(Feature.TAXID_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_tax_id,
                        4,
                        displayName = getString(R.string.identity_protection_tax_id)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.PASSPORT.value) {
                // Passport takes order 5.
                if (isFeatureEnabledWithLimit(Feature.PASSPORT_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_passport_dwm,
                        5,
                        displayName = getString(R.string.identity_protection_passport)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.DRIVER_LICENSE.value) {
                // Driver licence takes order 6.
                if (isFeatureEnabledWithLimit(Feature.DL_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_dl_dwm,
                        6,
                        displayName = getString(R.string.identity_protection_dl)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.CREDIT_CARD.value) {
                // Credit card takes order 7.
                if (isFeatureEnabledWithLimit(Feature.CREDITCARD_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_cc_dwm,
                        7,
                        displayName = getString(R.string.identity_protection_credit_card)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.BANK_ACCOUNT.value) {
                // Bank account takes order 8.
                if (isFeatureEnabledWithLimit(Feature.BANKACCOUNT_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_ba_dwm,
                        8,
                        displayName = getString(R.string.identity_protection_bank_account)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.NATIONAL_ID.value) {
                // National ID takes order 9. It appears in this list but is not counted by
                // areAllAssetLimitsReached.
                if (isFeatureEnabledWithLimit(Feature.NATIONL_ID_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_national_id_dwm,
                        9,
                        displayName = getString(R.string.national_id)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.DATE_OF_BIRTH.value) {
                // Date of birth takes order 10.
                if (isFeatureEnabledWithLimit(Feature.BIRTHDAY_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_dob_dwm,
                        10,
                        displayName = getString(R.string.dob)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            } else if (data[i].type == AssetType.HEALTH_ID.value) {
                // Health ID takes order 11.
                if (isFeatureEnabledWithLimit(Feature.HEALTHID_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_health_dwm,
                        11,
                        displayName = getString(R.string.health_id)
                    )
                    assetLimitList.add(assetLimit)
                } else continue
            }else if(data[i].type == AssetType.USER_NAME.value){
                // User name takes order 12, the last slot. Its display name uses the username hint
                // string.
                if (isFeatureEnabledWithLimit(Feature.USER_NAME_MONITORING)) {
                    val assetLimit = AssetLimit(
                        data[i].enabled,
                        data[i].entitled,
                        data[i].maximum,
                        data[i].type,
                        data[i].used,
                        R.drawable.ic_username_icon_dwm,
                        12,
                        displayName = getString(R.string.username_hint)
                    )
                    assetLimitList.add(assetLimit)
                }else continue
            }else continue
        }
        // The fixed order values decide the display order, whatever order the response used.
        // Example: [PASSPORT, EMAIL] becomes EMAIL(1), PASSPORT(5). sortedBy is stable, so
        // duplicate types keep their response order.
        val sortedList = assetLimitList.sortedBy { it.order }
        return sortedList
    }

    /**
     * This is generic function to set hyperlink to text based on check
     */
    fun privacyText(context: Context, primaryColor: Int,secondaryColor: Int, hyperLink: ClickableSpan): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // The first message is formatted with a second string resource as its argument. The
        // primary colour spans the whole formatted string.
        val str1 = context.resources.getString(
            R.string.identity_protection_message_1, context.resources.getString(R.string.mcafee)
        )
        spannableStringBuilder.append(DWSUtility().spanText(primaryColor, 0, str1.length, str1))
        // The newline places the second message on its own line. Because it is counted in
        // str2.length, the span covers the newline as well.
        val prefix = "\n"
        val str2 = prefix + context.resources?.getString(R.string.identity_protection_message_2)
        // The colour and the click handler cover all of the second part, so any tap on that text
        // calls hyperLink.
        spannableStringBuilder.append(DWSUtility().spanWithHyperLinkText(
            secondaryColor, 0, str2.length, str2, hyperLink))

        return spannableStringBuilder
    }

    /**
     * This is to check whether the protection score feature is visible
     */
    fun isProtectionScoreEnabled(): Boolean {
        // Checks visibility, not enablement, unlike the other feature checks in this class.
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    fun shouldShowPScoreBoostTitle(): Boolean {
        // The threshold is fewer than 4 added assets for the two auto-renewal types and fewer than
        // 2 otherwise. Example: with 3 stored assets, an auto-renewal type gives true and any
        // other type gives false. The count comes from the last areAllAssetLimitsReached run.
        return (isAutoRenewalType(mStateManager.autoRenewalFlagStored) && mStateManager.getNoOfSuccessfullyAddedAssets() < 4) ||
                (!isAutoRenewalType(mStateManager.autoRenewalFlagStored) && mStateManager.getNoOfSuccessfullyAddedAssets() < 2)
    }

    /**
     * This is generic function to send events for analysis of data
     */
    fun sendProtectionScreenEvent()
    {
        // Publishes a new screen analytics event with fixed values on every call, so repeated
        // calls send repeated events.
        ScreenAnalytics(
            "add_asset", "id_protection", "engagement", "card", "list",
            "add_asset_dwm_protection_score", null, false,null, "identity",
        ).publish()
    }

    /**
     * This is to get enrollment call count of primary during OTP verified
     */
    fun callDWEnrollmentPendingCalls(): Int {
         // Reads the number of pending primary-flow API calls from the state store.
         return mStateManager.primaryFlowPendingApiCalls
    }
    fun setPrimaryFlowPendingApiCalls(noOfCalls: Int) {
        // Writes the new count to the state store, where callDWEnrollmentPendingCalls reads it
        // back.
        mStateManager.setPrimaryFlowPendingApiCalls(noOfCalls)
    }

    fun isDWEnrollmentCallNeeded() : Boolean {
        // True only when the primary email OTP has been verified and the enrollment is not yet
        // marked done. Once either flag changes, it returns false.
        return mStateManager.isPrimaryEmailOTPVerifiedDone() && !mStateManager.isDWEnrollmentDone()
    }

    fun getAssetIdForPrimaryEmail(): String {
        // Returns the stored asset ID for the primary email, as held by the state store.
        return mStateManager.assetIdForPrimaryEmail
    }
}
