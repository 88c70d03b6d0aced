/*
 * Starts the breach-count half of the paired request, sending the local count result through the
 * breach-count callback with the shared status.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.GetAllAssetsWithResolvedBreachCountRequestStatus
import com.pelvatix.uafinfra.utils.CacheUtil

fun DarkWebMonitoringImpl.fetchBreachCountForTile(completion: DARKWEB_MONITORING_COMPLETION,
                          getDataDone: GetAllAssetsWithResolvedBreachCountRequestStatus,
                              ) {
    // Only breaches whose remediation status is NOT_SHOWN are counted, and the result goes under
    // the unresolved-breach-count cache type.
    val filter = Filter(remediationStatus = RemediationStatus.NOT_SHOWN)
    localGetBreachCount(
        filter = filter,
        dataType = CacheUtil.DataTypes.GetUnResolvedBreachCount,
        completion = breachCountDoneHandler(completion, getDataDone)
    )
}
