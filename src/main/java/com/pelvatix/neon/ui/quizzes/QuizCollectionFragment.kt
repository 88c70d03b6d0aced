/*
 * Shows a quiz flow built with Compose inside a fragment. A factory stores either a collection id
 * or a starting quiz id in the arguments. onCreate copies them into fields, replacing the
 * first-time-user collection id with the digital-defense one. onCreateView passes those fields and
 * the default headers to QuizCollectionNavHost. Exit and load-failure callbacks go to the
 * listener; the knowledge-hub callback runs a cached action on the activity and then pops this
 * fragment.
 */
package com.pelvatix.neon.ui.quizzes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.pelvatix.fintech.atomic.utils.popFragment
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionOnUiThread

private const val ARG_COLLECTION_ID = "collectionId"
private const val ARG_INITIAL_QUIZ_ID = "initialQuizId"

internal class QuizCollectionFragment : Fragment(), InstabugSpannableFragment {

    override fun getInstabugName(): String = this::class.java.name

    internal var collectionId: String? = null

    /**
     * Every use goes through a safe call, so while this is null the exit and load-failure
     * callbacks do nothing.
     */
    internal var listener: QuizCollectionListener? = null

    internal var initialQuizId: String? = null

    fun setListener(listener: QuizCollectionListener) {
        this.listener = listener
    }

    companion object {

        private const val DIGITAL_DEFENSE_COLLECTION_ID = "COLL_DEV_DEF_101"
        private const val FIRST_TIME_USER_COLLECTION_ID = "FTE_Card_Data"

        @JvmStatic
        fun newInstanceStartingWithCollection(collectionId: String) = QuizCollectionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COLLECTION_ID, collectionId)
                // The quiz id is stored as an explicit null, so isStartedWithQuiz returns false
                // for fragments made here.
                putString(ARG_INITIAL_QUIZ_ID, null)
            }
        }

        @JvmStatic
        fun newInstanceStartingWithQuiz(initialQuizId: String) = QuizCollectionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COLLECTION_ID, null)
                putString(ARG_INITIAL_QUIZ_ID, initialQuizId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectionId = arguments?.getString(ARG_COLLECTION_ID)
        // Must run after collectionId is read, since it rewrites that field: "FTE_Card_Data"
        // becomes "COLL_DEV_DEF_101", and any other value, null included, stays as it is.
        checkForSpecialCaseOfFirstTimeUser()
        initialQuizId = arguments?.getString(ARG_INITIAL_QUIZ_ID)
    }

    private fun checkForSpecialCaseOfFirstTimeUser() {
        collectionId =
            if (collectionId == FIRST_TIME_USER_COLLECTION_ID)
                DIGITAL_DEFENSE_COLLECTION_ID
            else collectionId
    }

    /**
     * Reads the arguments rather than the field, so it is true only for fragments created by
     * newInstanceStartingWithQuiz.
     */
    private fun isStartedWithQuiz(): Boolean = (arguments?.getString(ARG_INITIAL_QUIZ_ID) != null)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val defaultHeaders = NeonApplication.appContext.getDefaultHeaders()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the fragment's view, which can
            // be destroyed before the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QuizTheme {
                    val collectionId = this@QuizCollectionFragment.collectionId
                    val initialQuizId = this@QuizCollectionFragment.initialQuizId
                    QuizCollectionNavHost(
                        defaultHeaders,
                        { this@QuizCollectionFragment.listener?.onExit() },
                        { this@QuizCollectionFragment.listener?.onLoadFailure() },
                        { navigateToKnowledgeHub() },
                        collectionId,
                        initialQuizId
                    )
                }
            }
        }
    }

    internal fun navigateToKnowledgeHub() {
        // The safe cast gives null when the host is not NeonMainActivity, and then popFragment
        // below is skipped.
        val activity = requireActivity() as? NeonMainActivity
        val knowledgeHubAction = ActionFromActionCacheModel().apply {
            this.actionType = "actionFromActionCache"
            this.actionID = "open_knowledgeHub_from_quiz"
        }
        knowledgeHubAction.executeActionOnUiThread(activity)
        activity?.popFragment()
    }
}
