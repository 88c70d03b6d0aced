/*
 * Holds the review screen's single required argument, the rating, and converts it to and from a
 * Bundle under the key rating.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import androidx.navigation.NavArgs

data class AppRatingReviewDialogFragmentArgs(
  val rating: Float
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putFloat("rating", this.rating)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AppRatingReviewDialogFragmentArgs {
      bundle.setClassLoader(AppRatingReviewDialogFragmentArgs::class.java.classLoader)
      val __rating : Float
      if (bundle.containsKey("rating")) {
        __rating = bundle.getFloat("rating")
      } else {
        throw IllegalArgumentException("Required argument \"rating\" is missing and does not have an android:defaultValue")
      }
      return AppRatingReviewDialogFragmentArgs(__rating)
    }
  }
}
