package com.android.mcafee.activation.preinitialize

/**
 * Makes the pre-initialize call; the outcome is published as events.
 */
interface PreInitializeManager {
    fun preInitialize()
}
