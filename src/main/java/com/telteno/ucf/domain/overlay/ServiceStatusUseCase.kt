/*
 * A MediatorUseCase with Unit input that publishes PermissionStatus values, holding a lateinit
 * PermissionProvider as its source.
 */
package com.telteno.ucf.domain.overlay

import com.telteno.ucf.interfaces.permission.PermissionProvider
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class ServiceStatusUseCase : MediatorUseCase<Unit, PermissionStatus>() {

    private lateinit var source: PermissionProvider

    override fun execute(unit: Unit) {
        TODO()
    }

    override fun removeSources() {
        TODO()
    }
}
