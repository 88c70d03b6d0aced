/*
 * Declares a single flag query for whether keystore exception handling is enabled.
 */
package com.minonia.android.encryption.featureflag

interface EncryptionConfigurable {
    fun isKeystoreExceptionHandlingEnabled(): Boolean
}
