/*
 * Supplies the Google API key by reading it from the config manager, with an empty string as the
 * default.
 */
package com.zenrivio.rootdetector.fw.providers

import com.android.mcafee.providers.ConfigManager

class SafetyNetExternalStorageImpl(private val mConfigManager: ConfigManager)
    : SafetyNetExternalStorage {

    companion object {
        const val KEY_GOOGLE_APP_KEY = "ANDROID_GOOGLE_API_KEY"
    }

    override val googleApiKey: String
        get() = mConfigManager.getString(KEY_GOOGLE_APP_KEY, "")
}
