/*
 * Opens the self-assessment screen from an action. execute gets the activity-scoped security
 * rating view model and waits for its score callback. It then flags locally that a self-assessment
 * rating is needed and, on the UI thread, attaches a listener to a new SelfAssessmentFragment and
 * shows it. The completion and exit callbacks send an analytics event, mark the mandatory
 * self-assessment as taken both locally and remotely, and run the action's successAction. The
 * context must be a NeonMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentFragment
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class LaunchSelfAssessmentActionCommand : Command {
    /**
     * Resolved through ViewModelProvider on the activity, so execute and
     * refreshSecurityRatingIfNeeded share one instance per activity.
     */
    private var securityRatingCardViewModel: SecurityRatingCardViewModel? = null
    val TAG = "LaunchSelfAssessmentActionCommand"

    fun refreshSecurityRatingIfNeeded(
        context: Context,
        actionModel: ActionModel? = null
    ) {
        // Only a "back" action refreshes the score; a null action or any other type does nothing.
        if (actionModel?.actionType == "back") {
            securityRatingCardViewModel = ViewModelProvider(
                (context as NeonMainActivity),
                NeonMainActivity.Companion.neonViewModelFactory
            ).get(SecurityRatingCardViewModel::class.java)

            securityRatingCardViewModel?.getSecurityScore()
        }
    }

    fun sendCompletedEvent() {
        // Fire-and-forget on an unscoped IO coroutine; callers neither wait for it nor cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            NeonApplication.localytics.trackEvent("EventAssessmentCompleted")
        }
    }

    fun sendFinishLaterEvent() {
        CoroutineScope(Dispatchers.IO).launch {
            NeonApplication.localytics.trackEvent("EventAssessmentFinishLater")
        }
    }

    fun updateUserProfile(context: Context) {
        val UnifiedInfraServicesClass = UnifiedInfraServicesImpl.getInstance()
        val instant = Instant.now().toString()
        val version = DeviceUtils.getVersionName(context, context.packageName)
        // Stamps the step as active with the current ISO-8601 time and the app version name.
        val stateActive = State(true, instant, version)
        val completedSteps = CompletedSteps(
            mandatorySelfAssessmentTaken = stateActive
        )
        val userProfileModel = UserProfileModel(
            completedSteps = completedSteps
        )
        // The cached profile is updated synchronously, before the remote call. A null profile
        // stays null, and a null completedSteps stays null, so the step is then not recorded
        // locally.
        NeonUser.neonUserProfileModel = NeonUser.neonUserProfileModel?.copy(
            completedSteps = NeonUser.neonUserProfileModel?.completedSteps?.copy(
                mandatorySelfAssessmentTaken = stateActive
            )
        )
        CoroutineScope(Dispatchers.IO).launch {
            // The request carries a model built with only completedSteps given.
            UnifiedInfraServicesClass.updateUserProfile(
                NeonUser.deviceId,
                userProfileModel
            ) {
                // The result is only logged; a failed update is neither retried nor reported to
                // the user.
                Timber.tag(TAG).d("updateUserProfileResult $it")
            }
        }

    }


    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        val activity = context as? NeonMainActivity
        // The hard cast throws if the context is not a NeonMainActivity.
        securityRatingCardViewModel = ViewModelProvider(
            context as NeonMainActivity,
            NeonMainActivity.neonViewModelFactory
        ).get(SecurityRatingCardViewModel::class.java)
        // The fragment is built only once the view model invokes this callback, passing on its
        // launchedForSecurityRating value.
        securityRatingCardViewModel?.getSecurityScore { launchedForSecurityRating ->
            val selfAssessmentFragment = SelfAssessmentFragment.newInstance(launchedForSecurityRating)
            // always mark the self-assessment rating as needed when launched from this action
            CoroutineScope(Dispatchers.IO).launch {
                // This write is not awaited, so it may finish after the fragment is already shown.
                LocalDataStore.getInstance((context as NeonMainActivity).applicationContext)
                    .setBoolean("IS_NEED_SELF_ASSESSMENT_RATING", true)
            }

            // Fragment and view changes are made on the main thread, as Android requires.
            activity?.runOnUiThread {
                selfAssessmentFragment.setListener(object : SelfAssessmentFragment.SelfAssessmentListener {
                    override fun onCompleted() {
                        sendCompletedEvent()
                        updateUserProfile(context)
                        (actionWrapper.action as? NeonActionModel)?.successAction?.let {
                            // The refresh runs before successAction, so a "back" navigation starts
                            // a new score fetch.
                            refreshSecurityRatingIfNeeded(context, it)
                            it.executeActionOnUiThread(context)
                        }
                    }

                    override fun onExit() {
                        sendFinishLaterEvent()
                        updateUserProfile(context)
                        (actionWrapper.action as? NeonActionModel)?.successAction?.let {
                            refreshSecurityRatingIfNeeded(context, it)
                            it.executeActionOnUiThread(context)
                        }
                    }

                    // Onboarding completion records the profile step only: it sends no event and
                    // runs no successAction.
                    override fun onOnboardingCompleted() {
                        updateUserProfile(context)
                    }
                })

                activity.addNativeFragmentToActivity(selfAssessmentFragment)
                // Replaces the top progress steps with a default model.
                activity.updateTopSteps(FTProgressStepsMoleculeModel())
                activity.updateBottomTabBarVisibility(true)
                activity.hideFAB()
                activity.hideMainSpinner()
                NeonUser.isSecurityRatingAnimation = true
            }
        }
    }

}
