/*
 * Forwards the repository's operation-result stream into the base class's mediator result, and
 * swaps in a fresh source on every execute call.
 */
package com.telteno.ucf.antivirus.domain

import androidx.lifecycle.LiveData
import com.telteno.ucf.antivirus.data.AntivirusRepository
import com.telteno.ucf.pedestal.interfaces.result.Resource

public class ObserveOperationResultUseCase(
    private val repository: AntivirusRepository
) : com.telteno.ucf.pedestal.usecase.MediatorUseCase<Unit, Unit>() {
    private var currentSource:
            LiveData<Resource<Unit>>? = null

    override fun execute(parameter: Unit) {
        // Detaching the previous source first stops repeated calls from leaving an old stream
        // posting into the result.
        currentSource?.let {
            result().removeSource(it)
        }

        val newSource = repository.operationResult()

        result().apply {
            addSource(newSource) { status -> postValue(status) }
        }

        currentSource = newSource
    }
}
