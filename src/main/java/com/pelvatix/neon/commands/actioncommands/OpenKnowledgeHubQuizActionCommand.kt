/*
 * Opens one quiz, named by the quizId extra parameter, in a QuizCollectionFragment added to the
 * main activity. While the quiz is shown, the navbar, FAB and main spinner are hidden. A listener
 * on the fragment runs the action's success action on exit and its failure action on load failure.
 * A missing quizId, or an exception while launching, also runs the failure action. Success and
 * failure actions run only when the action is a NeonActionModel.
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

class OpenKnowledgeHubQuizActionCommand: Command {

    val TAG = "OpenKnowledgeHubQuizActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // This is a safe cast. For any other context activity is null, so a valid quizId leads to
        // nothing being run, not even the failure action.
        val activity = context as? NeonMainActivity
        val quizId = actionWrapper.action?.extraParameters?.get("quizId")

        if (quizId.isNullOrEmpty()) {
            timber.log.Timber.tag(TAG).e("quizId is missing")
            handleFailure(actionWrapper, context)
        } else {
            activity?.runOnUiThread {
                launchQuizFlow(quizId, activity, this, actionWrapper, context)
            }
        }
    }

    /**
     * The self parameter gives the anonymous listener access to the command's private handlers and
     * TAG.
     */
    private fun launchQuizFlow(
        quizId: String,
        activity: NeonMainActivity,
        self: OpenKnowledgeHubQuizActionCommand,
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        try {
            val quizFragment = QuizCollectionFragment.newInstanceStartingWithQuiz(quizId)
            quizFragment.setListener(object : QuizCollectionListener {
                override fun onExit() {
                    // The success action runs before the navigation changes. When the security
                    // rating landing fragment is in the back stack, the quiz is popped. Otherwise
                    // only the navbar is shown again.
                    self.handleSuccess(actionWrapper, context)
                    if (OpenNativeFragmentActionCommand.isFragmentInBackStack(activity, "securityRatingLanding")) {
                        activity.popFragment()
                    } else {
                        activity.showNavbar()
                    }
                    activity.updateBottomTabBarVisibility(false)
                    activity.showFAB()
                }
                override fun onLoadFailure() {
                    timber.log.Timber.tag(self.TAG).e("Error loading quiz")
                    // The quiz fragment is popped before the failure action is run.
                    activity.popFragment()
                    self.handleFailure(actionWrapper, context)
                }
            })

            activity.addNativeFragmentToActivity(quizFragment)
            // This pairs with the false call in onExit.
            activity.updateBottomTabBarVisibility(true)
            activity.hideFAB()
            activity.hideMainSpinner()
            activity.hideNavbar()
        } catch (e: Exception) {
            // This only catches exceptions thrown while the fragment is built and added, not later
            // ones from the listener callbacks.
            timber.log.Timber.tag(TAG).e("Error launching flow: ${e.localizedMessage}")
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
