package com.pelvatix.neon.commands.clientparams.neon

/**
 * Matches case-insensitively against each FeatureId fieldKey and returns the first in declaration
 * order, or null when none matches.
 */
fun getFeatureIdBasedOnFieldKey(fieldKey: String): FeatureId? =
    FeatureId.entries.firstOrNull { it.fieldKey.equals(fieldKey, ignoreCase = true) }
