/*
 * Carries the one required data string as a navigation argument, moving it to and from a Bundle
 * under the key "data"; fromBundle throws IllegalArgumentException when the key is absent or its
 * value is null.
 */
package com.android.mcafee.ui.error

import android.os.Bundle
import androidx.navigation.NavArgs

data class ErrorSupportFragmentArgs(val data: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorSupportFragmentArgs {
            bundle.classLoader = ErrorSupportFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            } else {
                val string = bundle.getString("data")
                return ErrorSupportFragmentArgs(
                    string ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                )
            }
        }
    }

    /**
     * Builds a new Bundle holding only data, so fromBundle(toBundle()) returns an equal instance.
     */
    fun toBundle(): Bundle {
        val result: Bundle = Bundle()
        result.putString("data", this.data)
        return result
    }
}
