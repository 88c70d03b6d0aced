/*
 * Builds the two navigation actions that leave the confirmation dialog; each is tied to an action
 * id and carries the same "rating" Float. The companion factories are the only way to get them,
 * and they return the private data classes typed as NavDirections, which callers pass to
 * NavController.navigate.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import androidx.navigation.NavDirections
import com.android.mcafee.ui.framework.R

class AppRatingConfirmationDialogFragmentDirections private constructor() {
    private data class ShowAppRatingReviewScreen(
        val rating: Float
    ) : NavDirections {
        override val actionId: Int
                get() = R.id.showAppRatingReviewScreen

        /**
         * A new Bundle is built on every read, so changes to a returned Bundle do not affect the
         * direction.
         */
        override val arguments: Bundle
                get() {
                    val result = Bundle()
                    result.putFloat("rating", this.rating)
                    return result
                }
    }

    private data class ShowAppRatingThanksScreen(
        val rating: Float
    ) : NavDirections {
        override val actionId: Int
                get() = R.id.showAppRatingThanksScreen

        override val arguments: Bundle
                get() {
                    val result = Bundle()
                    result.putFloat("rating", this.rating)
                    return result
                }
    }

    companion object {
        fun showAppRatingReviewScreen(rating: Float): NavDirections = ShowAppRatingReviewScreen(rating = rating)

        fun showAppRatingThanksScreen(rating: Float): NavDirections = ShowAppRatingThanksScreen(rating = rating)
    }
}
