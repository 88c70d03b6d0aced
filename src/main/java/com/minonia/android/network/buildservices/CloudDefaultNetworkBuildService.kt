/*
 * Adds certificate pins from ApiConfigManager to the pin builder, but only when the
 * certificate-pinning feature flag is on; otherwise no pins are added and the other defaults are
 * left as they are.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder
import com.minonia.mobilecomponents.android.snc.model.config.Pin
import javax.inject.Provider

class CloudDefaultNetworkBuildService(
    log: NetworkLogger,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val apiConfigManager: ApiConfigManager
) : DefaultNetworkBuildService(log) {

    override fun configureCertificatePinBuilder(certificatePinBuilder: CertificatePinBuilder) {
        if (featureManagerProvider.get().isCertificatePinningEnabled()) {
            val allCertPins = apiConfigManager.allCertPins
            for (pin: Pin in allCertPins) {
                // Each pin becomes its digest and value joined by a slash, e.g. digest sha256 and
                // value abc= give sha256/abc=; an empty pin list adds nothing.
                certificatePinBuilder.add(pin.domain, "${pin.digest}/${pin.value}")
            }
        }
    }
}
