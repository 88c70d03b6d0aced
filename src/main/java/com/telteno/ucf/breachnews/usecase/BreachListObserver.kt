/*
 * Observes the repository's list view for given breached items, wrapping the outcome in a
 * PerformActionResult flow. The feature flag on adminReceiver is sampled when execute is called,
 * not when the flow is collected. When the flag is true, flowRequester gets a
 * DisableRequest.PasswordChangedCallback and a lambda calling observeList. Otherwise the caller
 * gets one inactive-feature error.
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
 * AdminStatusSource is satisfied by delegation to adminReceiver, so status queries on this object
 * answer from that receiver.
 */
class BreachListObserver private constructor(
    private val adminReceiver: DisableRequested,
    private val breachNews: BreachNewsRepository,
    private val flowRequester: FlowRequester,
    viewDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<List<BreachedItem>, PerformActionResult>(viewDispatcher), AdminStatusSource by adminReceiver{

    override fun execute(params: List<BreachedItem>): Flow<PerformActionResult> {
        return when {
            // Only an exact true opens the request path; false and null both fall through to the
            // error flow.
            adminReceiver.isEnabled.value == true -> flowRequester.sendRequest(DisableRequest.PasswordChangedCallback()) { breachNews.observeList(params) }
            else -> flowOf(PerformActionResult(FeatureInactiveError("Breach news feature is not active.")))
        }
    }

}
