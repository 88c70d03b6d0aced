package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.FlowCollector

internal class DestroyTransform {
    // Emits every result; collection goes on only while the result is an ErrorList.
    suspend fun transform(
        flowCollector: FlowCollector<QueryResult<*, *>>,
        it: QueryResult<*, *>
    ): Boolean {
        // Emit first so the terminating result is delivered too; only an ErrorList keeps
        // collection going.
        flowCollector.emit(it)
        return it is QueryResult.ErrorList<*>
    }
}
