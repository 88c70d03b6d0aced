/*
 * Reads the stored host name from the storage named SB_STORAGE_NAME. getInstance builds one
 * instance whose init saves the application context in the companion. Each read resolves the
 * storage again through StorageManagerDelegate.
 */
package com.zenrivio.sb.storage

import android.content.Context

import com.zenrivio.android.storage.PreferencesSettings
import com.zenrivio.android.storage.SettingsStorage
import com.zenrivio.android.storage.StorageManagerDelegate

internal class SbStorageUtil private constructor(context: Context) {
  private fun getSbStorage(): SettingsStorage {
    // appContext is set in init, so it is non-null once an instance exists.
    return StorageManagerDelegate(SbStorageUtil.Companion.appContext!!)
      .getStorage(SBStorage.Companion.SB_STORAGE_NAME) as PreferencesSettings
  }

  val hostName: String
    get() {
      // An absent key or a null stored value yields an empty string.
      return getSbStorage().getString(HOST_NAME, "") ?: ""
    }

  companion object {
    const val HOST_NAME = "host_name"
    private var instance: SbStorageUtil? = null
    private var appContext: Context? = null

    @Synchronized
    fun getInstance(context: Context): SbStorageUtil? {
      if (instance == null) {
        instance = SbStorageUtil(context)
      }
      return instance
    }
  }

  init {
    appContext = context.getApplicationContext()
  }
}
