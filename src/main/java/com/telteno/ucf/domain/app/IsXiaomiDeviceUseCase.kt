/*
 * A parameterless use case that tells whether the device manufacturer reported by the platform is
 * XIAOMI.
 */
package com.telteno.ucf.domain.app

import android.os.Build
import com.telteno.ucf.pedestal.usecase.UseCase

class IsXiaomiDeviceUseCase : UseCase<Unit, Boolean>() {
    override fun execute(parameters: Unit): Boolean {
        val manufacturer = Build.MANUFACTURER
        // The match ignores case, so "Xiaomi" or "xiaomi" both give true. Any other manufacturer
        // string gives false.
        return manufacturer.equals("XIAOMI", ignoreCase = true)
    }

    companion object
}
