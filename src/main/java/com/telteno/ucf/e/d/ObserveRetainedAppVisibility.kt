/*
 * Forwards the repository's retained-app visibility LiveData into this use case's LiveData,
 * wrapping each value as a Success result.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.Observer
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

class ObserveRetainedAppVisibility(
    private val repository: FeatureRepository
) : LiveDataUseCase<Unit, Boolean>() {

    /**
     * Kept in a field so the source is always paired with this one observer instance.
     */
    private val observer = Observer<Boolean> { post(it) }

    override fun execute(o: Unit) {
        liveData().addSource(repository.isRetainedAppVisible(), observer)
    }

    private fun post(value: Boolean) {
        liveData().postValue(UseCaseResult.Success(value))
    }

    companion object
}
