/*
 * A synchronous UseCase meant to map the platform's draw-over-other-apps check to a
 * PermissionStatus.
 */
package com.telteno.ucf.domain.overlay

import android.content.Context
import android.provider.Settings

import com.telteno.ucf.interfaces.permission.PermissionProvider
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.usecase.UseCase

class OverlayPermissionCheckUseCase : UseCase<Unit, PermissionStatus>() {
    /**
     * Both fields are lateinit and must be assigned before execute, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var provider: PermissionProvider
    lateinit var context: Context

    override fun execute(unit: Unit): PermissionStatus {
        val canDraw = Settings.canDrawOverlays(context)
        TODO()
    }
}
