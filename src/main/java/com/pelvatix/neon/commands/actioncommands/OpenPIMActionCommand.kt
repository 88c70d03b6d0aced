/*
 * Sends an open-PIM action to one of its completion actions, based on whether the identity SDK is
 * activated and what state its vault is in. execute starts an IO coroutine that casts the context
 * to AtomicMainActivity and shows the main spinner. If the SDK is activated, it waits up to ten
 * seconds for the vault feature to report ACTIVE and then collects the vault state. Each result is
 * handled in one of three ways: a failure is logged and reported, a load is ignored, or a success
 * is dispatched to the create-keyphrase action, an unlock request, or the landing action. If the
 * SDK is not activated, the activation completion action runs instead.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.OpenPIMActionModel
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import com.pelvatix.neon.ui.viewmodels.UnlockVaultRequest
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.FeatureStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.error.UAFGetVaultStateError
import com.pelvatix.uafids.vault.model.UAFVaultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

/**
 * Has no per-call state, because all routing happens inside the coroutine that execute launches,
 * so execute returns before any of it runs.
 */
class OpenPIMActionCommand: Command {
   val TAG = "OpenPIMActionCommand"
    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        // Creates a fresh scope on each call, with its own Job that belongs to no lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // The context must be an AtomicMainActivity, and the Locked branch also needs it to be
            // a ViewModelStoreOwner.
            val activity: AtomicMainActivity = context as AtomicMainActivity
            // Any other action model ends the coroutine here, before the spinner is shown.
            val openPIMAction = actionWrapper.action as? OpenPIMActionModel?: return@launch
            activity.showMainSpinner()

            val verizonIdentitySecure = UnifiedIdentitySecureImpl.getInstance()
            // Because of `== true`, a null activation value is treated like false and goes to the
            // activation branch.
            if (verizonIdentitySecure.isActivated.value == true) {
                try {
                    // takeWhile ends the collect at the first ACTIVE status. If that status does
                    // not arrive within 10000 ms, withTimeout throws, the catch below logs it, and
                    // the vault state is still requested.
                    withTimeout(10000) {
                        APM.startFlow("telteno-vault-featureStatus")

                        verizonIdentitySecure.vaultFeatureStatus.takeWhile {
                            it != FeatureStatus.ACTIVE
                        }.collect()
                        APM.endFlow("telteno-vault-featureStatus")
                    }
                } catch (ex: Exception) {
                    Timber.tag(TAG).e(ex)
                    Timber.tag(TAG).e("vault feature wont become active")
                }

                APM.startFlow("telteno-vault-getVaultState")
                // This block runs for every emission from getVaultState, so endFlow is called for
                // Loading results as well.
                verizonIdentitySecure.getVaultState(context).collect { result ->
                    APM.endFlow("telteno-vault-getVaultState")
                    when (result) {
                        is UnifiedIdentitySecureResult.Failure -> {
                            LoggerUtils.logNeonError("ERROR","1068",result.error.toString(),LoggerUtils.getLocation(TAG,"getVaultState"), context)
                            Timber.tag(TAG).e(result.error.toString())
                            activity.hideMainSpinner()
                            // Only an offline error goes to AtomicErrorHandler; any other failure
                            // is just logged and the spinner is hidden.
                            if (result.error is UAFGetVaultStateError.NetworkOffline) {
                                AtomicErrorHandler.getInstance(context).handleError(
                                    AtomicError(errorCode = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE", request = actionWrapper, originatingAction = actionWrapper.action)
                                )
                            }

                        }

                        UnifiedIdentitySecureResult.Loading -> {
                            // the spinner is still showing; nothing to do while loading
                        }

                        is UnifiedIdentitySecureResult.Success -> {
                            Timber.tag(TAG).d(result.data.toString())
                            when (result.data) {
                                UAFVaultState.DoesNotExist -> {
                                    // Because of the safe call, a null completion action does
                                    // nothing here, and the same holds in the Unlocked and
                                    // activation branches.
                                    openPIMAction.completionActionForCreateKeyphrase?.executeActionOnUiThread(context)
                                }

                                UAFVaultState.Locked -> {
                                    // Runs in a child coroutine of the outer launch, so
                                    // unlockVault can suspend without blocking collection of
                                    // further vault states.
                                    launch {

                                        // ViewModelProvider gives back the same
                                        // IDSUnlockVaultViewModel for the same store owner each
                                        // time.
                                        val vm = ViewModelProvider(context as ViewModelStoreOwner).get(
                                            IDSUnlockVaultViewModel::class.java)

                                        // Passes the landing action as the intended action and
                                        // asks for biometric registration.
                                        vm.unlockVault(context, UnlockVaultRequest(intendedAction = openPIMAction.completionActionForLanding, requestToRegisterForBiometrics = true))
                                    }

                                }

                                UAFVaultState.Unlocked -> {
                                    openPIMAction.completionActionForLanding?.executeActionOnUiThread(context)
                                }
                            }
                        }
                    }
                }
            } else {
                // When the SDK is not activated, the vault is never queried.
                openPIMAction.completionActionForActivation?.executeActionOnUiThread(context)
                return@launch
            }
        }
    }
}
