/*
 * Returns the OTT registration URL to the private-folder UX by reading it from the injected
 * SncConfigConfiguration on every call, so the result can be null.
 */
package com.minonia.verizon.lockedfolder.ott

import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.VzOttRegistrationConfig
import javax.inject.Inject

class VzOttRegistrationConfigImpl @Inject constructor(private val sncConfigConfiguration: SncConfigConfiguration) :
    VzOttRegistrationConfig {
    override fun getOttRegistrationUrl(): String? {
        return sncConfigConfiguration.ottRegistrationUrl
    }
}
