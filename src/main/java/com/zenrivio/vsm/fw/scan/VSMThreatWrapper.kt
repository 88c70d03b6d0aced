/*
 * Wraps a VSMManager to list, delete, ignore and un-trust scan threats, and reports outcomes on
 * the Command event bus. Every path first resolves a threat through the threat manager by its url
 * or id. The ignored, quarantined and trusted lists are each mapped back to live threats, and
 * entries with no matching threat can optionally be cleaned up. Deletions go through processThreat
 * with a listener that publishes EventVSMDeleteThreatStatus. publishThreats hands this wrapper to
 * a VSMThreatListBuilder, which fills an EventVSMThreatList before it is published.
 */
package com.zenrivio.vsm.fw.scan

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager
import com.zenrivio.sdk.vsm.manager.VSMQuarantineManager
import com.zenrivio.sdk.vsm.manager.VSMThreatManager
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.sdk.vsm.threat.common.VSMActionType
import com.zenrivio.vsm.events.EventVSMDeleteThreatStatus
import com.zenrivio.vsm.events.EventVSMThreatList
import com.zenrivio.vsm.events.EventVSMTrustAppThreatStatus
import com.zenrivio.vsm.fw.scan.util.Utils
import com.zenrivio.vsm.fw.scan.util.VSMThreatListBuilder
import com.zenrivio.vsm.fw.scan.util.VSMThreatSynchronizer

class VSMThreatWrapper(private val mVsmManager: VSMManager) {

    /**
     * Walks every infected object id and deletes each one the threat manager reports as vanished.
     * The count is the number of delete requests issued, not confirmed deletions. For example,
     * three ids with one vanished give one delete and a return of 1. A null or empty list returns
     * 0.
     */
    internal fun checkThreatsVanished(host: Any?): Int {
        val vsmThreatManager = mVsmManager.threatManager
        val infectedObjList: List<String>? = vsmThreatManager.allInfectedObjList
        return if (!infectedObjList.isNullOrEmpty()) {
            var count = 0
            for (id in infectedObjList) {
                val vsmThreat = vsmThreatManager.getThreat(id)
                if (vsmThreatManager.checkVanished(vsmThreat)) {
                    McLog.d("VSMThreatWrapper", "checkVanished Id:$id")
                    deleteVSMThreat(vsmThreatManager, vsmThreat, host)
                    count++
                }
            }
            count
        } else 0
    }

    /**
     * Serializes the given threats into the string form of the JSON array built by
     * VSMThreatSynchronizer.
     */
    internal fun convertThreatsToJSONArrayString(threats: List<VSMThreat>): String =
        VSMThreatSynchronizer(threats).toJsonArray().toString()

    /**
     * Deletes the threat with the given url through the threat manager.
     * @param threatUrl url of the threat
     */
    internal fun deleteThreat(threatUrl: String, host: Any?) {
        McLog.d("VSMThreatWrapper", "deleteThreat Id:$threatUrl")
        val vsmThreatManager = mVsmManager.threatManager
        // The threat is passed on without a null check, and deleteVSMThreat's default listener
        // publishes the delete result.
        val vsmThreat = vsmThreatManager.getThreat(threatUrl)
        deleteVSMThreat(vsmThreatManager, vsmThreat, host)
    }

    internal fun deleteThreatFromIgnored(threatUrl: String) {
        McLog.d("VSMThreatWrapper", "deleteIgnored Id:$threatUrl")
        // Unknown urls do nothing. A found threat uses the sendStatus default of true, so a
        // successful removal publishes a status event and a scan count event.
        mVsmManager.threatManager.getThreat(threatUrl)?.let { deleteThreatFromIgnored(it) }
    }

    internal fun deleteThreatFromTrusted(vsmThreat: VSMThreat) {
        // Only app threats are checked against the trusted list. Other types, or apps that are not
        // trusted, return without deleting or publishing anything.
        if (VSMContentType.APP == vsmThreat.infectedObjType) {
            val vsmTrustedManager = mVsmManager.trustedThreatManager
            if (vsmTrustedManager.isTrusted(vsmThreat.infectedObjUri)) {
                val isSuccess = vsmTrustedManager.delete(vsmThreat.infectedObjUri)
                // The event carries the delete result and the app's uri and is published whether
                // or not the delete succeeded; the scan count event follows it.
                Command.publish(EventVSMTrustAppThreatStatus(false, isSuccess, vsmThreat.infectedObjUri))
                Utils.publishScanCountEvent()
            }
        }
    }

