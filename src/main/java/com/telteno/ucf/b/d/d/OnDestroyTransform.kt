/*
 * Emits each value before checking it, so the first non-Loading value still reaches the collector
 * even though the false result stops collection.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class OnDestroyTransform<T, E> : suspend (FlowCollector<Resource<T>>, Resource<T>) -> Boolean {
    override suspend fun invoke(
        collector:  FlowCollector<Resource<T>>,
        value:      Resource<T>
    ): Boolean {
        collector.emit(value)
        // Keep collecting only while the source is still loading
        return value is Resource.Loading<*>
    }
}
