/*
 * Wraps the app storage encryptor that StorageSecurityUtils builds for the app_sdk_store key store
 * and forwards encode and decode to it. It reports salting as unsupported and returns null from
 * the undecorated decode. A process-wide instance is cached in the companion and handed out by
 * getInstance.
 */
package com.zenrivio.android.storage

import android.content.Context
import com.zenrivio.android.debug.McLog
import java.io.UnsupportedEncodingException

class PreferenceStorageEncryptor(context: Context, keyMaterial: String?) :
    StorageEncryptor {
    private var mDefaultStorageEnc: StorageEncryptor

    init {
        // Built once per instance. When keyMaterial is null, StorageSecurityUtils reads the key
        // material from StorageConfig instead.
        mDefaultStorageEnc = StorageSecurityUtils.getAppStorageEncryptor(context, keyMaterial, KEY_STORE)
    }

    @Throws(UnsupportedEncodingException::class)
    override fun decode(str: String?): String {
        return mDefaultStorageEnc.decode(str)
    }

    override fun decodeWithNoExtraDecoration(str: String?): String? {
        return null
    }

    @Throws(UnsupportedEncodingException::class)
    override fun encode(str: String?): String {
        return mDefaultStorageEnc.encode(str)
    }

    override fun supportSalting(): Boolean {
        return false
    }

    companion object {
        private const val KEY_STORE = "app_sdk_store"
        private const val TAG = "PreferenceStorageEncryp"
        @Volatile
        private var INSTANCE: PreferenceStorageEncryptor? = null
        /**
         * The first call creates and caches the instance, and later calls return the cached one.
         * After that, the context, key material and storageName passed in only appear in the log
         * lines.
         */
        fun getInstance(
            context: Context, keyMaterial: String?,
            storageName: String
        ): PreferenceStorageEncryptor {
            McLog.d(TAG, "getInstance() called : storage name : $storageName")
            val current = INSTANCE
            if (current == null) {
                synchronized(this) {
                    val created = PreferenceStorageEncryptor(context, keyMaterial)
                    McLog.d(TAG, "getInstance() called new instance created: storage name : $storageName")
                    INSTANCE = created
                    return created
                }
            }
            return current
        }
    }
}
