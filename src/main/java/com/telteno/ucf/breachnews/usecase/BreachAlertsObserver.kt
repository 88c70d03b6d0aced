/*
 * Exposes the repository's alert stream as a PerformActionResult flow, but only while the admin
 * receiver reports the feature enabled. execute reads isEnabled once, at call time. If it is true,
 * execute hands a DisableRequest.Callback and a lambda calling observeAlerts to flowRequester.
 * Otherwise it returns a one-element flow carrying FeatureInactiveError.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breachnews.DisableRequested
import com.telteno.ucf.breachnews.data.repository.BreachNewsRepository
import com.telteno.ucf.breachnews.model.BreachNewsError.Feature.FeatureInactiveError
import com.telteno.ucf.breachnews.request.DisableRequest
import com.telteno.ucf.pedestal.core.BaseViewModel
import com.telteno.ucf.pedestal.core.request.FlowRequester
import com.telteno.ucf.pedestal.interfaces.AdminStatusSource
import com.telteno.ucf.pedestal.interfaces.result.PerformActionResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * AdminStatusSource calls are forwarded to adminReceiver, the same object whose isEnabled flag
 * gates execute.
 */
internal class BreachAlertsObserver private constructor(
    private val adminReceiver: DisableRequested,
    private val breachNews: BreachNewsRepository,
    private val flowRequester: FlowRequester,
    viewDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<Unit, PerformActionResult>(viewDispatcher), AdminStatusSource by adminReceiver{

    override fun execute(params: Unit): Flow<PerformActionResult> {
        return when {
            // Comparing with true sends both false and a null value to the inactive branch.
            adminReceiver.isEnabled.value == true -> flowRequester.sendRequest(DisableRequest.Callback()) { breachNews.observeAlerts() }
            else -> flowOf(PerformActionResult(FeatureInactiveError("Breach news feature is not active.")))
        }
    }

    private companion object
}
