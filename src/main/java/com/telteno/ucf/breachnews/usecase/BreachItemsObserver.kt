/*
 * Watches a caller-supplied list of breached items through the repository and reports as a
 * PerformActionResult flow, gated on the admin receiver's enabled flag. A true flag passes a
 * DisableRequest.DisabledCallback and a lambda calling observeItems to flowRequester. A false or
 * null flag yields a single FeatureInactiveError result.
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
 * viewDispatcher defaults to Dispatchers.IO and goes only to BaseViewModel; this class keeps no
 * reference to it.
 */
class BreachItemsObserver private constructor(
    private val adminReceiver: DisableRequested,
    private val breachNews: BreachNewsRepository,
    private val flowRequester: FlowRequester,
    viewDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<List<BreachedItem>, PerformActionResult>(viewDispatcher), AdminStatusSource by adminReceiver{

    override fun execute(params: List<BreachedItem>): Flow<PerformActionResult> {
        return when {
            // observeItems sits inside a lambda, so it runs only if flowRequester invokes it. The
            // list reaches the repository exactly as given, empty lists included.
            adminReceiver.isEnabled.value == true -> flowRequester.sendRequest(DisableRequest.DisabledCallback()) { breachNews.observeItems(params) }
            else -> flowOf(PerformActionResult(FeatureInactiveError("Breach news feature is not active.")))
        }
    }
}
