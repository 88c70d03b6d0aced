/*
 * Stores and reads single numbers, booleans and strings by key in a SecuredSharedPreference over
 * the secure preference file, falling back to the private platform SharedPreferences file when the
 * encrypted store cannot be built. Each save and load call gets a new store from getPrefs, so no
 * store object is kept between calls. Each save writes one value in its own transaction and calls
 * commit before returning.
 */
package com.zenrivio.android.sdk.commondb.utils

import android.content.Context
import android.util.Log
import com.zenrivio.android.storage.OldEncryptionStrategy
import com.zenrivio.android.storage.SecuredSharedPreference

class EncryptedSharedPref(private val context: Context) {

    companion object {
        private const val TAG = "EncryptedSharedPrefs"
        private const val PREFS_FILE = "com.zenrivio.android.common.prefs"
        private const val SECURE_PREFS_FILE = "com.zenrivio.android.common.prefs.secure"
    }

    fun save(key: String, value: Float) {
        getPrefs()?.apply {
            with(transaction()) {
                putFloat(key, value)
                commit()
            }
        }
    }

    fun save(key: String, value: Int) {
        getPrefs()?.apply {
            with(transaction()) {
                putInt(key, value)
                commit()
            }
        }
    }

    fun save(key: String, value: Long) {
        getPrefs()?.apply {
            with(transaction()) {
                putLong(key, value)
                commit()
            }
        }
    }

    fun save(key: String, value: String?) {
        getPrefs()?.apply {
            with(transaction()) {
                putString(key, value)
                commit()
            }
        }
    }


    fun save(key: String, value: Boolean) {
        getPrefs()?.apply {
            with(transaction()) {
                putBoolean(key, value)
                commit()
            }
        }
    }

    /**
     * Any exception thrown while building the encrypted store is caught and logged. A store under
     * the same secure file name is then built around the private PREFS_FILE SharedPreferences
     * instead, and an exception from that second construction is not caught here.
     */
    fun getPrefs(): SecuredSharedPreference? {
         return try {
            SecuredSharedPreference(
                context, SECURE_PREFS_FILE,
                OldEncryptionStrategy.SECURITY_CRYPTO_ENCRYPTED
            )
        } catch (e: Exception) {
            Log.e(TAG, "Getting Encryption Storage failed: " + e + ", plaintext fallback")
             SecuredSharedPreference(
                 context, SECURE_PREFS_FILE,
                 context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
             )
        }
    }


    /**
     * Dispatches on the reified type. For Int, Float and Long a missing or mismatched default
     * becomes -1, for Boolean it becomes false, and for String null is passed through. Any other
     * type, such as Double, throws UnsupportedOperationException.
     */
    inline fun <reified T: Any> load(key: String, defaultValue: T? = null): T? = when(T::class) {
        String::class -> getPrefs()?.getString(key, defaultValue as? String) as T?
        Int::class -> getPrefs()?.getInt(key, defaultValue as? Int ?: -1) as T?
        Boolean::class -> getPrefs()?.getBoolean(key, defaultValue as? Boolean ?: false) as T?
        Float::class -> getPrefs()?.getFloat(key, defaultValue as? Float ?: -1f) as T?
        Long::class -> getPrefs()?.getLong(key, defaultValue as? Long ?: -1) as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }






}
