package com.android.mcafee.activation.pd

/**
 * Fetches the product definition; progress and outcome are published as events.
 */
interface PDManager {
    fun syncProductDefinition()
}
