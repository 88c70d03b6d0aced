/*
 * An action use case that writes a Boolean straight to repository.setEnabled and returns nothing.
 */
package com.telteno.ucf.j.c

import com.telteno.ucf.j.d.DeviceAdminRepository
import com.telteno.ucf.pedestal.usecase.ActionUseCase

class SetEnabledAction(private val repository: DeviceAdminRepository) : ActionUseCase<Boolean>() {

    override fun execute(requested: Boolean) {
        repository.setEnabled(requested)
    }

    companion object
}
