/*
 * Acts as the completion callback for the breach-list half of a combined assets and breach-list
 * request. It shares a mutable request status through a Ref. On success it sets getBreachListDone
 * and calls impl.triggerUafDgsGetAssetsCompletion only if getAllAssetsDone is already set, passing
 * the asset-by-type values through.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.BreachesInfo
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlin.jvm.internal.Ref

internal class LocalUafDgsGetAssetsResultHandler(
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val requestStatus: Ref.ObjectRef<DarkWebMonitoringImpl.GetAllAssetsBreachListRequestStatus>,
    private val impl: DarkWebMonitoringImpl,
    private val isAssetByTypeCalled: Boolean,
    private val assetByTypeValue: String
) : ((DarkWebMonitoringCompletion) -> Unit) {
    override fun invoke(ressult: DarkWebMonitoringCompletion) {
        // An error is passed on at once and leaves both status flags unchanged.
        if (ressult is DarkWebMonitoringCompletion.Error<*>)
        {
            completion(DarkWebMonitoringCompletion.error(ressult.error))
        }
        else if (ressult is DarkWebMonitoringCompletion.Success<*>) {
            val s: BreachesInfo = ressult.data as BreachesInfo
            requestStatus.element.getBreachListDone = true
            if (requestStatus.element.getAllAssetsDone) {
                impl.triggerUafDgsGetAssetsCompletion(
                    isAssetByTypeCalled,
                    assetByTypeValue,
                    completion
                )
            }
        }
    }
}
