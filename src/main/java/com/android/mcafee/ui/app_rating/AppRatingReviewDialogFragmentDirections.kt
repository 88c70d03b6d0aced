/*
 * Builds the navigation action from the review sheet to the thanks screen, passing the rating as a
 * Float under the key rating.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import androidx.navigation.NavDirections
import com.android.mcafee.ui.framework.R

class AppRatingReviewDialogFragmentDirections private constructor() {
  private data class ShowAppRatingThanksScreenAction(
    val rating: Float
  ) : NavDirections {
    override val actionId: Int = R.id.showAppRatingThanksScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putFloat("rating", this.rating)
        return result
      }

    override fun toString(): String = "ShowAppRatingThanksScreen(rating=" + rating + ")"
  }

  /**
   * The action class is private, so this factory is the only way callers can obtain it.
   */
  companion object {
    fun showAppRatingThanksScreen(rating: Float): NavDirections =
        ShowAppRatingThanksScreenAction(rating)
  }
}
