/*
 * Narrows a breach list result to the breaches that match one Filter and reports them to the
 * wrapped completion as a fresh BreachesInfo, while errors are forwarded as new error results.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

internal class BreachListCallback(private val completion: ((DarkWebMonitoringCompletion) -> Unit),
                              private val filter: Filter) : (DarkWebMonitoringCompletion) -> Unit {

    override operator fun invoke(ressult: DarkWebMonitoringCompletion) {
        when (ressult) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                // This is a hard cast, so data that is not a BreachesInfo throws here instead of
                // reaching completion.
                val breachesInfo = ressult.data as BreachesInfo
                val breachList = ArrayList<Breach>()
                for (breach in breachesInfo.breachList) {
                    // A breach is kept only when all three fields equal the filter's values.
                    if (breach.enrollmentId == filter.enrollmentId
                        && breach.assetType == filter.assetType
                        && breach.remediationStatus == filter.remediationStatus) {
                        breachList.add(breach)
                    }
                }
                // The count is the filtered size, so 5 breaches with 2 full matches give a list of
                // 2 and a count of 2.
                completion(DarkWebMonitoringCompletion.success(BreachesInfo(breachList, breachList.size)))
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                completion(DarkWebMonitoringCompletion.error(ressult.error))
            }
        }
    }
}
