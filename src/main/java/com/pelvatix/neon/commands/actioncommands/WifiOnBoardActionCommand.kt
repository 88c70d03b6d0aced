/*
 * Records that the Wi-Fi scan onboarding step was attempted, both in the user's profile and in
 * local storage. execute does all its work in a Dispatchers.IO coroutine. It hides the main
 * spinner, stamps wiFiScanAttempted in the in-memory NeonUser profile with the current instant and
 * app version, and passes the profile's unread count to AlertsCenterRepository. It then posts
 * onSuccessAction to the UI thread and sends the same step to UnknownCustomerUtils or to the
 * server, depending on the customer type. Finally it stores a local flag, and any failure is
 * logged under code 1107.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.WifiScanFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.Instant

class WifiOnBoardActionCommand: Command {

    internal val TAG = "WifiOnBoardActionCommand"
    /**
     * Both service singletons are obtained once, when the command is constructed.
     */
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {

            // The context must be a NeonMainActivity; this cast sits outside the try block, so a
            // failure here is not caught below.
            val homeSplashScreen = context as NeonMainActivity
            homeSplashScreen.hideMainSpinner()

            val localDataStore = LocalDataStore.getInstance(context)

            try {
                // A wrapper that doesn't hold an InitializeDigitalSecureSDKActionModel throws here
                // and lands in the catch below, which skips every update.
                val localTemplateActionModel =
                    actionWrapper.action as? InitializeDigitalSecureSDKActionModel
                        ?: throw NullPointerException("action")

                // ISO-8601 UTC text from Instant. The same value is used for the in-memory state
                // and for the server upload.
                val currentDate = Instant.now().toString()
                val versionName = DeviceUtils.getVersionName(context, homeSplashScreen.packageName)
                // The nested copy replaces only wiFiScanAttempted. If the profile or its
                // completedSteps is null, the profile is left as it was.
                NeonUser.neonUserProfileModel = NeonUser.neonUserProfileModel?.copy(
                    completedSteps = NeonUser.neonUserProfileModel?.completedSteps?.copy(
                        wiFiScanAttempted = State(
                                status = true,
                                date = currentDate,
                                version = versionName
                            )
                    )
                )

                // Update server unread count with the profile's total
                NeonUser.neonUserProfileModel?.let {
                    AlertsCenterRepository.getInstance(NeonApplication.appContext).updateServerUnreadCount(
                        it.totalUnReadNotificationsCount
                    )
                }

                val _onSuccessAction = localTemplateActionModel.onSuccessAction
                _onSuccessAction?.let {
                    // onSuccessAction is dispatched through the activity on the UI thread before
                    // any upload, so it doesn't wait for the server result.
                    homeSplashScreen.runOnUiThread { homeSplashScreen.executeAction(ActionWrapper(it)) }
                }

                val isEligibleAndNotDsOptin = NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)

                // When the check is false, the step is written as dotted field paths. These take a
                // fresh timestamp and version, which can differ from currentDate by the time
                // elapsed since it was taken.
                if (!isEligibleAndNotDsOptin) {
                    val updates = mapOf(
                        "completedSteps.wiFiScanAttempted.status" to true,
                        "completedSteps.wiFiScanAttempted.date" to Instant.now().toString(),
                        "completedSteps.wiFiScanAttempted.version" to DeviceUtils.getVersionName(context, homeSplashScreen.packageName)
                    )
                    UnknownCustomerUtils.updateUnknownCustomerData(updates)
                } else {
                    // Upload the "wifi scan attempted" flag to server on eligible
                    val completedSteps = CompletedSteps(
                        wiFiScanAttempted = State(status = true, date = currentDate, version = versionName)
                    )
                    // The upload sends a profile that carries only completedSteps, keyed by
                    // NeonUser.deviceId.
                    val userProfileModel = UserProfileModel(completedSteps = completedSteps)
                    unifiedInfraServicesImpl.updateUserProfile(
                        NeonUser.deviceId,
                        userProfileModel
                    ) { updateUserProfileResult ->
                        Timber.tag(TAG).d("updateUserProfileResult $updateUserProfileResult")
                        // Success needs no handling; only an error is logged, under code 1106, and
                        // nothing is retried.
                        when (updateUserProfileResult) {
                            is ApiCompletion.Success<*> -> {
                            }
                            is ApiCompletion.Error<*> -> {
                                LoggerUtils.logNeonError(
                                    "ERROR",
                                    "1106",
                                    updateUserProfileResult.error.toString(),
                                    LoggerUtils.getLocation(
                                        TAG,
                                        "updateUserProfile"
                                    ), context
                                )
                            }
                        }
                    }
                }
                // The flag is written in a separate coroutine, so the outer block finishes without
                // waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    localDataStore.setBoolean(
                        WifiScanFunctions.IS_WIFI_SCAN_ONBOARD_ATTEMPTED,
                        true
                    )
                }
            } catch (e: Exception) {
                // Both the failed action cast and any later exception end here, and the spinner is
                // hidden again.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1107",
                    e.message!!,
                    LoggerUtils.getLocation(
                        TAG,
                        "execute",
                        e
                    ), context
                )
                Timber.tag(TAG).e(e)
                homeSplashScreen.hideMainSpinner()
            }
        }
    }
}
