/*
 * Observes a BreachedValues object through the repository as a PerformActionResult flow, subject
 * to the admin receiver's enabled flag. execute checks isEnabled once per call. If the flag is
 * true, it forwards a DisableRequest.ValuesCallback together with a lambda invoking observeValues.
 * The lambda captures params, so the repository sees the same BreachedValues instance the caller
 * passed.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breachnews.DisableRequested
import com.telteno.ucf.breachnews.data.repository.BreachNewsRepository
import com.telteno.ucf.breachnews.model.BreachNewsError.Feature.FeatureInactiveError
import com.telteno.ucf.breachnews.model.BreachedValues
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
 * The constructor is private and the dispatcher defaults to Dispatchers.IO. AdminStatusSource
 * members resolve to adminReceiver.
 */
internal class BreachValuesObserver private constructor(
    private val adminReceiver: DisableRequested,
    private val breachNews: BreachNewsRepository,
    private val flowRequester: FlowRequester,
    viewDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<BreachedValues, PerformActionResult>(viewDispatcher), AdminStatusSource by adminReceiver{

    override fun execute(params: BreachedValues): Flow<PerformActionResult> {
        return when {
            // A false or null flag skips the repository entirely and emits one
            // FeatureInactiveError result, then completes.
            adminReceiver.isEnabled.value == true -> flowRequester.sendRequest(DisableRequest.ValuesCallback()) { breachNews.observeValues(params) }
            else -> flowOf(PerformActionResult(FeatureInactiveError("Breach news feature is not active.")))
        }
    }

    private companion object
}
