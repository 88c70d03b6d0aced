/*
 * Mirrors each upstream device-admin event into a shared MutableStateFlow, then signals the
 * downstream collector with Unit. A Success payload is resolved through
 * DeviceAdminManager.resolveItems, and a successful result is sorted and reduced to active items
 * before it is stored. Failure and Error are copied into the state, and Loading leaves it
 * unchanged.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlin.collections.sortedWith

/**
 * owner is passed only to resolveItems, and state is written through a compare-and-set loop
 * because other writers may share it.
 */
internal class BackActionCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val owner: DeviceAdminManager,
    private val state: MutableStateFlow<DeviceAdminEvents<*, *>?>,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Any value that is not a DeviceAdminEvents makes this cast throw.
        val userAction = value as DeviceAdminEvents<*, *>
        when (userAction) {
            is DeviceAdminEvents.Success -> {
                // last() suspends until the resolution flow completes, and it throws
                // NoSuchElementException if that flow emits nothing.
                val backActionList = userAction.data()
                // Only the final result of the resolution is published to the state.
                DeviceAdminManager.resolveItems(owner, backActionList).last().applyResolved()
            }
            is DeviceAdminEvents.Failure -> updateState { DeviceAdminEvents.Failure(userAction.cause()) }
            is DeviceAdminEvents.Error -> updateState { DeviceAdminEvents.Error(userAction.error()) }
            is DeviceAdminEvents.Loading -> Unit
        }
        // This runs for every event kind, including Loading, so downstream gets one Unit per
        // upstream value, after the state is written.
        collector.emit(Unit)
    }

    private fun DeviceAdminEvents<*, *>.applyResolved() {
        when (this) {
            is DeviceAdminEvents.Success -> updateState {
                // Sorting happens before filtering, and the == true check drops items whose
                // isActive() is false or null.
                DeviceAdminEvents.Success(
                    data()
                        .sortedWith(GlobalBackActionComparator())
                        .filter { it.isActive() == true }
                )
            }
            is DeviceAdminEvents.Error ->
                updateState { DeviceAdminEvents.Error(error()) }
            is DeviceAdminEvents.Failure ->
                updateState { DeviceAdminEvents.Failure(cause()) }
            is DeviceAdminEvents.Loading -> Unit
        }
    }

    // Replaces the state atomically; the new value is recomputed on every retry.
    private fun updateState(compute: () -> DeviceAdminEvents<*, *>?) {
        var seen: DeviceAdminEvents<*, *>?
        do {
            seen = state.value
        } while (!state.compareAndSet(seen, compute()))
    }
}
