package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.utils.NetworkStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// stores each network status update on the view model and emits Unit downstream
class NetworkStatusCollector(private val collector: FlowCollector<Unit>, private val viewModel: ApiViewModel): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every upstream value must be a NetworkStatus, or the cast throws.
        val status = value as NetworkStatus
        Timber.d("NetworkStatusUpdate - ${status.hasConnection}")
        // The status is stored before emitting, so anything reacting downstream reads the new
        // value.
        viewModel.networkStatus = status
        collector.emit(Unit)
    }
}
