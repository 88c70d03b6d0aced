package com.telteno.ucf.domain.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.usecase.FeatureState

/** The status of a feature, known once it is read; [initialize] starts following it. */
class FeatureGate(feature: com.telteno.ucf.interfaces.FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun featureStateLiveData(): LiveData<FeatureState<FeatureStatus>> =
        status.map<FeatureStatus, FeatureState<FeatureStatus>> { FeatureState.Ready(it) }

    fun initialize(input: Unit) = status.start()
}
