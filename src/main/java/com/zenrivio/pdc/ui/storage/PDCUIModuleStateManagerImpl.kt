/*
 * Persists three values in their own preferences store: the after-scan waiting flag, its waiting
 * time, and the data broker fetch time. Each setter writes one key in its own transaction, while
 * reset writes all three back in a single transaction. Getters fall back to false or 0 for keys
 * that were never written.
 */
package com.zenrivio.pdc.ui.storage

import android.content.Context
import com.zenrivio.android.storage.PreferencesSettings

class PDCUIModuleStateManagerImpl(context: Context) : PDCUIModuleStateManager {

    /**
     * All three keys are read and written only through the store named by
     * PDC_UI_MODULE_PREFERENCES_KEY.
     */
    private val preferences: PreferencesSettings = PreferencesSettings(
        context,
        PDC_UI_MODULE_PREFERENCES_KEY
    )

    override fun isAfterScanWaiting(): Boolean {
        return preferences.getBoolean(AFTER_SCAN_WAITING, false)
    }

    override fun setAfterScanWaiting(isWaiting: Boolean) {
        preferences.transaction().putBoolean(AFTER_SCAN_WAITING, isWaiting).apply()
    }

    override fun getAfterScanWaitingTimeIsMS(): Long {
        return preferences.getLong(AFTER_SCAN_WAITING_TIME, 0)
    }

    override fun setAfterScanWaitingTimeIsMS(timeInMillis: Long) {
        preferences.transaction().putLong(AFTER_SCAN_WAITING_TIME, timeInMillis).apply()
    }

    override fun getDataBrokerFetchTime(): Long {
        return preferences.getLong(DATA_BROKER_FETCH_TIME_IN_MS, 0)
    }

    override fun setDataBrokerFetchTime(timeInMillis: Long) {
        preferences.transaction().putLong(DATA_BROKER_FETCH_TIME_IN_MS, timeInMillis).apply()
    }

    /**
     * Writes the same values the getters return for missing keys, so a reset state reads the same
     * as never-set keys.
     */
    override fun reset() {
        preferences.transaction()
            .putBoolean(AFTER_SCAN_WAITING, false)
            .putLong(AFTER_SCAN_WAITING_TIME, 0)
            .putLong(DATA_BROKER_FETCH_TIME_IN_MS, 0)
            .apply()
    }

    companion object {
        private const val PDC_UI_MODULE_PREFERENCES_KEY = "pdc_state_ui"
        private const val AFTER_SCAN_WAITING = "after_scan_waiting"
        private const val AFTER_SCAN_WAITING_TIME = "after_scan_waiting_time"
        private const val DATA_BROKER_FETCH_TIME_IN_MS = "db_fetch_time_ms"
    }
}
