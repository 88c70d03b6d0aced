package com.telteno.ucf.domain.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.events.Update
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult

/** The status of a feature, on each change; [execute] starts following it. */
class FeatureStateUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    /** Each status as a change. */
    val stateChanges: LiveData<Update<FeatureStatus>> =
        status.map<FeatureStatus, Update<FeatureStatus>> { Update.Changed(it) }

    /** Each status as a use case result. */
    val liveData: LiveData<UseCaseResult<FeatureStatus>> =
        status.map<FeatureStatus, UseCaseResult<FeatureStatus>> { UseCaseResult.Success(it) }

    fun execute(input: Unit) = status.start()
}
