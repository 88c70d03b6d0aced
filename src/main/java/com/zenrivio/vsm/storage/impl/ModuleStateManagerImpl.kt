/*
 * Stores the last scan time as a Long under one preference key, using the getLong and setLong
 * inherited from StateManagerImpl over the EncryptedPreferencesSettings passed in. Reading it
 * before anything was saved returns 0.
 */
package com.zenrivio.vsm.storage.impl

import com.android.fw.storage.state.impl.StateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.vsm.storage.ModuleStateManager

class ModuleStateManagerImpl(mSettingsStorage: EncryptedPreferencesSettings) :
    StateManagerImpl(mSettingsStorage), ModuleStateManager {

    override fun getLastScanTime(): Long {
        getLong(
            VAM_LAST_SCAN_TIME,
            0
        ).also { return it }
    }

    override fun saveLastScanTime(timeInMS: Long) {
        setLong(
            VAM_LAST_SCAN_TIME,
            timeInMS
        )
    }

    companion object {
        private const val VAM_LAST_SCAN_TIME = "vam_last_scan_time"
    }
}
