/*
 * Opens a quiz collection, named by the collectionId extra parameter, in a QuizCollectionFragment
 * added to the main activity. While it is shown, the navbar and main spinner are hidden and the
 * bottom tab bar is updated. A listener on the fragment decides what happens on exit and on load
 * failure. A missing collectionId, or an exception while launching, runs the action's failure
 * action. Success and failure actions run only when the action is a NeonActionModel.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.utils.popFragment
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.quizzes.QuizCollectionFragment
import com.pelvatix.neon.ui.quizzes.QuizCollectionListener
import com.pelvatix.neon.utils.executeActionOnUiThread
import timber.log.Timber

class OpenKnowledgeHubQuizCollectionActionCommand : Command {

    val TAG = "OpenKnowledgeHubQuizCollectionActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // This is a safe cast. For any other context activity is null, so a valid collectionId
        // leads to nothing being run, not even the failure action.
        val activity = context as? NeonMainActivity
        val collectionId = actionWrapper.action?.extraParameters?.get("collectionId")

        if (collectionId.isNullOrEmpty()) {
            Timber.tag(TAG).e("collectionId is missing")
            handleFailure(actionWrapper, context)
        } else {
            // Fragment work is posted to the UI thread, so execute may be called from another
            // thread.
            activity?.runOnUiThread {
                launchCollectionFlow(collectionId, activity, this, actionWrapper, context)
            }
        }
    }

    /**
     * The self parameter gives the anonymous listener access to the command's private handlers and
     * TAG.
     */
    private fun launchCollectionFlow(
        collectionId: String,
        activity: NeonMainActivity,
        self: OpenKnowledgeHubQuizCollectionActionCommand,
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        try {
            val collectionFragment = QuizCollectionFragment.newInstanceStartingWithCollection(collectionId)
            collectionFragment.setListener(object : QuizCollectionListener {
                override fun onExit() {
                    // Unlike the single-quiz command, the success action runs only when no
                    // security rating landing fragment is in the back stack. When that fragment is
                    // present, the collection is popped and success is skipped.
                    if (OpenNativeFragmentActionCommand.isFragmentInBackStack(activity, "securityRatingLanding")) {
                        activity.popFragment()
                    } else {
                        self.handleSuccess(actionWrapper, context)
                        activity.showNavbar()
                    }
                    activity.updateBottomTabBarVisibility(false)
                    activity.showFAB()
                }
                override fun onLoadFailure() {
                    Timber.tag(self.TAG).e("Error loading quiz")
                    // The collection fragment is popped before the failure action is run.
                    activity.popFragment()
                    self.handleFailure(actionWrapper, context)
                }
            })
            activity.addNativeFragmentToActivity(collectionFragment)
            activity.hideMainSpinner()
            activity.hideNavbar()
            // This pairs with the false call in onExit.
            activity.updateBottomTabBarVisibility(true)
        } catch (e: Exception) {
            // This only catches exceptions thrown while the fragment is built and added, not later
            // ones from the listener callbacks.
            Timber.tag(TAG).e("Error launching flow: ${e.localizedMessage}")
            handleFailure(actionWrapper, context)
        }
    }

    /**
     * Nothing runs unless the action is a NeonActionModel with a non-null failureAction. The same
     * holds for successAction below.
     */
    private fun handleFailure(actionWrapper: ActionWrapper, context: Context) {
        val failureAction = (actionWrapper.action as? NeonActionModel)?.failureAction
        failureAction?.executeActionOnUiThread(context)
    }

    private fun handleSuccess(actionWrapper: ActionWrapper, context: Context) {
        val successAction = (actionWrapper.action as? NeonActionModel)?.successAction
        successAction?.executeActionOnUiThread(context)
    }

}
