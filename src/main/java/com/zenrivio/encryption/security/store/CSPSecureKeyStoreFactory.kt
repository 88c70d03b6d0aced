package com.zenrivio.encryption.security.store

import android.content.Context
import android.content.SharedPreferences
import com.zenrivio.encryption.logging.Logging

/**
 * To manage CSPSecureKeyStoreList
 */
internal class CSPSecureKeyStoreFactory {

    companion object {
        private const val TAG = "CSPSecureKeyStoreFactory"
        /**
         * Shared cache for the whole process; once filled it is handed out as is on every later
         * call, so callers receive the same mutable list.
         */
        private val keyStoreList: ArrayList<CSPSecureKeyStore> = ArrayList()

        /**
         * To get the CSPSecureKeyStores with keys available in Shared Preferences.
         *
         * @param aContext : Application's context.
         * @return [CSPSecureKeyStore] list of instances of [CSPSecureKeyStore].
         **/
        @Synchronized
        fun getKeyStore(aContext : Context): ArrayList<CSPSecureKeyStore> {
            if (keyStoreList.isNotEmpty()) {
                Logging.d(TAG, "return cached keystore")
                return keyStoreList
            }

            val nonEncKeyStorage: SharedPreferences = aContext.getSharedPreferences("csp_k_store", Context.MODE_PRIVATE)
            val encKeyStorage: SharedPreferences = aContext.getSharedPreferences("csp_k_store_e", Context.MODE_PRIVATE)
            // The sentinel "-1" marks a missing entry, so a plain-storage store is only created
            // when the marker key exists in "csp_k_store".
            if (nonEncKeyStorage.getString("fm_k_store", "-1") != "-1") {
                val keyStore = CSPSecureKeyStoreImpl_API17(aContext)
                keyStore.initialize(aContext)
                keyStoreList.add(keyStore)
            }

            // Checked independently of the plain storage, so both stores can end up in the list
            // when both files hold the marker key.
            if (encKeyStorage.getString("fm_k_store", "-1") != "-1") {
                val keyStore = CSPSecureKeyStoreImpl(aContext)
                keyStoreList.add(keyStore)
                Logging.d(TAG, "KeyStore csp_k_store_e :$keyStore")
            }

            // In-case key is not available in normal storage and enc storage, default to normal storage.
            if (keyStoreList.isEmpty()) {
                val keyStore = CSPSecureKeyStoreImpl_API17(aContext)
                keyStore.initialize(aContext)
                keyStoreList.add(keyStore)
            }
            return keyStoreList
        }
    }
}
