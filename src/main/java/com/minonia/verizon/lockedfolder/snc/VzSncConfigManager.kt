/*
 * Registers the Verizon type with the configuration SDK under the VERIZON key, then reads that
 * section back through the provider.
 */
package com.minonia.verizon.lockedfolder.snc

import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConstants.Companion.VERIZON
import com.minonia.verizon.lockedfolder.snc.verizon.Verizon
import javax.inject.Inject

class VzSncConfigManager @Inject constructor(configurationSdk: ConfigurationSdk,
                                             private val sncConfigProvider: SncConfigProvider)
    : VzSncConfigConfigurable {

    init {
        // Runs once for each instance and passes a new Verizon() together with the class and the
        // key.
        configurationSdk.register(Verizon::class.java, VERIZON, Verizon())
    }

    /**
     * Read from the provider on every access and not cached. It is declared non-null even though
     * the interface allows null.
     */
    override val verizon: Verizon
        get() = sncConfigProvider.getConfigurationObject(VERIZON, Verizon::class.java)
}
