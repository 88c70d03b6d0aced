/*
 * Wraps a source flow so collecting it stores each item as the view model's network status and
 * emits Unit.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusFlow(private val source: Flow<Any?>, private val viewModel: ApiViewModel): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(NetworkStatusCollector(collector, viewModel))
    }
}
