/*
 * Reports each threat carried in a threat-detected event. run lets the base class run, marks the
 * shared ScanAnalyticsUtils trigger type as real-time when the event flag says so, then parses the
 * threat JSON string. For each threat it maps the infected content type to an object type and a
 * display name and looks up an app version and a data version. It then publishes an alert command
 * with the threat name and a threat-found analytics event. The trigger type sent is whatever
 * ScanAnalyticsUtils holds at that moment, set here or earlier by another scan action.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.text.TextUtils

import com.android.mcafee.common.event.VZEventMVDAlerts
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScan
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.utils.Utils

class ActionOnThreatDetected(application: Application, event: Event) :
    BaseActionVSMScan(application, event) {

    override fun run() {
        super.run()

        // Set before reportThreats so that getTriggerType returns the real-time value for every
        // threat in this event.
        if(isFromRTSScan()) {
            ScanAnalyticsUtils.setTriggerType("real_time_scan")
        }

        val data = event.data[KEY_THREATS]
        // Nothing is reported if the value is missing, is not a String, or is empty.
        if(data is String) {
            if(data.isNotEmpty()){

                reportThreats(data)
            }
        }
    }

    /***
     * Report the detected threat
     */
    private fun reportThreats(jsonThreats: String) {
        // Each parsed entry is reported on its own, so three threats give three alerts and three
        // analytics events.
        val adapter =
            VSMThreatsAdapter(jsonThreats)
        val vsmThreats = adapter.vsmThreats
        for (baseThreat in vsmThreats) {
            val objectType: String

            // The when covers FILE, APP and WIFI with no else, so a new content type needs a
            // branch here and in the name mapping below.
            objectType = when (baseThreat.infectedContentType) {
                VSMContentType.FILE -> {
                    "file"
                }

                VSMContentType.APP -> {
                    "application"
                }

                VSMContentType.WIFI -> {
                    "WIFI"
                }
            }
            var objectName = "WIFI"
            when (baseThreat.infectedContentType) {
                VSMContentType.FILE -> {
                    // For files only the file name taken from the infected path is reported, while
                    // apps report the object name unchanged.
                    objectName = Utils().getFileName(baseThreat.infectedObjectName)
                }

                VSMContentType.APP -> {
                    objectName = baseThreat.infectedObjectName
                }

                VSMContentType.WIFI -> {
                    // object name stays "WIFI"
                }
            }
            // The version is looked up by the threat id; a null or empty result becomes "NA".
            var pkgVersionName: String? = Utils().getAppVersion(application, baseThreat.threatId)
            if(TextUtils.isEmpty(pkgVersionName))
                pkgVersionName = "NA"

            // The data version is read again for every threat from a new state manager.
            val datVersion =
                VSMModuleStateManagerImpl(application).getDatVersion()
            McLog.d("ActionOnThreatDetectedUI", "DAT Version:$datVersion")
            Command.publish(VZEventMVDAlerts("security_scan_malware_detected", baseThreat.name))
            AVActionAnalytics(
                eventName = AVAnalyticsConstants.AV_SCAN_THREAT_FOUND_EVENT,
                eventType = AVAnalyticsConstants.AV_SCAN_THREAT_FOUND_EVENT,
                solution = "antivirus",
                category = "protection",
                triggerType = ScanAnalyticsUtils.getTriggerType(),
                objectType = objectType,
                threatId = baseThreat.threatId,
                threatCategory = baseThreat.category.toString(),
                threatName = baseThreat.name,
                threatSeverity = baseThreat.riskLevel.toString(),
                threatSeverityColor = "red",
                objectUrl = baseThreat.infectedObjectUrl,
                avAppVersion = pkgVersionName,
                avDatVersion = datVersion,
                objectName = objectName
            ).publish()

        }
    }

    /**
     * Defaults to false when the key is absent; a value that is not a Boolean makes the cast
     * throw.
     */
    private fun isFromRTSScan(): Boolean {
        var returnVal = false
        if(event.data.containsKey(KEY_FROM_RTS_SCAN)) {
            returnVal = event.data[KEY_FROM_RTS_SCAN] as Boolean
        }
        return returnVal
    }

    companion object {
        const val ACTION_NAME: String = "THREAT_DETECTED"
        const val KEY_FROM_RTS_SCAN = "threat_from_rts_scan"
        /**
         * Key of the threat JSON string, also read by ActionOnRTSScanCompleted.
         */
        const val KEY_THREATS = "threats"
    }
}
