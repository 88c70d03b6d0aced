/*
 * Builds the callback for breach-list fetches. Errors go straight to the caller, and a successful
 * result is handed, with the request status, to the shared breach-list completion.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.BreachesInfo
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.GetResolvedBreachDetailsStatus

fun DarkWebMonitoringImpl.breachListResultHandler(completion: DARKWEB_MONITORING_COMPLETION, requestStatus: GetResolvedBreachDetailsStatus):
        (DarkWebMonitoringCompletion) -> Unit {
    return ressult@{ ressult ->
        when (ressult) {
            is DarkWebMonitoringCompletion.Error<*> -> {
                completion(DarkWebMonitoringCompletion.error(ressult.error))
                return@ressult
            }
            is DarkWebMonitoringCompletion.Success<*> -> {
                // The success payload is cast to BreachesInfo, and a payload of any other type
                // throws ClassCastException here.
                val breachList = ressult.data as BreachesInfo
                triggerGetAllAssetsBreachListCompletion(requestStatus, breachList, completion)
            }
        }
    }
}
