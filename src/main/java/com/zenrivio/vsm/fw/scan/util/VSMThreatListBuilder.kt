/*
 * Gathers threat lists from VSMThreatWrapper into ThreatDetailAdapters and writes each one, as a
 * JSON string plus count, into an EventVSMThreatList or a Bundle. Callers chain the include
 * methods to pick lists, then call a build overload; a list never included is left out of the
 * output. includeFiltered derives the remaining threats by subtracting ignored, quarantined and
 * trusted-app threats from the full list, loading any of those three not yet included.
 */
package com.zenrivio.vsm.fw.scan.util

import android.os.Bundle
import com.zenrivio.vsm.events.EventVSMThreatList
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper

/**
 * The VSM Threat List builder class
 */
class VSMThreatListBuilder(private val mVSMThreatWrapper: VSMThreatWrapper) {
    /**
     * Each list stays null until its include method runs, and then holds the snapshot taken by
     * that call.
     */
    private var ignoredList: ThreatDetailAdapter? = null
    private var quarantinedList: ThreatDetailAdapter? = null
    private var trustedAppList: ThreatDetailAdapter? = null
    var filteredList: ThreatDetailAdapter? = null
        private set

    /**
     * Writes only the included lists; the filtered list goes to the filtered-ignored setter.
     */
    fun build(eventThreatList: EventVSMThreatList) {
        ignoredList?.let {
            eventThreatList.setIgnoredThreatJsonArray(it.threatListAsString, it.length)
        }
        quarantinedList?.let {
            eventThreatList.setQuarantinedThreatJsonArray(it.threatListAsString, it.length)
        }
        trustedAppList?.let {
            eventThreatList.setTrustedAppThreatJsonArray(it.threatListAsString, it.length)
        }
        filteredList?.let {
            eventThreatList.setFilteredIgnoredThreatJsonArray(it.threatListAsString, it.length)
        }
    }

    /**
     * Example: full list [a, b, c, d] with ignored [a], quarantined [b] and trusted [c] leaves
     * [d]. Lists already included are reused as they were loaded, not fetched again, so an earlier
     * includeIgnored call fixes that snapshot.
     */
    fun includeFiltered(): VSMThreatListBuilder {
        if (ignoredList == null) {
            this.includeIgnored()
        }
        var finalFilteredList = ThreatDetailAdapter(mVSMThreatWrapper, mVSMThreatWrapper.getThreatList())
        finalFilteredList = ignoredList?.let {
            ThreatDetailAdapter(
                    mVSMThreatWrapper,
                    Utils.filterThreats(
                            finalFilteredList.mThreatList,
                            it.mThreatList))
        } ?: finalFilteredList
        if (quarantinedList == null) {
            this.includeQuarantined()
        }
        finalFilteredList = quarantinedList?.let {
            ThreatDetailAdapter(
                    mVSMThreatWrapper,
                    Utils.filterThreats(
                            finalFilteredList.mThreatList,
                            it.mThreatList))
        } ?: finalFilteredList
        if (trustedAppList == null) {
            this.includeTrustedApp()
        }
        finalFilteredList = trustedAppList?.let {
            ThreatDetailAdapter(
                    mVSMThreatWrapper,
                    Utils.filterThreats(
                            finalFilteredList.mThreatList,
                            it.mThreatList))
        } ?: finalFilteredList

        // Calling includeFiltered also leaves all three source lists set, so a later build writes
        // them as well.
        filteredList = finalFilteredList
        return this
    }

    fun includeIgnored(): VSMThreatListBuilder {
        ignoredList = ThreatDetailAdapter(mVSMThreatWrapper, mVSMThreatWrapper.getIgnoredThreatList())
        return this
    }

    fun includeQuarantined(): VSMThreatListBuilder {
        quarantinedList = ThreatDetailAdapter(mVSMThreatWrapper, mVSMThreatWrapper.getQuarantinedThreatList())
        return this
    }

    fun includeTrustedApp(): VSMThreatListBuilder {
        trustedAppList = ThreatDetailAdapter(mVSMThreatWrapper, mVSMThreatWrapper.getTrustedAppThreatList())
        return this
    }

    /**
     * Writes the same lists as the event overload under fixed Bundle keys, each string with a
     * matching _count entry.
     */
    fun build(bundle: Bundle) {
        ignoredList?.let {
            bundle.putString("ignored_threats", it.threatListAsString)
            bundle.putInt("ignored_threats_count", it.length)
        }
        quarantinedList?.let {
            bundle.putString("quarantined_threats", it.threatListAsString)
            bundle.putInt("quarantined_threats_count", it.length)
        }
        trustedAppList?.let {
            bundle.putString("trusted_app_threats", it.threatListAsString)
            bundle.putInt("trusted_app_threats_count", it.length)
        }
        filteredList?.let {
            bundle.putString("filtered_threats", it.threatListAsString)
            bundle.putInt("filtered_threats_count", it.length)
        }
    }
}
