/*
 * Single-method listener that receives a flashback identifier, possibly null, when generation
 * completes.
 */
package com.minonia.android.stories.api

interface FlashbackResultCallback {
    fun flashbackGenerationComplete(flashbackIdentifier: String?)
}
