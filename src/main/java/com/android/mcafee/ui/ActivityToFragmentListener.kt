package com.android.mcafee.ui

import android.content.Intent

/**
 * Implemented by a screen that wants to hear from its activity: activity results, and which of the
 * activity's features it supports. A screen that does not override a call supports nothing and
 * handles no result.
 */
interface ActivityToFragmentListener {

    enum class FEATURES {
        OVERRIDDEN_RESOURCES
    }

    /** Whether the screen supports [features]. */
    fun isFeatureSupported(features: FEATURES): Boolean = false

    /** Hands an activity result on to the screen; true when the screen handled it. */
    fun onActivityResultNotified(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
