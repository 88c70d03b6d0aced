package com.telteno.ucf.domain.securebrowsing

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.feature.FeatureStatusLiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.result.ResultState

/**
 * Status of one secure browsing feature: [execute] starts following [feature], [observeState]
 * reports each status it takes.
 */
open class SecureBrowsingFeatureStateUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun observeState(): LiveData<ResultState<FeatureStatus, Nothing>> =
        status.map<FeatureStatus, ResultState<FeatureStatus, Nothing>> { ResultState.Success(it) }

    fun execute(params: Unit) = status.start()
}

/** Status of banking protection. */
class BankingProtectionStateUseCase(feature: FeatureState) : SecureBrowsingFeatureStateUseCase(feature)

/** Status of trusted shopping. */
class TrustedShoppingStateUseCase(feature: FeatureState) : SecureBrowsingFeatureStateUseCase(feature)
