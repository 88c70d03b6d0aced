/*
 * Streams accessibility states from the repository, refreshing each one before wrapping it as a
 * success resource. The dispatcher goes to the base class.
 */
package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.interfaces.AccessibilityRepository
import com.telteno.ucf.interfaces.accessibility.AccessibilityState
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ObserveAccessibilityStateUseCase(private val source: AccessibilityRepository, dispatcher: CoroutineDispatcher) :
    FlowUseCase<Unit, AccessibilityState?>(dispatcher) {

    companion object {}

    override fun execute(i: Unit): Flow<Resource<AccessibilityState?>> {
        // The flow builder defers the observeState call until the flow is collected, so each
        // collection subscribes afresh.
        return flow {
            emitAll(source.observeState().map {
                // A null state skips refresh and is still emitted as Success(null).
                it?.refresh()
                Resource.Success(it)
            })
        }
    }
}
