/*
 * Gives every Context a Preferences DataStore saved in a file named local_preferences, created
 * lazily by the preferencesDataStore delegate.
 */
package com.pelvatix.fintech.atomic.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.localDataStore: DataStore<Preferences> by preferencesDataStore(name = "local_preferences")
