/*
 * Records the user's acceptance of the terms and conditions, picking a path by how the user
 * arrived and by the stored customer type, with all work on an IO coroutine. The welcome-back path
 * resets the local user to an eligible customer with no device id and no profile, then runs
 * registration and enters the eligible flow from its callback. The eligible flow writes
 * terms-accepted and optional age verification States into NeonUser and sends them through
 * updateUserProfile, whose result the companion handler turns into an age verification sync status
 * or the number verify error action. Unknown and ineligible customers only send a dot-path terms
 * update.
 */
package com.pelvatix.neon.commands.actioncommands

import kotlin.jvm.internal.Ref
import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonApplicationUtils
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AcceptTCsActionCommand : Command, KoinComponent {
    /**
     * Used for logging here and, through with(command), by the companion result handler.
     */
    private val TAG = "AcceptTCsActionCommand"
    /**
     * Singleton whose updateUserProfile receives the eligible customer's completed steps.
     */
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    /**
     * Injected through Koin; the companion handler reaches it through the command instance passed
     * to it.
     */
    private val ageVerificationRepository: AgeVerificationRepository by inject()

    companion object {
        // Shared flag that the welcome-back path sets to true; nothing in this class sets it back
        // to false.
        var isFromWelcomeBackScreenFlag: Boolean = false

        /**
         * Handles the updateUserProfile result of the eligible-customer flow: records whether the
         * age verification result reached the backend, and on error in the number verify flow
         * shows its error action. ageVerifiedRef holds the age verification state that was sent.
         */
        fun handleUpdateUserProfileResult(
            command: AcceptTCsActionCommand,
            neonMainActivity: NeonMainActivity,
            ageVerifiedRef: Ref.ObjectRef<*>,
            updateUserProfileResult: ApiCompletion
        ): Unit = with(command) {
            // The cast holds because eligibleCustomerFlow stores a State or null in the ref.
            val ageVerified = ageVerifiedRef.element as State?
            Timber.tag(TAG).d("updateUserProfileResult $updateUserProfileResult")
            when (updateUserProfileResult) {
                is ApiCompletion.Success<*> -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The feature flag is read again when the result arrives, and the sync is
                        // marked only if an age verification State was actually sent, so a null
                        // ageVerified leaves the repository untouched.
                        if (neonMainActivity.remoteConfigViewModel.isFeatureEnabled("age_verification_enabled") && ageVerified != null) {
                            ageVerificationRepository.markBackendSyncedWithAgeVerificationResult(true)
                        }
                    }
                }

                is ApiCompletion.Error<*> -> {
                    // In the number verify flow the error goes to that flow's error action and the
                    // age verification sync is not marked as failed; the flag is cleared so later
                    // failures take the else branch.
                    if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                        Timber.tag(TAG).e("updateUserProfile error in numberVerify flow ${updateUserProfileResult.error}")
                        error("1206", "$TAG, updateUserProfile error in numberVerify flow ${updateUserProfileResult.error}")
                        NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW = false
                        val eventName = "nv${NumberVerifyActionCommand.NV_TYPE}TncAcceptanceFailure"
                        val apiResponse = mapOf("api_response" to updateUserProfileResult.error.toString())
                        NeonApplication.localytics.trackEvent(eventName, apiResponse)
                        neonMainActivity.executeActionId("hm_number_verify_error_action")
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            if (neonMainActivity.remoteConfigViewModel.isFeatureEnabled("age_verification_enabled") && ageVerified != null) {
                                // The error text is stored with the failed sync so the failure
                                // reason is kept alongside the result.
                                ageVerificationRepository.markBackendSyncedWithAgeVerificationResult(
                                    false,
                                    updateUserProfileResult.error.toString()
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Everything below, including the cast of context, runs off the main thread; UI work is
        // sent back through runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch{
            val neonMainActivity = context as NeonMainActivity
            try {
                neonMainActivity.showMainSpinner()
                NeonApplicationUtils.saveKnownVersion(
                    NeonApplication.appContext
                )
                // A wrong action type becomes an exception that the catch below logs, ending with
                // the spinner hidden.
                val action: InitializeDigitalSecureSDKActionModel =
                    actionWrapper.action as? InitializeDigitalSecureSDKActionModel
                        ?: throw NullPointerException("action")

                val actionExtraParams = action.extraParameters
                // Only the text "true", with case ignored, turns this on; a missing map, missing
                // key or any other value such as "yes" gives false.
                val isFromWelcomeBackScreen = actionExtraParams?.get("isFromWelcomeBackScreen")
                    ?.toBoolean() ?: false

                if (isFromWelcomeBackScreen) { //If user clicked on Welcome Back Screen accept button
                    NeonUser.setCustomerType(NeonUser.CustomerType.ELIGIBLE)
                    // The cleared device id is also written to LocalDataStore so the stored value
                    // matches NeonUser.
                    NeonUser.deviceId = ""
                    LocalDataStore.getInstance(context).setString(Constants.DEVICE_ID, NeonUser.deviceId)
                    NeonUser.neonUserProfileModel = null
                    isFromWelcomeBackScreenFlag = true
                    // The eligible flow is started only from registration's callback, so it runs
                    // after registration has finished its work.
                    val registrationActionCommand = RegistrationActionCommand {
                        CoroutineScope(Dispatchers.IO).launch {
                            eligibleCustomerFlow(context, neonMainActivity, action)
                        }
                    }
                    registrationActionCommand.execute(actionWrapper, context)
                } else {
                    // Order matters: UNKNOWN is checked first, then anything not IN_ELIGIBLE is
                    // treated as eligible, and only IN_ELIGIBLE customers reach the last branch.
                    if (NeonUser.getCustomerType(NeonUser.CustomerType.UNKNOWN)) {
                        updateCustomerData(context)
                        executeSuccessAction(action, neonMainActivity)
                    } else if (!NeonUser.getCustomerType(NeonUser.CustomerType.IN_ELIGIBLE)) {
                        // Customer is eligible
                        eligibleCustomerFlow(context, neonMainActivity, action)
                    } else {
                        UnknownCustomerUtils.inEligibleCustomerLocalyticsEvent("true")
                        updateCustomerData(context)
                        executeSuccessAction(action, neonMainActivity)
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1001",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )
                // The spinner is hidden here on the failure path.
                neonMainActivity.hideMainSpinner()
            }
        }
    }

    private suspend fun eligibleCustomerFlow(
        context: Context,
        neonMainActivity: NeonMainActivity,
        action: InitializeDigitalSecureSDKActionModel
    ) {
        var ageVerified: State? = null
        // With the feature off, or with no stored previous result, ageVerified stays null and the
        // backend receives no age verification state.
        if (neonMainActivity.remoteConfigViewModel.isFeatureEnabled("age_verification_enabled")) {
            val previousAgeVerificationTaskResult = ageVerificationRepository.getPreviousAgeVerificationResult()
            ageVerified =  previousAgeVerificationTaskResult?.let {
                State(
                    status = it.isVerifiedForProtectApp(),
                    date = it.date,
                    details = it.details
                )
            }
        }
        // The terms version is the app's version name, and the date is the current instant as an
        // ISO-8601 string.
        val termsAccepted = State(
            status = true,
            date = Instant.now().toString(),
            version = DeviceUtils.getVersionName(
                context, context.packageName
            )
        )
        // Safe calls mean a null profile model stays null and nothing is recorded locally; a null
        // completedSteps also stays null.
        NeonUser.neonUserProfileModel = NeonUser.neonUserProfileModel?.copy(
            completedSteps = NeonUser.neonUserProfileModel?.completedSteps?.copy(
                termsAccepted = termsAccepted,
                ageVerified = ageVerified
            )
        )
        NeonUser.neonUserProfileModel?.let {
            AlertsCenterRepository.getInstance(NeonApplication.appContext)
                .updateServerUnreadCount(it.totalUnReadNotificationsCount)
        }
        // The success action is sent to the UI before updateUserProfile is called, so navigation
        // does not wait for the backend result.
        action.onSuccessAction?.let { onSuccessAction ->
            if(NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                val eventName = "EventNV${NumberVerifyActionCommand.NV_TYPE}AcceptTCs"
                NeonApplication.localytics.trackEvent(eventName)
            }
            neonMainActivity.runOnUiThread {
                neonMainActivity.executeAction(ActionWrapper(onSuccessAction))
            }
        }
        val completedSteps = CompletedSteps(
            termsAccepted = termsAccepted, ageVerified = ageVerified
        )
        // Only completedSteps is filled in, so this request carries the terms and age verification
        // states and nothing else.
        val userProfileModel = UserProfileModel(completedSteps = completedSteps)
        unifiedInfraServicesImpl.updateUserProfile(
            NeonUser.deviceId,
            userProfileModel
        ) { updateUserProfileResult: ApiCompletion ->
            handleUpdateUserProfileResult(this@AcceptTCsActionCommand, neonMainActivity, Ref.ObjectRef<State?>().apply { element = ageVerified }, updateUserProfileResult)
        }
        NeonUser.sendSubscriptionLocalyticsEvent()
    }

    private fun executeSuccessAction(
        action: InitializeDigitalSecureSDKActionModel,
        neonMainActivity: NeonMainActivity
    ) {
        // Without an onSuccessAction nothing is dispatched.
        action.onSuccessAction?.let { onSuccessAction ->
            neonMainActivity.runOnUiThread {
                neonMainActivity.executeAction(ActionWrapper(onSuccessAction))
            }
        }
    }

    private suspend fun updateCustomerData(context: Context) {
        // Unknown and ineligible customers keep no local profile model, so it is cleared before
        // the update.
        NeonUser.neonUserProfileModel = null
        //For Unknown customer, updating TnC data
        val userProfileTncUpdateMap = mapOf<String, Any>(
            "completedSteps.termsAccepted.status" to true,
            "completedSteps.termsAccepted.date" to Instant.now().toString(),
            "completedSteps.termsAccepted.version" to
                DeviceUtils.getVersionName(context, context.packageName)
        )
        UnknownCustomerUtils.updateUnknownCustomerData(userProfileTncUpdateMap)
    }
}
