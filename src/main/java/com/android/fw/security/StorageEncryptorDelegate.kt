/*
 * Implements StorageEncryptor by forwarding every call to the encryptor exposed by the application
 * object, which must implement SecurityProvider.
 */
package com.android.fw.security

import android.content.Context

import com.android.fw.dagger.SecurityProvider
import com.zenrivio.android.storage.StorageEncryptor

class StorageEncryptorDelegate(context: Context) : StorageEncryptor {

    /**
     * Resolved once at construction, so each call on this delegate goes to the same encryptor; the
     * cast fails at construction if the application object is not a SecurityProvider.
     */
    private val storageEncryptor: StorageEncryptor = (context.applicationContext as SecurityProvider).storageEncryptor

    override fun decode(aValue: String?): String? {
        return storageEncryptor.decode(aValue)
    }

    override fun decodeWithNoExtraDecoration(aValue: String?): String? {
        return storageEncryptor.decodeWithNoExtraDecoration(aValue)
    }

    override fun encode(aValue: String?): String? {
        return storageEncryptor.encode(aValue)
    }

    override fun supportSalting(): Boolean {
        return storageEncryptor.supportSalting()
    }
}
