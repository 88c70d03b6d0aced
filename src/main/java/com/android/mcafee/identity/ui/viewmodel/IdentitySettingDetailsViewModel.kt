/*
 * Supports a settings screen that manages monitored identity assets. It maps an asset type string
 * to its Feature, fetches that feature's limit, and builds a display model of localized strings.
 * It also maps single Asset records to their shown value, their removal-dialog strings and
 * analytics screen names. Network work happens elsewhere: fetchAssets and removeAsset publish
 * events that carry a new MutableLiveData<Bundle>, which the event's handler fills later.
 * parseAndGetAssetList then decodes the JSON response into assets of one type. All text comes from
 * getString, which reads resources through the Application context.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.identity.ui.data.IdentitySettingDetailModel
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.AssetType.*
import javax.inject.Inject

/**
 * Gets the Application, which AndroidViewModel keeps for resource lookups. Also gets
 * FeatureManager for limits and visibility, and AppStateManager for persisted flags.
 */
class IdentitySettingDetailsViewModel @Inject constructor(application: Application,
                                                          private val mFeatureManager: FeatureManager,
                                                          var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Resolved again on each access from the Application that AndroidViewModel holds, so no
     * Activity context is kept in the view model.
     */
    private val context: Context
        get() {
            return getApplication()
        }
    /**
     * Stores false under the is_dashboard_api_sync key in AppStateManager. This class never reads
     * the key back; other readers of that key see the new value.
     */
    fun enableToSyncDashboardAPI(){
        mStateManager.setBoolean("is_dashboard_api_sync", false)
    }

    /**
     * Converts the type string with getFeatureFromAssetType first, so an unknown type reads the
     * email monitoring limit. Returns FeatureManager's answer, which may be null.
     */
    fun fetchAssetLimit(assetType: String): String? {
        return mFeatureManager.getLimit(getFeatureFromAssetType(assetType))
    }

    /**
     * Each call creates a new LiveData, publishes EventGetAsset with it (first argument null) and
     * returns it at once. The Bundle arrives when the event's handler posts it, so callers must
     * observe the returned object rather than read its value right away.
     */
    fun fetchAssets(type: AssetType):MutableLiveData<Bundle> {
        val apiResponse = MutableLiveData<Bundle>()
        EventGetAsset(null, type, apiResponse).publish()
        return apiResponse
    }

    /**
     * Takes the first non-null field of asset.value in this fixed order: ssn, driver_lic,
     * passport, taxID, healthId, dob, lastFour, bankAccount, nationalId, userName. It pairs that
     * text with the matching removal dialog title and description resource ids. For example, an
     * asset with both ssn and passport set gives the ssn text with remove_ssn and remove_ssn_desc.
     */
    fun getAssetValue(asset: Asset): Triple<String,Int,Int>{
        val value: Triple<String,Int,Int>
        when{
            asset.value.ssn != null -> {
                value = Triple(asset.value.ssn?:"",R.string.remove_ssn,R.string.remove_ssn_desc)
            }
            asset.value.driver_lic != null -> {
                value = Triple(asset.value.driver_lic?:"",R.string.remove_dl,R.string.remove_dl_desc)
            }
            asset.value.passport != null -> {
                value = Triple(asset.value.passport?:"",R.string.remove_passport,R.string.remove_passport_desc)
            }
            asset.value.taxID != null -> {
                value = Triple(asset.value.taxID?:"",R.string.remove_tax_id,R.string.remove_tax_id_desc)
            }
            asset.value.healthId != null -> {
                value = Triple(asset.value.healthId?:"",R.string.remove_health_d,R.string.remove_health_id_desc)
            }
            asset.value.dob != null -> {
                value = Triple(asset.value.dob?:"",R.string.remove_dob_title,R.string.remove_dob_desc)
            }
            asset.value.lastFour != null -> {
                value = Triple(asset.value.lastFour?:"",R.string.remove_credit_card,R.string.remove_credit_card_desc)
            }
            asset.value.bankAccount != null -> {
                value = Triple(asset.value.bankAccount?:"",R.string.remove_bank_account,R.string.remove_bank_account_desc)
            }
            asset.value.nationalId != null -> {
                value = Triple(asset.value.nationalId?:"",R.string.remove_national_id,R.string.remove_national_id_desc)
            }
            asset.value.userName != null -> {
                value = Triple(asset.value.userName?:"",R.string.remove_username,R.string.remove_username_desc)
            } else -> {
            // Reached only when none of the ten checked fields is set, for example an asset
            // holding only phone. taxID is already known to be null here, so the text is empty and
            // the tax ID resource ids are returned.
            value =  Triple(asset.value.taxID?:"",R.string.remove_tax_id,R.string.remove_tax_id_desc)
        }
        }
        return value
    }

    /**
     * Compares the string with each AssetType value in turn, and the first match wins. Twelve
     * types are covered. Any other string gives EMAIL_MONITORING, so the result cannot tell an
     * unknown type from email.
     */
    fun getFeatureFromAssetType(assetType: String): Feature {
        return if(assetType== AssetType.SSN.value)
            Feature.SSN_MONITORING
        else if (assetType == AssetType.PASSPORT.value)
            Feature.PASSPORT_MONITORING
        else if(assetType == AssetType.TAX_ID.value)
            Feature.TAXID_MONITORING
        else if(assetType == AssetType.DRIVER_LICENSE.value)
            Feature.DL_MONITORING
        else if(assetType == AssetType.BANK_ACCOUNT.value)
            Feature.BANKACCOUNT_MONITORING
        else if(assetType == AssetType.PHONE.value)
            Feature.PHONE_MONITORING
        else if(assetType == AssetType.EMAIL.value)
            Feature.EMAIL_MONITORING
        else if(assetType == AssetType.CREDIT_CARD.value)
            Feature.CREDITCARD_MONITORING
        else if(assetType == AssetType.NATIONAL_ID.value)
            Feature.NATIONL_ID_MONITORING
        else if(assetType == AssetType.USER_NAME.value)
            Feature.USER_NAME_MONITORING
        else if(assetType == AssetType.DATE_OF_BIRTH.value)
            Feature.BIRTHDAY_MONITORING
        else if(assetType == AssetType.HEALTH_ID.value)
            Feature.HEALTHID_MONITORING
        else//fail safe it should never happen
            Feature.EMAIL_MONITORING
    }

    /**
     * Builds the detail-screen model for one asset type: page title, type value, section title,
     * description, add-button title and an HTML-rendered limit line. With usedAssertCount 2 and
     * limitAssertCount 5, TAX_ID, NATIONAL_ID and USER_NAME format add_assert_limit with (2, 5),
     * while the other types pass (2) alone. String.format ignores unused arguments but throws if
     * the pattern needs more arguments than it was given.
     */
    fun getIdentityFeatureDetails(featureType: String,usedAssertCount: Int,limitAssertCount: Int): IdentitySettingDetailModel{
        // stays uninitialized for email, phone and unknown types, so reading it below throws
        lateinit var dataModel: IdentitySettingDetailModel
        // The AssetType entries are imported without qualification, so SSN here is AssetType.SSN,
        // matched by its value string.
        when(featureType){
            EMAIL.value ->{

            }
            PHONE.value -> {

            }
            SSN.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.ssn_page_title),
                    SSN.value,
                    getString(R.string.ssn_details_title),
                    getString(R.string.ssn_details_desc),
                    getString(R.string.ssn_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )
            }
            PASSPORT.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.passport_page_title),
                    AssetType.PASSPORT.value,
                    getString(R.string.passport_details_title),
                    getString(R.string.passport_details_desc),
                    getString(R.string.passport_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )
            }
            // Uses the shared asset_details_desc description, like NATIONAL_ID and USER_NAME,
            // instead of a type-specific one.
            TAX_ID.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.tax_id_page_title),
                    TAX_ID.value,
                    getString(R.string.taxId_details_title),
                    getString(R.string.asset_details_desc),
                    getString(R.string.taxId_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount,limitAssertCount))
                )
            }
            DRIVER_LICENSE.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.dl_page_title),
                    AssetType.DRIVER_LICENSE.value,
                    getString(R.string.dl_details_title),
                    getString(R.string.dl_details_desc),
                    getString(R.string.dl_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )

            }
            BANK_ACCOUNT.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.bank_account_page_title),
                    BANK_ACCOUNT.value,
                    getString(R.string.bank_accounts_details_title),
                    getString(R.string.bank_accounts_details_desc),
                    getString(R.string.bank_accounts_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )
            }
            CREDIT_CARD.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.creditCard_page_title),
                    AssetType.CREDIT_CARD.value,
                    getString(R.string.creditCard_details_title),
                    getString(R.string.creditCard_details_desc),
                    getString(R.string.creditCard_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )
            }
            HEALTH_ID.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.health_id),
                    HEALTH_ID.value,
                    getString(R.string.monitor_health_id),
                    getString(R.string.monitor_health_id_desc),
                    getString(R.string.health_id_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )
            }
            // The page title reuses the plain national_id label, and the add title comes from
            // add_a_national_id instead of a *_add_assert_title resource.
            NATIONAL_ID.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.national_id),
                    NATIONAL_ID.value,
                    getString(R.string.monitored_national_id),
                    getString(R.string.asset_details_desc),
                    getString(R.string.add_a_national_id),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount,limitAssertCount))
                )
            }
            DATE_OF_BIRTH.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.dob),
                    DATE_OF_BIRTH.value,
                    getString(R.string.monitor_date_of_birth),
                    getString(R.string.monitor_date_of_birth_desc),
                    getString(R.string.date_of_birth_add_assert_title),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount))
                )
            }
            USER_NAME.value -> {
                dataModel = IdentitySettingDetailModel(getString(R.string.username_hint),
                    USER_NAME.value,
                    getString(R.string.monitor_username),
                    getString(R.string.asset_details_desc),
                    getString(R.string.add_a_user_name),
                    DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit),usedAssertCount,limitAssertCount))
                )
            }
        }

        return dataModel
    }

   /**
    * Looks up the id through the Application context's resources; an id that does not exist makes
    * Resources throw NotFoundException.
    */
   fun getString(resource: Int): String {
           return context.resources.getString(resource)
    }
    /**
     * Passes straight to FeatureManager.isFeatureVisible, so "enabled" here means whatever
     * visibility FeatureManager reports.
     */
    fun isFeatureEnabled(feature: Feature):Boolean{
        return mFeatureManager.isFeatureVisible(feature)
    }

    /**
     * Writes the raw response to the debug log, then decodes it into AssetResponse with a new Gson
     * instance. Malformed JSON makes Gson throw, and nothing here catches it.
     */
    fun parseAndGetAssetList(response: String,assetType:String): List<Asset> {
        McLog.d("IdentitySettingDetailsViewModel", "fetchAssets response :- $response")
        val assetResponse = Gson().fromJson(response, AssetResponse::class.java)
        // A response without an assets array decodes to null and becomes an empty list, so the
        // result is empty instead of failing.
        val list = (assetResponse.assets ?: listOf())
        val finalList = mutableListOf<Asset>()
        for(asset in list){
            // Exact, case-sensitive match on meta.type, keeping the original order. For example,
            // assets typed ssn, passport, ssn filtered by ssn give the first and third.
            if(asset.meta.type == assetType){
                finalList.add(asset)
            }
        }
        return finalList
    }

    /**
     * Works like fetchAssets: it publishes EventDeleteAsset for the given public id with a new
     * LiveData that the handler fills later. The caller observes that LiveData for the result.
     */
    fun removeAsset(assetPublicId: String) :MutableLiveData<Bundle>{
        val apiResponse = MutableLiveData<Bundle>()
        EventDeleteAsset(assetPublicId, apiResponse).publish()
        return apiResponse
    }

    /**
     * Gives the analytics name of the removal confirmation sheet for ten type strings. Phone,
     * email and any other string give an empty string. For the types both methods cover, the names
     * match getScreenNameForRemoveConfirm, but this one is keyed by the type string, not the
     * asset's fields.
     */
    fun getRemoveAssetScreenName(asset: String): String {
        return if(asset == SSN.value)
            "bottom_sheet_remove_asset_confirm_SSN"
        else if(asset == TAX_ID.value)
            "bottom_sheet_remove_asset_confirm_tax"
        else if(asset == CREDIT_CARD.value)
            "bottom_sheet_remove_asset_confirm_credit_card"
        else if(asset == BANK_ACCOUNT.value)
            "bottom_sheet_remove_asset_confirm_bank_account"
        else if(asset == AssetType.PASSPORT.value)
            "bottom_sheet_remove_asset_confirm_passport"
        else if(asset == AssetType.DRIVER_LICENSE.value)
            "bottom_sheet_remove_asset_confirm_dl"
        else if(asset == AssetType.HEALTH_ID.value)
            "bottom_sheet_remove_asset_confirm_health_id"
        else if(asset == AssetType.DATE_OF_BIRTH.value)
            "bottom_sheet_remove_asset_confirm_dob"
        else if(asset == AssetType.NATIONAL_ID.value)
            "bottom_sheet_remove_asset_confirm_national_id"
        else if(asset == AssetType.USER_NAME.value)
            "bottom_sheet_remove_asset_confirm_username"
        else ""
    }

    /**
     * Names the add-asset screen for six types only: SSN, tax ID, driver license, credit card,
     * bank account and passport. Every other type, such as health ID or username, returns an empty
     * string.
     */
    fun getScreenName(assetType : String):String{
        return if(assetType== AssetType.SSN.value) {
            "add_ssn_number"
        } else if (assetType == AssetType.TAX_ID.value) {
            "add_tax_id_number"
        } else if (assetType == AssetType.DRIVER_LICENSE.value) {
            "add_drivers_license"
        } else if (assetType == AssetType.CREDIT_CARD.value) {
            "add_credit_card"
        } else if (assetType == AssetType.BANK_ACCOUNT.value) {
            "add_bank_account"
        } else if (assetType == AssetType.PASSPORT.value) {
            "add_passport"
        } else {
            ""
        }
    }
    /**
     * Picks the removal sheet's screen name from the first non-null field of asset.value. The
     * order differs from getAssetValue: here lastFour and bankAccount are checked before healthId,
     * and phone is included. An asset with both taxID and dob set maps to the tax name. An asset
     * with none of these fields gives an empty string.
     */
    fun getScreenDetails(asset: Asset):String {
        return when{
            asset.value.ssn != null -> {
                "bottom_sheet_remove_asset_SSN"
            }
            asset.value.driver_lic != null -> {
                "bottom_sheet_remove_asset_dl"
            }
            asset.value.passport != null -> {
                "bottom_sheet_remove_asset_passport"
            }
            asset.value.taxID != null -> {
                "bottom_sheet_remove_asset_tax"
            }
            asset.value.lastFour != null -> {
                "bottom_sheet_remove_asset_credit_card"
            }
            asset.value.bankAccount != null -> {
                "bottom_sheet_remove_asset_bank_account"
            }
            asset.value.phone != null -> {
                "bottom_sheet_remove_asset_phone"
            }
            asset.value.healthId != null -> {
                "bottom_sheet_remove_asset_health_id"
            }
            asset.value.nationalId != null -> {
                "bottom_sheet_remove_asset_national_id"
            }
            asset.value.userName != null -> {
                "bottom_sheet_remove_asset_username"
            }
            asset.value.dob != null -> {
                "bottom_sheet_remove_asset_dob"
            }
            else -> {
                ""
            }
        }
    }
    /**
     * Field-based counterpart of getRemoveAssetScreenName that checks only seven fields. Health
     * ID, national ID, username and date-of-birth assets reach the else branch and give an empty
     * string, whereas the type-string version names them.
     */
    fun getScreenNameForRemoveConfirm(asset: Asset):String {
        return when{
            asset.value.ssn != null -> {
                "bottom_sheet_remove_asset_confirm_SSN"
            }
            asset.value.driver_lic != null -> {
                "bottom_sheet_remove_asset_confirm_dl"
            }
            asset.value.passport != null -> {
                "bottom_sheet_remove_asset_confirm_passport"
            }
            asset.value.taxID != null -> {
                "bottom_sheet_remove_asset_confirm_tax"
            }
            asset.value.lastFour != null -> {
                "bottom_sheet_remove_asset_confirm_credit_card"
            }
            asset.value.bankAccount != null -> {
                "bottom_sheet_remove_asset_confirm_bank_account"
            }
            asset.value.phone != null -> {
                "bottom_sheet_remove_asset_confirm_phone"
            }
            else -> {
                ""
            }
        }
    }



}
