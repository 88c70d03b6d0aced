/*
 * Adapts a collector of accessibility services so it accepts service states: each emitted value is
 * cast to a state, its service is taken, and null is forwarded as null.
 */
package com.telteno.ucf.e.d

import kotlinx.coroutines.flow.FlowCollector
import com.telteno.ucf.interfaces.accessibility.FsAccessibilityService
import com.telteno.ucf.interfaces.accessibility.ServiceState

class ServiceFlowCollector<T>(
    private val collector: FlowCollector<FsAccessibilityService?>)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as ServiceState?)?.service())
    }
}
