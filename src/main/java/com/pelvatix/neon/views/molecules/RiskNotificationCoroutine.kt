/*
 * Adds at most one Alerts Center local notification of service type SERVICE_VIRUS_SCAN after a
 * scan, using the type and priority given by the caller. The risk flags arrive as Ref.BooleanRef
 * holders and are read through element.
 */
package com.pelvatix.neon.views.molecules

import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.observer.MalwareScanObserver
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import kotlin.jvm.internal.Ref

internal suspend fun notifyRiskThreats(
    isHighRiskThreatsDetected: Ref.BooleanRef,
    isMediumRiskThreatsDetected: Ref.BooleanRef,
    isLowRiskThreatsDetected: Ref.BooleanRef,
    repository: AlertsCenterRepository,
    type: String,
    priorityType: AlertCenterPriorityType
) {
    // Only the highest detected risk level whose notification is allowed is reported
    if (isHighRiskThreatsDetected.element && MalwareScanObserver.malwareScanHighPnAllowed()) {
        // Levels fall through in order. For example, if high and medium are both true but
        // malwareScanHighPnAllowed() is false, the medium branch posts instead. Every branch
        // passes the same arguments, so the level only decides which allowed check gates the post.
        repository.addLocalNotification(
            "",
            type,
            "",
            AlertCenterServiceType.SERVICE_VIRUS_SCAN,
            priorityType,
            "ds_malware_scan_issues_notification"
        )
    } else if (isMediumRiskThreatsDetected.element && MalwareScanObserver.malwareScanMedPnAllowed()) {
        repository.addLocalNotification(
            "",
            type,
            "",
            AlertCenterServiceType.SERVICE_VIRUS_SCAN,
            priorityType,
            "ds_malware_scan_issues_notification"
        )
    } else if (isLowRiskThreatsDetected.element && MalwareScanObserver.malwareScanLowPnAllowed()) {
        repository.addLocalNotification(
            "",
            type,
            "",
            AlertCenterServiceType.SERVICE_VIRUS_SCAN,
            priorityType,
            "ds_malware_scan_issues_notification"
        )
    }
}