    internal fun deleteThreatsFromIgnored(threatUrlList: List<String>) {
        McLog.d("VSMThreatWrapper", "deleteListFromIgnored size:${threatUrlList.size}")
        // A LinkedHashMap keeps the results in input order. Each url maps to its removal result,
        // and unknown urls map to false. For example, ["a","b"] with "b" unknown gives {a=result,
        // b=false}.
        val statusMap = LinkedHashMap<String, Boolean>()
        val vsmThreatManager = mVsmManager.threatManager
        threatUrlList.forEach { threatId ->
            val vsmThreat = vsmThreatManager.getThreat(threatId)
            if (vsmThreat != null) {
                // sendStatus is false so no per-item events are published; the single batched
                // event below reports everything. Non-FILE threats come back false.
                statusMap[threatId] = deleteThreatFromIgnored(vsmThreat, false)
            } else {
                statusMap[threatId] = false
            }
        }
        // The first flag is true only when at least one url was given, regardless of the
        // individual results.
        Command.publish(EventVSMDeleteThreatStatus(threatUrlList.isNotEmpty(), statusMap, true))
    }

    /**
     * Delete VSM Threat and detection object.
     * @param threatMgr VSM threat manager
     * @param vsmThreat VSM threat
     * @param aListener callback
     */
    fun deleteVSMThreat(
        threatMgr: VSMThreatManager,
        vsmThreat: VSMThreat,
        host: Any?,
        aListener: VSMThreatManager.VSMActionResultListener? = null
    ) {
        // The default listener logs the result and publishes the status with the threat's uri. If
        // the caller supplies a listener, it replaces this one and nothing is published here.
        val listener = aListener ?: VSMThreatManager.VSMActionResultListener { _, status ->
            McLog.d(
                "VSMThreatWrapper",
                "deleteThreat Id:${vsmThreat.infectedObjID},Resp status:$status"
            )
            Command.publish(
                EventVSMDeleteThreatStatus(
                    status,
                    vsmThreat.infectedObjUri,
                    false
                )
            )
        }
        threatMgr.processThreat(VSMActionType.DELETE, vsmThreat, host, listener)
    }

    internal fun getIgnoredThreatList(cleanDanglingThreat: Boolean =false): List<VSMThreat> {
        val vsmThreatManager = mVsmManager.threatManager
        val vsmIgnoredManager = mVsmManager.ignoreFileManager
        // Each ignored entry is converted to a threat url via Utils.getVSMThreat and looked up
        // again, so only threats the threat manager still knows are returned.
        val ignoredList: List<VSMIgnoreFileManager.VSMIgnoredFile>? = vsmIgnoredManager.allIgnored
        val threatList = ArrayList<VSMThreat>()
        if (!ignoredList.isNullOrEmpty()) {
            for (ignoredFile in ignoredList) {
                val vsmThreat = vsmThreatManager.getThreat(Utils.getVSMThreat(ignoredFile).infectedObjUri)
                if (vsmThreat != null)
                    threatList.add(vsmThreat)
                else if(cleanDanglingThreat)
                    // When cleanup is requested, an ignored entry with no matching threat is
                    // removed from the ignore list. Otherwise it is just skipped.
                    vsmIgnoredManager.delete(ignoredFile)
            }
            McLog.d("VSMThreatWrapper", "getIgnoredList size:${threatList.size}")
        }
        return threatList
    }

    internal fun getQuarantinedThreatList(cleanDanglingThreat: Boolean =false): List<VSMThreat> {
        val vsmThreatManager = mVsmManager.threatManager
        val vsmQuarantineManager = mVsmManager.quarantineManager
        val quarantineList: List<VSMQuarantineManager.VSMQuarantinedApplication>? = vsmQuarantineManager.quarantinedList
        val threatList = ArrayList<VSMThreat>()
        if (!quarantineList.isNullOrEmpty()) {
            for (vsmQuarantineObject in quarantineList) {
                // Quarantined entries are keyed by package name, so the url is rebuilt as an APP
                // threat url before the lookup.
                val vsmThreat = vsmThreatManager.getThreat(
                    Utils.getAsThreatUrl(VSMContentType.APP, vsmQuarantineObject.packageName))
                if (vsmThreat != null)
                    threatList.add(vsmThreat)
                else if(cleanDanglingThreat)
                    // When cleanup is requested, a dangling quarantine entry is restored rather
                    // than deleted.
                    vsmQuarantineManager.restoreApplication(vsmQuarantineObject.packageName)
            }
            McLog.d("VSMThreatWrapper", "getQuarantinedList,size:${threatList.size}")
        }
        return threatList
    }

