/*
 * Keeps the early-crash capture flag in a private preferences file that is opened lazily from the
 * context. With a null context, reads return false and writes do nothing.
 */
package com.instabug.early_crash.configurations

import android.content.Context
import android.content.SharedPreferences

internal class EarlyCrashesConfigPersistence(
    private val context: Context?,
) {

    private val sharedPreferences: SharedPreferences? by lazy {
        context?.getSharedPreferences("instabug_crash_minimal", Context.MODE_PRIVATE)
    }

    /**
     * A single editor is created on first write and reused after that, and apply() saves
     * asynchronously.
     */
    private val editor: SharedPreferences.Editor? by lazy {
        sharedPreferences?.edit()
    }

    fun isEarlyCrashCaptureEnabled(): Boolean =
        sharedPreferences?.getBoolean("an_crash_early_capture", false) ?: false

    fun setEarlyCrashCaptureEnabled(enabled: Boolean) {
        editor?.putBoolean("an_crash_early_capture", enabled)?.apply()
    }

    companion object

}
