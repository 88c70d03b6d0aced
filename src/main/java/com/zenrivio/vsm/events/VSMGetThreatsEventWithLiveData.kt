package com.zenrivio.vsm.events

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.vsm.actions.ActionVSMGetThreats

/**
 * Asks for the threat lists; ActionVSMGetThreatsWithLiveData posts them to the live data as a
 * Bundle. The include* calls choose the lists besides the detected threats.
 */
class VSMGetThreatsEventWithLiveData(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {

    fun includeIgnored(include: Boolean) {
        data[ActionVSMGetThreats.REQ_INCLUDE_IGNORED] = include
    }

    fun includeQuarantined(include: Boolean) {
        data[ActionVSMGetThreats.REQ_INCLUDE_QUARANTINED] = include
    }

    fun includeTrustedApp(include: Boolean) {
        data[ActionVSMGetThreats.REQ_INCLUDE_TRUSTED_APP] = include
    }

    fun includeFiltered(include: Boolean) {
        data[ActionVSMGetThreats.REQ_INCLUDE_FILTER] = include
    }
}
