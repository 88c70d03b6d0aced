/*
 * Marks the mandatory self-assessment step as completed and, for eligible customers, sends that to
 * the backend. execute runs on the main thread: it shows the spinner, builds a State holding true,
 * the current instant and the app's version name, and patches the cached NeonUser profile. An IO
 * coroutine then calls updateUserProfile. Its callback hands the result to
 * SecurityAssessmentUpdateActionCommandExecute1Inner, which logs it and runs the model's
 * successAction on the UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.Instant
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

class SecurityAssessmentUpdateActionCommand: Command {

    val TAG = "SecurityAssessmentUpdateActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Precondition: context must be an AtomicMainActivity, because it is cast to that type
        // both here and inside the try block.
        CoroutineScope(Dispatchers.Main).launch {
            (context as AtomicMainActivity).showMainSpinner()
            // The action must be a NeonActionModel. This check sits before the try, so the catch
            // below does not handle it.
            val actionModel = actionWrapper.action as? NeonActionModel ?: throw Exception("null action")
            try {

                val unifiedServices = UnifiedInfraServicesImpl.getInstance()
                // Instant.toString yields ISO-8601 UTC text, so the completion time is stored as a
                // string.
                val state = State(true,
                    Instant.now().toString(),
                    DeviceUtils.getVersionName(context, (context as AtomicMainActivity).packageName))

                // The request body carries only completedSteps with this one step set. Every other
                // field is left at the constructor defaults.
                val userProfileModel = UserProfileModel(
                    completedSteps = CompletedSteps(
                        mandatorySelfAssessmentTaken = state))

                // The cache is updated before the network call and whatever the eligibility. A
                // null profile stays null, and a null completedSteps stays null, so in either case
                // the step is not recorded locally.
                NeonUser.neonUserProfileModel = NeonUser.neonUserProfileModel?.copy(completedSteps = NeonUser.neonUserProfileModel?.completedSteps?.copy(mandatorySelfAssessmentTaken=state))

                // Only eligible customers push the updated profile to the backend
                CoroutineScope(Dispatchers.IO).launch {
                    // For customers who are not eligible, no request is sent and successAction
                    // never runs.
                    if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {

                        unifiedServices.updateUserProfile(
                            NeonUser.deviceId, userProfileModel
                        ) {
                            // context can be passed as AtomicMainActivity because the earlier cast
                            // smart-casts the parameter.
                            SecurityAssessmentUpdateActionCommandExecute1Inner.onUserProfileUpdated(this@SecurityAssessmentUpdateActionCommand, actionModel, context, it)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError("ERROR", "1198", "SecurityAssessmentUpdateAction failure ${e.message!!}", LoggerUtils.getLocation(TAG, "execution", e), context)
                (context as AtomicMainActivity).hideMainSpinner()
            }
        }
    }
}

/**
 * Profile update step of SecurityAssessmentUpdateActionCommand.
 */
internal object SecurityAssessmentUpdateActionCommandExecute1Inner {
    /** Logs the updateUserProfile result and runs the model's success action on the UI thread. */
    fun onUserProfileUpdated(
        command: SecurityAssessmentUpdateActionCommand,
        actionModel: NeonActionModel,
        context: AtomicMainActivity,
        it: ApiCompletion
    ) {
        // The completion is only logged, never inspected, so successAction runs after failed
        // updates too.
        Timber.tag(command.TAG).d("updateUserProfileResult $it")
        val successAction = actionModel.successAction
        if (successAction != null) {
            // The callback may run off the main thread, so the action is posted to the UI thread.
            context.runOnUiThread { context.executeAction(ActionWrapper(successAction)) }
        }

    }
}
