/*
 * Unlocks an identity vault. The view model uses biometrics when the helper reports them usable
 * and registered; otherwise it opens a local keyphrase page. Keyphrase unlocks go through
 * unifiedIdentitySecureImpl.unlockVaultUsingMasterKey with a callback. On success it refreshes a
 * home page tile through NeonFeatureViewModel and then either registers biometrics or runs the
 * stored request's intended action; on failure it shows an error notification. unlockVaultRequest
 * is state shared across calls: it must be set before an unlock callback fires for an intended
 * action to run. Context is cast to AtomicMainActivity, NeonMainActivity or FragmentActivity, so
 * callers must pass an activity of the matching type or get a ClassCastException.
 */
package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.dialogs.ModalDialogCallback
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.TelteNoSDKHelper
import com.pelvatix.neon.utils.getRegisterBiometricPrompt
import com.pelvatix.neon.utils.getUnlockBiometricInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Besides unlockVaultRequest and _tempKeyphrase the class holds no state of its own; both helpers
 * come from getInstance.
 */
class IDSUnlockVaultViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "IDSUnlockVaultViewModel"
    /**
     * Pending caller request, read by triggerIntendedAction and unlockVaultUsingMasterKey. Only
     * the UnlockVaultRequest overload of unlockVault sets it.
     */
    var unlockVaultRequest: UnlockVaultRequest? = null

    val telteNoSDKHelper: TelteNoSDKHelper = TelteNoSDKHelper.getInstance()
    val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    /**
     * Keyphrase stored by the deprecated bottom-sheet flow, so that a later registerBiometrics
     * call with no masterKey argument uses it as its default. It starts empty, and an empty value
     * makes registerBiometrics skip registration.
     */
    private var _tempKeyphrase : String = ""
    /**
     * The action parameter is not read. This overload leaves unlockVaultRequest unchanged, so any
     * intended action comes from an earlier request.
     */
    suspend fun unlockVault(context: Context, action: ActionModel?) {
        Timber.d("Vault : unlocking vault...")
        if (isBiometricsAvailable(context)) {
            unlockVaultUsingBiometricAuthentication(context)
        } else {
            Timber.d("Vault : unlocking vault using keyphrase...")
            (context as AtomicMainActivity).executeAction(ActionWrapper(getKeyPhraseScreenPageAction()))
        }
    }


    suspend fun unlockVault(context: Context, unlockVaultRequest: UnlockVaultRequest?) {
        Timber.d("Vault : unlocking vault...")
        // A null argument keeps the previous request, so an earlier request's intended action can
        // still run after this unlock.
        unlockVaultRequest?.let { this.unlockVaultRequest = unlockVaultRequest }
        if (isBiometricsAvailable(context)) {
            unlockVaultUsingBiometricAuthentication(context)
        } else {
            Timber.d("Vault : unlocking vault using keyphrase...")
            (context as AtomicMainActivity).executeAction(ActionWrapper(getKeyPhraseScreenPageAction()))
        }
    }

    /**
     * Builds the action that opens the keyphrase entry page; the template name and page type are
     * the same string.
     */
    fun getKeyPhraseScreenPageAction(): ActionModel {
        val action = OpenLocalTemplateActionModel()
        action.actionType = FTMolecules.ACTION.openLocalTemplate.toString()
        action.templateName = "ids_keyphrase_unlock"
        action.templatePageType = "ids_keyphrase_unlock"
        return action
    }

    /**
     * Reports its outcome only through the callback. Success runs the intended action and
     * refreshes the home tile on an IO coroutine; failure falls back to the keyphrase page.
     * context must be a NeonMainActivity.
     */
    suspend fun unlockVaultUsingBiometricAuthentication(context: Context) {
        val unlockBiometricInfo = getUnlockBiometricInfo(context as NeonMainActivity)
        Timber.d("Vault : unlocking vault using biometrics...")

        // The flow opened here is ended as the callback's first statement, so it ends for every
        // result, Loading included.
        APM.startFlow("telteno-vault-unlockBiometrics")
        unifiedIdentitySecureImpl.unlockVaultUsingBiometricAuthentication(context, unlockBiometricInfo) { result ->
            APM.endFlow("telteno-vault-unlockBiometrics")
            when (result) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    Timber.d("Vault : unlocked - success ${result.data}")
                    triggerIntendedAction(context)
                    CoroutineScope(Dispatchers.IO).launch {
                        // ViewModelProvider scoped to the activity returns the activity's shared
                        // NeonFeatureViewModel, and the pimId tile update runs off the main
                        // thread.
                        val vm = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                        vm.updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId)
                    }
                }
                is UnifiedIdentitySecureResult.Failure<*> -> {
                    // error is cast to UnifiedInfraError to log its reason, and then the keyphrase
                    // page is opened as the fallback.
                    Timber.e("Vault : unlocked - failed - ${(result.error as UnifiedInfraError).errorReason}")
                    (context as NeonMainActivity).executeAction(ActionWrapper(getKeyPhraseScreenPageAction()))
                }
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }
    }

    /**
     * canUseBiometrics returning false short-circuits to false, so the registration check runs
     * only on devices that can use biometrics.
     */
    suspend fun isBiometricsAvailable(context: Context): Boolean {
        Timber.d("Vault : checking if biometrics available")
        return if (telteNoSDKHelper.canUseBiometrics(context)) {
            telteNoSDKHelper.isBiometricsRegistered(context)
        } else false
    }

    /**
     * Returns whatever the callback has written into result by the time the SDK call returns.
     * After Failure or Loading, result stays false.
     */
    suspend fun isBiometricsRegistered(context: Context): Boolean {
        Timber.d("Vault : checking if biometrics are registered...")
        var result = false
        val booleanCallback: (UnifiedIdentitySecureResult<*, *>) -> Unit = { isBiometricsRegisteredResult ->
            when (isBiometricsRegisteredResult) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    // data is cast to Boolean; a value of another type would throw inside the
                    // callback.
                    result = isBiometricsRegisteredResult.data as Boolean
                    Timber.d("Vault : biometrics ${if (result) "are" else "are not"} registered")
                }
                is UnifiedIdentitySecureResult.Failure<*> -> Timber.e((isBiometricsRegisteredResult.error as UnifiedInfraError).errorReason)
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }
        unifiedIdentitySecureImpl.isBiometricsRegistered(context, booleanCallback)
        return result
    }

    /**
     * When unlockVaultRequest asks for biometrics registration, a successful unlock registers
     * biometrics with the same masterKey, and that registration's callback runs the intended
     * action. Otherwise the intended action runs directly.
     */
    suspend fun unlockVaultUsingMasterKey(context: Context, masterKey: String) {
        Timber.d("Vault : unlocking vault using keyphrase...")
        // A cast used as a statement: it throws unless context is an AtomicMainActivity and
        // smart-casts it for the rest of the method.
        context as AtomicMainActivity
        APM.startFlow("telteno-vault-unlockMasterKey")
        unifiedIdentitySecureImpl.unlockVaultUsingMasterKey(context, masterKey) { result ->
            APM.endFlow("telteno-vault-unlockMasterKey")
            when (result) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    Timber.d("Vault : unlocked - success ${result.data}")
                    if (unlockVaultRequest?.requestToRegisterForBiometrics == true) {
                        // registerBiometrics is suspending but the SDK callback is a plain lambda,
                        // so runBlocking holds the callback's thread until registerBiometrics
                        // returns.
                        runBlocking {
                            registerBiometrics(context, masterKey)
                        }
                    }
                    else {
                        triggerIntendedAction(context)
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        val vm = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                        vm.updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId)
                    }
                }
                is UnifiedIdentitySecureResult.Failure<*> -> {
                    Timber.e("Vault : unlocked - failed - ${(result.error as UnifiedInfraError).errorReason}")
                    // The message shown is fixed; the failure's errorReason only goes to the log.
                    triggerUnlockvaultError(context, "Keyphrase is Invalid")
                }
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }

    }

    /**
     * Entry point from the keyphrase page. It shows the spinner, dismisses up to two modal dialogs
     * on top, starts the unlock and hides the spinner. With registerForBiometrics false (the
     * default), success runs the intended action; with true, it launches registerBiometrics on an
     * IO coroutine with the entered keyphrase.
     */
    suspend fun unlockVaultRegisterOrSkipBiometrics(context: Context, keyphrase: String, registerForBiometrics: Boolean = false ) {
        Timber.d("Vault : unlocking vault...")
        Timber.d("Vault : unlocking vault using keyphrase...")
        (context as AtomicMainActivity).showMainSpinner()
        val doCloseMasterKeyDialog: ((result: UnifiedIdentitySecureResult<*, *>) -> Unit) = {
            APM.endFlow("telteno-vault-unlockMasterKey")
            when (it) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    Timber.d("Vault : unlocked - success ${it.data}")
                    CoroutineScope(Dispatchers.IO).launch {
                        val vm = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                        vm.updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId)
                    }
                    if (registerForBiometrics) {
                        CoroutineScope(Dispatchers.IO).launch { registerBiometrics(context, keyphrase) }
                    }
                    else {
                        triggerIntendedAction(context)
                    }
                }
                is UnifiedIdentitySecureResult.Failure<*> -> {
                    Timber.e("Vault : unlocked - failed - ${(it.error as UnifiedInfraError).errorReason}")
                    triggerUnlockvaultError(context, "Keyphrase is Invalid")
                }
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }
        try {
            // Dismiss the topmost and the one below it when they are modal dialogs
            val fragmentList = (context as AtomicMainActivity).supportFragmentManager.fragments
            val fragment0 = fragmentList.lastOrNull()
            // Index of the second-to-last fragment. The idx > 0 check never touches index 0: with
            // three fragments idx is 1 and fragment1 is at index 1; with two fragments idx is 0
            // and fragment1 is null.
            val idx = (context as AtomicMainActivity).supportFragmentManager.fragments.lastIndex - 1
            val fragment1 = if (idx > 0) {
                (context as AtomicMainActivity).supportFragmentManager.fragments.getOrNull(idx)
            } else {
                null
            }
            // Only fragments implementing ModalDialogCallback are dismissed, so a non-dialog
            // fragment on top stays in place.
            if(fragment0 is ModalDialogCallback) {
                fragment0.dismissDialogAllowStateLoss()
            }
            if(fragment1 is ModalDialogCallback) {
                fragment1.dismissDialogAllowStateLoss()
            }
        }
        catch (ex: Exception) {
           // An exception while inspecting or dismissing fragments is logged, and the unlock still
           // goes ahead.
           Timber.tag(TAG).e(ex)
        }
        APM.startFlow("telteno-vault-unlockMasterKey")
        // hideMainSpinner on the next line runs as soon as this call returns, not when the
        // callback runs.
        unifiedIdentitySecureImpl.unlockVaultUsingMasterKey(context, keyphrase, doCloseMasterKeyDialog)
        (context as AtomicMainActivity).hideMainSpinner()
    }

    /**
     * On success it refreshes the home tile. If biometrics can be used, it stores the keyphrase in
     * _tempKeyphrase and opens the given bottom sheet page, so a later registerBiometrics call
     * with the default argument picks the keyphrase up; otherwise it runs the intended action.
     */
    @Deprecated("use unlockVaultRegisterOrSkipBiometrics")
    suspend fun unlockVaultOpenBiometricsBottomSheet(context: Context, keyphrase: String, bottomSheetPageType: String) {
        Timber.d("Vault : unlocking vault...")
        Timber.d("Vault : unlocking vault using keyphrase...")
        context as AtomicMainActivity
        APM.startFlow("telteno-vault-unlockMasterKey")
        unifiedIdentitySecureImpl.unlockVaultUsingMasterKey(context, keyphrase) { result ->
            APM.endFlow("telteno-vault-unlockMasterKey")
            when (result) {
                is UnifiedIdentitySecureResult.Success<*> -> {
                    Timber.d("Vault : unlocked - success ${result.data}")
                    CoroutineScope(Dispatchers.IO).launch {
                        val vm = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                        vm.updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId)
                    }
                    // Blocks the callback's thread while the biometrics check and the navigation
                    // run.
                    runBlocking {
                        if(telteNoSDKHelper.canUseBiometrics(context)) {
                            Timber.d("biometrics available, opening bottom sheet")
                            _tempKeyphrase = keyphrase
                            (context as AtomicMainActivity).executeAction(ActionWrapper(
                                OpenLocalTemplateActionModel().apply {
                                    actionType = FTMolecules.ACTION.openBottomSheet.toString()
                                    templateName = bottomSheetPageType
                                    templatePageType = bottomSheetPageType
                                }
                            ))
                        }
                        else {
                            Timber.d("biometrics not available, triggering intended action")
                            triggerIntendedAction(context)
                        }

                    }

                }
                is UnifiedIdentitySecureResult.Failure<*> -> {
                    Timber.e("Vault : unlocked - failed - ${(result.error as UnifiedInfraError).errorReason}")
                    triggerUnlockvaultError(context, "Keyphrase is Invalid")
                }
                UnifiedIdentitySecureResult.Loading -> {}
            }
        }
    }

    /**
     * Runs the intended action directly when no registration is needed or masterKey is empty;
     * otherwise it prompts registration. The intended action runs after both Success and Failure,
     * so a failed registration does not stop the flow.
     */
    suspend fun registerBiometrics(context: Context, masterKey : String = _tempKeyphrase) {
        if (!checkIfBiometricsRegistrationNeeded(context) || masterKey.isEmpty()) {
            triggerIntendedAction(context)
        }
        else {
            val prompt = getRegisterBiometricPrompt(context as FragmentActivity)
            Timber.d("Vault : registering biometrics...")


            unifiedIdentitySecureImpl.registerBiometricAuthentication(context, masterKey, prompt) { registerBiometricAuthenticationResult ->
                when (registerBiometricAuthenticationResult) {
                    is UnifiedIdentitySecureResult.Success<*> -> {
                        Timber.d("Vault : registerBiometricAuthentication ${registerBiometricAuthenticationResult.data}")
                        triggerIntendedAction(context)
                    }
                    is UnifiedIdentitySecureResult.Failure<*> -> {
                        Timber.e((registerBiometricAuthenticationResult.error as UnifiedInfraError).errorReason)
                        triggerIntendedAction(context)
                    }
                    UnifiedIdentitySecureResult.Loading -> {}
                }
            }
        }
    }

    /**
     * True only when biometrics can be used and none are registered yet. isBiometricsRegistered is
     * skipped when canUseBiometrics is false.
     */
    suspend fun checkIfBiometricsRegistrationNeeded(context : Context) : Boolean = telteNoSDKHelper.canUseBiometrics(context) && !isBiometricsRegistered( context)

    /**
     * Does nothing when there is no request or the request has no intendedAction.
     */
    fun triggerIntendedAction(context: Context) {
        if(unlockVaultRequest !=null) {
            unlockVaultRequest!!.intendedAction?.let { (context as AtomicMainActivity).executeAction(ActionWrapper(it)) }
        }
    }

    /**
     * Shows errorMsg through an error notification action run on the activity.
     */
    fun triggerUnlockvaultError(context: Context, errorMsg: String) {
        (context as AtomicMainActivity).executeAction(ActionWrapper(
            ActionModel(actionType = FTMolecules.ACTION.showErrorNotification.toString(), msg = errorMsg)))
    }


}
