/*
 * Reads an asset type and value from the triggering event, asks EinsteinRepository for the breach
 * count of that asset and posts the result through liveData. Invalid input is rejected before any
 * repository call. Otherwise the result arrives through breachCountCallback, which maps success to
 * a "breach_count" bundle and failure to the repository's code and message.
 */
package com.zenrivio.dws.action

import android.app.Application

import androidx.core.os.bundleOf

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.AssetType

import javax.inject.Inject

/**
 * Action to Get breach count
 * */
class ActionGetBreachCount(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var einsteinRepository: EinsteinRepository

    /**
     * Event payload captured at construction; run reads "type" and "value" from it.
     */
    private val eventData: Map<String, Any?> = eventWithLiveData.data

    override fun run() {
        super.run()
        (application as DWSComponentProvider).getDWSComponent().inject(this)

        // Rejects a missing, non-String or empty "value" and a missing "type". For example, value
        // "" posts a failure and returns without calling the repository.
        if((eventData["value"] as? String).isNullOrEmpty() || eventData["type"] == null) {
            postFailure()
            return
        }

        val type: AssetType = eventData["type"] as AssetType
        einsteinRepository.getBreachCount(type, eventData["value"] as String, breachCountCallback)
    }

    /**
     * Local validation failure uses the fixed error code "1001" with an empty message.
     */
    private fun postFailure() {
        liveData.postValue(
            bundleOf(
                "status" to Status.FAILURE.toString(),
                "error_code" to "1001",
                "error_msg" to ""
            )
        )
    }

    private val breachCountCallback = object : EinsteinCallback.BreachCountCallback {

        override fun onSuccess(breachCount: Int) {
            liveData.postValue(bundleOf(
                "status" to Status.SUCCESS.toString(),
                "breach_count" to breachCount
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
}
