package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.info
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel

import java.time.Instant

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class RegistrationActionCommand() {
    /*
     * Checks and updates the Firebase token and KMSI status if needed.
     */
    private class CheckFirebaseTokenAndKmsiStatus(
        private val context: Context, private val command: RegistrationActionCommand
    ) {

        suspend fun run() {
            Timber.tag(TAG).d("Checking and updating Firebase token and KMSI status if needed...")
            val updatedFirebaseToken = if (ProtectFirebaseMessagingService.shouldUpdateFirebaseTokenInServer(
                    context
                )
            ) {
                Timber.tag(TAG).d("Firebase token needs to be updated in server.")
                ProtectFirebaseMessagingService.getFirebaseToken(context)
            } else {
                null
            }

            val kmsiUpdate = if (L2LoginAuthManager.DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN) {
                State(
                    L2LoginAuthManager.KMSI_STATUS,
                    Instant.now().toString(),
                    DeviceUtils.getVersionName(
                        context, context.packageName
                    )
                )
            } else {
                null
            }

            // When neither the token nor the KMSI status changed, no profile request is made at
            // all.
            if (updatedFirebaseToken == null && kmsiUpdate == null) {
                Timber.tag(TAG).d("Firebase token and KMSI status are up to date.")
                return
            }

            // completedSteps stays null unless a KMSI update is pending, so a token-only update
            // sends no KMSI step.
            val completedSteps = kmsiUpdate?.let { CompletedSteps(kmsiUpdate = it) }
            val userProfileModel = UserProfileModel(
                completedSteps = completedSteps, firebaseToken = updatedFirebaseToken
            )

            // The same token and KMSI values are passed to the result handler, so it acts only on
            // the parts actually sent.
            command.unifiedInfraServicesImpl.updateUserProfile(
                NeonUser.deviceId, userProfileModel, { completion ->
                    handleProfileUpdateResult(updatedFirebaseToken, kmsiUpdate, command, completion)
                }
            )
        }
    }

    private class CheckPermissionsShown(
        private val firstTimePermissionsShown: Ref.BooleanRef, private var command: RegistrationActionCommand
    ) {
        suspend fun run() {
            // A missing key reads as false. The result reaches the caller only through the shared
            // BooleanRef.
            firstTimePermissionsShown.element =
                command.localDataStore.getBoolean("FIRST_TIME_PERMISSIONS_SHOWN") ?: false
        }
    }

    companion object {
        fun handleProfileUpdateResult(
            updatedFirebaseToken: String?,
            kmsiUpdate: State?,
            command: RegistrationActionCommand,
            completion: ApiCompletion
        ) {
            when (completion) {
                is ApiCompletion.Success -> {
                    Timber.tag(TAG).d("User profile updated successfully.")
                    if (updatedFirebaseToken != null) {
                        info(
                            LoggerCode.UPDATE_FB_TOKEN_SUCCESS.toString(),
                            "Firebase token updated successfully with POST profile."
                        )
                        // The token is recorded as backend-known only after the server accepted
                        // it. This runs in a new IO scope that is not awaited or tied to the
                        // caller.
                        CoroutineScope(Dispatchers.IO).launch {
                            ProtectFirebaseMessagingService.setBackendKnownFirebaseToken(
                                command.activity, updatedFirebaseToken
                            )
                        }
                    }
                    if (kmsiUpdate != null) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val kmsiStatus = L2LoginAuthManager.KMSI_STATUS
                            L2LoginAuthManager.saveL2TokensToKeyStoreOnKmsiScreenAction(kmsiStatus)
                        }
                    }
                }

                is ApiCompletion.Error -> {
                    // A failed token update is only logged. No stored state changes.
                    if (updatedFirebaseToken != null) {
                        error(
                            LoggerCode.UPDATE_FB_TOKEN_FAILURE.toString(),
                            "Failed to update Firebase token with POST profile: ${completion.error}"
                        )
                    }
                    // A rejected KMSI update resets both KMSI flags and clears the L2 tokens, so
                    // the long-term sign-in choice is not kept locally.
                    if (kmsiUpdate != null) {
                        Timber.tag(TAG).e("Failed to update user profile with KMSI status: ${completion.error}")
                        L2LoginAuthManager.DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN = false
                        L2LoginAuthManager.KMSI_STATUS = false
                        L2LoginAuthManager.clearL2AuthTokens(true)
                    }
                }
            }
        }
    }
}
