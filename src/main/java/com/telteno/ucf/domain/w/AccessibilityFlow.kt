/*
 * Adapts a flow of AccessibilityUpdate into a flow of FsAccessibilityService: collecting it
 * collects the source and hands each update to StatusFlowCollector, which forwards that update's
 * service.
 */
package com.telteno.ucf.domain.w

import com.telteno.ucf.interfaces.o.AccessibilityUpdate
import com.telteno.ucf.interfaces.o.FsAccessibilityService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityFlow(
    private val flow: Flow<AccessibilityUpdate?>,
) : Flow<FsAccessibilityService?> {
    override suspend fun collect(collector: FlowCollector<FsAccessibilityService?>) {
        flow.collect(StatusFlowCollector<AccessibilityUpdate?>(collector))
    }
}
