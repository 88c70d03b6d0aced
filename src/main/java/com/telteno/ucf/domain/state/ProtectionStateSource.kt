/*
 * Wraps a feature's status in FeatureStatusLiveData and republishes each value as a ready
 * ServiceStatus.
 */
package com.telteno.ucf.domain.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.feature.FeatureStatusLiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.interfaces.ServiceStatus

/** The service status of a protection feature, on each change; [execute] starts following it. */
class ProtectionStateSource(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    /**
     * The fully qualified FeatureState is needed because the imported FeatureState, the
     * constructor's type, shares its simple name.
     */
    fun liveEvents(): LiveData<com.telteno.ucf.pedestal.interfaces.usecase.FeatureState<ServiceStatus>> =
        status.map<FeatureStatus, com.telteno.ucf.pedestal.interfaces.usecase.FeatureState<ServiceStatus>> {
            // ServiceStatus.valueOf matches by name and throws IllegalArgumentException when a
            // status name has no ServiceStatus constant.
            com.telteno.ucf.pedestal.interfaces.usecase.FeatureState.Ready(ServiceStatus.valueOf(it.name))
        }

    fun execute(input: Unit) = status.start()
}
