package com.telteno.ucf.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.feature.FeatureStatusLiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult

/** The status of a feature while it initializes, on each change; [execute] starts following it. */
class InitializeUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun stateLiveData(): LiveData<UseCaseResult<FeatureStatus>> =
        status.map<FeatureStatus, UseCaseResult<FeatureStatus>> { UseCaseResult.Success(it) }

    fun execute(input: Unit) = status.start()
}
