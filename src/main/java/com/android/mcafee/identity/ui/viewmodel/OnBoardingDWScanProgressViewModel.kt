package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.identity.event.EventGetBreachDetails
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo

import javax.inject.Inject

import org.json.JSONObject

/** Fetches the details of a breach found during the onboarding scan. */
class OnBoardingDWScanProgressViewModel @Inject constructor(
    application: Application,
    private val mStateManager: AppStateManager
) : AndroidViewModel(application) {

    private val breachDetailsLiveData = MutableLiveData<Bundle>()

    fun fetchBreachDetails(trigger: String, breachId: String, assetPublicId: String): MutableLiveData<Bundle> {
        EventGetBreachDetails(breachId, assetPublicId, breachDetailsLiveData, trigger).publish()
        return breachDetailsLiveData
    }

    /**
     * The first breach of a breach details response, or null when the JSON is empty, has no
     * breach or cannot be read.
     */
    fun parseBreachDetailsResponse(response: String): BreachInfo? = try {
        JSONObject(response).optJSONArray("breach_info")?.optJSONObject(0)?.let {
            Gson().fromJson(it.toString(), BreachInfo::class.java)
        }
    } catch (e: Exception) {
        McLog.e(TAG, "could not read breach details: ${e.message}")
        null
    }

    companion object {
        private const val TAG = "OnBoardingDWScanProgressVM"
    }
}
