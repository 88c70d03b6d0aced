package com.telteno.ucf.pedestal.interfaces.feature

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.result.Resource

/** Follows whether a feature is on: [execute] picks the feature, [observe] carries its state. */
interface FeatureStateUseCase {
    fun execute(feature: Feature)

    fun observe(): LiveData<Resource<Boolean>>
}
