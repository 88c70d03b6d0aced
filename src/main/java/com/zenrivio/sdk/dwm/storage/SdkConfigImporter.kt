/*
 * Copies every key in the Java preferences node dwm.sdk.storage into the secure settings store,
 * logging each pair. If the keys cannot be listed, BackingStoreException is thrown.
 */
package com.zenrivio.sdk.dwm.storage

import android.content.Context
import com.zenrivio.android.debug.McLog
import java.util.prefs.BackingStoreException
import java.util.prefs.Preferences

object SdkConfigImporter {
    /*
     * this method wil import relevant sdk configs to secure storage
     */
    @Throws(BackingStoreException::class)
    fun importSdkConfigs(context: Context) {
        val preference = java.util.prefs.Preferences.userRoot().node("dwm.sdk.storage")
        for (k in preference.keys()) {
            // A key that has no value is copied as an empty string.
            val v = preference[k, ""]
            McLog.d("DWMConfigurationModule", "sdk configs: $k $v")
            val storeImpl: SecureSettingsStore = SecureSettingsStore.factory.getOrCreate(context)
            storeImpl.putString(k, v)
        }
    }
}
