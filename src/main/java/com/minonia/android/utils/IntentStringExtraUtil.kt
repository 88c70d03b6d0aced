/*
 * Reads a string extra from an Intent and maps it to a display value. A missing extra gives "N/A",
 * the local highlights type is renamed, and any other value passes through unchanged. A null
 * passed straight to updateTypeIfNeeded is returned as null.
 */
package com.minonia.android.utils

import android.content.Intent
import javax.inject.Inject

class IntentStringExtraUtil @Inject constructor() {
    companion object {
        private const val STORY_TYPE_LOCAL = "highlights/local"
        fun getAttributeTypeValue(attributeType: String, intent: Intent): String? {
            val type = intent.getStringExtra(attributeType)
            return if (type == null) {
                "N/A"
            } else updateTypeIfNeeded(type)
        }

        fun updateTypeIfNeeded(type: String?): String? {
            return if (STORY_TYPE_LOCAL == type) {
                "RT/Migrated Stories"
            } else type
        }
    }
}
