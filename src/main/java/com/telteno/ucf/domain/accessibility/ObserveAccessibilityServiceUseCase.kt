/*
 * Turns the repository's state stream into a stream of the service that each state exposes,
 * wrapping every value in a success resource. The dispatcher is handed to the base class.
 */
package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.interfaces.AccessibilityRepository
import com.telteno.ucf.interfaces.o.FsAccessibilityService
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveAccessibilityServiceUseCase(private val source: AccessibilityRepository, dispatcher: CoroutineDispatcher) :
    FlowUseCase<Unit, FsAccessibilityService?>(dispatcher) {

    companion object {}

    override fun execute(i: Unit): Flow<Resource<FsAccessibilityService?>> {
        return source.observeState().map {
            // A null state becomes Success(null) rather than being dropped.
            Resource.Success(it?.service())
        }
    }
}
