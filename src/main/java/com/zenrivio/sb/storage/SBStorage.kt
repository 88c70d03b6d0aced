/*
 * Preferences-backed settings store, looked up by the name in SB_STORAGE_NAME.
 */
package com.zenrivio.sb.storage

import android.content.Context

import com.zenrivio.android.storage.PreferencesSettings

internal class SBStorage(context: Context, name: String) :
  PreferencesSettings(context, name) {
  companion object {
    const val SB_STORAGE_NAME = "sb.sdk.storage"
  }
}
