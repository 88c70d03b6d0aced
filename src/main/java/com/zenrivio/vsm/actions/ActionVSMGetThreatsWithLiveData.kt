/*
 * Answers a threat-list request through live data rather than the bus. run injects the VSMManager,
 * reads four flags from the event's data map, and has the threat wrapper's list builder write the
 * matching lists into a new Bundle. It then posts that Bundle to the live data.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper
import javax.inject.Inject

/**
 * Posts the current threat lists to the event's live data, with the request flags choosing which
 * threat groups are included, as ActionVSMGetThreats publishes them on the bus.
 */
class ActionVSMGetThreatsWithLiveData(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    /**
     * The request map is captured once at construction, from the event passed in.
     */
    private val eventData = eventWithLiveData.data

    @Inject
    lateinit var mVsmManager: VSMManager

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Get VSM threats with live data Request is received")
        // A value that is missing or is not a Boolean falls back to false through as?, so only the
        // groups the request asks for are included.
        val includeIgnored = eventData[ActionVSMGetThreats.REQ_INCLUDE_IGNORED] as? Boolean ?: false
        val includeQuarantined = eventData[ActionVSMGetThreats.REQ_INCLUDE_QUARANTINED] as? Boolean ?: false
        val includeTrustedApp = eventData[ActionVSMGetThreats.REQ_INCLUDE_TRUSTED_APP] as? Boolean ?: false
        // Filtering defaults to on, and only an explicit false turns it off.
        val filterThreats = eventData[ActionVSMGetThreats.REQ_INCLUDE_FILTER] as? Boolean ?: true

        val bundle = Bundle()
        VSMThreatWrapper(mVsmManager)
            .getVSMThreatListBuilder(includeIgnored, includeQuarantined, includeTrustedApp, filterThreats)
            .build(bundle)
        // The Bundle is posted only after build has filled it, so observers never receive it
        // half-written.
        liveData.postValue(bundle)
    }

    companion object {
        private const val TAG = "ActionVSMGetThreatsWithLiveData"
    }
}
