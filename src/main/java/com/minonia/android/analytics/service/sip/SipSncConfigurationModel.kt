/*
 * Copies the "sip" element from ConfigurationSdk into mutable url and batchIntervalSeconds fields.
 * fetch overwrites those fields on this one shared instance and returns it.
 */
package com.minonia.android.analytics.service.sip

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.Sip
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SipSncConfigurationModel @Inject constructor(
    private val configurationSdk: ConfigurationSdk
) {
    companion object {
        const val SIP = "sip"
    }

    var url: String? = null
    var batchIntervalSeconds: Int = 0
    fun fetch(): SipSncConfigurationModel {
        // If the element is absent, a default Sip() supplies the values instead of null.
        val sip = configurationSdk.element(SIP) as Sip? ?: Sip()
        url = sip.url
        batchIntervalSeconds = sip.batchIntervalSeconds
        return this
    }

    fun register() {
        configurationSdk.register(Sip::class.java, SIP, Sip())
    }
}
