/*
 * Bridges feature flags into the encryption library's configurable interface: the keystore
 * exception handling query reads one flag from whatever FeatureFlag the provider supplies on each
 * call.
 */
package com.bridato.syncdrive.android.model.cipher

import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.minonia.android.encryption.featureflag.EncryptionConfigurable

import javax.inject.Inject
import javax.inject.Provider

class EncryptionConfiguration @Inject constructor(val featureFlagProvider: Provider<FeatureFlag>) :
        EncryptionConfigurable {

    override fun isKeystoreExceptionHandlingEnabled(): Boolean =
        featureFlagProvider.get().getFeatureFlag("keystoreExceptionHandling")
}
