/*
 * Supplies the ATP grant type, preferring the injected AtpConfiguration and otherwise reading the
 * Atp element that this singleton registers with ConfigurationSdk under the key "atp" when it is
 * constructed. The registration in init must run before any read of atp, because that getter casts
 * whatever element the SDK returns for the key.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.snc

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * AtpSncConfigurationService registers ATP configuration with ConfigurationSdk.
 * It allows to get the grant type, falling back to the SNC configuration when none is configured.
 */
@Singleton
class AtpSncConfigurationService @Inject constructor(
    log: Log,
    private val configurationSdk: ConfigurationSdk,
    @Named(ATP) private val atpConfiguration: AtpConfiguration
) {
    init {
        log.d(LOG_TAG, "init, register for Atp configuration with config sdk")
        configurationSdk.register(Atp::class.java, ATP, Atp())
    }

    /**
     * Looked up on every access rather than cached, so later changes to the registered element are
     * seen.
     */
    private val atp: Atp
        get() = configurationSdk.element(ATP) as Atp

    val grantType: String
        get() {
            val grantType = atpConfiguration.grantType

            // Only an empty configured value triggers the fallback; for example, "" returns
            // atp.grantType.
            return if (grantType.isEmpty()) {
                atp.grantType
            } else {
                grantType
            }
        }
    companion object {
        const val ATP = "atp"
        private val LOG_TAG = "AtpSncConfigurationService"
    }
}
