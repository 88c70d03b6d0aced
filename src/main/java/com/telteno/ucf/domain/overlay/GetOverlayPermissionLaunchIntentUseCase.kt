/*
 * Supplies the system Intent that opens the overlay-permission settings screen as a single-event
 * flow. The dispatcher goes to the FlowUseCase base.
 */
package com.telteno.ucf.domain.overlay

import android.content.Intent
import android.provider.Settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase

class GetOverlayPermissionLaunchIntentUseCase(coroutineDispatcher: CoroutineDispatcher) : FlowUseCase<Unit, DeviceAdminEvents<Intent, Nothing>>(coroutineDispatcher) {
    override fun execute(unit: Unit): Flow<DeviceAdminEvents<Intent, Nothing>> {
        Logger.debug(TAG, "Getting overlay permission Intent")
        // No package URI is attached, so the Intent targets the general manage-overlay screen.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // flowOf emits exactly one Success and then completes, so collectors receive no further
        // updates.
        return flowOf(DeviceAdminEvents.Success(intent))
    }

    companion object {
        private const val TAG = "GetOverlayPermissionLaunchIntentUseCase"
    }
}
