/*
 * Handles an event asking for a one-time code tied to a private breach record. run injects the
 * repository, then checks four inputs in order: breach_ref_id, asset_public_id, type, then value.
 * The first failed check posts a status-only failure and returns. If all pass, the repository is
 * called with the shared callback, which posts SUCCESS with the transaction id and a JSON
 * response, or FAILURE with the error code and message.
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
import com.zenrivio.dws.einstein.data.RequestOTPResponse
import javax.inject.Inject

class ActionRequestOTPForBreach(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    private val eventData = eventWithLiveData.data

    /**
     * Shared for every request from this instance; results go through postValue, so the callback
     * may run off the main thread.
     */
    private val callback = object : EinsteinCallback.RequestOTPCallBack {
        override fun onSuccess(assetResponse: RequestOTPResponse?) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.SUCCESS.toString()),
                    Pair("transaction_id", assetResponse?.transactionId),
                    Pair("response", Gson().toJson(assetResponse)),
                )
            )
        }

        override fun onFailure(code: String, message: String) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.FAILURE.toString()),
                    Pair("error_code", code),
                    Pair("error_msg", message)
                )
            )
        }
    }

    /**
     * Injected in run before any read; a lateinit property, so it must not be used before run.
     */
    @Inject
    lateinit var repository: EinsteinRepository

    /**
     * Failure Bundle carries only "status", unlike repository failures.
     */
    private fun postFailure() {
        liveData.postValue(bundleOf(Pair("status", Status.FAILURE.toString())))
    }

    override fun run() {
        super.run()
        (application as DWSComponentProvider).dwsComponent.inject(this)
        // The reference id must be a non-empty String; an empty one ends the action with a failure
        // before any other field is read.
        val breachRefId = eventData["breach_ref_id"] as String
        if (breachRefId.isEmpty()) {
            postFailure()
            return
        }
        val assetPublicId = eventData["asset_public_id"] as String
        if (assetPublicId.isEmpty()) {
            postFailure()
            return
        }

        // Checked only after both ids, so a missing type is reported the same way as a missing id.
        if (eventData["type"] == null || (eventData["value"] as? String).isNullOrEmpty()) {
            postFailure()
            return
        }

        val type = eventData["type"] as AssetType
        val value = eventData["value"] as String
        // transaction_id is optional. An absent key or a non-String value both give null.
        val transactionId = if (eventData.containsKey("transaction_id")) {
            eventData["transaction_id"] as? String
        } else {
            null
        }
        // Arguments go in this fixed order: breach id, asset id, type, value, optional transaction
        // id, then the callback.
        repository.requestOTPForPrivateBreach(
            breachRefId,
            assetPublicId,
            type,
            value,
            transactionId,
            callback
        )
    }
}
