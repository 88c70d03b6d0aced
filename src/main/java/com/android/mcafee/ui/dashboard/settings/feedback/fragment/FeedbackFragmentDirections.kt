/*
 * Builds argument-free NavDirections for the feedback-to-negative-confirmation action; the private
 * constructor leaves the companion function as the only way in.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.android.mcafee.ui.framework.R

class FeedbackFragmentDirections private constructor() {
    companion object {
        fun actionFeedbackFragmentToFeedbackNegativeConfirmationFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_feedbackFragment_to_feedbackNegativeConfirmationFragment)
        }
    }
}
