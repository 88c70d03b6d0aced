/*
 * Builds a PermissionStatus of type OVERLAY_WINDOW from the platform's current draw-over-apps
 * check, with details from the PermissionProvider.
 */
package com.telteno.ucf.domain.overlay

import android.content.Context
import android.provider.Settings

import com.telteno.ucf.interfaces.permission.PermissionProvider
import com.telteno.ucf.pedestal.interfaces.PermissionState
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.interfaces.PermissionType
import com.telteno.ucf.pedestal.usecase.UseCase

class OverlayPermissionStatusUseCase(private val context: Context, private val provider: PermissionProvider) : UseCase<Unit, PermissionStatus>() {
    override fun execute(unit: Unit): PermissionStatus {
        // The check runs on each call and is not cached. For example, if the user has allowed
        // drawing over apps, the state is GRANTED, and otherwise it is NOT_GRANTED.
        val overlayPermission = if (Settings.canDrawOverlays(context)) PermissionState.GRANTED else PermissionState.NOT_GRANTED
        return PermissionStatus(PermissionType.OVERLAY_WINDOW, overlayPermission, provider.permissionDetail())
    }
}
