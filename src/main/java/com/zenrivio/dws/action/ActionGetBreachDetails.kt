/*
 * Requests the details of one breach for one asset from EinsteinRepository, keyed by the
 * "breach_ref_id" and "asset_public_id" entries of the triggering event, and posts the outcome
 * through liveData. Both ids must be non-empty Strings before the repository is called. The
 * callback then serialises the detail object with Gson on success or forwards code and message on
 * failure.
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
import com.zenrivio.dws.einstein.data.BreachDetailResponse

import javax.inject.Inject

class ActionGetBreachDetails (application: Application,
                              eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var repository: EinsteinRepository

    private val eventData: Map<String, Any?> = eventWithLiveData.data

    override fun run() {
        super.run()
        (application as DWSComponentProvider).
                getDWSComponent().inject(this)

        // A missing or non-String breach_ref_id falls back to "" and so fails the emptiness test,
        // the same as an empty id; asset_public_id is checked the same way through isNullOrEmpty.
        if((eventData["breach_ref_id"] as? String ?: "").isEmpty() ||
            (eventData["asset_public_id"] as? String).isNullOrEmpty()) {
            postFailure()
            return
        }

        repository.getBreachDetail(
            eventData["breach_ref_id"] as String,
            eventData["asset_public_id"] as String,
            breachDetailCallback
        )
    }

    private val breachDetailCallback = object :  EinsteinCallback.BreachDetailCallback {

        // breachDetail may be null; Gson then yields the text "null" under "response" while the
        // status still reads success.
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
     * Unlike the repository failure path, this bundle carries only the status, with no error code
     * or message.
     */
    private fun postFailure() {
        liveData.postValue(bundleOf(
            "status" to Status.FAILURE.toString()
        ))
    }
}
