package com.minonia.vzauthentication.dependencies

import com.minonia.android.encryption.featureflag.EncryptionConfigurable

import javax.inject.Inject

/**
 * An EncryptionConfigurable implementation, implementing the mandatory methods.
 * Enables keystore exception handling.
 */
class EncryptionConfigurableImpl @Inject constructor() : EncryptionConfigurable {

    /**
     * Always returns true, so keystore exception handling is on for every caller of this
     * configuration.
     */
    override fun isKeystoreExceptionHandlingEnabled(): Boolean = true
}
