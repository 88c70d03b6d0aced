/*
 * Combines three device-list results and writes the outcome into the shared state flow. If the
 * current or the collected result is not a success, its Loading progress or Failure error is
 * copied into state and the reducer stops. When both succeed, the collected devices are merged
 * with the current config and only enabled devices are kept. The last result of policy.observe is
 * then combined with them and sorted by order, highest first.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.model.Device
import com.telteno.ucf.core.model.DeviceError
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update

internal class OnDisabledReducer(
    private val policy: DeviceAdminPolicy,
    private val state: MutableStateFlow<DeviceAdminReceiver<List<Device>, DeviceError>>,
) {

    suspend operator fun invoke(
        current: DeviceAdminReceiver<List<Device>, DeviceError>,
        previous: DeviceAdminReceiver<List<Device>, DeviceError>,
        collected: DeviceAdminReceiver<List<Device>, DeviceError>,
    ) {
        // Current is checked before collected, so a non-success current wins even when collected
        // failed; an Idle result writes nothing but still returns early.
        if (current !is DeviceAdminReceiver.Success) {
            if (current is DeviceAdminReceiver.Loading) {
                state.update { DeviceAdminReceiver.Loading(current.progress) }
            } else if (current is DeviceAdminReceiver.Failure) {
                state.update { DeviceAdminReceiver.Failure(current.error) }
            }
            return
        }
        if (collected !is DeviceAdminReceiver.Success) {
            if (collected is DeviceAdminReceiver.Loading) {
                state.update { DeviceAdminReceiver.Loading(collected.progress) }
            } else if (collected is DeviceAdminReceiver.Failure) {
                state.update { DeviceAdminReceiver.Failure(collected.error) }
            }
            return
        }

        // Previous counts only when it is a success; in any other state, null is passed to
        // observe.
        val passwordEnabled =
            (previous as? DeviceAdminReceiver.Success)?.value
        val passwordChanged = DeviceAdminPolicy.merge(
            devices = collected.value,
            config = current.value
        ).filter { it.enabled == true }

        // last() suspends until the observed flow completes and throws NoSuchElementException if
        // that flow emits nothing; an Idle result leaves state unchanged.
        val value = when (val update = policy.observe(passwordEnabled).last()) {
            is DeviceAdminReceiver.Loading ->
                state.update { DeviceAdminReceiver.Loading(update.progress) }

            is DeviceAdminReceiver.Success ->
                state.update {
                    DeviceAdminReceiver.Success(
                        (DeviceAdminPolicy.combine(passwordChanged, update.value)).sortedWith(ByDisabledDescending())
                    )
                }

            is DeviceAdminReceiver.Failure ->
                state.update { DeviceAdminReceiver.Failure(update.error) }

            is DeviceAdminReceiver.Idle -> Unit
        }
    }

    private class ByDisabledDescending : Comparator<Device> {

        /**
         * Passing b before a reverses the natural order, so devices with orders 1, 3 and 2 end up
         * sorted as 3, 2, 1.
         */
        override fun compare(a: Device, b: Device): Int =
            compareValues(b.order, a.order)
    }

}
