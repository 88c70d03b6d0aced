/*
 * Requests a dark web monitoring one-time code for an email or phone number and routes the result
 * to follow-up actions on the activity. execute runs on a background coroutine: it resolves the
 * contact, waits for the SDK initialization flow to become non-null, calls sendOTP or resendOTP,
 * and then suspends on a local MutableStateFlow until the companion's store functions fill it. The
 * returned Otp decides among onCheckingAction, successAction, or adding an email asset with the
 * shared TRANSACTION_KEY. An added email asset goes to sendDarkWebOtp, which may update the user
 * profile and hand off to DWMSendOtpActionCommandAddEmailAssets to reload it before running the
 * completion action. Every follow-up action is posted to the UI thread with runOnUiThread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.library.Instabug
import com.instabug.library.logging.InstabugLog
import com.zenrivio.dwm.data.otp.Otp
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.DWMSendOTPActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import org.json.JSONObject
import timber.log.Timber
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Stateless apart from TAG; the only value carried between steps is the companion's
 * TRANSACTION_KEY, which all instances share.
 */
class DWMSendOtpActionCommand : Command {
    /**
     * Internal so the companion helpers and DWMSendOtpActionCommandAddEmailAssets can tag their
     * logs with the same name.
     */
    internal val TAG = DWMSendOtpActionCommand::class.java.simpleName

    companion object {
        /** Stores the resendOTP result in the flow that execute waits on. */
        @JvmStatic
        fun storeResendOtpResult(command: DWMSendOtpActionCommand, resultFlow: MutableStateFlow<DarkWebMonitoringCompletion?>, result: DarkWebMonitoringCompletion) {
            Timber.tag(command.TAG).d("got result resendOTP")
            // Any non-null value ends the takeWhile wait in execute, which then reads
            // resultFlow.value.
            resultFlow.value = result

        }

        /** Stores the sendOTP result in the flow that execute waits on. */
        @JvmStatic
        fun storeSendOtpResult(command: DWMSendOtpActionCommand, resultFlow: MutableStateFlow<DarkWebMonitoringCompletion?>, result: DarkWebMonitoringCompletion) {
            Timber.tag(command.TAG).d("got result sendOTP")
            resultFlow.value = result

        }

        /**
         * execute resets this to an empty string at the start of every call and may set it from
         * the Otp; addEmailAssets reads it as it stands when it calls addEmailAsset.
         */
        internal var TRANSACTION_KEY = ""

        /**
         * Handles the addEmailAsset result: on success with an onNoOtpSuccessAction the email is
         * stored as the primary dark web contact (when none is set) and the action runs; a
         * duplicate asset runs the duplicateEntryAction. Every error is logged.
         */
        internal fun sendDarkWebOtp(
            command: DWMSendOtpActionCommand,
            dwmSendOTPActionModel: DWMSendOTPActionModel,
            context: Context,
            userEmailType: String,
            impl: UnifiedInfraServicesImpl,
            activity: AtomicMainActivity,
            result: DarkWebMonitoringCompletion
        ) {
            when (result) {
                is DarkWebMonitoringCompletion.Success<*> -> {
                    Timber.tag(command.TAG).d("AddAsset email Success case")
                    InstabugLog.i("DWMSendOtpActionCommand - addEmailAsset Success")
                    // With no onNoOtpSuccessAction configured, a successful add does nothing
                    // further.
                    dwmSendOTPActionModel.onNoOtpSuccessAction?.let { completionAction ->
                        CoroutineScope(Dispatchers.Default).launch {
                            // Computed before the early return below; true when there is no stored
                            // profile or its primary email is null or empty.
                            val setEmailUpdate =
                                NeonUser.neonUserProfileModel?.primaryDwmContactEmail.isNullOrEmpty()
                            val primaryDwmContactEmail = NeonUser.neonUserProfileModel?.primaryDwmContactEmail
                            // When a primary contact email is already stored, the profile is left
                            // unchanged and the action runs directly. For example, with a stored
                            // "a@x" nothing is sent to the server.
                            if (!primaryDwmContactEmail.isNullOrEmpty()) {
                                activity.runOnUiThread {
                                    activity.executeAction(completionAction, null)
                                }
                                return@launch
                            }
                            // Getting here means the check above found no primary email, so
                            // setEmailUpdate is normally true; the else branch is taken only if
                            // the shared profile changed between the two reads.
                            val userProfileModel = if (setEmailUpdate) {
                                // Instant.toString yields ISO-8601 text in UTC, stored with the
                                // app version name as the onboarding state.
                                val date = Instant.now().toString()
                                val version = DeviceUtils.getVersionName(context, context.packageName)
                                UserProfileModel(
                                    primaryDwmContactEmail = userEmailType,
                                    completedSteps = CompletedSteps(
                                        dwmOnboarded = State(true, date, version)
                                    )
                                )
                            } else {
                                UserProfileModel(primaryDwmContactEmail = userEmailType)
                            }

                            // The profile update is keyed by the device id. handleSendResult runs
                            // completionAction only after both this update and the following
                            // profile reload succeed.
                            impl.updateUserProfile(NeonUser.deviceId, userProfileModel) { completion ->
                                DWMSendOtpActionCommandAddEmailAssets.handleSendResult(command, activity, completionAction, completion)
                            }
                        }
                    }
                }

                is DarkWebMonitoringCompletion.Error<*> -> {
                    InstabugLog.e("DWMSendOtpActionCommand - addEmailAsset Error: ${result.error}")

                    // Only the already-exists error leads to duplicateEntryAction; every other
                    // error is just logged.
                    if (result.error == Error.DWM_ITEM_ALREADY_EXIST) {
                        dwmSendOTPActionModel.duplicateEntryAction?.let { duplicateEntryAction ->
                            activity.runOnUiThread {
                                activity.executeAction(ActionWrapper(duplicateEntryAction))
                            }
                        }
                    }

                    // Runs for every error, duplicates included, so a duplicate both triggers its
                    // action and is logged.
                    LoggerUtils.logNeonError("ERROR","1038","${result.error}", LoggerUtils.getLocation(command.TAG,"getUserProfile"),context)
                }
            }

        }
    }

