/*
 * Wraps the one required string argument, "data", for a navigation destination and converts it to
 * and from a Bundle under that same key. fromBundle throws IllegalArgumentException if the key is
 * absent or its value is null, so every instance it builds holds a non-null string.
 */
package com.zenrivio.vzwmms.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class VZWCatalogFragmentArgs(
    val data: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VZWCatalogFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(VZWCatalogFragmentArgs::class.java.classLoader)
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return VZWCatalogFragmentArgs(__data)
        }
    }
}
