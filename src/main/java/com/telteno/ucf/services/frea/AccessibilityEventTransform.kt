package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityEventTransform {

    // Emits every result; collection goes on only while the result is an ErrorList.
    suspend fun transform(
        flowCollector: FlowCollector<QueryResult<*, *>>,
        it: QueryResult<*, *>
    ): Boolean {
        // Emit comes before the check so the final non-ErrorList result still reaches collectors
        // before collection stops.
        flowCollector.emit(it)

        return it is QueryResult.ErrorList<*>
    }
}
