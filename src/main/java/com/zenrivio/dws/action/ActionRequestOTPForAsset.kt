/*
 * Handles an event asking for a one-time code to add an asset. run first injects the repository,
 * then checks the event's type and value, normalizes the value and passes everything to the
 * repository with the shared callback. Outcomes reach observers only through liveData as a Bundle
 * whose "status" is SUCCESS or FAILURE. Repository failures also carry "error_code" and
 * "error_msg"; a local validation failure carries only the status.
 */
package com.zenrivio.dws.action

import android.app.Application
import android.os.Bundle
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
import java.util.Locale
import javax.inject.Inject

class ActionRequestOTPForAsset(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {
    private val eventData = eventWithLiveData.data

    /**
     * One callback object serves every request from this action. postValue lets the repository
     * answer from any thread.
     */
    private val callback = object : EinsteinCallback.RequestOTPCallBack {
        override fun onFailure(code: String, message: String) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.FAILURE.toString()),
                    Pair("error_code", code),
                    Pair("error_msg", message)
                )
            )
        }

        // assetResponse may be null; then transaction_id is null and Gson writes the string "null"
        // as the response.
        override fun onSuccess(assetResponse: RequestOTPResponse?) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.SUCCESS.toString()),
                    Pair("transaction_id", assetResponse?.transactionId),
                    Pair("response", Gson().toJson(assetResponse)),
                )
            )
        }
    }

    /**
     * Set by the DWS component inside run; touching it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: EinsteinRepository

    /**
     * Status-only failure, so observers get no error_code or error_msg for a rejected event.
     */
    private fun postFailure() {
        val bundle = Bundle()
        bundle.putString("status", Status.FAILURE.toString())
        liveData.postValue(bundle)
    }

    override fun run() {
        super.run()
        (application as DWSComponentProvider).dwsComponent.inject(this)
        // type must be present and value must be a non-empty String; a non-String value is treated
        // as empty.
        if ((eventData["type"] != null) && ((eventData["value"] as? String ?: "").isNotEmpty())) {
            val assetType = eventData["type"] as AssetType
            val assetValue = (eventData["value"] as String).trim().lowercase(Locale.ROOT)
            // label and transaction_id are optional; absent or non-String entries become null.
            val label = eventData["label"] as? String
            val transactionId = eventData["transaction_id"] as? String
            repository.requestOTPForAddAsset(assetType, assetValue, label, transactionId, callback)
        } else {
            postFailure()
        }
    }
}
