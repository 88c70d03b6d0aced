/*
 * Carries the single required isFromOnboarding flag into and out of a Bundle for this screen.
 */
package com.zenrivio.vzwmms.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VZPostRegistrationFragmentArgs(
    val isFromOnboarding: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This is the key the fragment reads in initViews.
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VZPostRegistrationFragmentArgs {
            bundle.classLoader = VZPostRegistrationFragmentArgs::class.java.classLoader
            val __fromOnboarding : Boolean
            // A missing key throws IllegalArgumentException here, whereas the fragment's own
            // lookup treats absence as false.
            if (bundle.containsKey("isFromOnboarding")) {
                __fromOnboarding = bundle.getBoolean("isFromOnboarding")
            } else {
                throw IllegalArgumentException("Required argument \"isFromOnboarding\" is missing and does not have an android:defaultValue")
            }
            return VZPostRegistrationFragmentArgs(
                __fromOnboarding
            )
        }
    }
}
