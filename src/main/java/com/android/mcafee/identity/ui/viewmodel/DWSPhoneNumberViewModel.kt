/*
 * Backs the phone-number monitoring screen. Asset fetches, deletions and OTP requests are
 * published as events on the Command bus. Each such call creates a new MutableLiveData<Bundle>,
 * passes it inside the event and returns it, so the caller observes that instance for the event
 * handler's result. Alongside this, the class parses asset JSON and filters it by type, loads and
 * caches the bundled country list, builds OTP analytics events, and reads and writes flags in
 * AppStateManager.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.identity.event.EventRequestOTPForAsset
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.CountryListDTO
import com.android.mcafee.identity.utils.DWSDateUtility
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject

class DWSPhoneNumberViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    private val featureManager: FeatureManager) : AndroidViewModel(application) {
    /**
     * Field-injected after construction, so otpGeneratedEvent must not run before injection, or
     * reading this lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userInfoProvider: UserInfoProvider
    private lateinit var countryList: CountryListDTO
    lateinit var currentCountry: String
    var mPhoneNumber: String? = ""

    /**
     * Starting with an empty CountryListDTO gives size 0, which makes the first
     * getJsonDataFromAsset call read the JSON file.
     */
    init {
        countryList = CountryListDTO()
        currentCountry = getDefaultCountry();
    }

    /**
     * Writes false under the "is_dashboard_api_sync" key in app state.
     */
    fun enableToSyncDWMAccountBreach() {
        mStateManager.setBoolean("is_dashboard_api_sync", false)
    }

    fun getDefaultCountry(): String {
        return DEFAULT_COUNTRY
    }

    fun fetchAssetLimit(): String? = featureManager.getLimit(Feature.PHONE_MONITORING)

    /**
     * The null first argument and the type go into EventGetAsset, and whatever handles that event
     * fills the returned LiveData.
     */
    fun fetchAssets(type: AssetType): MutableLiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        Command.publish(EventGetAsset(null, type, data))
        return data
    }

    /**
     * Serves the cached list whenever it is non-empty; otherwise reads country_list.json from the
     * app assets and parses it with Gson. On IOException the previous, still-empty list is
     * returned, so the next call tries the read again.
     */
    fun getJsonDataFromAsset(): CountryListDTO {
        if (countryList.size != 0) {
            McLog.d(TAG, "CountryList : ${countryList.size}")
            return countryList
        }
        val jsonString: String
        try {
            jsonString = getApplication<Application>().assets.open("country_list.json")
                    .bufferedReader().use { it.readText() }
            countryList = Gson().fromJson(jsonString, CountryListDTO::class.java)
            McLog.d(TAG, "CountryList : try${countryList.size}")
        } catch (e: IOException) {
            McLog.d(TAG, "CountryList : exception${e.message}")
            e.printStackTrace()
        }
        return countryList
    }

    fun getTriggerChannel() = mStateManager.getTriggerChannel()

    fun isFeatureEnabled(feature: Feature): Boolean {
        return featureManager.isFeatureVisible(feature)
    }

    fun isUserAcceptedPrivacyDisclosure(): Boolean {
        return mStateManager.isUserAcceptedPrivacyDisclosure()
    }

    /**
     * Collects the analytics fields in one map and publishes it as a SendAnalyticsEvent. eventId
     * fills hit_action, hit_event_id and event alike. The outcome depends on sendOtpError: ""
     * gives hit_label_0 = "success", while "timeout" gives "failure" with "timeout" in
     * hit_label_1.
     */
    fun otpGeneratedEvent(eventId:String, emailId:String, otpCode:String, sendOtpError:String, transactionId:String){
        val logData: MutableMap<String, Any> = HashMap()
        logData["hit_action"] = eventId
        logData["hit_category_0"] = "authentication"
        logData["hit_engagement_interactive"] = 1
        logData["hit_creation_time"]= DWSDateUtility.getCurrentDateTime()
        logData["hit_event_id"]= eventId
        logData["hit_feature"] = "authentication"
        logData["hit_hash_1"] = emailId
        if(sendOtpError.isNotEmpty()){
            logData["hit_label_1"] = sendOtpError
            logData["hit_label_0"] = "failure"
        }else{
            logData["hit_label_0"] = "success"
        }
        // The culture comes from the injected userInfoProvider, which is why that field must be
        // set before this method is called.
        logData["hit_label_2"] = userInfoProvider.getCulture()
        logData["hit_label_4"] = "v1"
        logData["hit_label_15"] = transactionId
        logData["hit_label_3"] = ""
        logData["hit_trigger"] = getTriggerChannel()
        logData["event"] = eventId
        logData["hit_screen"] = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME
        Command.publish(SendAnalyticsEvent(logData))
    }

    /**
     * Parses the JSON into AssetResponse and treats a null assets list as empty. It keeps only
     * assets whose meta.type string equals assetType exactly; for example, types ["phone",
     * "email"] with assetType "phone" yield one asset.
     */
    fun parseAssetsResponse(response: String?, assetType: String): List<Asset>? {
        McLog.d(TAG, "fetchAssets response :- $response")
        var gson = Gson()
        var assetResponse = gson.fromJson(response, AssetResponse::class.java)
        val validAssets = assetResponse.assets ?: emptyList()
        val filterAssets:MutableList<Asset> =  ArrayList()
        for (asset in validAssets) {
            if (asset.meta.type == assetType) {
                filterAssets.add(asset)
            }
        }
        return filterAssets
    }

    /**
     * Only the asset's publicId goes into the delete event, and the returned LiveData receives the
     * outcome Bundle.
     */
    fun removeAsset(assetsItem: Asset): MutableLiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        Command.publish(EventDeleteAsset(assetsItem.publicId, data))
        return data
    }

    /**
     * label defaults to "" when the caller has none, and it is passed on unchanged in the event.
     */
    fun requestOTPForAsset(
        assetType: AssetType, value: String,
        label: String = ""
    ): MutableLiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        Command.publish(
            EventRequestOTPForAsset(
                assetType, value, data,
                label
            )
        )
        return data
    }

    fun setUserAcceptedPrivacyDisclosure(isAccepted: Boolean) {
        mStateManager.setUserAcceptedPrivacyDisclosure(isAccepted)
    }

    companion object {
        const val DEFAULT_COUNTRY = "US"
        const val TAG = "DWSPhoneNumberViewModel"
    }
}
