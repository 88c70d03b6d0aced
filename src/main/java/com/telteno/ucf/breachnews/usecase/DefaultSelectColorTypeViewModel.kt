/*
 * Runs the repository's getUserStatus lookup with a Boolean argument and returns its outcome as a
 * PerformActionResult flow when the feature is enabled. The enabled check reads
 * adminReceiver.isEnabled at the moment execute runs. A true value routes a
 * DisableRequest.ReceiverCallback and the lookup lambda through flowRequester. Any other value
 * produces a single FeatureInactiveError.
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
 * AdminStatusSource behaviour comes from adminReceiver by delegation, the same receiver consulted
 * before every request.
 */
internal class DefaultSelectColorTypeViewModel private constructor(
        private val adminReceiver: DisableRequested,
        private val breachNews: BreachNewsRepository,
        private val flowRequester: FlowRequester,
        viewDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<Boolean, PerformActionResult>(viewDispatcher), AdminStatusSource by adminReceiver{

    override fun execute(params: Boolean): Flow<PerformActionResult> {
        return when {
            // The Boolean is passed straight to getUserStatus, and that call runs only if
            // flowRequester invokes the lambda.
            adminReceiver.isEnabled.value == true -> flowRequester.sendRequest(DisableRequest.ReceiverCallback()) { breachNews.getUserStatus(params) }
            else -> flowOf(PerformActionResult(FeatureInactiveError("Breach news feature is not active.")))
        }
    }

    private companion object
}
