/*
 * Drives the monitored-emails list. It requests assets over the command bus and returns one
 * LiveData per request, then uses Gson to parse the JSON the caller receives into Asset objects
 * filtered by type. Every parse clears and refills one shared list field. Deleting an asset,
 * changing its monitoring status and refreshing the breach count are also published as events,
 * while privacy consent, trigger channel and email are read from and written to the app state
 * manager.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.EventIdentityBreachCount
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.identity.event.EventUpdateAsset
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject

class IdentityMoniterEmailsListViewModel @Inject constructor(
    application: Application,
    private var stateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Field-injected, so isFeatureEnabled throws UninitializedPropertyAccessException if it is
     * called before injection.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager


    companion object {
        const val TAG = "IdentityMoniterEmailsListViewModel"
    }

    /**
     * Only parseAssetsResponse fills this list, and both it and getListOfEmails return this same
     * instance, so a later parse also changes any list a caller is still holding.
     */
    private var listOfEmails = ArrayList<Asset>()

    fun getListOfEmails(): ArrayList<Asset> {
        return listOfEmails;
    }

    fun enableToSyncDashboardAPI () {
        stateManager.setBoolean("is_dashboard_api_sync", false)
    }

    fun enableToUpdateDashboardUI () {
        // Stores true under is_dashboard_ui_updated, while the method above stores false under its
        // own key.
        stateManager.setBoolean("is_dashboard_ui_updated", true)
    }

    fun fetchAssets(type: AssetType): MutableLiveData<Bundle> {
        val callback : MutableLiveData<Bundle> = MutableLiveData()
        // Each call gets its own LiveData, which is filled by whichever handler consumes
        // EventGetAsset.
        Command.publish(EventGetAsset(assetType = type, liveData = callback))
        return callback;
    }

    fun getUserEmail(): String {
        var userEmail = ""
        // Any exception thrown while reading the stored email is caught, and the empty default is
        // returned instead.
        try {
            userEmail = stateManager.getEmail()
        } catch (ex: Exception) {

        }
        return userEmail
    }

    fun isPrimaryEmailDisable(assets: List<Asset>) : Boolean {
        // Returns true at the first asset whose email equals the user's stored email and whose
        // dwsMonitor flag is false; an empty list, or a list with no such asset, gives false.
        for (asset in assets) {
            val meta = asset.meta
            val value = asset.value
            if (value.email.equals(getUserEmail()) && !meta.dwsMonitor) {
                return true
            }
        }
        return false
    }

    fun isFeatureEnabled(feature : Feature) : Boolean {
        return mFeatureManager.isFeatureVisible(feature)
    }

    fun isUserAcceptedPrivacyDisclosure() :Boolean {
        return stateManager.isUserAcceptedPrivacyDisclosure()
    }


    fun parseAssetsResponse(response: String?, assetType : String): List<Asset>? {
        McLog.d(TAG, "fetchAssets response :- $response")
        // The list is cleared before parsing, so a failed parse leaves it empty rather than
        // holding the previous result.
        listOfEmails.clear()
        try {
            val assetsResponse =
                Gson().fromJson(response, AssetResponse::class.java)
            // A null assets list is treated as empty, which gives an empty list rather than null.
            for (asset in assetsResponse.assets ?: emptyList()) {
                val assetItem = asset.meta
                // Keeps only assets whose meta.type equals assetType, in response order; for
                // example, three assets typed A, B, A with assetType A give a two-item list.
                if (assetItem.type == assetType) {
                    listOfEmails.add(asset)
                }
            }
            return listOfEmails
        } catch (e: Exception) {
            return null
        }
    }

    fun parseUpdateAssetResponse(response: String?): Asset? {
        var asset: Asset? = null
        try {
            // A null response or malformed JSON leaves asset as null, so callers must handle a
            // null result.
            asset =
                Gson().fromJson(response, Asset::class.java)
        } catch (e: Exception) {

        }
        return asset;
    }

    fun removeAsset(assetsPublicId: String): MutableLiveData<Bundle> {
        val callback: MutableLiveData<Bundle> = MutableLiveData()
        // The asset to delete is identified only by its public id, and the returned LiveData
        // receives the handler's result.
        Command.publish(EventDeleteAsset(assetsPublicId, callback))
        return callback
    }

    fun setTriggerChannel(triggerChannel: String) {
        stateManager.setTriggerChannel(triggerChannel)
    }

    fun setUserAcceptedPrivacyDisclosure(isUserAccepted : Boolean) {
        stateManager.setUserAcceptedPrivacyDisclosure(isUserAccepted)
    }

    fun setUserEmail(email: String) {
        stateManager.setEmail(email)
    }

    fun syncDashBoard() {
        // Publishes an event with no payload and returns nothing, so this method gives no way to
        // observe the outcome.
        Command.publish(EventIdentityBreachCount())
    }

    fun updatePrimaryEmailStatus(assetsItem: Asset, status : Boolean) : MutableLiveData<Bundle> {
        val callback: MutableLiveData<Bundle> = MutableLiveData()
        // Only the asset's publicId and the new status are sent; no other field of the Asset is
        // used.
        Command.publish(EventUpdateAsset(assetsItem.publicId, status, callback))
        return callback
    }

}
