/*
 * Adapts the Verizon configuration section to SncConfigConfiguration. Each property read calls the
 * Provider again, so it uses whatever object the provider returns at that moment. If the section
 * or the nested object is missing, the property returns null.
 */
package com.minonia.verizon.lockedfolder.snc

import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration
import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit
import javax.inject.Inject
import javax.inject.Provider

class VzSncConfigConfigurationImpl @Inject constructor(private val vzSncConfigConfigurable: Provider<VzSncConfigConfigurable>) : SncConfigConfiguration {
    override val serviceLevelUploadLimit: List<ServiceLevelUploadSizeLimit>?
        get() {
        return vzSncConfigConfigurable.get().verizon?.serviceLevelUploadSizeLimits
    }

    override val ottRegistrationUrl: String?
        get() {
        return vzSncConfigConfigurable.get().verizon?.ottOAuthRegistration?.registrationUrl
    }
}
