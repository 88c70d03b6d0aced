/*
 * Builds the flow for viewing one vault item. It first tags the telemetry event with the item's
 * type, then either fails at once or loads the item. Items with an empty id or a locked flag yield
 * one Failure with no Loading step.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.manager.tracking.ItemTypeTracking
import com.telteno.ucf.vault.model.item.ItemType
import com.telteno.ucf.vault.model.item.VaultItem
import com.telteno.ucf.vault.model.item.error.ItemError
import com.telteno.ucf.vault.telemetry.Telemetry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class ViewStateMapper(
    private val view: VaultItem,
    private val receiver: VaultManager
) : (Telemetry.Event) -> Flow<DeviceAdminEvents<VaultItem, ItemError>> {

    override fun invoke(requested: Telemetry.Event): Flow<DeviceAdminEvents<VaultItem, ItemError>> {
        // The tag is added even when the item later fails validation.
        requested.properties().apply {
            put("item_type", ItemTypeTracking.trackingValue(ItemType.of(view)))
        }
        return when {
            // Checked before the lock, so an item that has an empty id and is also locked reports
            // MissingId.
            view.id.length == 0 -> flowOf(
                DeviceAdminEvents.Failure(
                    ItemError.MissingId
                )
            )

            view.isLocked -> flowOf(
                DeviceAdminEvents.Failure(
                    ItemError.Locked
                )
            )

            else -> flow {
                emit(DeviceAdminEvents.Loading())
                emit(receiver.executeItemRequest { viewStateValues(receiver.itemApi, view) })
            }
        }
    }
}
