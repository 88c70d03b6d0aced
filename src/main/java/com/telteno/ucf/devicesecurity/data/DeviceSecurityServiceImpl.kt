package com.telteno.ucf.devicesecurity.data

import com.telteno.ucf.devicesecurity.api.DeviceSecurityService
import com.telteno.ucf.devicesecurity.usecase.IsDeviceSecureUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Answers from the use cases of this feature, taken from Koin.
 */
class DeviceSecurityServiceImpl : DeviceSecurityService, KoinComponent {

    private val isDeviceSecure: IsDeviceSecureUseCase by inject()

    override fun isDeviceSecure(): Boolean = isDeviceSecure.execute(Unit)
}
