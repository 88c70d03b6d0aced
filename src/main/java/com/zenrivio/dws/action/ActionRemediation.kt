/*
 * Asks EinsteinRepository to set the remediation status of one breach for one asset, using ids and
 * a status from the triggering event, and posts the outcome through liveData. No input is rejected
 * locally: missing or null entries fall back to defaults and the request is still sent.
 */
package com.zenrivio.dws.action

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.BreachStatus

import javax.inject.Inject

class ActionRemediation(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var repository: EinsteinRepository

    private val eventData: Map<String, Any?> = event.data

    override fun run() {
        super.run()
        (application as DWSComponentProvider).getDWSComponent().inject(this)

        // For example, an event without "remediation_status" sends BreachStatus.NOT_ACTED, and
        // missing ids are sent as "".
        repository.remediateBreach(
            eventData["breach_ref_id"] as String? ?: "",
            eventData["asset_public_id"] as String? ?: "",
            eventData["remediation_status"] as BreachStatus? ?: BreachStatus.NOT_ACTED,
            remediationCallback
        )
    }

    private val remediationCallback = object :  EinsteinCallback.RemediationCallback {

        // The remediated flag is not put in the bundle; success carries only the status name.
        override fun onSuccess(remediated: Boolean) {
            val bundle = Bundle()
            bundle.putString("status", Status.SUCCESS.name)
            liveData.postValue(bundle)
        }

        // Failure is posted as the FAILURE status name together with the repository's code and
        // message under "error_code" and "error_msg".
        override fun onFailure(code: String, message: String) {
            val bundleError = Bundle()
            bundleError.putString("status", Status.FAILURE.name)
            bundleError.putString("error_code", code)
            bundleError.putString("error_msg", message)
            liveData.postValue(bundleError)
        }
    }
}
