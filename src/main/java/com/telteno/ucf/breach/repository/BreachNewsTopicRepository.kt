/*
 * Fetches topics for a list of strings as a flow use case and forwards feature state calls to the
 * breach news feature. execute is gated on the feature's isActive LiveData holding exactly true.
 * When it does not, the result is a flow with a single NotActive failure and the data source is
 * not called. When it does, requestRunner runs dataSource.getTopics with the whole list under a
 * TopicList request. Like the search repository, it delegates isEnabled, isActive, isAvailable,
 * listeners, reset and updateState to the feature unchanged.
 */
package com.telteno.ucf.breach.repository

import androidx.lifecycle.LiveData
import com.telteno.ucf.breach.BreachNewsFeature
import com.telteno.ucf.breach.data.source.BreachNewsDataSource
import com.telteno.ucf.breach.model.BreachNewsError
import com.telteno.ucf.breach.model.BreachNewsTopic
import com.telteno.ucf.breach.request.BreachNewsRequest
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.pedestal.base.request.RequestRunner
import com.telteno.ucf.pedestal.interfaces.FeatureStateProvider
import com.telteno.ucf.pedestal.interfaces.listener.FeatureStateListener
import com.telteno.ucf.pedestal.interfaces.result.EventResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class BreachNewsTopicRepository(
    private val feature: BreachNewsFeature,
    private val dataSource: BreachNewsDataSource,
    private val requestRunner: RequestRunner,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<List<String>, EventResult<List<BreachNewsTopic>, Nothing>>(dispatcher), FeatureStateProvider {
    override fun execute(breachNewsTopics: List<String>): Flow<EventResult<List<BreachNewsTopic>, Nothing>> {
        // Both null and false stop the request, so callers must wait until the feature reports
        // active.
        if (this.feature.isActive.value != true) {
            return flowOf(EventResult.Failure(BreachNewsError.Feature.NotActive("Breach news feature is not active.")))
        }

        return requestRunner.runRequest(BreachNewsRequest.TopicList()) {
            // The list is passed through as given, so any checks for an empty or duplicate list
            // are left to getTopics.
            dataSource.getTopics(breachNewsTopics)
        }
    }

    override var isEnabled: Boolean
        get() = feature.isEnabled
        set(value) {
            // The value is stored on the feature, not in this repository.
            feature.isEnabled = value
        }

    override val isActive: LiveData<Boolean>
        get() = feature.isActive

    override val isAvailable: LiveData<Boolean>
        get() = feature.isAvailable

    override fun addListener(listener: FeatureStateListener) {
        feature.addListener(listener)
    }

    override fun reset() {
        feature.reset()
    }

    override fun updateState(state: Boolean) {
        feature.updateState(state)
    }
}
