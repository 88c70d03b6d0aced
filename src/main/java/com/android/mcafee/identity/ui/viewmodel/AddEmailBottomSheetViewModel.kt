/*
 * Supports an add-email bottom sheet by requesting asset lists over the event bus and by checking
 * asset JSON for an email that is already present. Neither method keeps state between calls.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject

class AddEmailBottomSheetViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Each call creates a fresh LiveData and hands it to the published event, so the caller
     * observes only this request's result.
     */
    fun fetchAssets(type: AssetType): MutableLiveData<Bundle> {
        val mutableLiveData: MutableLiveData<Bundle> = MutableLiveData<Bundle>()
        Command.publish(EventGetAsset(assetType = type, liveData = mutableLiveData))
        return mutableLiveData
    }

    fun isAssetsContainsEnteredEmail(email: String, data: String): Boolean {
        var isFound = false
        val assetResponse = try {
            // If the JSON is malformed, the exception is swallowed and the method returns false
            // instead of throwing.
            Gson().fromJson(data, AssetResponse::class.java)
        } catch (e: Exception) {
            null
        }
        assetResponse?.assets?.let {
            isFound = it.any { assets -> email.equals(assets?.value?.email, true) }
        }
        return isFound
    }
}
