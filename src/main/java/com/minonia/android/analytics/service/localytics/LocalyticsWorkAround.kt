package com.minonia.android.analytics.service.localytics

import android.content.Context
import android.content.Intent

/**
 * Workaround for adding and removing the package name prefix on the extras of intents
 * used with the Localytics SDK.
 */
object LocalyticsWorkAround {
    /**
     * Add the Package Name Prefix to the intent
     * @param context - application context
     * @param key - the name in the existing Intent which needs to be modified
     * @param intent - the existing Intent
     */
    fun addPackageNamePrefix(context: Context, key: String, intent: Intent) {
        // Only string extras survive the move; a non-string value under key becomes null.
        if (intent.hasExtra(key)) {
            // For package "com.app" and key "ll", the extra moves to "com.app.ll".
            intent.putExtra("${context.packageName}.$key", intent.getStringExtra(key))
            intent.removeExtra(key)
        }
    }

    /**
     * Remove the Package Name Prefix from intent
     * @param context - application context
     * @param key - the name in the existing Intent which needs to be modified
     * @param intent - the existing Intent
     */
    fun removePackageNamePrefix(context: Context, key: String, intent: Intent) {
        // Exact inverse of addPackageNamePrefix, so a round trip restores the original key.
        val prefix = context.packageName + "." + key
        // Nothing changes when the prefixed extra is absent, so calling this twice is harmless.
        if (intent.hasExtra(prefix)) {
            intent.putExtra(key, intent.getStringExtra(prefix))
            intent.removeExtra(prefix)
        }
    }
}
