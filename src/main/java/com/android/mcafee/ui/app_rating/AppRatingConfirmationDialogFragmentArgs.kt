/*
 * Holds the single required "rating" Float passed to the confirmation dialog and converts it to
 * and from a Bundle under the key "rating". fromBundle is the read path that navArgs uses, and
 * toBundle writes the same key back.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import androidx.navigation.NavArgs

data class AppRatingConfirmationDialogFragmentArgs(
    val rating: Float
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putFloat("rating", this.rating)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppRatingConfirmationDialogFragmentArgs {
            bundle.setClassLoader(AppRatingConfirmationDialogFragmentArgs::class.java.classLoader)
            val __rating : Float
            if (bundle.containsKey("rating")) {
                __rating = bundle.getFloat("rating")
            } else {
                // The argument has no default, so a missing key is an error rather than 0f.
                throw IllegalArgumentException("Required argument \"rating\" is missing and does not have an android:defaultValue")
            }
            return AppRatingConfirmationDialogFragmentArgs(__rating)
        }
    }
}