    /**
     * Returns at once; all work, including the waits on the SDK and OTP flows, happens in the
     * launched coroutine on the Default dispatcher.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val digitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

        CoroutineScope(Dispatchers.Default).launch {
            // This cast and the action check run before the try, so an exception here is not
            // handled by the catch below.
            val activity = context as NeonMainActivity
            // An action of any other model type is logged and ignored, before the spinner is
            // shown.
            val dowActionModel = actionWrapper.action as? DWMSendOTPActionModel
                ?: run {
                    Timber.tag(TAG).e("null action")
                    return@launch
                }

            try {
                val startTime = System.nanoTime()
                // Cleared so a key stored by an earlier call is not passed on by this one.
                TRANSACTION_KEY = ""
                // Hidden again after the outcome branches or in the catch.
                activity.showMainSpinner()

                // Email and phone come from the request params, else from the action's extra parameters
                var userEmailType = actionWrapper.requestParams?.get("email") as? String
                // Request params take priority over extra parameters. A request value that is not
                // a String casts to null and falls back to the extras.
                if (userEmailType == null) {
                    userEmailType = dowActionModel.extraParameters?.get("email")
                }
                var phoneNumber = actionWrapper.requestParams?.get("phoneNumber") as? String
                if (phoneNumber == null) {
                    phoneNumber = dowActionModel.extraParameters?.get("phoneNumber")
                }

                Instabug.logUserEvent("DWM_OTP_REQUESTED")
                // With neither contact present, the exception goes to the catch below, which logs
                // it and hides the spinner; no failureAction runs.
                if (userEmailType == null && phoneNumber == null) {
                    throw NullArgumentException("email or phone must be non-null")
                }

                // Wait until the SDK reports its initialization state
                val resultFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
                // takeWhile stops at the first non-null value, so collect suspends until
                // initialization reports and returns immediately if it already has; value!! can
                // then read it.
                digitalSecureImpl.initializeStateFlow.takeWhile { it == null }.collect { }
                when (val state = digitalSecureImpl.initializeStateFlow.value!!) {
                    is StateFlowManager.GenericState.Success<*> -> {
                        Timber.tag(TAG).d("initializeStateFlow observing initState success")
                        // Only an explicit false sends a fresh OTP; a resend value of true or null
                        // goes to resendOTP.
                        if (dowActionModel.resend == false) {
                            InstabugLog.i("DWMSendOtpActionCommand - sendOTP")
                            // Email is preferred over phone. phoneNumber!! holds because the check
                            // above guarantees that at least one of them is non-null.
                            digitalSecureImpl.sendOTP(
                                userEmailType ?: phoneNumber!!,
                                "1",
                                false
                            ) { result ->
                                storeSendOtpResult(this@DWMSendOtpActionCommand, resultFlow, result)
                            }
                        } else {
                            InstabugLog.i("DWMSendOtpActionCommand - resendOTP")
                            digitalSecureImpl.resendOTP(
                                userEmailType ?: phoneNumber!!,
                                "1"
                            ) { result ->
                                storeResendOtpResult(this@DWMSendOtpActionCommand, resultFlow, result)
                            }
                        }

                        // Wait for the OTP result
                        resultFlow.takeWhile { it == null }.collect { }

                        // Same wait pattern as the init flow: collection ends once a store
                        // function sets a non-null result.
                        when (val result = resultFlow.value!!) {
                            is DarkWebMonitoringCompletion.Success<*> -> {
                                InstabugLog.i("DWMSendOtpActionCommand - sendOTP Success")

                                // Get current time in nanoseconds
                                val endTime = System.nanoTime()
                                // Calculate duration in milliseconds
                                val durationMillis =
                                    TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                                // Log the duration
                                Timber.d("sdk call duration - - $durationMillis ms")

                                // If the data is not an Otp, otp is null and so is assetReference,
                                // which sends control into the first branch below.
                                val otp = result.data as? Otp
                                val assetReference = otp?.assetReference
                                // An empty or missing assetReference leads to the transaction-key
                                // path; a non-empty one leads to the asset-type checks below.
                                if (assetReference.isNullOrEmpty()) {
                                    Timber.tag(TAG).d("got result sendOTP otp $otp")
                                    // toString on a null key stores the text "null", not an empty
                                    // value.
                                    TRANSACTION_KEY = otp?.transactionKey.toString()
                                    Timber.tag(TAG)
                                        .d("got result sendOTP TRANSACTION_KEY ${otp?.transactionKey}")
                                    // Without a key, onCheckingAction runs and the coroutine ends
                                    // here.
                                    if (otp?.transactionKey.isNullOrEmpty()) {
                                        Timber.tag(TAG)
                                            .d("got result sendOTP TRANSACTION_KEY entred ${otp?.transactionKey}")
                                        activity.runOnUiThread {
                                            activity.executeAction(ActionWrapper(dowActionModel.onCheckingAction))
                                        }
                                        return@launch
                                    } else {
                                        // Pass the phone number and title on to the success action
                                        if (dowActionModel.extraParameters?.get("assetType") == "phone") {
                                            // The title is resolved like the contact: request
                                            // params first, then extra parameters.
                                            var mdnTitle: String? =
                                                actionWrapper.requestParams?.get("title") as? String
                                            if (mdnTitle == null) {
                                                mdnTitle = dowActionModel.extraParameters?.get("title")
                                            }
                                            // Missing values are passed as empty strings, so the
                                            // success page always receives both keys.
                                            dowActionModel.successAction?.injectPageClientParamMap(
                                                mutableMapOf(
                                                    "phoneNumber" to (phoneNumber ?: ""),
                                                    "title" to (mdnTitle ?: "")
                                                )
                                            )
                                        }

                                        activity.runOnUiThread {
                                            activity.executeAction(ActionWrapper(dowActionModel.successAction))
                                        }
                                    }
                                } else if (dowActionModel.extraParameters?.get("assetType") == "email") {
                                    // A missing email throws here, and the catch logs it; an asset
                                    // type other than email or phone also ends with no action.
                                    addEmailAssets(context, userEmailType ?: throw Exception("Missing email"), dowActionModel)
                                } else if (dowActionModel.extraParameters?.get("assetType") == "phone") {
                                    // No action for phone assets
                                }
                            }

                            is DarkWebMonitoringCompletion.Error<*> -> {
                                InstabugLog.e("DWMSendOtpActionCommand - sendOTP Error: ${result.error}")
                                // Each failure site logs its own numeric code: this one is "1051",
                                // and the init error and the catch use "1052" and "1053".
                                LoggerUtils.logNeonError("ERROR","1051","${result.error}", LoggerUtils.getLocation(TAG,"initializeStateFlow"),context)

                                Timber.tag(TAG).e("sendOTP error  ${result.error}")
                                activity.runOnUiThread {
                                    activity.executeAction(ActionWrapper(dowActionModel.failureAction))
                                }
                            }
                        }
                    }

                    is StateFlowManager.GenericState.Error<*> -> {
                        InstabugLog.e("DWMSendOtpActionCommand - initializeStateFlow Error: ${state.error}")

                        Timber.tag(TAG).e("initializeStateFlow error  ${state.error}")
                        LoggerUtils.logNeonError("ERROR","1052","${state.error}", LoggerUtils.getLocation(TAG,"initializeStateFlow"),context)

                        activity.runOnUiThread {
                            activity.executeAction(ActionWrapper(dowActionModel.failureAction))
                        }
                    }
                }
                // Reached after every branch that does not return early.
                activity.hideMainSpinner()
            } catch (e: Exception) {
                InstabugLog.e("DWMSendOtpActionCommand - Exception: ${e.message}")
                LoggerUtils.logNeonError("ERROR","1053",e.message!!, LoggerUtils.getLocation(TAG,"execution",e),context)

                Timber.tag(TAG).e(e)
                activity.hideMainSpinner()
            }
        }
    }

    /**
     * Sends the email asset with TRANSACTION_KEY and hands the result to sendDarkWebOtp, which
     * needs both service instances and the activity.
     */
    private fun addEmailAssets(context: Context, userEmailType: String, dwmSendOTPActionModel: DWMSendOTPActionModel) {
        val digitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
        val impl = UnifiedInfraServicesImpl.getInstance()
        // The result callback may run off the UI thread, so sendDarkWebOtp posts its actions with
        // runOnUiThread.
        val activity = context as AtomicMainActivity

        digitalSecureImpl.addEmailAsset(userEmailType, "", TRANSACTION_KEY) { result ->
            sendDarkWebOtp(this, dwmSendOTPActionModel, context, userEmailType, impl, activity, result)
        }
    }
}

