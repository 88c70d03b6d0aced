/*
 * Wraps a completion so that a successful BreachesInfo result is cut down to the breaches matching
 * one Filter before it is passed on, with the count set to the filtered size.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

class BreachListPageCallback(
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val filter: Filter
) : (DarkWebMonitoringCompletion) -> Unit {

    override fun invoke(result: DarkWebMonitoringCompletion) {
        // Narrows the collected breaches down to the ones matching the filter
        val breachesInfo = (result as? DarkWebMonitoringCompletion.Success<*>)?.data as? BreachesInfo
        // Errors, and successes whose data is not BreachesInfo, go to completion unchanged.
        if (breachesInfo == null) {
            completion(result)
            return
        }
        // A breach is kept only if all three fields match.
        val breachList = breachesInfo.breachList.filter {
            it.enrollmentId == filter.enrollmentId && it.assetType == filter.assetType && it.remediationStatus == filter.remediationStatus
        }
        completion(
            DarkWebMonitoringCompletion.success(
                BreachesInfo(
                    breachList,
                    breachList.size
                )
            )
        )
    }
}
