/*
 * Requests the private details of a breach, which need an OTP code and a transaction id as well as
 * the breach and asset ids, the asset type and its value, all taken from the triggering event. run
 * checks that all six keys are present, then passes them to
 * EinsteinRepository.getPrivateBreachDetail with breachDetailCallback. The callback posts
 * Gson-serialised details on success or the repository's code and message on failure through
 * liveData.
 */
package com.zenrivio.dws.action

import android.app.Application

import androidx.core.os.bundleOf

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.google.gson.Gson
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachDetailResponse

import javax.inject.Inject

class ActionGetPrivateBreachDetails (application: Application,
                              eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var repository: EinsteinRepository

    private val eventData: Map<String, Any?> = eventWithLiveData.data

    override fun run() {
        super.run()
        (application as DWSComponentProvider).
        getDWSComponent().inject(this)

        // Only key presence is tested here, not the values. If any one of the six keys is missing,
        // a status-only failure is posted and the repository is skipped.
        if(!eventData.containsKey("breach_ref_id") ||
            !eventData.containsKey("asset_public_id") ||
            !eventData.containsKey("otp_code") ||
            !eventData.containsKey("transaction_id") ||
            !eventData.containsKey("type") ||
            !eventData.containsKey("value")) {
            postFailure()
            return
        }

        // Argument order matters: both ids first, then type and value, then OTP code and
        // transaction id.
        repository.getPrivateBreachDetail(
            eventData["breach_ref_id"] as String,
            eventData["asset_public_id"] as String,
            eventData["type"] as AssetType,
            eventData["value"] as String,
            eventData["otp_code"] as String,
            eventData["transaction_id"] as String,
            breachDetailCallback)
    }

    private val breachDetailCallback = object :  EinsteinCallback.BreachDetailCallback {

        // A null breachDetail serialises to the JSON text "null" while the status still reports
        // success.
        override fun onSuccess(breachDetail: BreachDetailResponse?) {
            liveData.postValue(bundleOf(
                "status" to Status.SUCCESS.toString(),
                "response" to Gson().toJson(breachDetail)
            ))
        }

        override fun onFailure(code: String, message: String) {
            liveData.postValue(bundleOf(
                "status" to Status.FAILURE.toString(),
                "error_code" to code,
                "error_msg" to message
            ))
        }
    }

    /**
     * Posts only the status key, so receivers cannot rely on error_code or error_msg for this
     * failure.
     */
    private fun postFailure() {
        liveData.postValue(bundleOf(
            "status" to Status.FAILURE.toString()
        ))
    }
}
