/*
 * Builds the navigation action from the rating dialog to the confirmation screen, carrying the
 * rating as a Float under the key rating.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import androidx.navigation.NavDirections
import com.android.mcafee.ui.framework.R

class AppRatingDialogFragmentDirections private constructor() {
  private data class ShowAppRatingConfirmationScreenAction(
    val rating: Float
  ) : NavDirections {
    override val actionId: Int = R.id.showAppRatingConfirmationScreen

    /**
     * A new Bundle is built on each read, so changing one returned Bundle doesn't affect the
     * action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putFloat("rating", this.rating)
        return result
      }

    override fun toString(): String = "ShowAppRatingConfirmationScreen(rating=" + rating + ")"
  }

  companion object {
    fun showAppRatingConfirmationScreen(rating: Float): NavDirections =
        ShowAppRatingConfirmationScreenAction(rating)
  }
}
