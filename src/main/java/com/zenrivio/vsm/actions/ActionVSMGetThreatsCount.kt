/*
 * Counts threats for an EventGetThreatsCount request and publishes the result on the command bus.
 * run injects the VSMManager before building the threat wrapper, because the wrapper is
 * constructed from that field. It then reads four optional flags and always counts the current
 * threat list. The ignored, quarantined, trusted-app and filtered counts are added only when their
 * flag is on.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventGetThreatsCount
import com.zenrivio.vsm.events.EventVSMThreatListCount
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper
import javax.inject.Inject

/**
 * Publishes the number of current threats, and of the ignored, quarantined, trusted and filtered
 * ones the request asks for, as an EventVSMThreatListCount.
 */
class ActionVSMGetThreatsCount(application: Application, event: Event) : ActionVSMBase(application, event) {

    @Inject
    lateinit var mVsmManager: VSMManager

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Get VSM threats count Request is received")
        // A missing flag counts as off, so the ignored, quarantined and trusted-app counts stay
        // unset unless the request asks for them.
        val includeIgnored = getBooleanRequest(EventGetThreatsCount.REQ_INCLUDE_IGNORED) ?: false
        val includeQuarantined = getBooleanRequest(EventGetThreatsCount.REQ_INCLUDE_QUARANTINED) ?: false
        val includeTrustedApp = getBooleanRequest(EventGetThreatsCount.REQ_INCLUDE_TRUSTED_APP) ?: false
        // Unlike the other flags, a missing filter flag defaults to true, so the filtered count is
        // set unless the request explicitly sends false.
        val includeFiltered = getBooleanRequest(EventGetThreatsCount.REQ_INCLUDE_FILTER) ?: true

        val wrapper = VSMThreatWrapper(mVsmManager)
        val countEvent = EventVSMThreatListCount(wrapper.getThreatList().size)
        if (includeIgnored) {
            countEvent.setIgnoredThreatsCount(wrapper.getIgnoredThreatList().size)
        }
        if (includeQuarantined) {
            countEvent.setQuarantinedThreatsCount(wrapper.getQuarantinedThreatList().size)
        }
        if (includeTrustedApp) {
            countEvent.setTrustedAppThreatsCount(wrapper.getTrustedAppThreatList().size)
        }
        if (includeFiltered) {
            // The filtered list reuses the request's three include flags, so it covers the same
            // groups chosen above, with the last argument fixed to true.
            val builder = wrapper.getVSMThreatListBuilder(includeIgnored, includeQuarantined, includeTrustedApp, true)
            // A null filtered list reports 0 instead of leaving the count unset.
            countEvent.setFilteredThreatsCount(builder.filteredList?.length ?: 0)
        }
        Command.publish(countEvent)
    }

    companion object {
        private const val TAG = "ActionVSMGetThreatsCount"
    }
}
