/*
 * Wraps the one required "trigger" string that VZWPostCatalogSuccessFragment reads to choose its
 * next screen, and converts it to and from a Bundle under that key. fromBundle throws
 * IllegalArgumentException when "trigger" is missing or null, so every instance it builds carries
 * a non-null value, though that value may be empty.
 */
package com.zenrivio.vzwmms.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class VZWPostCatalogSuccessFragmentArgs(
    val trigger: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("trigger", this.trigger)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VZWPostCatalogSuccessFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(VZWPostCatalogSuccessFragmentArgs::class.java.classLoader)
            val __trigger : String?
            if (bundle.containsKey("trigger")) {
                __trigger = bundle.getString("trigger")
                if (__trigger == null) {
                    throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trigger\" is missing and does not have an android:defaultValue")
            }
            return VZWPostCatalogSuccessFragmentArgs(__trigger)
        }
    }
}
