/*
 * A MediatorUseCase with Unit input that publishes FeatureState values, keeping one FeatureState
 * in a lateinit field alongside its source and refresh entry points.
 */
package com.telteno.ucf.domain.overlay

import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class FeatureStateUseCase : MediatorUseCase<Unit, FeatureState>() {

    private lateinit var featureState: FeatureState

    override fun execute(unit: Unit) {
        TODO()
    }

    override fun removeSources() {
        TODO()
    }

    fun refresh(unit: Unit) {
        TODO()
    }
}
