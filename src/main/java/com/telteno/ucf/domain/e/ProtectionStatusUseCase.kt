/*
 * Emits a single success event telling whether protection counts as on: true when the device count
 * is above zero or the threat count is at least five, with a null count read as zero.
 */
package com.telteno.ucf.domain.e

import com.telteno.ucf.interfaces.source.DeviceCountSource
import com.telteno.ucf.interfaces.source.ThreatCountSource
import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.pedestal.usecase.FlowUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ProtectionStatusUseCase(
    private val deviceCount: DeviceCountSource,
    private val threatCount: ThreatCountSource,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Event<Boolean?, Nothing>>(dispatcher) {
    companion object {}

    override fun execute(params: Unit): Flow<Event<Boolean?, Nothing>> {
        // Elvis binds tighter than >, so this reads (value ?: 0) > 0.
        val hasEnrolledDevices = deviceCount.count().value ?: 0 > 0
        val isThreatLevelAuto = threatCount.count().value ?: 0 >= 5
        // Counts are read once when execute runs; e.g. devices 0 and threats 5 emit true.
        return flowOf(Event.Success(hasEnrolledDevices || isThreatLevelAuto))
    }
}
