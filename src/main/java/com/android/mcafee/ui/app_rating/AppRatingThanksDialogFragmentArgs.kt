/*
 * Holds the rating navigation argument and converts it to and from a Bundle under the key
 * "rating". fromBundle throws IllegalArgumentException when the key is absent, because the rating
 * has no default value.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import androidx.navigation.NavArgs

data class AppRatingThanksDialogFragmentArgs(
    val rating: Float
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putFloat("rating", this.rating)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppRatingThanksDialogFragmentArgs {
            // Sets the class loader on the bundle before reading values from it.
            bundle.classLoader = AppRatingThanksDialogFragmentArgs::class.java.classLoader
            val rating: Float
            if (bundle.containsKey("rating")) {
                rating = bundle.getFloat("rating")
            } else {
                throw IllegalArgumentException("Required argument \"rating\" is missing and does not have an android:defaultValue")
            }

            return AppRatingThanksDialogFragmentArgs(rating)
        }
    }
}
