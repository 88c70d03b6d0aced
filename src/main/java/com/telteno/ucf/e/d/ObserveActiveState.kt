/*
 * Mirrors the repository's active-state LiveData into this use case's LiveData, wrapping each
 * value as a Success result.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.Observer
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

class ObserveActiveState(
    private val repository: FeatureRepository
) : LiveDataUseCase<Unit, Boolean>() {

    private val observer = Observer<Boolean> { postState(it) }

    override fun execute(o: Unit) {
        liveData().addSource(repository.activeState(), observer)
    }

    fun refresh(o: Unit) {
        liveData().addSource(repository.activeState(), observer)
    }

    private fun postState(value: Boolean) {
        // Using postValue lets updates arrive from any thread, but values posted in quick
        // succession may collapse to the latest.
        liveData().postValue(UseCaseResult.Success(value))
    }

    companion object
}