    /**
     * Returns every infected object that still resolves to a threat. Ids with no threat are
     * skipped, and a null or empty id list yields an empty list.
     */
    internal fun getThreatList(): List<VSMThreat> {
        val vsmThreatManager = mVsmManager.threatManager
        val threatList = ArrayList<VSMThreat>()

        val infectedObjList: List<String>? = vsmThreatManager.allInfectedObjList
        if (!infectedObjList.isNullOrEmpty()) {
            for (id in infectedObjList) {
                val vsmThreat = vsmThreatManager.getThreat(id)
                if (vsmThreat != null) {
                    threatList.add(vsmThreat)
                }
            }
        }
        return threatList
    }

    internal fun getTrustedAppThreatList(cleanDanglingThreat: Boolean =false): List<VSMThreat> {
        val vsmThreatManager = mVsmManager.threatManager
        val vsmTrustedAppManager = mVsmManager.trustedThreatManager
        val trustedList: List<VSMTrustedThreatManager.VSMTrustedObject>? = vsmTrustedAppManager.allTrusted
        val threatList = ArrayList<VSMThreat>()
        if (!trustedList.isNullOrEmpty()) {
            for (vsmTrustedObject in trustedList) {
                // Trusted apps are also keyed by package name and rebuilt as APP threat urls. With
                // cleanup on, a trusted entry with no threat is deleted by package name.
                val vsmThreat = vsmThreatManager.getThreat(
                    Utils.getAsThreatUrl(VSMContentType.APP, vsmTrustedObject.packageName))
                if (vsmThreat != null)
                    threatList.add(vsmThreat)
                else if(cleanDanglingThreat)
                    vsmTrustedAppManager.delete(vsmTrustedObject.packageName)
            }
            McLog.d("VSMThreatWrapper", "getTrustedAppList size: ${threatList.size}")
        }
        return threatList
    }

    internal fun getVSMThreatListBuilder(
        includeIgnoredThreats: Boolean,
        includeQuarantinedThreats: Boolean,
        includeTrustedApps: Boolean,
        filterThreats: Boolean
    ): VSMThreatListBuilder {
        // The builder gets this wrapper, and each true flag adds exactly one include step in this
        // fixed order. filterThreats maps to includeFiltered.
        val threatListBuilder = VSMThreatListBuilder(this)
        if (includeIgnoredThreats) {
            threatListBuilder.includeIgnored()
        }

        if (includeQuarantinedThreats) {
            threatListBuilder.includeQuarantined()
        }

        if (includeTrustedApps) {
            threatListBuilder.includeTrustedApp()
        }

        if (filterThreats) {
            threatListBuilder.includeFiltered()
        }

        return threatListBuilder
    }

    internal fun ignoreThreat(threatUrl: String): Boolean {
        // Adds the threat to the ignore list and returns the add result. An unknown url returns
        // false, and neither case publishes an event.
        mVsmManager.threatManager.getThreat(threatUrl)?.let {
            McLog.d("VSMThreatWrapper", "ignoreThreat Id:$threatUrl")
            val ignoredFile = VSMIgnoreFileManager.VSMIgnoredFile(it)
            return mVsmManager.ignoreFileManager.add(ignoredFile)
        }
        return false
    }

    /**
     * filterThreats defaults to true here, so callers get filtered lists unless they opt out.
     */
    internal fun publishThreats(includeIgnoredThreats: Boolean,
                                includeQuarantinedThreats: Boolean,
                                includeTrustedApps: Boolean,
                                filterThreats: Boolean =true) {
        McLog.d("VSMThreatWrapper", "publishThreats ignored:$includeIgnoredThreats")

        val threatListBuilder = getVSMThreatListBuilder(includeIgnoredThreats, includeQuarantinedThreats,
            includeTrustedApps, filterThreats)
        val eventVSMThreatList = EventVSMThreatList()
        // build fills the event in place, so it must run before the event is published.
        threatListBuilder.build(eventVSMThreatList)
        Command.publish(eventVSMThreatList)
    }

    /**
     * Delete threat and threat url from ignored.
     * @param vsmThreat ignored threat object
     * @param sendStatus true if threat delete event has to be published, false otherwise
     */
    internal fun deleteThreatFromIgnored(vsmThreat: VSMThreat, sendStatus: Boolean =true): Boolean {
        var isSuccess = false
        // Only FILE threats live in the ignore list; any other type returns false without touching
        // it.
        if (VSMContentType.FILE == vsmThreat.infectedObjType) {
            isSuccess = mVsmManager.ignoreFileManager
                .delete(VSMIgnoreFileManager.VSMIgnoredFile(vsmThreat))

            // Events are published only on success and only when sendStatus is true. A failed
            // removal is silent here but still returns false to the caller.
            if(sendStatus && isSuccess) {
                Command.publish(EventVSMDeleteThreatStatus(isSuccess, vsmThreat.infectedObjUri, true))
                Utils.publishScanCountEvent()
            }
        }
        return isSuccess
    }

    companion object
}
