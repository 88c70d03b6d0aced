/*
 * Keeps values in the "csp_k_store" preferences file through the PreferencesSettings base, which
 * supplies getString and transaction. store swaps each pair of neighbouring characters and then
 * Base64 encodes the UTF-8 bytes. get reverses these steps in the opposite order, which works
 * because swapping pairs twice restores the original text. No key material is involved, so
 * initialize has nothing to set up.
 */
package com.zenrivio.encryption.security.store

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.zenrivio.encryption.logging.Logging
import com.zenrivio.encryption.storage.PreferencesSettings
import kotlin.text.Charsets

/**
 * Implementation of [CSPSecureKeyStore] for device API 17.
 *
 */
internal class CSPSecureKeyStoreImpl_API17(aContext : Context) : PreferencesSettings(aContext, STORAGE_NAME), CSPSecureKeyStore {

    companion object {
        /**
         * CSPSecureKeyStoreFactory checks this same file name when it decides to create this
         * class.
         */
        private const val STORAGE_NAME = "csp_k_store"
    }

    private val TAG = "CSPSecureKeyStoreImpl_API17"

    /**
     * Swaps each pair of neighbouring characters of [aKey].
     */
    private fun shiftKey(aKey: String?) : String? {
        // For example, "abcde" becomes "badce": the pairs ab and cd swap, and the odd last
        // character stays in place. A null aKey gives null.
        val keyLength = aKey?.length
        val keyChars = aKey?.toCharArray()
        if (keyLength != null && keyChars != null) {
            var i = 0
            var j : Int
            // Steps two characters at a time and stops before an unpaired last character.
            while (i + 1 < keyLength) {
                val c = keyChars[i]
                keyChars[i] = keyChars[i + 1]
                keyChars[i + 1] = c
                j = i + 2
                i = j
            }
        }
        return if (keyChars != null) String(keyChars) else null
    }

    /**
     * To get the Key from Shared Preferences.
     *
     * @param aKey : key to fetch.
     * @return [String] : fetched key from Shared Preferences.
     **/
    override fun get(aKey: String?): String? {
        // A missing entry gives null, and an empty string is returned without decoding.
        var decoded = getString(aKey, null)
        decoded?.let { Logging.d(TAG, "get encoded Key") }
        if(TextUtils.isEmpty(decoded).not()) {
            // Base64 decoding comes first, and then the same swap undoes the one applied in store.
            decoded = Base64.decode(decoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            decoded = shiftKey(decoded)
            decoded?.let { Logging.d(TAG, "get decoded Key") }
        } else {
            decoded?.let { Logging.d(TAG + "get Key is : ", it) }
        }
        return decoded
    }

    override fun initialize(aContext: Context?): Boolean {
        Logging.d(TAG, "CSPSecureKeyStoreImpl_API17 initialize")
        // Always reports success, since no keys need to be created.
        return true
    }

    override fun remove(aKey: String?) {
        transaction().remove(aKey).apply()
    }

    override fun store(aKey: String?, aSecureData: String?) {
        aSecureData?.let { Logging.d(TAG, "STORE Key") }
        // The !! throws on null aSecureData, so null values cannot be stored.
        val shiftedData = shiftKey(aSecureData)!!
        val shiftedDataByte : ByteArray = shiftedData.toByteArray(Charsets.UTF_8)
        val encoded : String = Base64.encodeToString(shiftedDataByte, Base64.DEFAULT)
        Logging.d(TAG, "STORE encoded Key")
        // apply writes to disk asynchronously.
        transaction().putString(aKey, encoded).apply()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
