package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.analytics.AnalyticsTrackEvent
import com.pelvatix.neon.commands.clientparams.neon.ResourceID
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.quiz.QuizNetworkHelper
import com.pelvatix.neon.ui.quiz.QuizResponse
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.LoggerUtils
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class OpenQuizFromQRCodeActionCommand : com.pelvatix.fintech.atomic.commands.actioncommands.Command {

    private val TAG = "OpenQuizFromQRCodeActionCommand"
    private val nextQuizHelper = QuizNetworkHelper.getInstance()
    internal var nextQuiz: String? = null

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            // The context must be a NeonMainActivity, because the spinner and action execution
            // live there.
            val activity = context as NeonMainActivity
            try {
                activity.showMainSpinner()
                logDeepLinkInfo()
                val templateViewModel = getTemplateViewModel(context)
                val response = fetchQuizData()
                // This is null when the map is missing or has no entry for the returned quiz id.
                // If the smart-link event is then sent, the nextQuiz!! there throws and the catch
                // block handles it.
                nextQuiz = templateViewModel.getSmartLinksConstantsMap()?.get(response.nextQuiz.quizId)?.toString()
                // The response marks "no quizzes left" with the QUIZZES_COMPLETED resource id
                // instead of a real quiz id.
                val allQuizCompleted = response.nextQuiz.quizId == ResourceID.QUIZZES_COMPLETED.id
                val isOnboardingCompleted = DeepLinkActionActionCommand.linkExtraParams?.isOnboardingCompleted == true
                val actionId = determineActionId(templateViewModel, isOnboardingCompleted)

                if (!isOnboardingCompleted) {
                    AnalyticsTrackEvent.trackEvent(AnalyticsTrackEvent.EventAppClipQuizAcceptTC)
                }
                // Take over the link params from the deep link command
                linkExtraParams = DeepLinkActionActionCommand.linkExtraParams
                // Clearing the shared field stops a later deep-link command from reusing these
                // params.
                DeepLinkActionActionCommand.linkExtraParams = null

                handleQuizNavigation(activity, templateViewModel, allQuizCompleted, actionId, isOnboardingCompleted)

                DeepLinkActionActionCommand.linkExtraParams
                // The flag is reset after one send, so each smart-link click is reported at most
                // once.
                if (DeepLinkActionActionCommand.needToSendSmartLinkEvent) {
                    NeonApplication.localytics.sendSmartLinkClickEvent(
                        context,
                        nextQuiz!!,
                        DeepLinkActionActionCommand.deepLinkSource ?: "NotAvailable",
                        DeepLinkActionActionCommand.deepLinkPath
                    )
                    DeepLinkActionActionCommand.needToSendSmartLinkEvent = false
                }
            } catch (e: Exception) {
                handleError(e, activity, context)
            }
        }
    }

    /**
     * The view model comes from the activity's ViewModelStore, so it is the instance the activity
     * already holds.
     */
    internal fun getTemplateViewModel(context: Context): TemplateViewModel {
        return ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
    }

    internal suspend fun fetchQuizData(): QuizResponse {
        return nextQuizHelper.fetchQuizData(NeonApplication.appContext.getDefaultHeaders())
    }

    /**
     * Onboarded users go straight to the mapped next quiz. Everyone else gets the action mapped
     * under the "QZ_DEV_DEF_1" key, whatever quiz the server returned.
     */
    internal fun determineActionId(
        templateViewModel: TemplateViewModel,
        isOnboardingCompleted: Boolean
    ): String? {
        return if (isOnboardingCompleted) {
            nextQuiz
        } else {
            templateViewModel.getSmartLinksConstantsMap()?.get("QZ_DEV_DEF_1")?.toString()
        }
    }

    internal suspend fun handleQuizNavigation(
        activity: NeonMainActivity,
        templateViewModel: TemplateViewModel,
        allQuizCompleted: Boolean,
        actionId: String?,
        isOnboardingCompleted: Boolean
    ) {
        // Users who are not ELIGIBLE go to the homepage knowledge hub whether or not they are
        // onboarded or have quizzes left.
        if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
            activity.executeActionId("open_homepage_post_nav_knowledgeHub")
        } else if (isOnboardingCompleted && allQuizCompleted) {
            navigateToKnowledgeHub(activity, templateViewModel)
        } else {
            navigateToQuiz(activity, actionId)
        }
    }

    /**
     * If the "Quiz_Knowledge_hub" key is absent, nothing is executed and nothing is shown to the
     * user.
     */
    private fun navigateToKnowledgeHub(activity: NeonMainActivity, templateViewModel: TemplateViewModel) {
        val knowledgeHubActionId = templateViewModel.getSmartLinksConstantsMap()?.get("Quiz_Knowledge_hub")?.toString()
        if (knowledgeHubActionId != null) {
            val action = createActionFromCache(knowledgeHubActionId)
            Timber.tag(TAG).d("execute >>> deepLinkPath Quiz_Knowledge_hub, deeplinkActionIdFromMapForKnowledgeHub $knowledgeHubActionId, deeplinkAction $action")
            // Navigation is posted to the UI thread before it touches views.
            activity.runOnUiThread { activity.executeAction(ActionWrapper(action)) }
        }
    }

    private fun navigateToQuiz(activity: NeonMainActivity, actionId: String?) {
        // With a null or empty id, which happens whenever the map lookup fails, the user sees the
        // generic error action.
        if (!actionId.isNullOrEmpty()) {
            val action = createActionFromCache(actionId)
            Timber.tag(TAG).d("execute >>> deepLinkPath ${DeepLinkActionActionCommand.linkExtraParams?.link}, deeplinkActionIdFromMap $actionId, deeplinkAction $action")
            activity.runOnUiThread { activity.executeAction(ActionWrapper(action)) }
        } else {
            activity.runOnUiThread { activity.executeActionId("ERROR_SOMETHING_WENT_WRONG") }
        }
    }

    /**
     * The result refers to an action by its id in the action cache instead of defining it inline.
     */
    private fun createActionFromCache(actionId: String): ActionModel {
        return ActionFromActionCacheModel().apply {
            actionType = "actionFromActionCache"
            this.actionID = actionId
        }
    }

    internal fun logDeepLinkInfo() {
        Timber.tag(TAG).d(
            "execute >>> linkPath ${DeepLinkActionActionCommand.linkExtraParams?.link} onboardingCompleted = ${
                DeepLinkActionActionCommand.linkExtraParams?.isOnboardingCompleted
            }"
        )
    }

    /**
     * Every failure is logged under the fixed code "1230", with the exception message or "Unknown
     * error" when it has none.
     */
    internal fun handleError(e: Exception, activity: NeonMainActivity, context: Context) {
        LoggerUtils.logNeonError(
            "ERROR",
            "1230",
            e.message ?: "Unknown error",
            LoggerUtils.getLocation(TAG, "execution", e),
            context
        )
        Timber.tag(TAG).e(e)
        activity.hideMainSpinner()
        DeepLinkActionActionCommand.linkExtraParams = null
    }

    companion object {
        /**
         * This field holds the deep-link params after execute takes them over from
         * DeepLinkActionActionCommand.
         */
        var linkExtraParams: LinkExtraParams? = null
    }
}
