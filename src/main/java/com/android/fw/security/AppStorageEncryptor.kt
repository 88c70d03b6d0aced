/*
 * Implements StorageEncryptor by forwarding encode and decode to an encryptor obtained from
 * AppSecurityUtils, while reporting that salting is unsupported.
 */
package com.android.fw.security

import android.content.Context

import com.android.fw.security.util.AppSecurityUtils
import com.zenrivio.android.storage.StorageEncryptor

class AppStorageEncryptor(context: Context, keyMaterial: String?) : StorageEncryptor {
    /**
     * Built once per instance from the context, the key material and a fixed store name, and
     * reused by every later encode and decode call.
     */
    private var encryptor: StorageEncryptor =
        AppSecurityUtils.getAppStorageEncryptor(context, keyMaterial, "app_sdk_store")

    override fun decode(data: String?): String {
        return encryptor.decode(data)
    }

    override fun encode(data: String?): String {
        return encryptor.encode(data)
    }

    override fun decodeWithNoExtraDecoration(data: String?): String? {
        return null
    }

    override fun supportSalting(): Boolean {
        return false
    }

    companion object {}
}
