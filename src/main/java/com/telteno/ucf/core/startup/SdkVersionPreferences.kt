package com.telteno.ucf.core.startup

import android.content.Context
import com.telteno.ucf.interfaces.SdkVersionStore

/**
 * The SDK version that last ran, in a private preferences file. The file is named by a UUID
 * like the SDK's other settings, so a reset deletes it with them.
 */
class SdkVersionPreferences(context: Context) : SdkVersionStore {

    private val preferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    override fun version(): Int = preferences.getInt(KEY_VERSION, 0)

    override fun setVersion(version: Int) {
        preferences.edit().putInt(KEY_VERSION, version).apply()
    }

    override fun versionName(): String? = preferences.getString(KEY_VERSION_NAME, null)

    override fun setVersionName(name: String) {
        preferences.edit().putString(KEY_VERSION_NAME, name).apply()
    }

    companion object {
        private const val NAME = "3c5e0f6a-2b9d-4d1e-8a77-6f1c0b4e9d52"
        private const val KEY_VERSION = "version"
        private const val KEY_VERSION_NAME = "version_name"
    }
}
