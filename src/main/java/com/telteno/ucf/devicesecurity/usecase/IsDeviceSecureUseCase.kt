/*
 * Answers, with no input, whether KeyguardManager reports the device as secured by a PIN, pattern
 * or password.
 */
package com.telteno.ucf.devicesecurity.usecase

import android.app.KeyguardManager
import com.telteno.ucf.pedestal.usecase.UseCase

class IsDeviceSecureUseCase(
    private val manager: KeyguardManager
) : UseCase<Unit, Boolean>() {

    override fun execute(app: Unit): Boolean {
        return manager.isDeviceSecure
    }

}
