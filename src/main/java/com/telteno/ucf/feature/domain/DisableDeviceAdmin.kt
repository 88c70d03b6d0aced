/*
 * Disables device admin as a use case with no input or result, calling the repository's
 * prepareDisable before disable.
 */
package com.telteno.ucf.feature.domain

import com.telteno.ucf.feature.data.DeviceAdminRepository
import com.telteno.ucf.pedestal.usecase.UseCase

class DisableDeviceAdmin(
    private val deviceAdmin: DeviceAdminRepository
) : UseCase<Unit, Unit>() {

    /**
     * Nothing here catches errors, so an exception from either repository call leaves execute.
     */
    override fun execute(parameters: Unit) {
        deviceAdmin.prepareDisable()
        deviceAdmin.disable()
    }

    companion object
}
