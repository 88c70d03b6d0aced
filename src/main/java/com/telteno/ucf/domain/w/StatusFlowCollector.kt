/*
 * Collector adapter that maps each incoming AccessibilityUpdate to its service() and emits that to
 * the wrapped collector; a null update emits null.
 */
package com.telteno.ucf.domain.w

import com.telteno.ucf.interfaces.o.AccessibilityUpdate
import com.telteno.ucf.interfaces.o.FsAccessibilityService
import kotlinx.coroutines.flow.FlowCollector

internal class StatusFlowCollector<T>(
    private val collector: FlowCollector<FsAccessibilityService?>,
) : FlowCollector<AccessibilityUpdate?> {
    override suspend fun emit(value: AccessibilityUpdate?) {
        collector.emit(value?.service())
    }
}
