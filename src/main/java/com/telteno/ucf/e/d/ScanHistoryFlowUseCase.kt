/*
 * Turns the repository's LiveData of entries for a given list of scan items into a coroutine Flow,
 * wrapping each value in Resource.Success. The dispatcher handed to the base class defaults to
 * Main.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.asFlow
import com.telteno.ucf.e.a.ScanHistoryRepository
import com.telteno.ucf.e.a.d.ScanHistoryEntry
import com.telteno.ucf.interfaces.m.ScanItem
import com.telteno.ucf.pedestal.c.FlowUseCase
import com.telteno.ucf.pedestal.interfaces.g.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ScanHistoryFlowUseCase private constructor(
    @JvmField var repository: ScanHistoryRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : FlowUseCase<List<ScanItem>, Resource.Success<ScanHistoryEntry>>(dispatcher) {

    override fun execute(params: List<ScanItem>): Flow<Resource.Success<ScanHistoryEntry>> {
        // asFlow observes the LiveData on the main thread. Nothing is emitted until the flow is
        // collected, and each collection registers its own observer.
        return repository.observeItems(params).asFlow().map { history -> Resource.Success(history) }
    }

    companion object
}
