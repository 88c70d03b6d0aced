/*
 * Keeps an in-memory map from hash to raw value, shared across the process through the companion
 * object, and answers reverse lookups by value.
 */
package com.zenrivio.solnovik.hashing

class SharedPrefDbHelper {

    companion object {

        private var localCache: MutableMap<String, String?> = HashMap()

        fun getAttribute(value: String?): String? {

            // A linear scan over all entries that returns the first key whose value equals the
            // argument, or null if there is none.
            for ((key, myValue) in localCache) {
                if (value == myValue) {
                    return key
                }
            }
            return null
        }

        fun setAttribute(key: String, value: String?) {
            localCache[key] = value
        }

        fun isExist(key: String?): Boolean {
            // This checks values, not keys, so callers pass the raw input and not the hash.
            return localCache.containsValue(key)
        }
    }

}
