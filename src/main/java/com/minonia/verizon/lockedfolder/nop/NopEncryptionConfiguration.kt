/*
 * Reports keystore exception handling as disabled.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.encryption.featureflag.EncryptionConfigurable

class NopEncryptionConfiguration : EncryptionConfigurable {

    override fun isKeystoreExceptionHandlingEnabled() = false
}
