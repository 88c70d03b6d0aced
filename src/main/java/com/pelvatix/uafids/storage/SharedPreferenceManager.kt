/*
 * Persists failed-attempt lockout bookkeeping in one private SharedPreferences file: an attempt
 * counter, two timestamps and the current UAFLockoutState stage. Each property reads from
 * preferences on get and writes with apply() on set, so nothing is cached here and any instance
 * over the same Context sees the same values.
 */
package com.pelvatix.uafids.storage

import android.content.Context
import android.content.SharedPreferences
import com.pelvatix.uafids.utils.CURRENT_LOCKOUT_STAGE_KEY
import com.pelvatix.uafids.utils.FIRST_INCORRECT_ATTEMPT_TIMESTAMP_KEY
import com.pelvatix.uafids.utils.INCORRECT_ATTEMPTS_COUNT
import com.pelvatix.uafids.utils.STAGE_CHANGE_TIMESTAMP_KEY
import com.pelvatix.uafids.vault.error.UAFLockoutState

class SharedPreferenceManager(private val context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Reads 0 when unset; apply() updates memory at once and writes to disk in the background.
     */
    var numberOfIncorrectAttempts: Int
        get() = sharedPreferences.getInt(INCORRECT_ATTEMPTS_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(INCORRECT_ATTEMPTS_COUNT, value).apply()

    /**
     * -1L stands for no incorrect attempt recorded yet.
     */
    var firstInCorrectAttemptTimeStamp: Long
        get() = sharedPreferences.getLong(FIRST_INCORRECT_ATTEMPT_TIMESTAMP_KEY, -1L)
        set(value) = sharedPreferences.edit()
            .putLong(FIRST_INCORRECT_ATTEMPT_TIMESTAMP_KEY, value).apply()

    var stageChangeTimeStamp: Long
        get() = sharedPreferences.getLong(STAGE_CHANGE_TIMESTAMP_KEY, 0L)
        set(value) = sharedPreferences.edit()
            .putLong(STAGE_CHANGE_TIMESTAMP_KEY, value).apply()

    var currentLockoutStage: UAFLockoutState
        get() {
            val lockoutState = sharedPreferences.getString(CURRENT_LOCKOUT_STAGE_KEY, null)

            return if (lockoutState != null)
                // The stored text must be an exact constant name, or valueOf throws
                // IllegalArgumentException.
                UAFLockoutState.valueOf(lockoutState)
            else
                UAFLockoutState.STATGE0
        }
        set(value) {
            sharedPreferences.edit().putString(CURRENT_LOCKOUT_STAGE_KEY, value.toString()).apply()
        }

    /**
     * Restores the defaults the getters return on an empty file.
     */
    fun lockoutStageReset() {
        firstInCorrectAttemptTimeStamp = -1L
        numberOfIncorrectAttempts = 0
        stageChangeTimeStamp = 0L
        currentLockoutStage = UAFLockoutState.STATGE0
    }

    companion object {
        private const val SHARED_PREF_NAME = "uafids_prefs"
    }
}
