/*
 * Runs a topic search for one query string as a flow use case and exposes the breach news
 * feature's state. execute first checks that the feature's isActive LiveData currently holds true.
 * If it does not, execute returns a one-item flow with a NotActive failure and never touches the
 * data source. When the feature is active, the search goes to requestRunner tagged as a
 * SearchTopics request, with dataSource.searchTopics(query) as the work. Every
 * FeatureStateProvider member forwards straight to the feature, so this class keeps no feature
 * state of its own.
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

class BreachNewsRepository(
    private val feature: BreachNewsFeature,
    private val dataSource: BreachNewsDataSource,
    private val requestRunner: RequestRunner,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, EventResult<List<BreachNewsTopic>, Nothing>>(dispatcher), FeatureStateProvider {

    override fun execute(query: String): Flow<EventResult<List<BreachNewsTopic>, Nothing>> {
        // A null value, before the LiveData has been set, counts as inactive just like false.
        if (this.feature.isActive.value != true) {
            return flowOf(EventResult.Failure(BreachNewsError.Feature.NotActive("Breach news feature is not active.")))
        }

        return requestRunner.runRequest(BreachNewsRequest.SearchTopics()) {
            // The search call is handed to runRequest as a block rather than called here.
            this.dataSource.searchTopics(query)
        }
    }

    override fun addListener(listener: FeatureStateListener) {
        feature.addListener(listener)
    }

    /**
     * Reads and writes both go to the shared feature, so setting this also changes what the other
     * repository built on the same feature sees.
     */
    override var isEnabled: Boolean
        get() = feature.isEnabled
        set(value) {
            feature.isEnabled = value
        }

    override val isActive: LiveData<Boolean>
        get() = feature.isActive

    override val isAvailable: LiveData<Boolean>
        get() = feature.isAvailable

    override fun reset() {
        feature.reset()
    }

    override fun updateState(state: Boolean) {
        feature.updateState(state)
    }

    private companion object
}
