package com.telteno.ucf.domain.featurestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.feature.FeatureStatusLiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.pedestal.interfaces.result.FeatureEvent

/** The service status of a feature as events, on each change; [execute] starts following it. */
class FeatureStateUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun observeState(): LiveData<FeatureEvent<ServiceStatus>> =
        status.map<com.telteno.ucf.interfaces.FeatureStatus, FeatureEvent<ServiceStatus>> {
            FeatureEvent.Success(ServiceStatus.valueOf(it.name))
        }

    fun execute(input: Unit) = status.start()
}
