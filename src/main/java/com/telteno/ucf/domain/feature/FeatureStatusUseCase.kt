package com.telteno.ucf.domain.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.result.Outcome

/** The status of a feature as outcomes, on each change; [execute] starts following it. */
class FeatureStatusUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun statusLiveData(): LiveData<Outcome<FeatureStatus, Nothing>> =
        status.map<FeatureStatus, Outcome<FeatureStatus, Nothing>> { Outcome.Success(it) }

    fun execute(input: Unit) = status.start()
}
