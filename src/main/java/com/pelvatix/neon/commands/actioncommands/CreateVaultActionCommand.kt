/*
 * Sets up a password-manager vault when an action command runs. On a background IO coroutine it
 * shows the main spinner, reads the IdSecureActionModel and the "confirmKeyphrase" request
 * parameter, and stops early if either is missing. It then checks that the identity-secure SDK is
 * activated, reads the vault state, and creates a vault only when that state is DoesNotExist; an
 * inactive SDK or any other state runs the action's failure action. After creation the recovery
 * key is formatted and stored, the vault is unlocked with the master key, biometrics are
 * registered when the device supports them, and the home-page tile is refreshed. APM and Instabug
 * flows time each stage, and the Instabug flow is ended as a failure on error paths.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.TelteNoSDKHelper
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.model.UAFVaultState
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Command that drives vault creation from an ActionWrapper; it keeps no state between calls apart
 * from the two constant strings below.
 */
class CreateVaultActionCommand : Command {

    /**
     * Key name under which the dash-formatted recovery key is written to LocalDataStore.
     */
    val recoveryKey_KEY = "recoveryKey"

    private val TAG = "CreateVaultActionCommand"

    /**
     * Returns at once: all work runs in a newly created CoroutineScope on Dispatchers.IO, so the
     * caller gets no result back from this method.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            InstabugUtils.startFlow("pwm_setup_vault_flow")
            // The context must be a NeonMainActivity; any other Context makes this cast throw
            // inside the coroutine.
            val activity = context as NeonMainActivity
            // The coroutine runs off the main thread, so spinner changes are posted with
            // runOnUiThread.
            activity.runOnUiThread { activity.showMainSpinner() }

            val idSecureAction = actionWrapper.action as? IdSecureActionModel
            // Without an IdSecureActionModel, neither a success action nor a failure action can be
            // run, so the coroutine simply ends.
            idSecureAction ?: return@launch

            // The master key comes from the request parameters and must be a String; a missing
            // value or a value of any other type ends the coroutine here.
            val masterKey = actionWrapper.requestParams?.get("confirmKeyphrase") as? String
            masterKey ?: return@launch

            val sdk = TelteNoSDKHelper.getInstance()
            val sdkInstance = UnifiedIdentitySecureImpl.getInstance()
            // short pause before showing the spinner again
            Thread.sleep(250)
            activity.runOnUiThread { activity.showMainSpinner() }

            val dataStore = LocalDataStore.getInstance(context)
            // Vault work needs an activated SDK; if it is not active, only the failure action runs
            // and the setup flow is closed as a failure.
            if (!sdkInstance.isActivated.value) {
                idSecureAction.failureAction?.let {
                    it.executeActionOnUiThread(context)
                }

                InstabugUtils.endFlowFailure("pwm_setup_vault_flow", InstabugException("Vault feature not activated."))
                return@launch
            }
            // This APM flow is ended inside the collector on every emission, Loading included, so
            // it measures the time until the first result.
            APM.startFlow("telteno-vault-getVaultState")
            sdkInstance.getVaultState(context)
                . collect {
                    APM.endFlow("telteno-vault-getVaultState")
                    when (it) {
                        is UnifiedIdentitySecureResult.Loading -> {
                            // no code
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            Timber.tag(TAG).e(it.error.toString())
                            // Reports the failure through the imported error helper with code
                            // 1017.
                            error("1017", it.error.toString())
                            activity.hideMainSpinner()
                            InstabugUtils.endFlowFailure("pwm_setup_vault_flow",
                                InstabugException(it.error.javaClass.simpleName)
                            )
                        }

                        is UnifiedIdentitySecureResult.Success -> {
                            // Only a DoesNotExist state leads to creation; any other successful
                            // state falls through to the else branch below.
                            if (it.data == UAFVaultState.DoesNotExist) {
                                // Starts a child coroutine of the outer launch, so the
                                // vault-creation steps run without blocking the vault-state
                                // collector.
                                launch {
                                    Timber.d("Vault : creating vault...")
                                    // The start time is read before createVault; for example, a
                                    // difference of 1,500,000,000 ns is logged below as 1500 ms.
                                    val started = System.nanoTime()
                                    var recoveryKeyString: String? = null
                                    APM.startFlow("telteno-vault-createVault")
                                    sdkInstance.createVault(context, masterKey).collect { result ->
                                        APM.endFlow("telteno-vault-createVault")
                                        when (result) {
                                            is UnifiedIdentitySecureResult.Success -> {
                                                val ended = System.nanoTime()
                                                Timber.d("Vault : created - duration ${TimeUnit.NANOSECONDS.toMillis(ended - started)} ms")
                                                Timber.d("Vault : recovery key received")
                                                val recoveryKey = result.data
                                                // Groups the key into blocks of four characters
                                                // separated by dashes, for example "ABCDEFGHIJ"
                                                // becomes "ABCD-EFGH-IJ".
                                                recoveryKeyString = recoveryKey.chunked(4).joinToString("-")

                                                // update Neon user profile API
                                                if (NeonUser.neonUserProfileModel?.featuresActivated != null) {
                                                    // The profile is updated only when the user's
                                                    // current profile already has featuresActivated. It
                                                    // runs in a separate scope on Dispatchers.Default,
                                                    // so nothing waits for it, and the empty callback
                                                    // drops its result.
                                                    CoroutineScope(Dispatchers.Default).launch {
                                                        // The update sends only the pwm activation flag, set
                                                        // to true with the current timestamp.
                                                        val updatedUserProfile = UserProfileModel(
                                                            featuresActivated = FeaturesActivated(
                                                                pwm = State(
                                                                    status = true,
                                                                    date = Utils.currentTimestamp
                                                                )
                                                            )
                                                        )

                                                        UnifiedInfraServicesImpl.getInstance().updateUserProfile(
                                                            NeonUser.deviceId,
                                                            updatedUserProfile) { }
                                                    }
                                                }
                                            }

                                            is UnifiedIdentitySecureResult.Failure -> {
                                                Timber.e(result.error.toString())
                                                // Reports the creation failure with code 1018 before
                                                // running the failure action and showing the error
                                                // page.
                                                error("1018", result.error.toString())
                                                idSecureAction.failureAction?.let {
                                                    it.executeActionOnUiThread(context)
                                                }

                                                activity.showErrorPageNotification(result.error.toString())
                                                InstabugUtils.endFlowFailure("pwm_setup_vault_flow",
                                                    InstabugException(result.error.javaClass.simpleName)
                                                )
                                            }

                                            is UnifiedIdentitySecureResult.Loading -> {
                                                // no code
                                            }
                                        }
                                    }

                                    // This runs only after the createVault flow finishes
                                    // collecting; recoveryKeyString is non-null only if a Success
                                    // result was emitted.
                                    recoveryKeyString?.let {
                                        // The key is stored before the unlock, so it is saved even
                                        // if later steps do not complete.
                                        dataStore.setString(recoveryKey_KEY, it)
                                        // Unlocks the new vault with the same master key that was
                                        // used to create it.
                                        sdk.unlockVaultUsingMasterKey(context, masterKey)

                                        // register for biometrics if available on device
                                        if (sdk.canUseBiometrics(context)) {
                                            sdk.registerBiometrics(context, masterKey)
                                        }

                                        // If no success action is set, the setup flow is ended as
                                        // a failure instead.
                                        idSecureAction.successAction?.let {
                                            it.executeActionOnUiThread(context)
                                        } ?: run {
                                            InstabugUtils.endFlowFailure("pwm_setup_vault_flow", InstabugException("Recovery key is null."))
                                        }
                                    } ?: run {
                                        // This branch is reached when createVault emitted no
                                        // Success, for example when only a Failure was received.
                                        InstabugUtils.endFlowFailure("pwm_setup_vault_flow", InstabugException("Recovery key is null."))
                                    }
                                    // do stuff after Vault creation is finished
                                    // enable feature in home page
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // The tile refresh runs whether or not creation succeeded.
                                        // It relies on the context also being a
                                        // ViewModelStoreOwner, so it gets the activity-scoped
                                        // NeonFeatureViewModel.
                                        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                                        viewModel.updateHomePageTileBasedOnFeatureId(context,
                                            FeatureId.pimId
                                        )
                                    }
                                }
                            } else {
                                // Handles every vault state other than DoesNotExist by running the
                                // failure action.
                                idSecureAction.failureAction?.let {
                                    it.executeActionOnUiThread(context)
                                }

                                InstabugUtils.endFlowFailure("pwm_setup_vault_flow", InstabugException("Vault already exists."))
                            }
                        }
                    }
            }
        }
    }

}
