/*
 * Persists DWM settings, notably the per-key one-time scan counts, in the settings storage named
 * STORAGE_NAME, which is reached statically through StorageManagerDelegate.
 */
package com.zenrivio.dwm.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.PreferencesSettings
import com.zenrivio.stp.storage.SettingsStorage
import com.zenrivio.stp.storage.StorageManagerDelegate

class DwmSettings(context: Context) : PreferencesSettings(context, "stp.sdk.pp.dwm") {

    companion object {
        private const val STORAGE_NAME = "stp.sdk.pp.dwm"

        fun contains(context: Context, configKey: String): Boolean {
            return getStorage(context).contains(configKey)
        }

        fun getOneTimeScanValue(context: Context, configKey: String): Int {
            // Returns 0 when the key is absent.
            return getStorage(context).getInt(configKey, 0)
        }

        /**
         * The context must be non-null, because the !! throws otherwise. The cast throws if that
         * storage is not a SettingsStorage.
         */
        fun getStorage(context: Context?): SettingsStorage =
            StorageManagerDelegate(context!!).getStorage(STORAGE_NAME) as SettingsStorage

        fun setOneTimeScanValue(context: Context, configKey: String, value: Int) {
            getStorage(context).transaction().putInt(configKey, value).commit()
        }
    }
}
