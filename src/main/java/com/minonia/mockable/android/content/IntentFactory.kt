/*
 * Builds Intents through an injectable singleton so callers can swap it in tests; action-only
 * intents are pinned to this app's package unless marked external.
 */
package com.minonia.mockable.android.content

import android.content.Context
import android.content.Intent
import android.net.Uri

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntentFactory @Inject constructor(private val context: Context) {

    fun create(): Intent = Intent()

    fun create(action: String, external: Boolean) = Intent(action).also {
        // Without a package set, an implicit intent may resolve to other apps' components.
        if (!external) {
            it.setPackage(context.packageName)
        }
    }

    fun create(action: String): Intent = create(action, false)

    fun create(intent: Intent): Intent = Intent(intent)

    fun create(context: Context?, cls: Class<*>?): Intent = Intent(context, cls)

    fun create(action: String, uri: Uri): Intent = Intent(action, uri)
}
