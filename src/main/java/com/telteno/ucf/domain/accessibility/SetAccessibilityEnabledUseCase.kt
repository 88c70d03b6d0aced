/*
 * Forwards the requested enabled flag to the repository and returns the repository's own resource
 * flow unchanged, so whatever it emits reaches the caller as is. The dispatcher goes to the base
 * class.
 */
package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.interfaces.AccessibilityRepository
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.pedestal.usecase.ActionFlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class SetAccessibilityEnabledUseCase(private val visible: AccessibilityRepository, dispatcher: CoroutineDispatcher) :
    ActionFlowUseCase<Boolean, Unit>(dispatcher) {

    override fun createFlow(i: Boolean): Flow<Resource<Unit>> {
        return visible.setAccessibilityEnabled(i)
    }
}
