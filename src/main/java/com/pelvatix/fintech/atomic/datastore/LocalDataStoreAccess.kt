package com.pelvatix.fintech.atomic.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The process-wide "local_preferences" store ([localDataStore]) for the given context.
 */
@JvmName("localDataStoreOf")
fun getLocalDataStore(context: Context): DataStore<Preferences> = context.localDataStore

/**
 * The process-wide "local_preferences" store ([localDataStore]) reached from any context.
 */
@JvmName("localDataStoreOfReceiver")
fun Context.getLocalDataStore(): DataStore<Preferences> = localDataStore
