package com.telteno.core.preferences

import android.content.Context
import com.telteno.storage.keyvalue.KeyValueStore

/**
 * Preferences in a private file named [uid]; a key never written reads as its entry in
 * [defaultValues].
 */
open class PreferenceStore<K : PreferenceKey>(
    context: Context,
    uid: String,
    defaultValues: Map<K, Any?> = emptyMap(),
) : KeyValueStore<K>(context, uid, defaultValues)
