/*
 * Maps each value of an argument map to its salted SHA-256 hash and keeps the keys. It reuses a
 * hash already cached in SharedPrefDbHelper for the same raw value, and otherwise computes the
 * hash and caches it.
 */
package com.zenrivio.solnovik.hashing

import android.content.Context

class HashingManager {

    fun applyHash(
        mapArgs: HashMap<String, String>,
        context: Context,
        salt: String
    ): HashMap<String, String> {
        val newMapArgs = HashMap<String, String>()
        val hashSHA256 = HashSHA256()

        for ((key, value) in mapArgs) {
            // The cache is looked up by the raw value alone, so the first hash stored for a value
            // is returned later even when the salt differs.
            if (SharedPrefDbHelper.isExist(value)) {
                newMapArgs[key] = SharedPrefDbHelper.getAttribute(value).toString()
            } else {
                val hashedValue = hashSHA256.getHashValue(salt, value)
                SharedPrefDbHelper.setAttribute(hashedValue, value)
                newMapArgs[key] = hashedValue
            }
        }
        return newMapArgs
    }
}
