package com.telteno.ucf.domain.feature

import androidx.lifecycle.LiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus

/** The status of a feature, on each change; [initialize] starts following it. */
class FeatureInfoUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun getLiveData(): LiveData<FeatureStatus> = status

    fun initialize(input: Unit) = status.start()
}
