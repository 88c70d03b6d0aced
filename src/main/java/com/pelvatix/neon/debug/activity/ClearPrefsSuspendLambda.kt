/*
 * Removes every key from the MutablePreferences it is handed, leaving an empty set.
 */
package com.pelvatix.neon.debug.activity

import androidx.datastore.preferences.core.MutablePreferences

class ClearPrefsSuspendLambda(
) {
    suspend fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