/**
 * Profile step of DWMSendOtpActionCommand after an email asset was added without OTP.
 */
internal object DWMSendOtpActionCommandAddEmailAssets {
    /**
     * Handles the updateUserProfile result: on success reloads the profile and then runs
     * completionAction; errors are logged only.
     */
    fun handleSendResult(
        command: DWMSendOtpActionCommand,
        activity: AtomicMainActivity,
        completionAction: ActionModel,
        completion: ApiCompletion
    ) {
        // Reused by the reload below, which runs only after a successful update.
        val impl = UnifiedInfraServicesImpl.getInstance()
        Timber.tag(command.TAG).d("updateUserProfileResult $completion")
        when (completion) {
            is ApiCompletion.Success<*> -> {
                InstabugLog.i("DWMSendOtpActionCommand - updateUserProfile Success")
                Timber.tag(command.TAG).d("updateUserProfileResult Success")
                // Reload the profile so the stored copy and unread count are current
                CoroutineScope(Dispatchers.Default).launch {
                    // The reload reads the profile back from the server by device id, not from the
                    // model just sent.
                    impl.getUserProfile(NeonUser.deviceId) { profileCompletion ->
                        Timber.tag(command.TAG).d("getUserProfileResult $profileCompletion")
                        when (profileCompletion) {
                            is ApiCompletion.Success<*> -> {
                                InstabugLog.i("DWMSendOtpActionCommand - getUserProfile Success")
                                // The success payload is treated as a JSONObject; any other type
                                // makes this cast throw inside the callback.
                                val data = profileCompletion.data as JSONObject
                                Timber.tag(command.TAG).d(data.toString())
                                // Converted to a Gson JsonObject so the shared Gson instance can
                                // map it onto UserProfileModel.
                                val profile = FTModelSupplier.GSON()
                                    .fromJson(data.toGsonJsonObject(), UserProfileModel::class.java)
                                // Replaces the shared profile, so a later run of sendDarkWebOtp
                                // finds primaryDwmContactEmail set and skips the update.
                                NeonUser.neonUserProfileModel = profile
                                // Passes the server unread count from the fresh profile to the
                                // alerts repository.
                                AlertsCenterRepository.getInstance(NeonApplication.appContext)
                                    .updateServerUnreadCount(profile.totalUnReadNotificationsCount)
                                // completionAction runs only on this path; an update or reload
                                // error leaves the flow without a follow-up action.
                                activity.runOnUiThread {
                                    activity.executeAction(completionAction, null)
                                }
                            }

                            is ApiCompletion.Error<*> -> {
                                InstabugLog.e("DWMSendOtpActionCommand - getUserProfile Error: ${profileCompletion.error}")
                                Timber.tag(command.TAG).e("${profileCompletion.error}")
                            }
                        }
                    }
                }
            }

            is ApiCompletion.Error<*> -> {
                // An update failure skips the reload, so completionAction never runs.
                InstabugLog.e("DWMSendOtpActionCommand - updateUserProfile Error: ${completion.error}")
                Timber.tag(command.TAG).d("updateUserProfileResult Error")
            }
        }

    }
}
