/*
 * Merges the app visibility flow and the service connection flow into one stream of Boolean
 * outcomes, built on the given dispatcher.
 */
package com.telteno.ucf.domain.license

import com.telteno.ucf.interfaces.AppVisibility
import com.telteno.ucf.interfaces.ServiceConnectionState
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.DispatchedWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class VisibleAndConnectedWorker(
    private val appVisibility: AppVisibility,
    private val serviceConnection: ServiceConnectionState,
    dispatcher: CoroutineDispatcher,
) : DispatchedWorker<Unit, Boolean>(dispatcher) {
    // Succeeds with true only while the app is visible and the service is connected.
    override fun createFlow(unit: Unit): Flow<Outcome<Boolean, Nothing>> {
        // combine emits nothing until both flows have produced a value, then re-evaluates on each
        // new value from either, so visible with disconnected gives Success(false).
        return combine(
            appVisibility.visibilityFlow(),
            serviceConnection.connectionFlow(),
        ) { visibility, connection -> Outcome.Success(visibility && connection) }
    }
}
